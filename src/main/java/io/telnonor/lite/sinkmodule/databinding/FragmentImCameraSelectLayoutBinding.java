package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImCameraSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final AppCompatImageView flashBtn;

  @NonNull
  public final IMCameraTakePhotoWithVideoView mIMCameraTakePhotoWithVideoView;

  @NonNull
  public final AppCompatImageView pictureBnt;

  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final AppCompatImageView switchCameraBnt;

  protected FragmentImCameraSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeBnt,
      AppCompatImageView flashBtn,
      IMCameraTakePhotoWithVideoView mIMCameraTakePhotoWithVideoView,
      AppCompatImageView pictureBnt,
      RecyclerView previewList,
      AppCompatImageView switchCameraBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.flashBtn = flashBtn;
    this.mIMCameraTakePhotoWithVideoView = mIMCameraTakePhotoWithVideoView;
    this.pictureBnt = pictureBnt;
    this.previewList = previewList;
    this.switchCameraBnt = switchCameraBnt;
  }

  @NonNull
  public static FragmentImCameraSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImCameraSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImCameraSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_camera_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImCameraSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImCameraSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImCameraSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_camera_select_layout, null, false, component);
  }

  public static FragmentImCameraSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImCameraSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImCameraSelectLayoutBinding)bind(component, view, R.layout.fragment_im_camera_select_layout);
  }
}
