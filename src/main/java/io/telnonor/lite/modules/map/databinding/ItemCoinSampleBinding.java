/*
 * Wraps the item_coin_sample layout: bind finds a coin image, a Lottie animation view, two money
 * text views and a title by ID, then stores them with the ConstraintLayout root. inflate builds
 * the layout and defers to bind, so a tree from either path gets the same checks. Nothing here
 * sets text, starts the animation or changes the fields later; callers do that through the public
 * fields.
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

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemCoinSampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final UTTextView tvMoney;

  /**
   * Looked up separately from tvMoney and held as a separate object; this class copies nothing
   * between the two.
   */
  @NonNull
  public final UTTextView tvMoneyShadow;

  @NonNull
  public final UTTextView tvTitle;

  private ItemCoinSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoin, @NonNull LottieAnimationView lottieView,
      @NonNull UTTextView tvMoney, @NonNull UTTextView tvMoneyShadow, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.lottieView = lottieView;
    this.tvMoney = tvMoney;
    this.tvMoneyShadow = tvMoneyShadow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Requires a non-null parent whenever attachToParent is true, because the addView below is the
    // only place the root is attached.
    View root = inflater.inflate(R.layout.item_coin_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinSampleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_money;
      UTTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_shadow;
      UTTextView tvMoneyShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyShadow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemCoinSampleBinding((ConstraintLayout) rootView, ivCoin, lottieView, tvMoney,
          tvMoneyShadow, tvTitle);
    }
    // id holds the last ID tried, which is the missing one; with five lookups the message can name
    // any of iv_coin through tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
