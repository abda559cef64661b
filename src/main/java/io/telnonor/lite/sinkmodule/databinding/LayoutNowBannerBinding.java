package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class LayoutNowBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView btnNowArrow;

  @NonNull
  public final LinearLayoutCompat lytNow;

  @NonNull
  public final LinearLayoutCompat lytNowNormal;

  @NonNull
  public final RecyclerView rvNow;

  @NonNull
  public final LinearLayoutCompat skeNow;

  private LayoutNowBannerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView btnNowArrow, @NonNull LinearLayoutCompat lytNow, @NonNull LinearLayoutCompat lytNowNormal, @NonNull RecyclerView rvNow, @NonNull LinearLayoutCompat skeNow) {
    this.rootView = rootView;
    this.btnNowArrow = btnNowArrow;
    this.lytNow = lytNow;
    this.lytNowNormal = lytNowNormal;
    this.rvNow = rvNow;
    this.skeNow = skeNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNowBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_now_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNowBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNowArrow;
      AppCompatImageView btnNowArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnNowArrow == null) {
        break missingId;
      }

      id = R.id.lytNow;
      LinearLayoutCompat lytNow = ViewBindings.findChildViewById(rootView, id);
      if (lytNow == null) {
        break missingId;
      }

      id = R.id.lytNowNormal;
      LinearLayoutCompat lytNowNormal = ViewBindings.findChildViewById(rootView, id);
      if (lytNowNormal == null) {
        break missingId;
      }

      id = R.id.rvNow;
      RecyclerView rvNow = ViewBindings.findChildViewById(rootView, id);
      if (rvNow == null) {
        break missingId;
      }

      id = R.id.skeNow;
      LinearLayoutCompat skeNow = ViewBindings.findChildViewById(rootView, id);
      if (skeNow == null) {
        break missingId;
      }

      return new LayoutNowBannerBinding((FrameLayout) rootView, btnNowArrow, lytNow, lytNowNormal, rvNow, skeNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
