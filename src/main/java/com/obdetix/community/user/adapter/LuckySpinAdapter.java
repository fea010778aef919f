/*
 * Draws each cell of a prize-wheel grid. The cell at layout position 4 is always the start button
 * and ignores its item's data. Other cells show either the thanks layout when prizeType is 3 or
 * the red-envelope layout with the prize amount. They use the selected background when isSelect is
 * true. Clicks are reported only for start_btn.
 */
package com.obdetix.community.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.user.bean.LuckySpinMessage;

public class LuckySpinAdapter extends BaseQuickAdapter<LuckySpinMessage, BaseViewHolder> {

    public LuckySpinAdapter() {
        super(R.layout.lucky_spin_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckySpinMessage item) {
        View layout = helper.getView(R.id.select_layout);
        View itemLayout = helper.getView(R.id.red_envelope_layout);
        View startBtn = helper.getView(R.id.start_btn);
        View null_layout = helper.getView(R.id.thanks_layout);
        TextView amount = helper.getView(R.id.amount);
        // Position 4 is counted in layout order, so the item stored at index 4 is never displayed
        // as a prize.
        if(helper.getLayoutPosition() == 4){
            layout.setBackgroundResource(R.drawable.lucky_spin_start_bkg);
            itemLayout.setVisibility(View.GONE);
            startBtn.setVisibility(View.VISIBLE);
            null_layout.setVisibility(View.GONE);
        }else{
            startBtn.setVisibility(View.GONE);
            // prizeType 3 shows the thanks layout; any other value shows the envelope with
            // getPrizeValue as its amount.
            if(item.getPrizeType()==3){
                itemLayout.setVisibility(View.GONE);
                null_layout.setVisibility(View.VISIBLE);
            }else{
                itemLayout.setVisibility(View.VISIBLE);
                null_layout.setVisibility(View.GONE);
                amount.setText(item.getPrizeValue());
            }
            if(item.isSelect()){
                layout.setBackgroundResource(R.drawable.lucky_spin_select_bkg);
            }else{
                layout.setBackgroundResource(R.drawable.shape_white_7);
            }
        }
        // Registered on every cell, but start_btn is visible only in cell 4, so taps come only
        // from there.
        helper.addOnClickListener(R.id.start_btn);
    }

}
