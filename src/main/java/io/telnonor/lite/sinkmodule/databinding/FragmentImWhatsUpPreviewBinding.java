package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.player.view.ListPlayerView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentImWhatsUpPreviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addressImage;

  @NonNull
  public final UTTextView fromMessageText;

  @NonNull
  public final AvatarOnlineImageView imageAvatar;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final AppCompatImageView ivMoreAction;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LottieAnimationView loadBigImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final AppCompatImageView mIvBigImage;

  @NonNull
  public final AppCompatImageView mIvSwitchSound;

  @NonNull
  public final LottieAnimationView mPublishView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final LinearLayout publishRootView;

  @NonNull
  public final UTTextView tvMessage;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView userNameTv;

  @NonNull
  public final CardView videoCardView;

  @NonNull
  public final ListPlayerView videoPlayer;

  @NonNull
  public final View viewVideoTouch;

  protected FragmentImWhatsUpPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addressImage,
      UTTextView fromMessageText,
      AvatarOnlineImageView imageAvatar,
      AppCompatImageView imageClose,
      AppCompatImageView ivMoreAction,
      LinearLayout llAddress,
      LottieAnimationView loadBigImage,
      UTTextView locationText,
      AppCompatImageView mIvBigImage,
      AppCompatImageView mIvSwitchSound,
      LottieAnimationView mPublishView,
      View mStatusBar,
      LinearLayout publishRootView,
      UTTextView tvMessage,
      UTTextView tvTime,
      UTTextView userNameTv,
      CardView videoCardView,
      ListPlayerView videoPlayer,
      View viewVideoTouch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressImage = addressImage;
    this.fromMessageText = fromMessageText;
    this.imageAvatar = imageAvatar;
    this.imageClose = imageClose;
    this.ivMoreAction = ivMoreAction;
    this.llAddress = llAddress;
    this.loadBigImage = loadBigImage;
    this.locationText = locationText;
    this.mIvBigImage = mIvBigImage;
    this.mIvSwitchSound = mIvSwitchSound;
    this.mPublishView = mPublishView;
    this.mStatusBar = mStatusBar;
    this.publishRootView = publishRootView;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.userNameTv = userNameTv;
    this.videoCardView = videoCardView;
    this.videoPlayer = videoPlayer;
    this.viewVideoTouch = viewVideoTouch;
  }

  @NonNull
  public static FragmentImWhatsUpPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImWhatsUpPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImWhatsUpPreviewBinding>inflateInternal(inflater, R.layout.fragment_im_whats_up_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImWhatsUpPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImWhatsUpPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImWhatsUpPreviewBinding>inflateInternal(inflater, R.layout.fragment_im_whats_up_preview, null, false, component);
  }

  public static FragmentImWhatsUpPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImWhatsUpPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImWhatsUpPreviewBinding)bind(component, view, R.layout.fragment_im_whats_up_preview);
  }
}
