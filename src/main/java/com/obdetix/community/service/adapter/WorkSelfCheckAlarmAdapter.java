/*
 * Binds alarm devices into self-check rows where the user marks each device online or offline and
 * normal or faulty, and attaches photos. Radio choices are written straight into the bound
 * AlarmContactMessage, and every bind restores them from it, so recycled rows show their own
 * item's state. Photo capture and deletion go to the optional callback with the row's position at
 * tap time.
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
import com.obdetix.community.service.bean.AlarmContactMessage;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import java.util.List;

public class WorkSelfCheckAlarmAdapter extends BaseQuickAdapter<AlarmContactMessage, BaseViewHolder> {

    /**
     * When null, photo-button and delete-icon taps do nothing.
     */
    WorkSelfCheckBottleCallBack callBack;

    public WorkSelfCheckBottleCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(WorkSelfCheckBottleCallBack callBack) {
        this.callBack = callBack;
    }

    public WorkSelfCheckAlarmAdapter(List<AlarmContactMessage> data) {
        super(R.layout.work_self_check_alarm_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmContactMessage item) {
        TextView imeiNumber = helper.getView(R.id.imei_number);
        TextView deviceManufacturer=helper.getView(R.id.deviceManufacturer);
        RadioGroup radioGroup0 = helper.getView(R.id.group);
        RadioGroup radioGroup1 = helper.getView(R.id.group1);
        RadioButton radioButton0 = helper.getView(R.id.radio0);
        RadioButton radioButton1 = helper.getView(R.id.radio1);
        RadioButton radioButton2 = helper.getView(R.id.radio2);
        RadioButton radioButton3 = helper.getView(R.id.radio3);
        View takePhotoButton = helper.getView(R.id.take_photo_button);
        RecyclerView rvList = helper.getView(R.id.pic_rv);

        imeiNumber.setText(item.getImei());
        deviceManufacturer.setText(item.getDeviceManufacturer());

        // This is set before the checked state is restored, because a recycled holder still
        // carries the last item's listener, and setChecked under it would write into that other
        // item.
        radioGroup0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton0.getId()) {
                    item.setIsOnline(1);//在线
                } else if (checkedId == radioButton1.getId()) {
                    item.setIsOnline(0);//离线
                }
            }
        });
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radioButton2.getId()) {
                    item.setIsErr(0);//正常
                } else if (checkedId == radioButton3.getId()) {
                    item.setIsErr(1);//故障
                }
            }
        });

        // isOnline 1 checks radio0, 0 checks radio1, and anything else clears the group;
        // clearCheck reports id -1, which matches no button, so the item stays unchanged.
        if(item.getIsOnline() == 1){
            radioButton0.setChecked(true);
        }else if(item.getIsOnline() == 0){
            radioButton1.setChecked(true);
        }else{
            radioGroup0.clearCheck();
        }
        // isErr 1 checks radio3, 0 checks radio2, and anything else clears the group.
        if(item.getIsErr() == 1){
            radioButton3.setChecked(true);
        }else if(item.getIsErr() == 0){
            radioButton2.setChecked(true);
        }else{
            radioGroup1.clearCheck();
        }

        helper.setVisible(R.id.delete_item, item.isCanRemove());

        //recyclerview
        rvList.setNestedScrollingEnabled(false);
        // A fresh three-column grid and album adapter are made on every bind.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        new Api21ItemDivider(Color.TRANSPARENT, 30, 30);
        // Only taps on the delects_iv view are forwarded, with the row position and the photo's
        // index in the grid.
        MyAlbumAdapter myAlbumAdapter = new MyAlbumAdapter(mContext, new com.yanzhenjie.album.impl.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.delects_iv: {
                        if (callBack != null) {
                            // This is read at tap time, so it follows rows moved since binding; it
                            // is RecyclerView.NO_POSITION once the row has left the adapter.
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

        // These ids go to the adapter's item-child click handling; the photo button's own
        // listener, set below, replaces the click listener on that view.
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
     * This is a separate type from the same-named interface in WorkSelfCheckBottleAdapter, so one
     * implementation cannot serve both.
     */
    public interface WorkSelfCheckBottleCallBack {
        void take_photo(int position);

        void delete_photo(int position, int photo_position);
    }
}
