/*
 * Shows an existing review of a gas order. The goods list and the delivery person come from the
 * order passed in. The review text, photos, scores, times and any follow-up comment are fetched by
 * the presenter. onCreate binds the views, injects the order, creates a Qiniu upload manager and
 * listeners, fills the order fields, then queries the detail with the order id and "1". The
 * success callback fills the rest and shows the next button only when follow-up comments are
 * allowed. A follow-up submitted through that button triggers a new fetch.
 */
package com.obdetix.community.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.R;
import com.obdetix.community.base.BaseActivity;
import com.obdetix.community.common.widget.TitlebarView;
import com.obdetix.community.service.adapter.SecurityCheckImageAdapter;
import com.obdetix.community.service.bean.CommentDetailMessage;
import com.obdetix.community.service.bean.ThirdGasOrderGoodMessage;
import com.obdetix.community.service.bean.ThirdGasOrderMessage;
import com.obdetix.community.service.contract.CommentDetailContract;
import com.obdetix.community.service.presenter.CommentDetailPresenter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看详情
 */
public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter> implements CommentDetailContract.View {
    private final static int REQUEST_CODE = 2003;
    @BindView(R.id.title_view)
    TitlebarView title_view;
    @BindView(R.id.goods_message)
    TextView goods_message;
    @BindView(R.id.name_input)
    TextView name_input;
    @BindView(R.id.comment_txt)
    TextView comment_txt;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.goodsRatingBar)
    RatingBar goodsRatingBar;
    @BindView(R.id.serviceRatingBar)
    RatingBar serviceRatingBar;
    @BindView(R.id.image_layout)
    View image_layout;
    @BindView(R.id.append_comment_layout)
    View append_comment_layout;
    @BindView(R.id.append_comment_txt)
    TextView append_comment_txt;
    @BindView(R.id.comment_time)
    TextView comment_time;
    @BindView(R.id.append_comment_time)
    TextView append_comment_time;
    @BindView(R.id.photo_recyclerView)
    RecyclerView photo_recyclerView;

    /**
     * Filled by ARouter's inject from the intent. It must be non-null, because display_view and
     * the first query both dereference it.
     */
    @Autowired(name = "thirdGasOrderMessage")
    ThirdGasOrderMessage thirdGasOrderMessage;
    //七牛
    UploadManager uploadManager;

    /**
     * Scores are held as strings of whole star counts, starting at "0", and are updated by the
     * rating bar listeners.
     */
    String goodsScore="0";
    String serviceScore="0";
    List<String> imagePathList = new ArrayList<>();

    @Override
    protected void initView() {
    }

    @Override
    public int setLayout() {
        return R.layout.comment_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must run before display_view and the query, since both read thirdGasOrderMessage.
        ARouter.getInstance().inject(this);
        initQiNiu();
        add_listener();
        display_view();
        presenter.queryCommentInfoDetail(thirdGasOrderMessage.getOrderId(), "1");
    }

    private void display_view() {
        String goodsName="";
        // Goods names are joined with a trailing separator: goods "A" and "B" give "A;B;", and an
        // empty list gives an empty string.
        for (ThirdGasOrderGoodMessage message:thirdGasOrderMessage.getGoodsInfo()){
            goodsName+=message.getGoodsName()+";";
        }
        goods_message.setText(goodsName);
        name_input.setText(thirdGasOrderMessage.getOrderDeliveryUserName());
    }

    private void add_listener() {
        title_view.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                ARouter.getInstance().build("/service/activity/ReportBottleMessageListActivity").navigation();
            }
        });
        goodsRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops the fraction, so a rating of 3.5 is stored as "3"; the same
                // happens for serviceScore below.
                goodsScore=(int) rating+"";
            }
        });
        serviceRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                serviceScore=(int) rating+"";
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter();
    }

    @OnClick({R.id.next})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.next:
                // Opens the follow-up form (comment_type "2") with the same order, started for a
                // result with request code 101.
                ARouter.getInstance().build("/service/activity/CommentSubmitActivity")
                        .withString("comment_type","2")
                        .withSerializable("thirdGasOrderMessage",thirdGasOrderMessage)
                        .navigation(this,101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 101 from any returning screen triggers a new fetch, so a newly added
        // follow-up appears.
        if (resultCode==101){
            presenter.queryCommentInfoDetail(thirdGasOrderMessage.getOrderId(), "1");
        }
    }

    /**
     * 初始化七牛云
     */
    private void initQiNiu() {
        //创建上传对象
        Configuration config = new Configuration.Builder()
                //设置连接超时时间
                .connectTimeout(90)
                //是否使用https上传域名
                .useHttps(true)
                //是否开启并发分片上传
                .useConcurrentResumeUpload(true)
                //并发上传线程数量为3
                .concurrentTaskCount(3)
                //设置上传响应的超时时间；
                .responseTimeout(90)
                .build();
        uploadManager = new UploadManager(config);
    }

    @Override
    public void queryCommentInfoDetailSuccess(CommentDetailMessage commentDetailMessage) {
        dismissLoading();
        // With no photos the image section is hidden. Otherwise the photos are shown in a
        // horizontal list.
        if (commentDetailMessage.getCommentPicArr().size()==0){
            image_layout.setVisibility(View.GONE);
        }else {
            image_layout.setVisibility(View.VISIBLE);
            // Turns off nested scrolling so the photo list does not take part in nested scrolling
            // with an enclosing scroll container.
            photo_recyclerView.setNestedScrollingEnabled(false);
            //创建默认的线性LayoutManager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
            photo_recyclerView.setLayoutManager(mLayoutManager);
            // Each successful fetch sets a new adapter, so a refetch replaces the photos instead
            // of adding to them.
            SecurityCheckImageAdapter securityCheckImageAdapter=new SecurityCheckImageAdapter(commentDetailMessage.getCommentPicArr());
            photo_recyclerView.setAdapter(securityCheckImageAdapter);
        }
        comment_txt.setText(commentDetailMessage.getContent());
        // A null or empty follow-up text hides the whole follow-up section, including its time.
        if (TextUtils.isEmpty(commentDetailMessage.getAddComment())){
            append_comment_layout.setVisibility(View.GONE);
        }else {
            append_comment_layout.setVisibility(View.VISIBLE);
            append_comment_txt.setText(commentDetailMessage.getAddComment());
        }

        //是否允许追评
        if ("1".equals(commentDetailMessage.getIsAppendCommentFlag())){
            next.setVisibility(View.VISIBLE);
        }else {
            next.setVisibility(View.GONE);
        }
        // Scores arrive as text and are parsed, so "4" becomes 4.0 stars; text that is not a
        // number makes Float.valueOf throw.
        goodsRatingBar.setRating(Float.valueOf(commentDetailMessage.getGoodsScore()));
        serviceRatingBar.setRating(Float.valueOf(commentDetailMessage.getServiceScore()));
        comment_time.setText(commentDetailMessage.getCommentTime());
        append_comment_time.setText(commentDetailMessage.getAddTime());
    }

    @Override
    public void queryCommentInfoDetailFail(String message) {
        dismissLoading();
        showToast(message);
    }
}
