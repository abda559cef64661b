/*
 * Binds im_camera_take_photo_video_layout, a ConstraintLayout root whose eleven children include a
 * Lottie animation, image buttons, a scale switch container, video pause views and a
 * CirclePercentView progress ring. The inflate overloads create the views and hand the root to
 * bind. bind looks up all eleven children in a fixed order and builds the binding only when every
 * one exists. Otherwise it stops at the first absent id and throws a NullPointerException that
 * names it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.takePicture.widget.CirclePercentView;

/**
 * Every public field is non-null and final, so callers can use any control without checks once a
 * binding exists.
 */
public final class ImCameraTakePhotoVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final AppCompatImageView bnt1x;

  @NonNull
  public final AppCompatImageView bnt2x;

  @NonNull
  public final AppCompatImageView pasterBnt;

  @NonNull
  public final AppCompatImageView photoBnt;

  @NonNull
  public final LinearLayout switchScaleRoot;

  @NonNull
  public final AppCompatImageView takePhotoBnt;

  @NonNull
  public final AppCompatImageView videoPause;

  @NonNull
  public final FrameLayout videoPauseRoot;

  @NonNull
  public final AppCompatImageView videoPauseState;

  @NonNull
  public final CirclePercentView videoProgress;

  /**
   * Arguments follow the same order as the lookups in bind, so adding a view means changing the
   * field, this signature, the assignments and the call at the end of bind together.
   */
  private ImCameraTakePhotoVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull AppCompatImageView bnt1x,
      @NonNull AppCompatImageView bnt2x, @NonNull AppCompatImageView pasterBnt,
      @NonNull AppCompatImageView photoBnt, @NonNull LinearLayout switchScaleRoot,
      @NonNull AppCompatImageView takePhotoBnt, @NonNull AppCompatImageView videoPause,
      @NonNull FrameLayout videoPauseRoot, @NonNull AppCompatImageView videoPauseState,
      @NonNull CirclePercentView videoProgress) {
    this.rootView = rootView;
    this.animView = animView;
    this.bnt1x = bnt1x;
    this.bnt2x = bnt2x;
    this.pasterBnt = pasterBnt;
    this.photoBnt = photoBnt;
    this.switchScaleRoot = switchScaleRoot;
    this.takePhotoBnt = takePhotoBnt;
    this.videoPause = videoPause;
    this.videoPauseRoot = videoPauseRoot;
    this.videoPauseState = videoPauseState;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form inflates with no parent, so the root gets no container layout params
   * and stays detached.
   */
  @NonNull
  public static ImCameraTakePhotoVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImCameraTakePhotoVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with it true inflate would return parent, not
    // this layout's ConstraintLayout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.im_camera_take_photo_video_layout, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImCameraTakePhotoVideoLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // Each step first stores its id in the shared id variable and then looks it up. For example,
      // if videoPause is absent, the break leaves id equal to R.id.videoPause and the message
      // names it, even if videoProgress is missing too.
      id = R.id.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bnt1x;
      AppCompatImageView bnt1x = ViewBindings.findChildViewById(rootView, id);
      if (bnt1x == null) {
        break missingId;
      }

      id = R.id.bnt2x;
      AppCompatImageView bnt2x = ViewBindings.findChildViewById(rootView, id);
      if (bnt2x == null) {
        break missingId;
      }

      id = R.id.pasterBnt;
      AppCompatImageView pasterBnt = ViewBindings.findChildViewById(rootView, id);
      if (pasterBnt == null) {
        break missingId;
      }

      id = R.id.photoBnt;
      AppCompatImageView photoBnt = ViewBindings.findChildViewById(rootView, id);
      if (photoBnt == null) {
        break missingId;
      }

      id = R.id.switchScaleRoot;
      // This lookup expects a LinearLayout; a view of another type under this id would make the
      // assignment fail with ClassCastException.
      LinearLayout switchScaleRoot = ViewBindings.findChildViewById(rootView, id);
      if (switchScaleRoot == null) {
        break missingId;
      }

      id = R.id.takePhotoBnt;
      AppCompatImageView takePhotoBnt = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBnt == null) {
        break missingId;
      }

      id = R.id.videoPause;
      AppCompatImageView videoPause = ViewBindings.findChildViewById(rootView, id);
      if (videoPause == null) {
        break missingId;
      }

      id = R.id.videoPauseRoot;
      // This lookup expects a FrameLayout container, distinct from the videoPause and
      // videoPauseState image views inside the same pause area.
      FrameLayout videoPauseRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseRoot == null) {
        break missingId;
      }

      id = R.id.videoPauseState;
      AppCompatImageView videoPauseState = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseState == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      // CirclePercentView is the last check; reaching the constructor call below means all eleven
      // views were found.
      CirclePercentView videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ImCameraTakePhotoVideoLayoutBinding((ConstraintLayout) rootView, animView, bnt1x,
          bnt2x, pasterBnt, photoBnt, switchScaleRoot, takePhotoBnt, videoPause, videoPauseRoot,
          videoPauseState, videoProgress);
    }
    // getResourceName turns the failing id into its package:type/name form, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
