/*
 * Binds a FeedbackActivity's title bar and input field to views in its layout and routes clicks on
 * the submit and call buttons to its onClick, which tells them apart by id. unbind clears both
 * fields, removes both listeners and drops the target.
 */
package com.obdetix.community.user.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View view7f0802e2;

    private View view7f0800ae;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
        target.feedback_input = Utils.findRequiredViewAsType(source, R.id.feedback_input, "field 'feedback_input'", EditText.class);
        // Neither button has a field on the activity; each is looked up only to attach a listener.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        // Kept so that unbind can detach the listener.
        view7f0802e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.call_btn, "method 'onClick'");
        view7f0800ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A repeated unbind throws here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_view = null;
        target.feedback_input = null;

        view7f0802e2.setOnClickListener(null);
        view7f0802e2 = null;
        view7f0800ae.setOnClickListener(null);
        view7f0800ae = null;
    }
}
