/*
 * Lists gas staff by name in the manufacturer row layout and registers each row as a child click
 * target.
 */
package com.obdetix.community.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.GasStaffMessage;

import java.util.Random;

public class GasStaffAdapter extends BaseQuickAdapter<GasStaffMessage, BaseViewHolder> {

    public GasStaffAdapter() {
        super(R.layout.alarm_manufacturer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GasStaffMessage item) {
        String text = "";
        // Demo items get generated text. Even positions get one vehicle label and odd positions
        // the other. Distance is (position+1)*50 plus 0 to 9 metres, so position 2 gives 150 to
        // 159, and stock is 1 to 15. New Random objects make the numbers change on every rebind.
        if(item.isDemo()){
            if(helper.getAdapterPosition()%2==0){
                text += "的小黄车，";
            }else{
                text += "的危化车，";
            }
            text += "距离"+((helper.getAdapterPosition()+1)*50+new Random().nextInt(10))+"米，";
            text += "库存"+(new Random().nextInt(15)+1)+"瓶";
        }

        helper.setText(R.id.name,item.getStaffName()+text);

        helper.addOnClickListener(R.id.item);

    }
}
