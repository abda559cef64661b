package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.UTMapView;
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer;
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.TouchView;

public abstract class FragmentFootstepRankMapBinding extends ViewDataBinding {
  @NonNull
  public final FootstepMapLayer footstepMapLayer;

  @NonNull
  public final LayoutFootstepRankUiBinding layoutUi;

  @NonNull
  public final UTMapView mapView;

  @NonNull
  public final MarkerWindowLayer markerWindowLayer;

  @NonNull
  public final TouchView touchView;

  protected FragmentFootstepRankMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FootstepMapLayer footstepMapLayer,
      LayoutFootstepRankUiBinding layoutUi,
      UTMapView mapView,
      MarkerWindowLayer markerWindowLayer,
      TouchView touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footstepMapLayer = footstepMapLayer;
    this.layoutUi = layoutUi;
    this.mapView = mapView;
    this.markerWindowLayer = markerWindowLayer;
    this.touchView = touchView;
  }

  @NonNull
  public static FragmentFootstepRankMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankMapBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFootstepRankMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankMapBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_map, null, false, component);
  }

  public static FragmentFootstepRankMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFootstepRankMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFootstepRankMapBinding)bind(component, view, R.layout.fragment_footstep_rank_map);
  }
}
