/*
 * Connects the dialog's @BindView fields to the views in the dialog's layout, and routes clicks on
 * seven of them to ShareCommonDialog.onViewClicked. The dialog's ButterKnife.bind(this) call ends
 * up in the one-argument constructor, which searches the window's decor view, so the layout must
 * already be set. Each clickable view is kept in its own field so that unbind can remove its
 * listener. unbind then clears every target field and listener, and a second call throws.
 */
package com.obdetix.community.share.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdetix.community.R;

public class ShareCommonDialog_ViewBinding implements Unbinder {
  private ShareCommonDialog target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the six view fields below.
   */
  private View sharePicRlView;

  private View shareLinkFlView;

  private View sharePicFlView;

  private View llWxView;

  private View llQrView;

  private View shareCloseView;

  private View shareScrollView;

  public ShareCommonDialog_ViewBinding(ShareCommonDialog target) {
    // Searches the whole window hierarchy, which holds the dialog's views only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShareCommonDialog_ViewBinding(final ShareCommonDialog target, View source) {
    this.target = target;

    View view;
    // findRequired* fails with an exception naming the field if the ID is missing from the layout
    // or the view has the wrong type, so layout and field types must stay in step.
    target.shareLl = Utils.findRequiredViewAsType(source, R.id.share_ll, "field 'shareLl'", LinearLayout.class);
    target.shareLine = Utils.findRequiredView(source, R.id.share_line, "field 'shareLine'");
    // The description names both the field and the click method, so an error for this ID points at
    // both.
    view = Utils.findRequiredView(source, R.id.share_pic_rl, "field 'sharePicRl' and method 'onViewClicked'");
    target.sharePicRl = Utils.castView(view, R.id.share_pic_rl, "field 'sharePicRl'", RelativeLayout.class);
    sharePicRlView = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap on a share button
    // normally starts one share rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareLinkTv = Utils.findRequiredViewAsType(source, R.id.share_link_tv, "field 'shareLinkTv'", TextView.class);
    target.shareLinkLine = Utils.findRequiredView(source, R.id.share_link_line, "field 'shareLinkLine'");
    view = Utils.findRequiredView(source, R.id.share_link_fl, "field 'shareLinkFl' and method 'onViewClicked'");
    target.shareLinkFl = Utils.castView(view, R.id.share_link_fl, "field 'shareLinkFl'", FrameLayout.class);
    shareLinkFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sharePicTv = Utils.findRequiredViewAsType(source, R.id.share_pic_tv, "field 'sharePicTv'", TextView.class);
    target.sharePicLine = Utils.findRequiredView(source, R.id.share_pic_line, "field 'sharePicLine'");
    view = Utils.findRequiredView(source, R.id.share_pic_fl, "field 'sharePicFl' and method 'onViewClicked'");
    target.sharePicFl = Utils.castView(view, R.id.share_pic_fl, "field 'sharePicFl'", FrameLayout.class);
    sharePicFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is named llQr but bound to ll_pyq; the click switch in the dialog matches on
    // R.id.ll_pyq.
    view = Utils.findRequiredView(source, R.id.ll_pyq, "field 'llQr' and method 'onViewClicked'");
    target.llQr = Utils.castView(view, R.id.ll_pyq, "field 'llQr'", LinearLayout.class);
    llQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.shareBottomLl = Utils.findRequiredViewAsType(source, R.id.share_bottom_ll, "field 'shareBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share_close, "field 'shareClose' and method 'onViewClicked'");
    target.shareClose = Utils.castView(view, R.id.share_close, "field 'shareClose'", ImageView.class);
    shareCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.shareTabLl = Utils.findRequiredViewAsType(source, R.id.share_tab_ll, "field 'shareTabLl'", LinearLayout.class);
    target.share_content_layout = Utils.findRequiredViewAsType(source, R.id.share_content_layout, "field 'share_content_layout'", LinearLayout.class);
    // Gets a click listener like the others, but onViewClicked has no case for this ID.
    view = Utils.findRequiredView(source, R.id.share_scroll, "field 'share_scroll' and method 'onViewClicked'");
    target.share_scroll = Utils.castView(view, R.id.share_scroll, "field 'share_scroll'", ScrollView.class);
    shareScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareCommonDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLl = null;
    target.shareLine = null;
    target.sharePicRl = null;
    target.shareLinkTv = null;
    target.shareLinkLine = null;
    target.shareLinkFl = null;
    target.sharePicTv = null;
    target.sharePicLine = null;
    target.sharePicFl = null;
    target.llWx = null;
    target.llQr = null;
    target.tvMsg = null;
    target.shareBottomLl = null;
    target.shareClose = null;
    target.image = null;
    target.shareTabLl = null;
    target.share_content_layout = null;
    target.share_scroll = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the dialog.
    sharePicRlView.setOnClickListener(null);
    sharePicRlView = null;
    shareLinkFlView.setOnClickListener(null);
    shareLinkFlView = null;
    sharePicFlView.setOnClickListener(null);
    sharePicFlView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llQrView.setOnClickListener(null);
    llQrView = null;
    shareCloseView.setOnClickListener(null);
    shareCloseView = null;
    shareScrollView.setOnClickListener(null);
    shareScrollView = null;
  }
}
