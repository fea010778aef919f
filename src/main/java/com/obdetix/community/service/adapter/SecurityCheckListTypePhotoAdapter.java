/*
 * Binds each photo group to a row holding its title and a horizontal strip of that group's picture
 * URLs, which SecurityCheckImageAdapter shows and opens in a gallery.
 */
package com.obdetix.community.service.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.service.bean.PhotoGroupMessage;

import java.util.List;

public class SecurityCheckListTypePhotoAdapter extends BaseQuickAdapter<PhotoGroupMessage, BaseViewHolder> {

    /**
     * The group list comes from SecurityCheckListAdapter, one adapter instance per bound
     * security-check row.
     */
    public SecurityCheckListTypePhotoAdapter(@Nullable List<PhotoGroupMessage> data) {
        super(R.layout.security_check_list_type_photo_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoGroupMessage item) {
        TextView title = helper.getView(R.id.title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        title.setText(item.getPhotoTypeName() + "");

        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // getPicArr must be non-null, because SecurityCheckImageAdapter iterates it in its
        // constructor.
        recyclerView.setAdapter(new SecurityCheckImageAdapter(item.getPicArr()));
    }
}
