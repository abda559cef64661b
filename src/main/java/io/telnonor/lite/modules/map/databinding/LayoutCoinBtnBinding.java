package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.treasureHunt.view.CoinBtnView;
import io.telnonor.lite.map.treasureHunt.view.CoinPreView;
import io.telnonor.lite.modules.map.R;

public final class LayoutCoinBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoinPreView preView;

  @NonNull
  public final CoinBtnView viewBtn;

  private LayoutCoinBtnBinding(@NonNull ConstraintLayout rootView, @NonNull CoinPreView preView,
      @NonNull CoinBtnView viewBtn) {
    this.rootView = rootView;
    this.preView = preView;
    this.viewBtn = viewBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coin_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preView;
      CoinPreView preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.viewBtn;
      CoinBtnView viewBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewBtn == null) {
        break missingId;
      }

      return new LayoutCoinBtnBinding((ConstraintLayout) rootView, preView, viewBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
