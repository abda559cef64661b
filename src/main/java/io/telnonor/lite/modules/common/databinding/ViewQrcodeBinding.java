/*
 * Binds the view_qrcode layout straight into a caller-supplied container: the layout's views are
 * added to parent, and parent itself becomes the binding's root. It exposes two
 * AppCompatImageViews, imgCode and imgLogo1, an AvatarOnlineImageView imgLogo, a CardView
 * imgLogoRootView and a FrameLayout lytLogo. inflate always attaches, then calls bind on parent,
 * which resolves the five views in order and throws at the first one missing. Unlike a detached
 * inflate, there is no overload without a parent, so a container must exist first.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public final class ViewQrcodeBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgCode;

  @NonNull
  public final AvatarOnlineImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgLogo1;

  @NonNull
  public final CardView imgLogoRootView;

  @NonNull
  public final FrameLayout lytLogo;

  private ViewQrcodeBinding(@NonNull View rootView, @NonNull AppCompatImageView imgCode,
      @NonNull AvatarOnlineImageView imgLogo, @NonNull AppCompatImageView imgLogo1,
      @NonNull CardView imgLogoRootView, @NonNull FrameLayout lytLogo) {
    this.rootView = rootView;
    this.imgCode = imgCode;
    this.imgLogo = imgLogo;
    this.imgLogo1 = imgLogo1;
    this.imgLogoRootView = imgLogoRootView;
    this.lytLogo = lytLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation; this check makes a null parent fail at once with the message
    // "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent; its
    // return value is parent itself, so it is not kept.
    inflater.inflate(R.layout.view_qrcode, parent);
    // bind receives the container, not a view created by the layout, so getRoot later returns the
    // caller's parent.
    return bind(parent);
  }

  @NonNull
  public static ViewQrcodeBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCode;
      // Children are searched in order, so if parent already holds a view with one of these ids,
      // e.g. after inflating twice into it, the earlier view is bound.
      AppCompatImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AvatarOnlineImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgLogo1;
      AppCompatImageView imgLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo1 == null) {
        break missingId;
      }

      id = R.id.imgLogoRootView;
      CardView imgLogoRootView = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoRootView == null) {
        break missingId;
      }

      id = R.id.lytLogo;
      FrameLayout lytLogo = ViewBindings.findChildViewById(rootView, id);
      if (lytLogo == null) {
        break missingId;
      }

      // No cast is needed, so any View is accepted; a view that is not a ViewGroup has no
      // children, every lookup fails, and the exception names imgCode.
      return new ViewQrcodeBinding(rootView, imgCode, imgLogo, imgLogo1, imgLogoRootView, lytLogo);
    }
    // id is the first failed lookup in the order imgCode, imgLogo, imgLogo1, imgLogoRootView,
    // lytLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
