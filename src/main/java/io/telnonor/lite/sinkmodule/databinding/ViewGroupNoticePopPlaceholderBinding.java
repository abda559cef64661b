/*
 * Holds typed references to the FrameLayout root of view_group_notice_pop_placeholder and five
 * child views. It uses the same close-button, icon and text ids as ViewGroupNoticePopBinding but
 * has no img or llContent. inflate creates the layout and calls bind, which finds each id under
 * this root and throws a NullPointerException naming the first one missing. The root field is the
 * root view itself.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewGroupNoticePopPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final ImageView groupNoticePopClose;

  @NonNull
  public final ImageView groupNoticePopIv;

  @NonNull
  public final UTTextView groupNoticePopTv;

  @NonNull
  public final UTTextView groupNoticeTitleTv;

  @NonNull
  public final FrameLayout root;

  /**
   * This is private, so bind is the only place instances are made, and only once all five lookups
   * have succeeded.
   */
  private ViewGroupNoticePopPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull ImageView groupNoticePopClose,
      @NonNull ImageView groupNoticePopIv, @NonNull UTTextView groupNoticePopTv,
      @NonNull UTTextView groupNoticeTitleTv, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.groupNoticePopClose = groupNoticePopClose;
    this.groupNoticePopIv = groupNoticePopIv;
    this.groupNoticePopTv = groupNoticePopTv;
    this.groupNoticeTitleTv = groupNoticeTitleTv;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupNoticePopPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupNoticePopPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root; the attach, if
    // requested, follows.
    View root = inflater.inflate(R.layout.view_group_notice_pop_placeholder, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupNoticePopPlaceholderBinding bind(@NonNull View rootView) {
    // The id records the last id tried so that the throw can name the missing view.
    int id;
    // The ids are shared with the other notice layout, but each lookup searches only under this
    // rootView.
    missingId: {
      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.group_notice_pop_close;
      ImageView groupNoticePopClose = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticePopClose == null) {
        break missingId;
      }

      id = R.id.group_notice_pop_iv;
      ImageView groupNoticePopIv = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticePopIv == null) {
        break missingId;
      }

      id = R.id.group_notice_pop_tv;
      UTTextView groupNoticePopTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticePopTv == null) {
        break missingId;
      }

      id = R.id.group_notice_title_tv;
      UTTextView groupNoticeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNoticeTitleTv == null) {
        break missingId;
      }

      // The root is reused rather than found by id, so the view must be a FrameLayout or this cast
      // throws.
      FrameLayout root = (FrameLayout) rootView;

      return new ViewGroupNoticePopPlaceholderBinding((FrameLayout) rootView, btnClose,
          groupNoticePopClose, groupNoticePopIv, groupNoticePopTv, groupNoticeTitleTv, root);
    }
    // getResourceName gives the package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
