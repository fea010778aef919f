/*
 * Binds the activity's views and click handlers, then releases them. The one-argument constructor
 * binds against the window's decor view. The two-argument constructor looks up each required view,
 * which fails if one is missing, then fills the typed fields and sends clicks on take_photo_button
 * and next to onclick. unbind clears every field and listener and can run only once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class ReportBottleMessageActivity_ViewBinding implements Unbinder {
    private ReportBottleMessageActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View view7f0802fb;
    private View view7f0801db;

    @UiThread
    public ReportBottleMessageActivity_ViewBinding(ReportBottleMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportBottleMessageActivity_ViewBinding(final ReportBottleMessageActivity target, View source) {
        this.target = target;

        View view;
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
        target.bottle_num_input = Utils.findRequiredViewAsType(source, R.id.bottle_num_input, "field 'bottle_num_input'", TextView.class);
        target.phone_input = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phone_input'", TextView.class);
        target.name_input = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'name_input'", TextView.class);
        target.address_input = Utils.findRequiredViewAsType(source, R.id.address_input, "field 'address_input'", TextView.class);
        target.photo_recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'photo_recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onclick'");
        view7f0802fb = view;
        // The debouncing listener drops a click that follows too closely after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
        view7f0801db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReportBottleMessageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_view = null;
        target.bottle_num_input = null;
        target.phone_input = null;
        target.name_input = null;
        target.address_input = null;
        target.photo_recyclerView = null;

        view7f0802fb.setOnClickListener(null);
        view7f0802fb = null;
        view7f0801db.setOnClickListener(null);
        view7f0801db = null;
    }
}
