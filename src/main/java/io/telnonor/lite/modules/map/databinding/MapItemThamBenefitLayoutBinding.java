package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapItemThamBenefitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView titleView;

  protected MapItemThamBenefitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatImageView ivBg, UTTextView subtitleView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivBg = ivBg;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static MapItemThamBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThamBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapItemThamBenefitLayoutBinding>inflateInternal(inflater, R.layout.map_item_tham_benefit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemThamBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThamBenefitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapItemThamBenefitLayoutBinding>inflateInternal(inflater, R.layout.map_item_tham_benefit_layout, null, false, component);
  }

  public static MapItemThamBenefitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemThamBenefitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapItemThamBenefitLayoutBinding)bind(component, view, R.layout.map_item_tham_benefit_layout);
  }
}
