package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.player.view.ListPlayerView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImTakePhotoPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListPlayerView mUTBasicPlayer;

  @NonNull
  public final AppCompatImageView sendBnt;

  protected FragmentImTakePhotoPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeBnt,
      ImageView imageView,
      ListPlayerView mUTBasicPlayer,
      AppCompatImageView sendBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.imageView = imageView;
    this.mUTBasicPlayer = mUTBasicPlayer;
    this.sendBnt = sendBnt;
  }

  @NonNull
  public static FragmentImTakePhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImTakePhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImTakePhotoPreviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_take_photo_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImTakePhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImTakePhotoPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImTakePhotoPreviewLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_take_photo_preview_layout, null, false, component);
  }

  public static FragmentImTakePhotoPreviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImTakePhotoPreviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImTakePhotoPreviewLayoutBinding)bind(component, view, R.layout.fragment_im_take_photo_preview_layout);
  }
}
