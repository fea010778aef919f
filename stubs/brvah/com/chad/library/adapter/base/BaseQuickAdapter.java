// The project's replacement of BaseRecyclerViewAdapterHelper (BRVAH) 2.x, which is not served here.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that inflates one row layout per item and lets the subclass bind it in
 * {@link #convert}. While the data list is empty, the empty view (if set) is the only row. With a
 * load-more listener, reaching the last row of the list asks for the next page once; the request
 * is armed again by {@link #setNewData} (and by {@link #setEnableLoadMore}(true)), and after
 * {@link #loadMoreFail} by the user's next scroll (the library's "tap to retry" row).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int EMPTY_VIEW = 0x00100555;

    private final int mLayoutResId;
    private List<T> mData;
    protected Context mContext;
    private View mEmptyView;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadMoreFailed;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Replaces the data list (the list itself is kept, not copied) and re-arms load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoading = false;
        mLoadMoreFailed = false;
        notifyDataSetChanged();
    }

    /** The adapter's own data list; changes to it show after a notify call. */
    public List<T> getData() {
        return mData;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
    }

    /** Shown as the only row while the data list is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        mLoading = false;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** The page asked for failed; it is asked for again when the user next scrolls. */
    public void loadMoreFail() {
        mLoading = false;
        mLoadMoreFailed = true;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView rv, int dx, int dy) {
                // Also called with 0, 0 after a layout, so a first page that does not fill the
                // list asks for the next one, as the library's load-more row did.
                if (dy != 0) {
                    mLoadMoreFailed = false;
                }
                if (canLoadMore(rv)) {
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (canLoadMore(rv)) {
                                mLoading = true;
                                mLoadMoreListener.onLoadMoreRequested();
                            }
                        }
                    });
                }
            }
        });
    }

    private boolean canLoadMore(RecyclerView rv) {
        return mLoadMoreListener != null && mLoadMoreEnable && !mLoading && !mLoadMoreFailed && !mData.isEmpty()
                && rv.getAdapter() == this && !rv.canScrollVertically(1);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    void dispatchChildClick(View view, int position) {
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    boolean dispatchChildLongClick(View view, int position) {
        return mOnItemChildLongClickListener != null
                && mOnItemChildLongClickListener.onItemChildLongClick(this, view, position);
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW) {
            FrameLayout frame = new FrameLayout(mContext);
            frame.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            frame.addView(mEmptyView);
            view = frame;
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        // Every subclass in the app uses BaseViewHolder itself as K.
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, mData.get(position));
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
