package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentAvatarPhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView photoView;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentAvatarPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose,
      AppCompatImageView imgMore,
      AppCompatImageView photoView,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imgMore = imgMore;
    this.photoView = photoView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarPhotoBinding>inflateInternal(inflater, R.layout.fragment_avatar_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvatarPhotoBinding>inflateInternal(inflater, R.layout.fragment_avatar_photo, null, false, component);
  }

  public static FragmentAvatarPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvatarPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAvatarPhotoBinding)bind(component, view, R.layout.fragment_avatar_photo);
  }
}
