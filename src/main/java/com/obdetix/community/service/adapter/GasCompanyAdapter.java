/*
 * Shows one gas company name per row and registers the row as a child click target, so the host
 * can react to the chosen company.
 */
package com.obdetix.community.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.user.bean.CompanyMessage;

public class GasCompanyAdapter extends BaseQuickAdapter<CompanyMessage, BaseViewHolder> {


    public GasCompanyAdapter() {
        super(R.layout.gas_company_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyMessage item) {
        helper.setText(R.id.name,item.getName());
        helper.addOnClickListener(R.id.item);

    }
}
