/*
 * Maps each feedback entry to a row showing content, status text and submit time. disposeStatus
 * "1" marks the entry as handled: the status is drawn grey and the reply section is shown. Any
 * other value, including null, gives orange status text and hides the reply section.
 */
package com.obdetix.community.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.user.bean.FeedbackMessage;

import java.util.List;

//反馈列表
public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackMessage, BaseViewHolder> {

    public FeedbackListAdapter(List<FeedbackMessage> data) {
        super(R.layout.feedback_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackMessage item) {
       TextView content = holder.getView(R.id.feedback_content);
       TextView status = holder.getView(R.id.feedback_status);
       TextView createTime = holder.getView(R.id.create_time);
       View processLayout = holder.getView(R.id.process_layout);
       TextView processResult = holder.getView(R.id.process_result);
       TextView processTime = holder.getView(R.id.process_time);

       content.setText(item.getAppUserFeedbackMsg());
       status.setText(item.getDisposeStatusStr());
       // "1".equals(...) is null-safe, so a missing status takes the orange, unhandled branch.
       status.setTextColor("1".equals(item.getDisposeStatus()) ? Color.parseColor("#ff999999"):Color.parseColor("#FF9800"));
       createTime.setText("提交时间："+item.getCreateTime());
       // Visibility is set on every bind because recycled rows keep the state left by their
       // previous item.
       processLayout.setVisibility("1".equals(item.getDisposeStatus())? View.VISIBLE:View.GONE);
       // The reply and time texts are filled even when their section is hidden.
       processResult.setText("处理回复："+item.getDisposeResult());
       processTime.setText("处理时间："+item.getDisposeTime());
    }

}
