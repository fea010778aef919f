/*
 * Binds each hose-expiry reminder to a row of the hose_expired_item layout: the device alias as
 * the name, a status line whose text and colour depend on the use status, and an address line
 * built from region names and the detail address. Taps on the delete view are handed to the
 * adapter's child-click listener rather than handled here.
 */
package com.obdetix.community.hose.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.hose.bean.HoseExpiredMessage;

public class HoseExpiredAdapter extends BaseQuickAdapter<HoseExpiredMessage, BaseViewHolder> {

    public HoseExpiredAdapter(){
        super(R.layout.hose_expired_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HoseExpiredMessage item) {
        helper.setText(R.id.name,item.getDeviceAliases());
        TextView date = helper.getView(R.id.date);
        TextView address = helper.getView(R.id.address);

        // A use status of "3" gets the overdue text in red. Any other value, null included, gets
        // the reminder push date in grey. The constant-first equals keeps a null status from
        // throwing.
        if ("3".equals(item.getUseStatus())){
            date.setText("软管已超期");
            date.setTextColor(Color.parseColor("#F23051"));
        }else {
            date.setText("将于"+item.getDeviceRemindPushDate()+"提醒到期");
            date.setTextColor(Color.parseColor("#525866"));
        }

        // The region names are only read when the detail address is non-empty. So a row with a
        // province but no detail address shows no address line at all.
        if (TextUtils.isEmpty(item.getDeviceUseAddress())){
            address.setVisibility(View.GONE);
        }else {
            // Rows are recycled, so a view hidden by an earlier item must be made visible again
            // here.
            address.setVisibility(View.VISIBLE);

            String add="";

            // Parts are joined with no separator, in the order province, city, area, street,
            // detail, and empty parts are skipped. For example, province "A", empty city, area
            // "B", empty street and detail "C" give "ABC".
            if (!TextUtils.isEmpty(item.getDeviceProvinceCodeStr())){
                add += item.getDeviceProvinceCodeStr();
            }

            if (!TextUtils.isEmpty(item.getDeviceCityCodeStr())){
                add += item.getDeviceCityCodeStr();
            }

            if (!TextUtils.isEmpty(item.getDeviceAreaCodeStr())){
                add += item.getDeviceAreaCodeStr();
            }

            if (!TextUtils.isEmpty(item.getDeviceStreetCodeStr())){
                add += item.getDeviceStreetCodeStr();
            }

            add += item.getDeviceUseAddress();

            address.setText("设备使用地址："+add);
        }

        // Registered on every bind so each recycled row's delete view reports its own position.
        helper.addOnClickListener(R.id.delete);
    }
}
