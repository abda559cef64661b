/*
 * Binds the view_virtual_floating layout's image, container and Lottie animation views after
 * inflate has added the layout into a caller's parent. bind looks up iv_img, layout_floating and
 * lottie_view in that order and throws, naming the first one absent. Otherwise it returns a
 * binding whose root is the parent that was searched. The binding only holds these references and
 * does not start or configure the animation.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;

public final class ViewVirtualFloatingBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot returns that container and not a view
   * made from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final ConstraintLayout layoutFloating;

  @NonNull
  public final LottieAnimationView lottieView;

  private ViewVirtualFloatingBinding(@NonNull View rootView, @NonNull AppCompatImageView ivImg,
      @NonNull ConstraintLayout layoutFloating, @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.layoutFloating = layoutFloating;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVirtualFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected before inflation with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by LayoutInflater, so bind runs on parent and searches all
    // of its children.
    inflater.inflate(R.layout.view_virtual_floating, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVirtualFloatingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // If several ids are absent, only the earliest in this order is reported. For example, a
      // layout missing both layout_floating and lottie_view reports layout_floating.
      id = R.id.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.layout_floating;
      ConstraintLayout layoutFloating = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloating == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ViewVirtualFloatingBinding(rootView, ivImg, layoutFloating, lottieView);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
