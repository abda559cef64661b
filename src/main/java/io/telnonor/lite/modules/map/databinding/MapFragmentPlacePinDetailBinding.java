package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentPlacePinDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout skeletonLayout;

  protected MapFragmentPlacePinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout,
      ConstraintLayout skeletonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.skeletonLayout = skeletonLayout;
  }

  @NonNull
  public static MapFragmentPlacePinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlacePinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlacePinDetailBinding>inflateInternal(inflater, R.layout.map_fragment_place_pin_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentPlacePinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentPlacePinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentPlacePinDetailBinding>inflateInternal(inflater, R.layout.map_fragment_place_pin_detail, null, false, component);
  }

  public static MapFragmentPlacePinDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentPlacePinDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentPlacePinDetailBinding)bind(component, view, R.layout.map_fragment_place_pin_detail);
  }
}
