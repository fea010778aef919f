/*
 * Binds gas bottles into self-check rows where the user picks one of three results and attaches
 * photos. The choice is stored in BottleMessage.checkRet, which also decides whether the photo
 * area shows, and each bind restores it so recycled rows don't keep another bottle's selection.
 * Photo taps and photo deletes are passed to the optional callback with the row's current
 * position.
 */
package com.obdetix.community.service.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.common.widget.MyAlbumAdapter;
import com.obdetix.community.service.bean.BottleMessage;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.List;

public class WorkSelfCheckBottleAdapter extends BaseQuickAdapter<BottleMessage, BaseViewHolder> {

    /**
     * This is optional; with none set, photo-button and delete-icon taps are ignored.
     */
    WorkSelfCheckBottleCallBack callBack;

    public WorkSelfCheckBottleCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(WorkSelfCheckBottleCallBack callBack) {
        this.callBack = callBack;
    }

    public WorkSelfCheckBottleAdapter(List<BottleMessage> data) {
        super(R.layout.work_self_check_bottle_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BottleMessage item) {
        TextView bottleCode = helper.getView(R.id.bottle_code);
        TextView bottleSpec = helper.getView(R.id.bottle_spec);
        RadioGroup radioGroup0 = helper.getView(R.id.group);
        RadioButton radioButton0 = helper.getView(R.id.radio0);
        RadioButton radioButton1 = helper.getView(R.id.radio1);
        RadioButton radioButton2 = helper.getView(R.id.radio2);
        View imageLayout = helper.getView(R.id.image_layout);
        View takePhotoButton = helper.getView(R.id.take_photo_button);
        RecyclerView rvList = helper.getView(R.id.pic_rv);

        bottleCode.setText(item.getBottleCode());
        bottleSpec.setText(item.getBottleSpec());

        // The listener is replaced on every bind before any setChecked call, so restoring this
        // row's state cannot trigger a recycled holder's old listener for a different bottle.
        radioGroup0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton0.getId()) {
                    item.setCheckRet(1);//正常
                } else if (checkedId == radioButton1.getId()) {
                    item.setCheckRet(2);//不正常
                } else if (checkedId == radioButton2.getId()) {
                    // radio2 maps to 0, the result that hides the photo area on the next bind.
                    item.setCheckRet(0);
                }
            }
        });

        imageLayout.setVisibility(View.VISIBLE);

        // checkRet 1 checks radio0 and 2 checks radio1, both showing photos; 0 checks radio2 and
        // hides them; the default -1 or any other value clears the group and shows them.
        if (item.getCheckRet() == 1) {
            radioButton0.setChecked(true);//正常
            imageLayout.setVisibility(View.VISIBLE);
        } else if (item.getCheckRet() == 2) {
            radioButton1.setChecked(true);//不正常
            imageLayout.setVisibility(View.VISIBLE);
        } else if (item.getCheckRet() == 0) {
            radioButton2.setChecked(true);
            imageLayout.setVisibility(View.GONE);
        } else {
            radioGroup0.clearCheck();
            imageLayout.setVisibility(View.VISIBLE);
        }

        helper.setVisible(R.id.delete_item, item.isCanRemove());

        //recyclerview
        rvList.setNestedScrollingEnabled(false);
        // A new grid and album adapter are made per bind, three photos across.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        new Api21ItemDivider(Color.TRANSPARENT, 30, 30);
        MyAlbumAdapter myAlbumAdapter = new MyAlbumAdapter(mContext, new com.yanzhenjie.album.impl.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.delects_iv: {
                        if (callBack != null) {
                            // Passes the row's position at tap time and the tapped photo's index
                            // within that row's grid.
                            callBack.delete_photo(helper.getAdapterPosition(), position);
                        }
                    }
                    default:
                        break;
                }
            }
        });
        rvList.setAdapter(myAlbumAdapter);
        myAlbumAdapter.notifyDataSetChanged(item.getmAlbumFiles());

        // addOnClickListener routes these views to the adapter's item-child clicks;
        // setOnClickListener below replaces the one on the photo button, since a view keeps a
        // single click listener.
        helper.addOnClickListener(R.id.take_photo_button);//添加监听事件
        helper.addOnClickListener(R.id.delete_item);//添加监听事件

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.take_photo(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * This is distinct from the alarm adapter's same-named interface; implement this one for
     * bottle rows.
     */
    public interface WorkSelfCheckBottleCallBack {
        void take_photo(int position);

        void delete_photo(int position, int photo_position);
    }
}
