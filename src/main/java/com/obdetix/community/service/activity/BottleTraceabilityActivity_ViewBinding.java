/*
 * Connects BottleTraceabilityActivity's view fields and its onclick handler to views in the
 * layout, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * the root to search. Both buttons call the same onclick through DebouncingOnClickListener, which
 * drops a click that comes right after another. A missing required view makes the lookup throw.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class BottleTraceabilityActivity_ViewBinding implements Unbinder {
  private BottleTraceabilityActivity target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View scanBtnView;

  private View inputSubmitBtnView;

  public BottleTraceabilityActivity_ViewBinding(BottleTraceabilityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottleTraceabilityActivity_ViewBinding(final BottleTraceabilityActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.bottle_code = Utils.findRequiredViewAsType(source, R.id.bottle_code, "field 'bottle_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onclick'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_submit_btn, "method 'onclick'");
    inputSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottleTraceabilityActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.bottle_code = null;

    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    inputSubmitBtnView.setOnClickListener(null);
    inputSubmitBtnView = null;
  }
}
