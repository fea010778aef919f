/*
 * Renders authorized gas users with a name initial, contact details and an authorize toggle label,
 * and shows at most one function button per row. Which button can appear is set for the whole list
 * by functionType, which the host sets before binding. A row shows that button only when the
 * user's own comma-separated function list contains the same code. Button taps go to the host as
 * child clicks.
 */
package com.obdetix.community.service.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.AuthorizationUserMessage;

public class AuthorizeUserAdapter extends BaseQuickAdapter<AuthorizationUserMessage, BaseViewHolder> {

    /**
     * Function code the list is filtered for. While it is null, every function button is hidden.
     */
    String functionType;
    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }


    public AuthorizeUserAdapter() {
        super(R.layout.authorize_user_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorizationUserMessage item) {
        helper.setText(R.id.name,item.getGasUserRealName());
        helper.setText(R.id.phone,item.getGasUserPhone());
        helper.setText(R.id.address,item.getGasUserAddress());

        // A null function list becomes the string "null" through concatenation, so it matches no
        // code. For example, "3,5" splits into ["3","5"], and with functionType "5" only the
        // card-binding button is shown.
        String authorization[] = (item.getFunctionType()+"").split(",");

        if("3".equals(functionType) && isPattern(authorization,functionType)){
            helper.setVisible(R.id.user_self_check,true);
            helper.addOnClickListener(R.id.user_self_check);
            // The query view is registered only in this branch, so its clicks reach the host only
            // for rows that show the self-check button.
            helper.addOnClickListener(R.id.user_self_check_query);
        }else{
            helper.setVisible(R.id.user_self_check,false);
        }

        if("4".equals(functionType) && isPattern(authorization,functionType)){
            helper.setVisible(R.id.bind_alarm,true);
            helper.addOnClickListener(R.id.bind_alarm);
        }else{
            helper.setVisible(R.id.bind_alarm,false);
        }

        if("5".equals(functionType) && isPattern(authorization,functionType)){
            helper.setVisible(R.id.bind_user_card,true);
            helper.addOnClickListener(R.id.bind_user_card);
        }else{
            helper.setVisible(R.id.bind_user_card,false);
        }

        if("7".equals(functionType) && isPattern(authorization,functionType)){
            helper.setVisible(R.id.book_gas,true);
            helper.addOnClickListener(R.id.book_gas);
        }else{
            helper.setVisible(R.id.book_gas,false);
        }

        if("8".equals(functionType) && isPattern(authorization,functionType)){
            helper.setVisible(R.id.work_check,true);
            helper.addOnClickListener(R.id.work_check);
        }else{
            helper.setVisible(R.id.work_check,false);
        }

        if("9".equals(functionType) && isPattern(authorization,functionType)){
            helper.setVisible(R.id.query_deposit,true);
            helper.addOnClickListener(R.id.query_deposit);
        }else{
            helper.setVisible(R.id.query_deposit,false);
        }

        // isAuthorization "1" selects both the grant label here and the first background drawable
        // below. Any other value, null included, selects the cancel label and the other drawable.
        helper.setText(R.id.cancel_authorize,"1".equals(item.getIsAuthorization())?"服务授权":"取消服务授权");
        TextView lastName = helper.getView(R.id.last_name);
        if(TextUtils.isEmpty(item.getGasUserRealName())){
            lastName.setText("");
        }else{
            // Only the first character of the real name is shown. An empty name is handled above
            // so charAt never runs on an empty string.
            lastName.setText(""+item.getGasUserRealName().charAt(0));
        }

        if("1".equals(item.getIsAuthorization())){
            lastName.setBackgroundResource(R.drawable.shape_user_item_name);
        }else{
            lastName.setBackgroundResource(R.drawable.shape_user_item_name_used);
        }
        helper.addOnClickListener(R.id.cancel_authorize);
        helper.addOnClickListener(R.id.delete_user);
    }

    /**
     * Does an exact, case-sensitive match against each split element, so "3, 5" yields " 5", which
     * does not equal "5".
     */
    private boolean isPattern(String[] authorization, String type) {
        for(String item:authorization){
            if(item.equals(type)){
                return true;
            }
        }
        return false;
    }
}
