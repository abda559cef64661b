package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

/**
 * Binds R.layout.marker_coin: its root and the 3 views that the code reads.
 */
public final class MarkerCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub layoutExchanged;

  @NonNull
  public final ViewStub layoutNotExchanged;

  @NonNull
  public final AppCompatImageView markerSmallIv;

  private MarkerCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub layoutExchanged, @NonNull ViewStub layoutNotExchanged, @NonNull AppCompatImageView markerSmallIv) {
    this.rootView = rootView;
    this.layoutExchanged = layoutExchanged;
    this.layoutNotExchanged = layoutNotExchanged;
    this.markerSmallIv = markerSmallIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutExchanged;
      ViewStub layoutExchanged = ViewBindings.findChildViewById(rootView, id);
      if (layoutExchanged == null) {
        break missingId;
      }

      id = R.id.layoutNotExchanged;
      ViewStub layoutNotExchanged = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotExchanged == null) {
        break missingId;
      }

      id = R.id.marker_small_iv;
      AppCompatImageView markerSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (markerSmallIv == null) {
        break missingId;
      }

      return new MarkerCoinBinding((ConstraintLayout) rootView, layoutExchanged, layoutNotExchanged, markerSmallIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
