/*
 * Abstract data-binding holder for now_shooting_layout that exposes fourteen of its views as
 * public final fields. These are six AppCompatImageViews, two FrameLayouts, a camera preview, a
 * capture view, a TypeTextView, a LinearLayout, a ConstraintLayout and a Button. Callers without a
 * component use the overloads that fetch DataBindingUtil's default one and pass it to the
 * deprecated component-taking overloads. Those overloads give the layout ID to ViewDataBinding. A
 * subclass resolves the views and passes them in, and the constructor only stores them after the
 * base class is initialised.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.camera.preview.UTBeautyCameraPreview;
import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.takePicture.widget.IMCameraTakePhotoWithVideoView;
import io.cybezo.view.TypeTextView;

public abstract class NowShootingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bnt1x;

  @NonNull
  public final AppCompatImageView bnt2x;

  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final FrameLayout editImageRootView;

  @NonNull
  public final AppCompatImageView flashBtn;

  @NonNull
  public final FrameLayout hasNoCameraRootView;

  @NonNull
  public final IMCameraTakePhotoWithVideoView mTakePhotoView;

  @NonNull
  public final TypeTextView mTypeTextView;

  @NonNull
  public final UTBeautyCameraPreview mUTNowCameraPreview;

  @NonNull
  public final AppCompatImageView nowSelectImage;

  @NonNull
  public final AppCompatImageView switchCameraBnt;

  @NonNull
  public final LinearLayout switchScaleRoot;

  @NonNull
  public final ConstraintLayout takePhotoRootView;

  @NonNull
  public final Button test;

  /**
   * Views are matched to fields by position. A subclass must pass them in exactly this parameter
   * order, because swapping two AppCompatImageView arguments would still compile and quietly bind
   * the wrong views.
   */
  protected NowShootingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bnt1x, AppCompatImageView bnt2x, AppCompatImageView closeBnt,
      FrameLayout editImageRootView, AppCompatImageView flashBtn,
      FrameLayout hasNoCameraRootView, IMCameraTakePhotoWithVideoView mTakePhotoView,
      TypeTextView mTypeTextView, UTBeautyCameraPreview mUTNowCameraPreview,
      AppCompatImageView nowSelectImage, AppCompatImageView switchCameraBnt,
      LinearLayout switchScaleRoot, ConstraintLayout takePhotoRootView, Button test) {
    // The base class receives the component, the root and the count of observed local fields
    // before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bnt1x = bnt1x;
    this.bnt2x = bnt2x;
    this.closeBnt = closeBnt;
    this.editImageRootView = editImageRootView;
    this.flashBtn = flashBtn;
    this.hasNoCameraRootView = hasNoCameraRootView;
    this.mTakePhotoView = mTakePhotoView;
    this.mTypeTextView = mTypeTextView;
    this.mUTNowCameraPreview = mUTNowCameraPreview;
    this.nowSelectImage = nowSelectImage;
    this.switchCameraBnt = switchCameraBnt;
    this.switchScaleRoot = switchScaleRoot;
    this.takePhotoRootView = takePhotoRootView;
    this.test = test;
  }

  @NonNull
  public static NowShootingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NowShootingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // ViewDataBinding inflates the layout, attaches it to root only when attachToRoot is true, and
    // builds the binding picked by this layout ID.
    return ViewDataBinding.<NowShootingLayoutBinding>inflateInternal(inflater, R.layout.now_shooting_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NowShootingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NowShootingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // This overload has no parent, so the tree is returned detached and no parent-derived layout
    // params are applied.
    return ViewDataBinding.<NowShootingLayoutBinding>inflateInternal(inflater, R.layout.now_shooting_layout, null, false, bindingComponent);
  }

  public static NowShootingLayoutBinding bind(@NonNull View view) {
    // The default component may be null when none has been set; it is passed through unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NowShootingLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for views inflated from now_shooting_layout, since bind selects the
    // binding class by this layout ID.
    return (NowShootingLayoutBinding)bind(bindingComponent, view, R.layout.now_shooting_layout);
  }
}
