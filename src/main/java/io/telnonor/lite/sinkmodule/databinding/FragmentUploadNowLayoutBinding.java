package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.player.view.ListPlayerView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentUploadNowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final UTTextView distanceTv;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final UTTextView itemTv;

  @NonNull
  public final View leftBtn;

  @NonNull
  public final LottieAnimationView loadNowBigImage;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final ListPlayerView mListPlayerView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final PhotoView nowBigImage;

  @NonNull
  public final AppCompatImageView nowSmallImage;

  @NonNull
  public final UTTextView planetTv;

  @NonNull
  public final View rightBtn;

  @NonNull
  public final UTTextView tryAgain;

  @NonNull
  public final UTTextView uploadDec;

  @NonNull
  public final UTTextView userNameTv;

  @NonNull
  public final AppCompatImageView videoSoundBtn;

  @NonNull
  public final AppCompatImageView visibleImage;

  @NonNull
  public final LinearLayout visibleRootView;

  @NonNull
  public final UTTextView visibleTitle;

  protected FragmentUploadNowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView contentTv,
      UTTextView distanceTv,
      LinearLayout dynamicLocation,
      AppCompatImageView imageClose,
      UTTextView itemTv,
      View leftBtn,
      LottieAnimationView loadNowBigImage,
      AppCompatImageView locationImage,
      UTTextView locationText,
      ListPlayerView mListPlayerView,
      ProgressBar mProgressBar,
      PhotoView nowBigImage,
      AppCompatImageView nowSmallImage,
      UTTextView planetTv,
      View rightBtn,
      UTTextView tryAgain,
      UTTextView uploadDec,
      UTTextView userNameTv,
      AppCompatImageView videoSoundBtn,
      AppCompatImageView visibleImage,
      LinearLayout visibleRootView,
      UTTextView visibleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.distanceTv = distanceTv;
    this.dynamicLocation = dynamicLocation;
    this.imageClose = imageClose;
    this.itemTv = itemTv;
    this.leftBtn = leftBtn;
    this.loadNowBigImage = loadNowBigImage;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.mListPlayerView = mListPlayerView;
    this.mProgressBar = mProgressBar;
    this.nowBigImage = nowBigImage;
    this.nowSmallImage = nowSmallImage;
    this.planetTv = planetTv;
    this.rightBtn = rightBtn;
    this.tryAgain = tryAgain;
    this.uploadDec = uploadDec;
    this.userNameTv = userNameTv;
    this.videoSoundBtn = videoSoundBtn;
    this.visibleImage = visibleImage;
    this.visibleRootView = visibleRootView;
    this.visibleTitle = visibleTitle;
  }

  @NonNull
  public static FragmentUploadNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadNowLayoutBinding>inflateInternal(inflater, R.layout.fragment_upload_now_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUploadNowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadNowLayoutBinding>inflateInternal(inflater, R.layout.fragment_upload_now_layout, null, false, component);
  }

  public static FragmentUploadNowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadNowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUploadNowLayoutBinding)bind(component, view, R.layout.fragment_upload_now_layout);
  }
}
