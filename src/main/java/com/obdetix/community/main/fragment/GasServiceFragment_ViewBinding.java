/*
 * Connects GasServiceFragment to its layout. The constructor looks up the recycler view and the ad
 * area in the root view, stores the recycler in the fragment's field and sends ad clicks to the
 * fragment's onClick. unbind undoes all of this and may run only once.
 */
package com.obdetix.community.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;

public class GasServiceFragment_ViewBinding implements Unbinder {
    private GasServiceFragment target;

    /**
     * Kept so unbind can detach the click listener from the ad view.
     */
    private View view7f080050;

    public GasServiceFragment_ViewBinding(final GasServiceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if R.id.recyclerView is missing from the source view or
        // has another type, and the string names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ad_layout, "method 'onClick'");
        view7f080050 = view;
        // DebouncingOnClickListener ignores further taps that arrive while a click is still being
        // handled, so quick double taps do not open BridgeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GasServiceFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listener drops the ad view's reference to the fragment before the view
        // field is cleared.
        view7f080050.setOnClickListener(null);
        view7f080050 = null;
    }
}
