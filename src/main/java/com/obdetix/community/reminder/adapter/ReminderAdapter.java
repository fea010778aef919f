/*
 * Renders each ReminderMessage as a row with its name, a description of how it is delivered, and
 * its schedule. Type "1" is a one-off reminder and shows only its date-time; type "2" repeats and
 * lists its weekdays before the time. The constructor takes only the layout, so the data is
 * supplied later.
 */
package com.obdetix.community.reminder.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.reminder.bean.ReminderMessage;

import java.util.List;

public class ReminderAdapter extends BaseQuickAdapter<ReminderMessage, BaseViewHolder>  {

    public ReminderAdapter() {
        super(R.layout.reminder_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReminderMessage messageBean) {
        helper.setText(R.id.title, messageBean.getRemindName());

        // Built from a repeat prefix, a channel phrase and a fixed suffix; an unknown type or push
        // code leaves its piece out, e.g. type "2" with JPUSH gives "重复系统通知提醒".
        String remind = "";
        if ("1".equals(messageBean.getRemindType())){
            remind += "单次";
        }else if ("2".equals(messageBean.getRemindType())){
            remind += "重复";
        }

        if ("TTS_PUSH".equals(messageBean.getRemindPushTypeCode())){
            remind += "电话语音";
        }else if ("JPUSH".equals(messageBean.getRemindPushTypeCode())){
            remind += "系统通知";
        }else if ("SMS_PUSH".equals(messageBean.getRemindPushTypeCode())){
            remind += "短信发送";
        }else if ("MAIL_PUSH".equals(messageBean.getRemindPushTypeCode())){
            remind += "邮件通知";
        }

        remind += "提醒";
        helper.setText(R.id.reminder_way,remind);



        String time = "";
        if ("1".equals(messageBean.getRemindType())){
            time += messageBean.getRemindPeriodDateTime();
        }else if ("2".equals(messageBean.getRemindType())){


            // Each entry must be a numeric index from 0 to 6 into weeks, with 0 as Sunday; e.g.
            // ["1","3"] with "08:00" shows "周一,周三 08:00".
            List<String> remindPeriodIndexArrList = messageBean.getRemindPeriodIndexArrList();
            for (int i = 0; i < remindPeriodIndexArrList.size(); i++) {
                if (i == remindPeriodIndexArrList.size() - 1){
                    time += weeks[Integer.valueOf(remindPeriodIndexArrList.get(i))];
                }else {
                    time += weeks[Integer.valueOf(remindPeriodIndexArrList.get(i))] + ",";
                }
            }
            time += " "+messageBean.getRemindPeriodDateTime();

        }
        helper.setText(R.id.time, time);



        // Long presses on select_layout go to the adapter's item-child long-click listener.
        helper.addOnLongClickListener(R.id.select_layout);
    }

    String [] weeks ={"周日","周一","周二","周三","周四","周五","周六"};
}
