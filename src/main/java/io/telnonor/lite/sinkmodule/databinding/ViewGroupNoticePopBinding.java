/*
 * Holds typed references to the ConstraintLayout root of view_group_notice_pop and its seven child
 * views. The inflate overloads create the layout and call bind, which checks each child id in a
 * fixed order and throws a NullPointerException naming the first one not found. The public root
 * field is not looked up by id; it is the root view itself, so root and getRoot() return the same
 * object.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewGroupNoticePopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView img;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout root;

  /**
   * This is private, so instances come only from bind after every lookup has succeeded.
   */
  private ViewGroupNoticePopBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull ImageView groupNoticePopClose,
      @NonNull ImageView groupNoticePopIv, @NonNull UTTextView groupNoticePopTv,
      @NonNull UTTextView groupNoticeTitleTv, @NonNull ImageView img,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.groupNoticePopClose = groupNoticePopClose;
    this.groupNoticePopIv = groupNoticePopIv;
    this.groupNoticePopTv = groupNoticePopTv;
    this.groupNoticeTitleTv = groupNoticeTitleTv;
    this.img = img;
    this.llContent = llContent;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupNoticePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root; attaching happens
    // on the next line.
    View root = inflater.inflate(R.layout.view_group_notice_pop, parent, false);
    // addView is only reached when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupNoticePopBinding bind(@NonNull View rootView) {
    // The id keeps the last id looked up, so the message below names exactly the view that was
    // missing.
    int id;
    // The lookups run in field order, and any null breaks to the throw, so only the first missing
    // view is reported.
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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root view is reused instead of being found by id, so this cast and the one on the next
      // call both require a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ViewGroupNoticePopBinding((ConstraintLayout) rootView, btnClose,
          groupNoticePopClose, groupNoticePopIv, groupNoticePopTv, groupNoticeTitleTv, img,
          llContent, root);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
