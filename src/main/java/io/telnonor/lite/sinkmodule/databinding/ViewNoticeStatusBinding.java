/*
 * Binds a notice bar layout whose root is a ConstraintLayout, exposing that root and two image
 * views as fields. Callers either inflate the layout through an inflate overload, which passes the
 * new view to bind, or hand an inflated view straight to bind. bind looks up each child by id and
 * throws if one is absent, so a returned binding holds only non-null views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

/**
 * Holds direct references to the views so callers avoid repeated id lookups; the fields are final
 * and set once in the private constructor.
 */
public final class ViewNoticeStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind casts the root itself into this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout includeLlNetStatus;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivNoticeClose;

  private ViewNoticeStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout includeLlNetStatus, @NonNull ImageView ivNotice,
      @NonNull ImageView ivNoticeClose) {
    this.rootView = rootView;
    this.includeLlNetStatus = includeLlNetStatus;
    this.ivNotice = ivNotice;
    this.ivNoticeClose = ivNoticeClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoticeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoticeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached (third argument false), so parent only supplies layout
    // parameters and addView does the attaching; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_notice_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout before any lookup, so a root of another type fails with
   * ClassCastException first. Lookups then run in order and stop at the first missing child: if
   * iv_notice exists but iv_notice_close does not, id holds R.id.iv_notice_close when control
   * leaves the block.
   */
  @NonNull
  public static ViewNoticeStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    ConstraintLayout includeLlNetStatus = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice_close;
      ImageView ivNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      return new ViewNoticeStatusBinding((ConstraintLayout) rootView, includeLlNetStatus, ivNotice,
          ivNoticeClose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
