/*
 * Binds dialog_login_options, whose FrameLayout root also serves as bottomLayout, so getRoot and
 * bottomLayout return the same view. bind casts the root, then looks up four required children in
 * order and throws on the first one absent. inflate only prepares the view tree for bind.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTTextView;

public final class DialogLoginOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always the same object as rootView, so changes made through one are visible through the other.
   */
  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final AppCompatImageView imgMobile;

  @NonNull
  public final AppCompatImageView imgQQ;

  @NonNull
  public final AppCompatImageView imgWX;

  @NonNull
  public final UTTextView tvPrivacy;

  private DialogLoginOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull AppCompatImageView imgMobile,
      @NonNull AppCompatImageView imgQQ, @NonNull AppCompatImageView imgWX,
      @NonNull UTTextView tvPrivacy) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.imgMobile = imgMobile;
    this.imgQQ = imgQQ;
    this.imgWX = imgWX;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent applies its LayoutParams; attaching only below keeps the return value
    // the layout root.
    View root = inflater.inflate(R.layout.dialog_login_options, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the bottom layout.
      FrameLayout bottomLayout = (FrameLayout) rootView;

      // The root was cast before any lookup, so a non-FrameLayout root fails with
      // ClassCastException even when every child is present. Each lookup sets id before any break.
      id = R.id.imgMobile;
      AppCompatImageView imgMobile = ViewBindings.findChildViewById(rootView, id);
      if (imgMobile == null) {
        break missingId;
      }

      id = R.id.imgQQ;
      AppCompatImageView imgQQ = ViewBindings.findChildViewById(rootView, id);
      if (imgQQ == null) {
        break missingId;
      }

      id = R.id.imgWX;
      AppCompatImageView imgWX = ViewBindings.findChildViewById(rootView, id);
      if (imgWX == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      UTTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The same root reference is passed twice, as rootView and as bottomLayout.
      return new DialogLoginOptionsBinding((FrameLayout) rootView, bottomLayout, imgMobile, imgQQ,
          imgWX, tvPrivacy);
    }
    // The message names the first one missing of imgMobile, imgQQ, imgWX and tvPrivacy, by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
