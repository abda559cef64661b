package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.view.PreviewRootView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPhotoviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final PreviewRootView previewView;

  protected FragmentPhotoviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnDelete,
      AppCompatImageView btnDownload,
      PreviewRootView previewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.previewView = previewView;
  }

  @NonNull
  public static FragmentPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoviewBinding>inflateInternal(inflater, R.layout.fragment_photoview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoviewBinding>inflateInternal(inflater, R.layout.fragment_photoview, null, false, component);
  }

  public static FragmentPhotoviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhotoviewBinding)bind(component, view, R.layout.fragment_photoview);
  }
}
