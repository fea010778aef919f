/*
 * Tells data binding which binding class to build for a layout. Only dialog_loading is known here;
 * for any other layout this mapper returns null or 0, so another mapper can answer.
 */
package com.obdetix.community;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdetix.community.databinding.DialogLoadingBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Hand-kept in place of the data binding processor's output: maps the app's one binding layout,
 * dialog_loading, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The tag data binding sets on the root of dialog_loading; getDataBinder and getLayoutId both
     * compare against it.
     */
    private static final String DIALOG_LOADING_TAG = "layout/dialog_loading_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.dialog_loading) {
            Object tag = view.getTag();
            if (DIALOG_LOADING_TAG.equals(tag)) {
                return new DialogLoadingBindingImpl(component, view);
            }
            // A matching layout id with any other tag, null included, throws instead of returning
            // null.
            throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return DIALOG_LOADING_TAG.equals(tag) ? R.layout.dialog_loading : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only binding id 0 has a name here; any other id gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Adds the base adapters' mapper so that the library's own layouts resolve through this
        // one.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
