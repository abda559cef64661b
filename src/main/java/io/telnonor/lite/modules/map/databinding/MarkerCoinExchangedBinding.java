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

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_coin_exchanged: its root and the 3 views that the code reads.
 */
public final class MarkerCoinExchangedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCoin;

  @NonNull
  public final AppCompatImageView ivIntegral;

  @NonNull
  public final UTTextView tvCoinValue;

  private MarkerCoinExchangedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgCoin, @NonNull AppCompatImageView ivIntegral, @NonNull UTTextView tvCoinValue) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.ivIntegral = ivIntegral;
    this.tvCoinValue = tvCoinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerCoinExchangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCoinExchangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_coin_exchanged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCoinExchangedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCoin;
      AppCompatImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.iv_integral;
      AppCompatImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.tvCoinValue;
      UTTextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      return new MarkerCoinExchangedBinding((ConstraintLayout) rootView, imgCoin, ivIntegral, tvCoinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
