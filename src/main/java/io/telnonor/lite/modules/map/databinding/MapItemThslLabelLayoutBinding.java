package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapItemThslLabelLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView selectView;

  @NonNull
  public final UTTextView titleView;

  protected MapItemThslLabelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView selectView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectView = selectView;
    this.titleView = titleView;
  }

  @NonNull
  public static MapItemThslLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThslLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapItemThslLabelLayoutBinding>inflateInternal(inflater, R.layout.map_item_thsl_label_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemThslLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThslLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapItemThslLabelLayoutBinding>inflateInternal(inflater, R.layout.map_item_thsl_label_layout, null, false, component);
  }

  public static MapItemThslLabelLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemThslLabelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapItemThslLabelLayoutBinding)bind(component, view, R.layout.map_item_thsl_label_layout);
  }
}
