/*
 * Connects an AppointmentHoseActivity's view fields to views in its layout, routes clicks on the
 * company name and the submit button to the activity's onClick, and reverses all of it in unbind.
 * The constructor looks up each id under the source view, and Utils fails if a required view is
 * missing or has the wrong type. It keeps the two clickable views so their listeners can be
 * removed later.
 */
package com.obdetix.community.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class AppointmentHoseActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null afterwards marks the bindings as cleared.
     */
    private AppointmentHoseActivity target;

    private View view7f0800e2;

    private View view7f0802e2;

    public AppointmentHoseActivity_ViewBinding(AppointmentHoseActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentHoseActivity_ViewBinding(final AppointmentHoseActivity target, View source) {
        this.target = target;

        View view;
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
        view = Utils.findRequiredView(source, R.id.company_name, "field 'company_name' and method 'onClick'");
        target.company_name = Utils.castView(view, R.id.company_name, "field 'company_name'", TextView.class);
        view7f0800e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        // submit_btn has no field on the activity; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        view7f0802e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AppointmentHoseActivity target = this.target;
        // A second unbind call fails here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_view = null;
        target.company_name = null;
        target.name = null;
        target.address = null;
        target.phone = null;

        view7f0800e2.setOnClickListener(null);
        view7f0800e2 = null;
        view7f0802e2.setOnClickListener(null);
        view7f0802e2 = null;
    }
}
