/*
 * Binds the tips-popup layout, a FrameLayout root holding a dialog container, a rainbow background
 * view and four text views for the title, content, OK and cancel. inflate creates the view
 * unattached, adds it to the parent on request and binds it. bind finds each child by id in a
 * fixed order and throws with the name of the first one that is missing. The root is reachable
 * both through getRoot and through the public rootView field.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTTextView;

public final class LayoutTbTipsPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayoutCompat dlgView;

  @NonNull
  public final RainbowBKView rainbowView;

  /**
   * Set in bind to the same root view as rootView_, so callers can reach the root without going
   * through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvCancel;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvOk;

  @NonNull
  public final UTTextView tvTitle;

  private LayoutTbTipsPopupBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayoutCompat dlgView, @NonNull RainbowBKView rainbowView,
      @NonNull FrameLayout rootView, @NonNull UTTextView tvCancel, @NonNull UTTextView tvContent,
      @NonNull UTTextView tvOk, @NonNull UTTextView tvTitle) {
    this.rootView_ = rootView_;
    this.dlgView = dlgView;
    this.rainbowView = rainbowView;
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutTbTipsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTbTipsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tb_tips_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTbTipsPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view, for
    // example R.id.tvContent if only that view is absent.
    missingId: {
      id = R.id.dlgView;
      LinearLayoutCompat dlgView = ViewBindings.findChildViewById(rootView, id);
      if (dlgView == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      RainbowBKView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      // No lookup is done for the root itself; the root is cast once here and reused as the value
      // of the public rootView field.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvCancel;
      UTTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvOk;
      UTTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument becomes rootView_ and the fourth becomes rootView; both are the same
      // FrameLayout, cast separately.
      return new LayoutTbTipsPopupBinding((FrameLayout) rootView, dlgView, rainbowView, rootView_,
          tvCancel, tvContent, tvOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
