/*
 * Binds the child items of one self-check group. Each row shows a pass/fail checkbox, and failing
 * rows also show a three-column photo grid and a take-photo button. Taps on the row, on a photo's
 * delete icon and on the take-photo button are passed up. Row taps go as item-child clicks, the
 * other two through SelfCheckItemChildCallBack. SelfCheckGroupAdapter sets that callback and adds
 * the group position.
 */
package com.obdetix.community.service.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.common.widget.MyAlbumAdapter;
import com.obdetix.community.service.bean.SelfCheckChildMessage;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.List;

public class SelfCheckChildAdapter extends BaseQuickAdapter<SelfCheckChildMessage, BaseViewHolder> {
    /**
     * May stay null. Every use checks for null first, so photo taps are dropped silently until a
     * callback is set.
     */
    SelfCheckItemChildCallBack callBack;

    public SelfCheckItemChildCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(SelfCheckItemChildCallBack callBack) {
        this.callBack = callBack;
    }

    public SelfCheckChildAdapter(@Nullable List<SelfCheckChildMessage> data) {
        super(R.layout.self_check_child_item, data);
    }

    /**
     * Every bind builds a new MyAlbumAdapter, so the photo grid always reflects the item's current
     * album files.
     */
    @Override
    protected void convert(BaseViewHolder helper, SelfCheckChildMessage item) {
        TextView checkItemTypeName = helper.getView(R.id.checkItemTypeName);
        TextView status = helper.getView(R.id.status);
        View image_layout = helper.getView(R.id.image_layout);
        View take_photo_button = helper.getView(R.id.take_photo_button);
        RecyclerView pic_rv = helper.getView(R.id.pic_rv);

        checkItemTypeName.setText(item.getCheckContent());
        ImageView image = helper.getView(R.id.image);
        // photos are only needed for items that don't pass
        if (item.isStatus()) {
            image.setImageResource(R.mipmap.checkbox_select);
            status.setText("符合");
            image_layout.setVisibility(View.GONE);
        } else {
            image.setImageResource(R.mipmap.checkbox_unselect);
            status.setText("不符");
            image_layout.setVisibility(View.VISIBLE);
        }
        // The whole row is registered as a child click on R.id.item, which the parent adapter's
        // item-child listener turns into a group-level click.
        helper.addOnClickListener(R.id.item);

        pic_rv.setNestedScrollingEnabled(false);
        // Photos are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        pic_rv.setLayoutManager(gridLayoutManager);
        // The RecyclerView is recycled with its row, and decorations add up on each bind. Without
        // this check every rebind would add another 30-pixel transparent gap.
        if (pic_rv.getItemDecorationCount() == 0) {
            pic_rv.addItemDecoration(new Api21ItemDivider(Color.TRANSPARENT, 30, 30));
        }
        // Only taps on the delete icon are forwarded, as (this row's adapter position, the photo's
        // index in the grid). Other view ids fall through the switch.
        MyAlbumAdapter mAlbumAdapter = new MyAlbumAdapter(mContext, new com.yanzhenjie.album.impl.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.delects_iv: {
                        if (callBack != null) {
                            // The row position is read at tap time, not bind time, so it stays
                            // current after rows shift.
                            callBack.delete_photo(helper.getAdapterPosition(), position);
                        }
                        break;
                    }
                }
            }
        });
        pic_rv.setAdapter(mAlbumAdapter);
        // Hands the item's album files to the grid. The item itself holds the photos, so they
        // survive rebinds.
        mAlbumAdapter.notifyDataSetChanged(item.getmAlbumFiles());
        helper.addOnClickListener(R.id.take_photo_button);
        // A View keeps only one click listener, so this listener is the one that handles taps on
        // the button and forwards the row position to callBack.take_photo.
        take_photo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.take_photo(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The same row index is called childPosition in both methods. The position parameter of
     * delete_photo is the photo's index within that row's grid.
     */
    public interface SelfCheckItemChildCallBack {
        void delete_photo(int childPosition, int position);

        void take_photo(int childPosition);
    }
}
