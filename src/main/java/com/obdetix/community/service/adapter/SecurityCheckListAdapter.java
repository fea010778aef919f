/*
 * Binds each security-check record to a row with label-prefixed text fields and two nested image
 * lists. One is a horizontal strip of scene photos. The other is a vertical list of photo groups,
 * and each group holds its own horizontal strip, so three adapters nest. A confirm button is
 * styled and wired according to whether the record's id appears in the set that
 * UtilCollection.read_security_check_ids returns for this context.
 */
package com.obdetix.community.service.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.service.bean.SecurityCheckMessage;

public class SecurityCheckListAdapter extends BaseQuickAdapter<SecurityCheckMessage, BaseViewHolder> {

    /**
     * Rows inflate security_check_list_item; data is supplied later through the base adapter.
     */
    public SecurityCheckListAdapter() {
        super(R.layout.security_check_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecurityCheckMessage item) {
        TextView user_name = helper.getView(R.id.user_name);
        TextView checker_name = helper.getView(R.id.checker_name);
        TextView content = helper.getView(R.id.content);
        TextView date = helper.getView(R.id.date);
        TextView confirm_button = helper.getView(R.id.confirm_button);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        RecyclerView typePhotoRecyclerView = helper.getView(R.id.typePhotoRecyclerView);

        // The address is shown in parentheses after the user name, for example "name(address)"
        // after the label prefix.
        user_name.setText("用户信息：" + item.getUserName() + "(" + item.getAddress() + ")");
        checker_name.setText("安检人姓名：" + item.getCheckerName());

        content.setText("安检内容：" + item.getCheckContent());
        date.setText("安检日期：" + item.getCheckDate());

        // Scene pictures go in a horizontal strip that does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new SecurityCheckImageAdapter(item.getScenePic()));

        // Photo groups stack vertically. SecurityCheckListTypePhotoAdapter gives each group a
        // title and its own horizontal strip.
        typePhotoRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager typelinearLayoutManager = new LinearLayoutManager(mContext);
        typelinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        typePhotoRecyclerView.setLayoutManager(typelinearLayoutManager);
        typePhotoRecyclerView.setAdapter(new SecurityCheckListTypePhotoAdapter(item.getPhotoDetails()));

        // already confirmed checks are shown greyed out and not clickable
        if (UtilCollection.read_security_check_ids(mContext).contains(item.getId())) {
            // Rows are recycled, so both branches set the text color and background again. A
            // reused row would otherwise keep the other state's look.
            confirm_button.setTextColor(mContext.getResources().getColor(R.color.ranking_normal));
            confirm_button.setBackgroundResource(R.drawable.reminder_date_normal_bkg);
            confirm_button.setOnClickListener(null);
            confirm_button.setClickable(false);
        } else {
            confirm_button.setTextColor(mContext.getResources().getColor(R.color.subject_color));
            confirm_button.setBackgroundResource(R.drawable.reminder_date_selected_bkg);
            // The tap is reported as a child click on confirm_button, to be handled by whoever set
            // the item-child listener on this adapter.
            helper.addOnClickListener(R.id.confirm_button);
        }
    }
}
