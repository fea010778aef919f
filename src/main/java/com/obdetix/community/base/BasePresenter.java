package com.obdetix.community.base;

import java.lang.ref.WeakReference;

/**
 * Holds the view it is attached to (weakly) and the model it creates on attach; subclasses forward
 * calls only while the view is attached.
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> {

    private WeakReference<V> view;

    private M module;

    public void attachView(V view) {
        this.view = new WeakReference<>(view);
        module = createModule();
    }

    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    public V getView() {
        return view == null ? null : view.get();
    }

    public M getModule() {
        return module;
    }

    protected abstract M createModule();

    public abstract void start();
}
