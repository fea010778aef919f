/*
 * ButterKnife binder for BookGasActivity. The constructor looks up each bound view by id in a root
 * view, assigns it to the matching activity field, and attaches a DebouncingOnClickListener to
 * nine click targets, each forwarding to target.onclick. The click views are kept in fields so
 * that unbind can detach their listeners and null every reference. unbind may run only once,
 * because the second call finds target already null and throws.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class BookGasActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private BookGasActivity target;

  /**
   * The view7f… fields hold each view that received a listener, so unbind can remove it.
   */
  private View view7f0800d3;

  private View view7f0800d2;

  private View view7f0801db;

  private View view7f0801b7;

  private View view7f080372;

  private View view7f080354;

  private View view7f080310;

  private View view7f08023a;

  private View view7f0800ee;

  @UiThread
  public BookGasActivity_ViewBinding(BookGasActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookGasActivity_ViewBinding(final BookGasActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type. The quoted string
    // names the field in that error message.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_phone_number = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'user_phone_number'", TextView.class);
    target.card_id = Utils.findRequiredViewAsType(source, R.id.card_id, "field 'card_id'", TextView.class);
    target.user_address = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'user_address'", TextView.class);
    target.manufacturer_name = Utils.findRequiredViewAsType(source, R.id.manufacturer_name, "field 'manufacturer_name'", TextView.class);
    target.worker_name = Utils.findRequiredViewAsType(source, R.id.worker_name, "field 'worker_name'", TextView.class);
    // clear_worker is both a bound field and a click target, so it is looked up once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.clear_worker, "field 'clear_worker' and method 'onclick'");
    target.clear_worker = Utils.castView(view, R.id.clear_worker, "field 'clear_worker'", ImageView.class);
    view7f0800d3 = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step runs after
    // the previous click. The gate is shared by all such listeners, so fast taps on different
    // targets are filtered too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.coupon_name = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_coupon, "field 'clear_coupon' and method 'onclick'");
    target.clear_coupon = Utils.castView(view, R.id.clear_coupon, "field 'clear_coupon'", ImageView.class);
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.sku_recyclerView = Utils.findRequiredViewAsType(source, R.id.sku_recyclerView, "field 'sku_recyclerView'", RecyclerView.class);
    target.remark_txt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remark_txt'", EditText.class);
    // next is only a click target with no field; it is kept in view7f0801db purely so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
    view7f0801db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manufacturer_layout, "method 'onclick'");
    view7f0801b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.worker_layout, "method 'onclick'");
    view7f080372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_select_layout, "method 'onclick'");
    view7f080354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_layout, "method 'onclick'");
    view7f080310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_order, "method 'onclick'");
    view7f08023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'onclick'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookGasActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.user_name = null;
    target.user_phone_number = null;
    target.card_id = null;
    target.user_address = null;
    target.manufacturer_name = null;
    target.worker_name = null;
    target.clear_worker = null;
    target.coupon_name = null;
    target.clear_coupon = null;
    target.time_text = null;
    target.sku_recyclerView = null;
    target.remark_txt = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
    view7f0801b7.setOnClickListener(null);
    view7f0801b7 = null;
    view7f080372.setOnClickListener(null);
    view7f080372 = null;
    view7f080354.setOnClickListener(null);
    view7f080354 = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
  }
}
