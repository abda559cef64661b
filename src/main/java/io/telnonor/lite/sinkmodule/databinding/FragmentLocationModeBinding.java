package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentLocationModeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnBlurred;

  @NonNull
  public final ConstraintLayout btnFrozen;

  @NonNull
  public final ConstraintLayout btnPrecise;

  @NonNull
  public final ConstraintLayout btnUnshared;

  @NonNull
  public final AppCompatImageView imgBlurred;

  @NonNull
  public final AppCompatImageView imgFrozen;

  @NonNull
  public final AppCompatImageView imgPrecise;

  @NonNull
  public final AppCompatImageView imgUnshared;

  @NonNull
  public final UTTextView tvJoinPlanet;

  @NonNull
  public final UTTextView tvNotJoinPlanet;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentLocationModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout btnBlurred,
      ConstraintLayout btnFrozen,
      ConstraintLayout btnPrecise,
      ConstraintLayout btnUnshared,
      AppCompatImageView imgBlurred,
      AppCompatImageView imgFrozen,
      AppCompatImageView imgPrecise,
      AppCompatImageView imgUnshared,
      UTTextView tvJoinPlanet,
      UTTextView tvNotJoinPlanet,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBlurred = btnBlurred;
    this.btnFrozen = btnFrozen;
    this.btnPrecise = btnPrecise;
    this.btnUnshared = btnUnshared;
    this.imgBlurred = imgBlurred;
    this.imgFrozen = imgFrozen;
    this.imgPrecise = imgPrecise;
    this.imgUnshared = imgUnshared;
    this.tvJoinPlanet = tvJoinPlanet;
    this.tvNotJoinPlanet = tvNotJoinPlanet;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentLocationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationModeBinding>inflateInternal(inflater, R.layout.fragment_location_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationModeBinding>inflateInternal(inflater, R.layout.fragment_location_mode, null, false, component);
  }

  public static FragmentLocationModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLocationModeBinding)bind(component, view, R.layout.fragment_location_mode);
  }
}
