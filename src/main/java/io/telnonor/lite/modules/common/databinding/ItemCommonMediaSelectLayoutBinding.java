package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.common.R;

public abstract class ItemCommonMediaSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView selectIndexTv;

  @NonNull
  public final UTTextView videoTimeTv;

  protected ItemCommonMediaSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView,
      UTTextView selectIndexTv,
      UTTextView videoTimeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.selectIndexTv = selectIndexTv;
    this.videoTimeTv = videoTimeTv;
  }

  @NonNull
  public static ItemCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonMediaSelectLayoutBinding>inflateInternal(inflater, R.layout.item_common_media_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonMediaSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonMediaSelectLayoutBinding>inflateInternal(inflater, R.layout.item_common_media_select_layout, null, false, component);
  }

  public static ItemCommonMediaSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonMediaSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonMediaSelectLayoutBinding)bind(component, view, R.layout.item_common_media_select_layout);
  }
}
