/*
 * Wraps the item_coin_sample_new_flip layout, which holds only the two money text views; bind
 * finds both by ID and keeps them with the ConstraintLayout root.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemCoinSampleNewFlipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView tvMoney;

  @NonNull
  public final UTTextView tvMoneyShadow;

  private ItemCoinSampleNewFlipBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView tvMoney, @NonNull UTTextView tvMoneyShadow) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvMoneyShadow = tvMoneyShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinSampleNewFlipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinSampleNewFlipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.item_coin_sample_new_flip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinSampleNewFlipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_money is checked before tv_money_shadow, so if both are missing the message names
    // tv_money.
    missingId: {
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemCoinSampleNewFlipBinding((ConstraintLayout) rootView, tvMoney, tvMoneyShadow);
    }
    // Turns the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
