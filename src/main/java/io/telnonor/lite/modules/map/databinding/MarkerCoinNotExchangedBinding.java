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

import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_coin_not_exchanged: its root and the 6 views that the code reads.
 */
public final class MarkerCoinNotExchangedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCoinTemp1;

  @NonNull
  public final AppCompatImageView imgCoinTemp2;

  @NonNull
  public final AppCompatImageView imgCoinTemp3;

  @NonNull
  public final AppCompatImageView imgCoinTemp4;

  @NonNull
  public final AppCompatImageView imgCoinTemp5;

  @NonNull
  public final AppCompatImageView imgCoinTemp6;

  private MarkerCoinNotExchangedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgCoinTemp1, @NonNull AppCompatImageView imgCoinTemp2, @NonNull AppCompatImageView imgCoinTemp3, @NonNull AppCompatImageView imgCoinTemp4, @NonNull AppCompatImageView imgCoinTemp5, @NonNull AppCompatImageView imgCoinTemp6) {
    this.rootView = rootView;
    this.imgCoinTemp1 = imgCoinTemp1;
    this.imgCoinTemp2 = imgCoinTemp2;
    this.imgCoinTemp3 = imgCoinTemp3;
    this.imgCoinTemp4 = imgCoinTemp4;
    this.imgCoinTemp5 = imgCoinTemp5;
    this.imgCoinTemp6 = imgCoinTemp6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerCoinNotExchangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCoinNotExchangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_coin_not_exchanged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCoinNotExchangedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCoinTemp1;
      AppCompatImageView imgCoinTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinTemp1 == null) {
        break missingId;
      }

      id = R.id.imgCoinTemp2;
      AppCompatImageView imgCoinTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinTemp2 == null) {
        break missingId;
      }

      id = R.id.imgCoinTemp3;
      AppCompatImageView imgCoinTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinTemp3 == null) {
        break missingId;
      }

      id = R.id.imgCoinTemp4;
      AppCompatImageView imgCoinTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinTemp4 == null) {
        break missingId;
      }

      id = R.id.imgCoinTemp5;
      AppCompatImageView imgCoinTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinTemp5 == null) {
        break missingId;
      }

      id = R.id.imgCoinTemp6;
      AppCompatImageView imgCoinTemp6 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinTemp6 == null) {
        break missingId;
      }

      return new MarkerCoinNotExchangedBinding((ConstraintLayout) rootView, imgCoinTemp1, imgCoinTemp2, imgCoinTemp3, imgCoinTemp4, imgCoinTemp5, imgCoinTemp6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
