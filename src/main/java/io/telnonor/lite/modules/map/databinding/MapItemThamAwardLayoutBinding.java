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

public abstract class MapItemThamAwardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView integralIcon;

  @NonNull
  public final UTTextView moneyTv;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView titleView;

  protected MapItemThamAwardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, AppCompatImageView integralIcon, UTTextView moneyTv, UTTextView subtitleView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.integralIcon = integralIcon;
    this.moneyTv = moneyTv;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static MapItemThamAwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThamAwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapItemThamAwardLayoutBinding>inflateInternal(inflater, R.layout.map_item_tham_award_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapItemThamAwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapItemThamAwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapItemThamAwardLayoutBinding>inflateInternal(inflater, R.layout.map_item_tham_award_layout, null, false, component);
  }

  public static MapItemThamAwardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapItemThamAwardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapItemThamAwardLayoutBinding)bind(component, view, R.layout.map_item_tham_award_layout);
  }
}
