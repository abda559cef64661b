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

public abstract class ItemBeautyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imageRootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView moreBnt;

  @NonNull
  public final UTTextView titleView;

  protected ItemBeautyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageRootView,
      AppCompatImageView imageView,
      AppCompatImageView moreBnt,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRootView = imageRootView;
    this.imageView = imageView;
    this.moreBnt = moreBnt;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBeautyLayoutBinding>inflateInternal(inflater, R.layout.item_beauty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBeautyLayoutBinding>inflateInternal(inflater, R.layout.item_beauty_layout, null, false, component);
  }

  public static ItemBeautyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBeautyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBeautyLayoutBinding)bind(component, view, R.layout.item_beauty_layout);
  }
}
