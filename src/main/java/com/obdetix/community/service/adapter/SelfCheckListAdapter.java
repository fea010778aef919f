/*
 * Binds each self-check record to a row that shows the gas user, the checker and the date, plus a
 * summary of the failing items. The summary joins the check content of every child in every group
 * of the record's inconsistent list. An empty result is shown as a fixed placeholder, and the row
 * registers select_layout as a child click.
 */
package com.obdetix.community.service.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.SelfCheckChildMessage;
import com.obdetix.community.service.bean.SelfCheckGroupMessage;
import com.obdetix.community.service.bean.SelfCheckMessage;

import java.util.List;

public class SelfCheckListAdapter extends BaseQuickAdapter<SelfCheckMessage, BaseViewHolder> {

    public SelfCheckListAdapter() {
        super(R.layout.self_check_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfCheckMessage item) {
        TextView user_name = helper.getView(R.id.user_name);
        TextView address = helper.getView(R.id.address);
        TextView checker_name = helper.getView(R.id.checker_name);
        TextView content = helper.getView(R.id.content);
        TextView date = helper.getView(R.id.date);

        user_name.setText("用户姓名：" + item.getGasUserName());
        address.setText("用户地址：" + item.getGasUserAddress());
        checker_name.setText("自检人姓名：" + item.getCheckerName());

        // join the contents of all failed items, separated by ';' within each group
        String checkContent = "";
        // getInconsistentList and each group's list must be non-null, since both are iterated
        // directly.
        for (SelfCheckGroupMessage groupmessage : item.getInconsistentList()) {
            List<SelfCheckChildMessage> cl = groupmessage.getList();
            for (int i = 0; i < cl.size(); i++) {
                // The separator is added only between items of one group, not between groups.
                // Groups [A,B] and [C] give "A;BC".
                checkContent += cl.get(i).getCheckContent() + (i == cl.size() - 1 ? "" : ";");
            }
        }
        // With no failing items the joined text is empty, so the placeholder text is shown in its
        // place.
        content.setText("安检异常：" + (TextUtils.isEmpty(checkContent) ? "无" : checkContent));
        date.setText("自检日期：" + item.getCreateTime());
        // Taps are reported to the owner through the base adapter's item-child listener.
        helper.addOnClickListener(R.id.select_layout);
    }
}
