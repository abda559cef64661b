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

public abstract class ItemStickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imageRootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView titleView;

  protected ItemStickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout imageRootView,
      AppCompatImageView imageView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRootView = imageRootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStickerLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStickerLayoutBinding>inflateInternal(inflater, R.layout.item_sticker_layout, null, false, component);
  }

  public static ItemStickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStickerLayoutBinding)bind(component, view, R.layout.item_sticker_layout);
  }
}
