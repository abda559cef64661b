package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class ItemMyPointsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final UTTextView tvPoints;

  @NonNull
  public final UTTextView tvPointsCode;

  @NonNull
  public final UTTextView tvPointsDate;

  @NonNull
  public final AppCompatImageView tvPointsIcon;

  @NonNull
  public final UTTextView tvPointsStatus;

  protected ItemMyPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoints,
      UTTextView tvPoints,
      UTTextView tvPointsCode,
      UTTextView tvPointsDate,
      AppCompatImageView tvPointsIcon,
      UTTextView tvPointsStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoints = ivPoints;
    this.tvPoints = tvPoints;
    this.tvPointsCode = tvPointsCode;
    this.tvPointsDate = tvPointsDate;
    this.tvPointsIcon = tvPointsIcon;
    this.tvPointsStatus = tvPointsStatus;
  }

  @NonNull
  public static ItemMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyPointsBinding>inflateInternal(inflater, R.layout.item_my_points, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyPointsBinding>inflateInternal(inflater, R.layout.item_my_points, null, false, component);
  }

  public static ItemMyPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyPointsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyPointsBinding)bind(component, view, R.layout.item_my_points);
  }
}
