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
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText inputView;

  @NonNull
  public final io.cybezo.utwidget.UTTextView numberTv;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView delView;

  protected MapItemGlodReleaseClueLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatEditText inputView,
      io.cybezo.utwidget.UTTextView numberTv,
      androidx.appcompat.widget.AppCompatImageView delView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputView = inputView;
    this.numberTv = numberTv;
    this.delView = delView;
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
