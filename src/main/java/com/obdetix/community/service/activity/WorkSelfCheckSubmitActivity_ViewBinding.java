/*
 * Connects WorkSelfCheckSubmitActivity to its layout in one pass. The constructor assigns thirteen
 * view fields on the activity and installs one click listener per button, keeping each button in a
 * field of its own. unbind() later nulls the activity's fields, removes those listeners and drops
 * the button references. Every id must already exist under the root view when the binding is
 * built, and the binding can be unbound only once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

/**
 * Binds WorkSelfCheckSubmitActivity's form fields, its five lists and six buttons, as its
 * {@code @BindView} and {@code @OnClick} annotations name them. Every button sends its click to
 * the activity's onClick(View).
 */
public class WorkSelfCheckSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards is how a repeated unbind is detected.
   */
  private WorkSelfCheckSubmitActivity target;

  private View environmentBtnView;

  private View videoBtnView;

  private View bottleBtnView;

  private View nextView;

  private View queryListView;

  private View userSelectLayoutView;

  /**
   * Uses the window's decor view as the root, so the ids are found only after the activity's
   * layout has been placed in its window.
   */
  public WorkSelfCheckSubmitActivity_ViewBinding(WorkSelfCheckSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkSelfCheckSubmitActivity_ViewBinding(final WorkSelfCheckSubmitActivity target, View source) {
    this.target = target;

    // Reused for each button in turn; each listener is attached to whatever it holds at that
    // moment.
    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.gasUserRealName = Utils.findRequiredViewAsType(source, R.id.gasUserRealName, "field 'gasUserRealName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    target.otherHiddenDanger = Utils.findRequiredViewAsType(source, R.id.otherHiddenDanger, "field 'otherHiddenDanger'", EditText.class);
    target.environment_recyclerView = Utils.findRequiredViewAsType(source, R.id.environment_recyclerView, "field 'environment_recyclerView'", RecyclerView.class);
    // bottle_recyclerView and bottleRecyclerView are separate ids with near-identical names, and
    // both are RecyclerViews, so swapping them would still bind without any error.
    target.bottle_recyclerView = Utils.findRequiredViewAsType(source, R.id.bottle_recyclerView, "field 'bottle_recyclerView'", RecyclerView.class);
    target.video_recyclerView = Utils.findRequiredViewAsType(source, R.id.video_recyclerView, "field 'video_recyclerView'", RecyclerView.class);
    target.checkRecyclerView = Utils.findRequiredViewAsType(source, R.id.checkRecyclerView, "field 'checkRecyclerView'", RecyclerView.class);
    target.bottleRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottleRecyclerView, "field 'bottleRecyclerView'", RecyclerView.class);
    target.buildingName = Utils.findRequiredViewAsType(source, R.id.buildingName, "field 'buildingName'", EditText.class);
    // The six buttons are bound for clicks only; the views are kept so unbind() can clear them.
    view = Utils.findRequiredView(source, R.id.environment_btn, "method 'onClick'");
    environmentBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter rather than this.target, which unbind()
        // sets to null.
        target.onClick(p0);
      }
    });
    // All six listeners call the same onClick, which must tell the buttons apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.video_btn, "method 'onClick'");
    videoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottle_btn, "method 'onClick'");
    bottleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.query_list, "method 'onClick'");
    queryListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_select_layout, "method 'onClick'");
    userSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkSelfCheckSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, any later unbind() throws even if a step below fails.
    this.target = null;

    // Only fields set in the constructor are cleared; the activity must not use these views after
    // unbind().
    target.title_view = null;
    target.name = null;
    target.address = null;
    target.gasUserRealName = null;
    target.phone = null;
    target.check_box = null;
    target.otherHiddenDanger = null;
    target.environment_recyclerView = null;
    target.bottle_recyclerView = null;
    target.video_recyclerView = null;
    target.checkRecyclerView = null;
    target.bottleRecyclerView = null;
    target.buildingName = null;

    // Listeners are removed before the references are dropped, since the views may outlive this
    // binding and would otherwise keep calling into the activity.
    environmentBtnView.setOnClickListener(null);
    environmentBtnView = null;
    videoBtnView.setOnClickListener(null);
    videoBtnView = null;
    bottleBtnView.setOnClickListener(null);
    bottleBtnView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    queryListView.setOnClickListener(null);
    queryListView = null;
    userSelectLayoutView.setOnClickListener(null);
    userSelectLayoutView = null;
  }
}
