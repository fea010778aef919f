/*
 * Connects an AppointmentHoseListActivity's title bar, list, refresh layout, date fields and total
 * label to views in its layout. Clicks on both date fields go to the activity's onclick, which
 * tells them apart by view id. unbind nulls every field, detaches both listeners and clears the
 * target, so it can run only once.
 */
package com.obdetix.community.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class AppointmentHoseListActivity_ViewBinding implements Unbinder {
    private AppointmentHoseListActivity target;

    private View view7f0802d5;

    private View view7f08012a;

    public AppointmentHoseListActivity_ViewBinding(AppointmentHoseListActivity target) {
        // The window's decor view is the lookup root, so all ids must belong to the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentHoseListActivity_ViewBinding(final AppointmentHoseListActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        // start_time and end_time each fill a field and take a listener; the same onclick serves
        // both.
        view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onclick'");
        target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
        // Kept only so that unbind can remove the listener.
        view7f0802d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onclick'");
        target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
        view7f08012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // count gets no listener; it is only displayed.
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    }

    @Override
    public void unbind() {
        AppointmentHoseListActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_view = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.start_time = null;
        target.end_time = null;
        target.count = null;

        view7f0802d5.setOnClickListener(null);
        view7f0802d5 = null;
        view7f08012a.setOnClickListener(null);
        view7f08012a = null;
    }
}
