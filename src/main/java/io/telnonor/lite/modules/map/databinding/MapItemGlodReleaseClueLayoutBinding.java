package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class MapItemGlodReleaseClueLayoutBinding extends ViewDataBinding {
  protected MapItemGlodReleaseClueLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MapItemGlodReleaseClueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemGlodReleaseClueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapItemGlodReleaseClueLayoutBinding>inflateInternal(inflater, R.layout.map_item_glod_release_clue_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemGlodReleaseClueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemGlodReleaseClueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapItemGlodReleaseClueLayoutBinding>inflateInternal(inflater, R.layout.map_item_glod_release_clue_layout, null, false, component);
  }

  public static MapItemGlodReleaseClueLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemGlodReleaseClueLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapItemGlodReleaseClueLayoutBinding)bind(component, view, R.layout.map_item_glod_release_clue_layout);
  }
}
