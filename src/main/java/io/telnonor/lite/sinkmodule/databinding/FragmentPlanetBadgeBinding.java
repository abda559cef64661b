package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPlanetBadgeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView imgBadge;

  @NonNull
  public final View lytDark;

  @NonNull
  public final View lytGuest;

  @NonNull
  public final View lytLight;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final UTTextView tvShare;

  protected FragmentPlanetBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose,
      AppCompatImageView imgBadge,
      View lytDark,
      View lytGuest,
      View lytLight,
      FrameLayout progress,
      UTTextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imgBadge = imgBadge;
    this.lytDark = lytDark;
    this.lytGuest = lytGuest;
    this.lytLight = lytLight;
    this.progress = progress;
    this.tvShare = tvShare;
  }

  @NonNull
  public static FragmentPlanetBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetBadgeBinding>inflateInternal(inflater, R.layout.fragment_planet_badge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetBadgeBinding>inflateInternal(inflater, R.layout.fragment_planet_badge, null, false, component);
  }

  public static FragmentPlanetBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetBadgeBinding)bind(component, view, R.layout.fragment_planet_badge);
  }
}
