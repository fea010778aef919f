/*
 * Connects CommentDetailActivity's view fields and its onclick handler to views in the layout, and
 * clears them in unbind. The one-argument constructor uses the window's decor view as the root to
 * search. The next view is both a field and a click target, so it is looked up once and then cast,
 * and that same instance gets the DebouncingOnClickListener. That listener ignores a click that
 * comes right after another, which guards against opening the follow-up form twice. Any required
 * view missing from the layout makes the lookup throw. unbind nulls all thirteen fields and
 * detaches the listener on next.
 */
package com.obdetix.community.service.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;
import com.obdetix.community.common.widget.TitlebarView;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from next after the activity's field has
   * been cleared.
   */
  private View nextView;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TitlebarView.class);
    target.goods_message = Utils.findRequiredViewAsType(source, R.id.goods_message, "field 'goods_message'", TextView.class);
    target.name_input = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'name_input'", TextView.class);
    target.comment_txt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'comment_txt'", TextView.class);
    // Found first as a plain View so one lookup serves both the listener and the field. castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onclick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.goodsRatingBar = Utils.findRequiredViewAsType(source, R.id.goodsRatingBar, "field 'goodsRatingBar'", RatingBar.class);
    target.serviceRatingBar = Utils.findRequiredViewAsType(source, R.id.serviceRatingBar, "field 'serviceRatingBar'", RatingBar.class);
    // These two sections are bound as plain View with no cast, because the activity only changes
    // their visibility.
    target.image_layout = Utils.findRequiredView(source, R.id.image_layout, "field 'image_layout'");
    target.append_comment_layout = Utils.findRequiredView(source, R.id.append_comment_layout, "field 'append_comment_layout'");
    target.append_comment_txt = Utils.findRequiredViewAsType(source, R.id.append_comment_txt, "field 'append_comment_txt'", TextView.class);
    target.comment_time = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'comment_time'", TextView.class);
    target.append_comment_time = Utils.findRequiredViewAsType(source, R.id.append_comment_time, "field 'append_comment_time'", TextView.class);
    target.photo_recyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'photo_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.goods_message = null;
    target.name_input = null;
    target.comment_txt = null;
    target.next = null;
    target.goodsRatingBar = null;
    target.serviceRatingBar = null;
    target.image_layout = null;
    target.append_comment_layout = null;
    target.append_comment_txt = null;
    target.comment_time = null;
    target.append_comment_time = null;
    target.photo_recyclerView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
