/*
 * Looks up each view field of CommentSubmitActivity by id in the given root, or in the window's
 * decor view, and assigns it. The lookup fails at once if a required view is missing or has the
 * wrong type. The take-photo and submit buttons are wired to onclick through debouncing listeners
 * and kept, so that unbind can detach them. unbind clears every field and listener and may run
 * only once.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class CommentSubmitActivity_ViewBinding implements Unbinder {
  private CommentSubmitActivity target;

  /**
   * Kept only so that unbind can remove their listeners.
   */
  private View view7f0802fb;

  private View view7f0801db;

  @UiThread
  public CommentSubmitActivity_ViewBinding(CommentSubmitActivity target) {
    // Uses the whole window's view tree as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSubmitActivity_ViewBinding(final CommentSubmitActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is absent.
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.goods_message = Utils.findRequiredViewAsType(source, R.id.goods_message, "field 'goods_message'", TextView.class);
    target.name_input = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'name_input'", TextView.class);
    target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
    target.comment_type_txt = Utils.findRequiredViewAsType(source, R.id.comment_type_txt, "field 'comment_type_txt'", TextView.class);
    target.goodsRatingBar = Utils.findRequiredViewAsType(source, R.id.goodsRatingBar, "field 'goodsRatingBar'", RatingBar.class);
    target.serviceRatingBar = Utils.findRequiredViewAsType(source, R.id.serviceRatingBar, "field 'serviceRatingBar'", RatingBar.class);
    // This field is a plain View, so no type check is done.
    target.head_comment_layout = Utils.findRequiredView(source, R.id.head_comment_layout, "field 'head_comment_layout'");
    target.photo_recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'photo_recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.take_photo_button, "method 'onclick'");
    view7f0802fb = view;
    // The debouncing listener ignores clicks that arrive too soon after a handled one, so a quick
    // double tap on submit reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onclick'");
    view7f0801db = view;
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
    CommentSubmitActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.goods_message = null;
    target.name_input = null;
    target.comment_txt = null;
    target.comment_type_txt = null;
    target.goodsRatingBar = null;
    target.serviceRatingBar = null;
    target.head_comment_layout = null;
    target.photo_recyclerView = null;

    // Detaching the listeners drops their references to the activity.
    view7f0802fb.setOnClickListener(null);
    view7f0802fb = null;
    view7f0801db.setOnClickListener(null);
    view7f0801db = null;
  }
}
