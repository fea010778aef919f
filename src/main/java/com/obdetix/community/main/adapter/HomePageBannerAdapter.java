/*
 * A vlayout DelegateAdapter section for the home page banner. When a view is bound, it collects
 * image URLs from the HomeBannerBean, configures and starts the Banner carousel, and keeps a
 * "current/total" label in step with page changes. A tap on a URL that starts with http opens the
 * bridge route with that URL and the banner name. Any other jump URL is used as an ARouter path,
 * and each key of an optional JSON parameter object is passed as a string extra. The section
 * reports mCount items, all of view type 1.
 */
package com.obdetix.community.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdetix.community.R;
import com.obdetix.community.common.util.GlideImageLoader;
import com.obdetix.community.common.util.ScreenUtils;
import com.obdetix.community.main.bean.HomeBannerBean;
import com.obdetix.community.main.bean.HomeBannerMessage;
import com.obdetix.community.main.fragment.HomePageFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomePageBannerAdapter extends DelegateAdapter.Adapter<HomePageFragment.MainViewHolder> {

    Context mContext;
    private LayoutHelper mLayoutHelper;
    private VirtualLayoutManager.LayoutParams mLayoutParams;
    private int mCount = 0;
    HomeBannerBean bannerBean;

    /**
     * This constructor leaves layout params, bean and callback null, so binding only looks up the
     * views and never sets up the banner.
     */
    public HomePageBannerAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null, null, null);
    }

    public HomePageBannerAdapter(Context context, LayoutHelper layoutHelper, int count, VirtualLayoutManager.LayoutParams layoutParams, HomeBannerBean bannerBean, ColorCallBack colorCallBack) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mCount = count;
        mLayoutParams = layoutParams;
        this.bannerBean = bannerBean;
        this.colorCallBack = colorCallBack;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public HomePageFragment.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindViewHolderWithOffset(HomePageFragment.MainViewHolder holder, int position, int offsetTotal) {

    }

    int banner_index;

    @Override
    public void onBindViewHolder(HomePageFragment.MainViewHolder holder, int position) {
        if (mLayoutParams != null) {
            // A new LayoutParams is made from mLayoutParams on each bind, so item views do not
            // share one params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }
        holder.itemView.findViewById(R.id.bottom);
        holder.itemView.findViewById(R.id.item);
        Banner banner = holder.itemView.findViewById(R.id.advBanner);
        TextView banner_position = holder.itemView.findViewById(R.id.banner_position);
        // If the bean or its banner list is null, the Banner keeps whatever it had before.
        if (bannerBean != null) {
            List<HomeBannerMessage> banners = bannerBean.getHomeBannerMessages();
            List<String> imgUrls = new ArrayList<>();
            if (banners != null) {
                for (HomeBannerMessage homeBannerMessage : banners) {
                    imgUrls.add(homeBannerMessage.getBannerUrl());
                }
                // Each bind resets the index and shows "1/N"; with four images the label reads
                // "1/4", and with no images the label keeps its old text.
                banner_index = 0;
                if (imgUrls.size() > 0)
                    banner_position.setText("1/" + imgUrls.size());
                //设置banner样式
                banner.setBannerStyle(1);
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader(ScreenUtils.getScreenWidth(), ScreenUtils.dp2px(210)));
                //设置图片集合
                banner.setImages(imgUrls);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.Stack);
                //设置自动轮播，默认为true
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(5000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(6);
                //banner设置方法全部调用完毕时最后调用
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position indexes the banners list, which has the same order as
                        // imgUrls.
                        String jumpUrl = banners.get(position).getJumpUrl();
                        // The prefix check also matches https links.
                        if (jumpUrl.startsWith("http")) {
                            ARouter.getInstance().build("/bridge/activity/BridgeActivity")
                                    .withString("url", jumpUrl)
                                    .withString("title", banners.get(position).getBannerName())
                                    .navigation();
                        } else {
                            Postcard postcard = ARouter.getInstance().build(jumpUrl);
                            String jsonValue = banners.get(position).getJumpParamJson();
                            if (!TextUtils.isEmpty(jsonValue)) {
                                JSONObject jsonObject = JSON.parseObject(jsonValue);
                                if (jsonObject != null) {

                                    Set<Map.Entry<String, Object>> jsonObjectSet = jsonObject.entrySet();
                                    for (Map.Entry<String, Object> map : jsonObjectSet) {
                                        System.out.println(map.getKey() + "------- > " + map.getValue());
                                        // Every value is turned into text by joining it with "",
                                        // so {"id":12} becomes withString("id", "12"), and nested
                                        // objects are passed as their JSON text.
                                        postcard.withString(map.getKey() + "", map.getValue() + "");
                                    }
                                }

                            }
                            postcard.navigation();
                        }
                    }
                });
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int positionOffsetPixels) {
                        if (positionOffsetPixels == 0) {
                            prePositionOffsetPixels = positionOffsetPixels;
                        }
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // The page index starts at 0 but the label starts at 1: selecting index 2
                        // of 5 shows "3/5", while banner_index keeps the 0-based value 2.
                        i = i + 1;
                        if (banner_position != null) {
                            banner_position.setText(i + "/" + imgUrls.size());
                        }
                        banner_index = i - 1;
                        prePositionOffsetPixels = 0;
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        }
    }

    public interface ColorCallBack {
        void color_change(int positionOffsetPixels);
    }

    ColorCallBack colorCallBack;
    int prePositionOffsetPixels = 0;

    /**
     * The count is the one given to the constructor, not the number of banner images.
     */
    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 separates this section from the other delegate sections; the category news
        // section uses 6.
        return 1;
    }
}
