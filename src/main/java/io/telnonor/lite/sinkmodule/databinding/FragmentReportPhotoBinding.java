package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import io.telnonor.lite.sinkmodule.R;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class FragmentReportPhotoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final FrameLayout btnReUpload;

  @NonNull
  public final AppCompatImageView photoView;

  protected FragmentReportPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnDelete,
      FrameLayout btnReUpload,
      AppCompatImageView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnReUpload = btnReUpload;
    this.photoView = photoView;
  }

  @NonNull
  public static FragmentReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportPhotoBinding>inflateInternal(inflater, R.layout.fragment_report_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportPhotoBinding>inflateInternal(inflater, R.layout.fragment_report_photo, null, false, component);
  }

  public static FragmentReportPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportPhotoBinding)bind(component, view, R.layout.fragment_report_photo);
  }
}
