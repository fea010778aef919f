/*
 * Gives the fragments one start-up order: inflate, bind views to the root, attach the presenter,
 * then initView(root) and initData(), so initData can call the presenter. The presenter is
 * detached in onDestroy.
 */
package com.obdetix.community.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the tab and reminder fragments: inflates the layout, binds the views, creates and
 * attaches the presenter, then calls initView(root) and initData().
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    protected Context mContext;

    protected P presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds root to the container itself.
        View root = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, root);
        // Runs on each view creation, so a rebuilt view gets a new presenter; onDestroy detaches
        // only the latest one.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(root);
        initData();
        return root;
    }

    protected abstract int setLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract P createPresenter();

    public void showToast(String msg) {
        // Before onAttach, mContext is null and nothing shows.
        if (msg != null && mContext != null) {
            Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
