package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentTargetPlaceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgNavi;

  @NonNull
  public final UTTextView tvNaviDistance;

  @NonNull
  public final UTTextView tvTargetInfo;

  protected MapFragmentTargetPlaceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNavi,
      UTTextView tvNaviDistance,
      UTTextView tvTargetInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNavi = imgNavi;
    this.tvNaviDistance = tvNaviDistance;
    this.tvTargetInfo = tvTargetInfo;
  }

  @NonNull
  public static MapFragmentTargetPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentTargetPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTargetPlaceInfoBinding>inflateInternal(inflater, R.layout.map_fragment_target_place_info, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentTargetPlaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentTargetPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentTargetPlaceInfoBinding>inflateInternal(inflater, R.layout.map_fragment_target_place_info, null, false, component);
  }

  public static MapFragmentTargetPlaceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentTargetPlaceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentTargetPlaceInfoBinding)bind(component, view, R.layout.map_fragment_target_place_info);
  }
}
