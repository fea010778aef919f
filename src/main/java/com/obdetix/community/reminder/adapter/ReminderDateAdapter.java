/*
 * Shows each ReminderDateMessage as a selectable chip from reminder_date_item. The selection flag
 * on the message chooses orange text with the selected background, or grey text with the normal
 * background. Taps on the item view are reported as child clicks.
 */
package com.obdetix.community.reminder.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.reminder.bean.ReminderDateMessage;

import java.util.List;

public class ReminderDateAdapter extends BaseQuickAdapter<ReminderDateMessage, BaseViewHolder>  {

    public ReminderDateAdapter(List<ReminderDateMessage> data) {
        super(R.layout.reminder_date_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReminderDateMessage messageBean) {
        TextView title = helper.getView(R.id.title);
        View content_layout = helper.getView(R.id.content_layout);
        title.setText(messageBean.getTitle());

        // Both branches set the color and the background; otherwise a recycled row would keep the
        // previous item's styling.
        if (messageBean.isSelected()){
            title.setTextColor(Color.parseColor("#ff8b00"));
            content_layout.setBackgroundResource(R.drawable.reminder_date_selected_bkg);
        }else {
            title.setTextColor(Color.parseColor("#969da5"));
            content_layout.setBackgroundResource(R.drawable.reminder_date_normal_bkg);
        }

        // Titles longer than three characters use 14sp and shorter ones 16sp; e.g. a
        // four-character title gets 14sp and a three-character one gets 16sp.
        if (messageBean.getTitle().length() > 3 ){
            title.setTextSize(14);
        }else {
            title.setTextSize(16);
        }

        helper.addOnClickListener(R.id.item);
    }
}
