/*
 * Binds one cell per sign-in day, showing its point reward prefixed with "+", an icon and text
 * color chosen by the signed state, and a day label taken from the cell's position.
 */
package com.obdetix.community.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.main.bean.HomeSignInMessage;

public class SignInRecordAdapter extends BaseQuickAdapter<HomeSignInMessage, BaseViewHolder> {
    public SignInRecordAdapter() {
        super(R.layout.sign_in_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSignInMessage item) {
        TextView point = helper.getView(R.id.point);
        TextView day_position = helper.getView(R.id.day_position);
        ImageView sign_image = helper.getView(R.id.sign_image);

        point.setText("+" +   UtilCollection.format_point(item.getUserPoints()));
        // Both branches set the icon and the color, so recycled cells do not keep an earlier day's
        // state.
        if (item.isSign()) {
            sign_image.setImageResource(R.mipmap.icon_sign);
            point.setTextColor(0xffef6900);
        } else {
            sign_image.setImageResource(R.mipmap.icon_unsign);
            point.setTextColor(0xff969da5);
        }
        // The layout position is zero-based, so the first cell reads "1天".
        day_position.setText((helper.getLayoutPosition()+1)+"天");

    }
}
