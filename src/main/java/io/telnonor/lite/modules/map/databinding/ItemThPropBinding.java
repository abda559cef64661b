/*
 * View binding for the prop item layout on a ConstraintLayout root. It combines a CapsuleView, a
 * LightingView with a plain image view beside it, a Lottie animation view and a gift-count text
 * view. bind finds all five by id in that fixed order and returns the binding only when each is
 * present; otherwise it throws a NullPointerException naming the first missing id. inflate loads
 * the layout without attaching it, adds it to the parent when asked, and then delegates to bind.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.map.treasureHunt.view.CapsuleView;
import io.telnonor.lite.map.treasureHunt.view.LightingView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemThPropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CapsuleView ivCapsule;

  @NonNull
  public final LightingView ivLighting;

  @NonNull
  public final AppCompatImageView ivLightingGrey;

  /**
   * The view at lottie_view must be the Lottie library's LottieAnimationView, or the cast in bind
   * fails.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final UTTextView tvGiftCount;

  private ItemThPropBinding(@NonNull ConstraintLayout rootView, @NonNull CapsuleView ivCapsule,
      @NonNull LightingView ivLighting, @NonNull AppCompatImageView ivLightingGrey,
      @NonNull LottieAnimationView lottieView, @NonNull UTTextView tvGiftCount) {
    this.rootView = rootView;
    this.ivCapsule = ivCapsule;
    this.ivLighting = ivLighting;
    this.ivLightingGrey = ivLightingGrey;
    this.lottieView = lottieView;
    this.tvGiftCount = tvGiftCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_th_prop, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThPropBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. For example, a layout lacking lottie_view leaves the
    // block with id equal to R.id.lottie_view, after the capsule and both lighting views were
    // found.
    missingId: {
      id = R.id.iv_capsule;
      CapsuleView ivCapsule = ViewBindings.findChildViewById(rootView, id);
      if (ivCapsule == null) {
        break missingId;
      }

      id = R.id.iv_lighting;
      LightingView ivLighting = ViewBindings.findChildViewById(rootView, id);
      if (ivLighting == null) {
        break missingId;
      }

      id = R.id.iv_lighting_grey;
      AppCompatImageView ivLightingGrey = ViewBindings.findChildViewById(rootView, id);
      if (ivLightingGrey == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      UTTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      return new ItemThPropBinding((ConstraintLayout) rootView, ivCapsule, ivLighting,
          ivLightingGrey, lottieView, tvGiftCount);
    }
    // getResourceName gives the full package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
