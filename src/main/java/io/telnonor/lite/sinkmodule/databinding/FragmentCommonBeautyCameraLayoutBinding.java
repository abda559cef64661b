package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoView;
import io.telnonor.camera.preview.UTBeautyCameraPreview;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentCommonBeautyCameraLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView beautyBtn;

  @NonNull
  public final ConstraintLayout bottomToolsRootView;

  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final AppCompatImageView flashBtn;

  @NonNull
  public final IMCameraTakePhotoWithVideoView mTakePhotoView;

  @NonNull
  public final UTBeautyCameraPreview mUTBeautyCameraPreview;

  @NonNull
  public final View mbar;

  @NonNull
  public final AppCompatImageView switchCamera;

  @NonNull
  public final LinearLayout toolsRootViewLeft;

  protected FragmentCommonBeautyCameraLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView beautyBtn,
      ConstraintLayout bottomToolsRootView,
      AppCompatImageView closeBnt,
      AppCompatImageView filterBtn,
      AppCompatImageView flashBtn,
      IMCameraTakePhotoWithVideoView mTakePhotoView,
      UTBeautyCameraPreview mUTBeautyCameraPreview,
      View mbar,
      AppCompatImageView switchCamera,
      LinearLayout toolsRootViewLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautyBtn = beautyBtn;
    this.bottomToolsRootView = bottomToolsRootView;
    this.closeBnt = closeBnt;
    this.filterBtn = filterBtn;
    this.flashBtn = flashBtn;
    this.mTakePhotoView = mTakePhotoView;
    this.mUTBeautyCameraPreview = mUTBeautyCameraPreview;
    this.mbar = mbar;
    this.switchCamera = switchCamera;
    this.toolsRootViewLeft = toolsRootViewLeft;
  }

  @NonNull
  public static FragmentCommonBeautyCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonBeautyCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonBeautyCameraLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_beauty_camera_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonBeautyCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonBeautyCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonBeautyCameraLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_beauty_camera_layout, null, false, component);
  }

  public static FragmentCommonBeautyCameraLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonBeautyCameraLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonBeautyCameraLayoutBinding)bind(component, view, R.layout.fragment_common_beauty_camera_layout);
  }
}
