/*
 * Fills one prize_item row per prize with its value and name. applyStatus decides whether a
 * withdraw button or a status label is shown. Taps on the withdraw button go to the adapter's
 * child click listener.
 */
package com.obdetix.community.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.user.bean.PrizeMessage;

//中奖列表
public class PrizeAdapter extends BaseQuickAdapter<PrizeMessage, BaseViewHolder> {

    public PrizeAdapter() {
        super(R.layout.prize_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeMessage item) {
        // Exactly one of the two is visible: status 0 shows withdraw_btn, and any other value
        // shows status_txt. The hidden one becomes INVISIBLE and keeps its space.
        helper.setVisible(R.id.withdraw_btn,item.getApplyStatus() ==0);
        helper.setVisible(R.id.status_txt,item.getApplyStatus() !=0);
        // Appending "" converts the value to text, so a null value prints as "null".
        helper.setText(R.id.tv_money,item.getPrizeValue()+"");
        helper.setText(R.id.name,item.getPrizeName()+"");
        helper.addOnClickListener(R.id.withdraw_btn);
    }

}
