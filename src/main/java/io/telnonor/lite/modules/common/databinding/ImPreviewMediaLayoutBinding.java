package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.player.view.ListPlayerView;

public abstract class ImPreviewMediaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ListPlayerView mUTBasicPlayer;

  protected ImPreviewMediaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView,
      ListPlayerView mUTBasicPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.mUTBasicPlayer = mUTBasicPlayer;
  }

  @NonNull
  public static ImPreviewMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImPreviewMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImPreviewMediaLayoutBinding>inflateInternal(inflater, R.layout.im_preview_media_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImPreviewMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImPreviewMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImPreviewMediaLayoutBinding>inflateInternal(inflater, R.layout.im_preview_media_layout, null, false, component);
  }

  public static ImPreviewMediaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImPreviewMediaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImPreviewMediaLayoutBinding)bind(component, view, R.layout.im_preview_media_layout);
  }
}
