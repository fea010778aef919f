/*
 * Binds one ranking_item row per HomeRankingMessage. Ranks 1 to 3 show a medal image instead of a
 * number, other ranks show a number padded to two digits, and the current user's own row gets its
 * own colors. Every branch sets both the number text and the image visibility, so recycled rows do
 * not keep the state of an earlier item.
 */
package com.obdetix.community.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetix.community.R;
import com.obdetix.community.main.bean.HomeRankingMessage;

public class RankingAdapter extends BaseQuickAdapter<HomeRankingMessage, BaseViewHolder> {
    public RankingAdapter() {
        super(R.layout.ranking_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRankingMessage item) {
        TextView ranking_no = helper.getView(R.id.ranking_no);
        ImageView rank_image = helper.getView(R.id.rank_image);
        TextView ranking_content = helper.getView(R.id.ranking_content);
        TextView ranking_point = helper.getView(R.id.ranking_point);

        // A single character gets a leading zero; for example, "7" becomes "07", while "12" stays
        // as it is.
        String serialNo = "" + item.getSerialNo();
        if (serialNo.length() == 1) {
            serialNo = "0" + serialNo;
        }

        // The medal checks test the value returned by getSerialNo, not the padded text.
        if("1".equals(item.getSerialNo())){
            ranking_no .setText("");
            rank_image.setImageResource(R.mipmap.icon_no1);
            rank_image.setVisibility(View.VISIBLE);
        }else if("2".equals(item.getSerialNo())){
            ranking_no .setText("");
            rank_image.setImageResource(R.mipmap.icon_no2);
            rank_image.setVisibility(View.VISIBLE);
        }else if("3".equals(item.getSerialNo())){
            ranking_no .setText("");
            rank_image.setImageResource(R.mipmap.icon_no3);
            rank_image.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE still takes up layout space, unlike GONE.
            rank_image.setVisibility(View.INVISIBLE);
            ranking_no.setText("" + serialNo);
        }

        ranking_content.setText("" + item.getAppUserName());
        ranking_point.setText("" + item.getActivityPoints());


        // An isSelf value of "1" marks the viewer's own row; both branches set colors so that
        // recycled rows drop the highlight.
        if ("1".equals(item.getIsSelf())) {
            ranking_no.setTextColor(mContext.getResources().getColor(R.color.ranking_mine));
            ranking_content.setTextColor(mContext.getResources().getColor(R.color.ranking_mine));
        } else {
            ranking_no.setTextColor(mContext.getResources().getColor(R.color.ranking_normal));
            ranking_content.setTextColor(mContext.getResources().getColor(R.color.ranking_content));
        }
    }
}
