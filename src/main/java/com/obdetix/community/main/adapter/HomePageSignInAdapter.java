/*
 * Builds the daily sign-in card as one vlayout row, with a sign-in button, share and reminder
 * entries, a streak count and a grid of per-day records. A click on sign-in calls back only when a
 * bean exists and today is not yet signed, and it passes the points of the first unsigned day
 * found by get_sign_in_point. The button text, its background and the repeating trumpet animation
 * all follow isTodaySign. The record grid gets one column per periodic entry, so the whole period
 * sits in a single row. All three callback methods are reached through the same signInCallBack
 * field.
 */
package com.obdetix.community.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.obdetix.community.R;
import com.obdetix.community.common.util.UtilCollection;
import com.obdetix.community.main.bean.HomeSignInBean;
import com.obdetix.community.main.bean.HomeSignInMessage;
import com.obdetix.community.main.fragment.HomePageFragment;

import java.util.List;

public class HomePageSignInAdapter extends DelegateAdapter.Adapter<HomePageFragment.MainViewHolder> {
    private LayoutHelper mLayoutHelper;
    private int mCount = 0;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    /**
     * May be null; binding then shows the card as not yet signed and skips the grid and the streak
     * count.
     */
    HomeSignInBean signInBean;
    Context mContext;
    SignInCallBack signInCallBack;

    public HomePageSignInAdapter(Context mContext, LayoutHelper layoutHelper, int count
            , VirtualLayoutManager.LayoutParams layoutParams, HomeSignInBean signInBean,SignInCallBack signInCallBack) {
        this.mContext = mContext;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutParams = layoutParams;
        this.signInBean = signInBean;
        this.signInCallBack = signInCallBack;
    }

    /**
     * Passes null for the callback, so the share and reminder clicks need the full constructor.
     */
    public HomePageSignInAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null, null,null);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public HomePageFragment.MainViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(HomePageFragment.MainViewHolder holder,int position) {
        if (mLayoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        View icon_trumpet = holder.itemView.findViewById(R.id.icon_trumpet);
        View set_tip_layout = holder.itemView.findViewById(R.id.set_tip_layout);
        RecyclerView signInRecyclerView = holder.itemView.findViewById(R.id.signInRecyclerView);
        TextView sign_in_btn = holder.itemView.findViewById(R.id.sign_in_btn);
        TextView amount_day = holder.itemView.findViewById(R.id.amount_day);
        ImageView share_btn = holder.itemView.findViewById(R.id.share_btn);
        UtilCollection.setBnr(amount_day, mContext);

        sign_in_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the bean is missing or today is already signed, so a repeat
                // tap does not sign in twice.
                if (signInBean != null && !signInBean.isTodaySign()) {
                    // For example, with days worth "5", "10" and "15" and the first two already
                    // signed, "15" is passed.
                    signInCallBack.sign_in(get_sign_in_point(signInBean.getPeriodic()));
                }
            }
        });

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signInCallBack.share();
            }
        });

        set_tip_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signInCallBack.set_reminder();
            }
        });

        // A null bean falls to the else branch, so the button looks signable and the animation
        // runs.
        if (signInBean != null && signInBean.isTodaySign()) {
            sign_in_btn.setText("我已打卡");
            sign_in_btn.setBackgroundResource(R.drawable.click_unable_bkg);
            // Stops any repeating animation started by an earlier bind of this recycled view.
            icon_trumpet.clearAnimation();
        } else {
            sign_in_btn.setText("我已关阀");
            sign_in_btn.setBackgroundResource(R.drawable.sign_in_bkg);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.sign_in_tip_scale);
            // -1 is Animation.INFINITE, so the scale effect repeats until clearAnimation runs.
            animation.setRepeatCount(-1);
            icon_trumpet.startAnimation(animation);
        }

        if (signInBean != null) {
            List<HomeSignInMessage> signInMessages = signInBean.getPeriodic();
            if (signInMessages != null) {
                SignInRecordAdapter signInRecordAdapter = new SignInRecordAdapter();
                amount_day.setText(""+signInBean.getContinuousSignNum());
                // The span count equals the number of periodic entries; for example, seven entries
                // give seven columns in one row. An empty list gives a span count of 0, which
                // GridLayoutManager rejects with an IllegalArgumentException.
                signInRecyclerView.setLayoutManager(new GridLayoutManager(mContext, signInBean.getPeriodic().size()));
                signInRecyclerView.setAdapter(signInRecordAdapter);
                signInRecordAdapter.setNewData(signInMessages);
            }
        }

    }

    /**
     * Returns the points of the first day in list order that is not signed, or "0" when the list
     * is null or every day is signed.
     */
    private String get_sign_in_point(List<HomeSignInMessage> signInMessages) {
        if (signInMessages != null) {
            for (HomeSignInMessage signInMessage : signInMessages) {
                if (!signInMessage.isSign()) {
                    return signInMessage.getUserPoints();
                }
            }
        }
        return "0";
    }

    @Override
    protected void onBindViewHolderWithOffset(HomePageFragment.MainViewHolder holder,int position,int offsetTotal) {

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public interface SignInCallBack {
        /**
         * Receives the points string chosen by get_sign_in_point.
         */
        void sign_in(String count);
        void share();
        void set_reminder();
    }

}
