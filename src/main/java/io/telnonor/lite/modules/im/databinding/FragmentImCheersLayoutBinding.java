package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentImCheersLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView cheersSearchAnim;

  @NonNull
  public final View helpCheersBnt;

  @NonNull
  public final LottieAnimationView mLottieAnimationView;

  @NonNull
  public final LottieAnimationView mLottieAnimationView1;

  @NonNull
  public final View searchCheersRoot;

  @NonNull
  public final View textRootView;

  @NonNull
  public final View titleTv1;

  protected FragmentImCheersLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView cheersSearchAnim,
      View helpCheersBnt,
      LottieAnimationView mLottieAnimationView,
      LottieAnimationView mLottieAnimationView1,
      View searchCheersRoot,
      View textRootView,
      View titleTv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cheersSearchAnim = cheersSearchAnim;
    this.helpCheersBnt = helpCheersBnt;
    this.mLottieAnimationView = mLottieAnimationView;
    this.mLottieAnimationView1 = mLottieAnimationView1;
    this.searchCheersRoot = searchCheersRoot;
    this.textRootView = textRootView;
    this.titleTv1 = titleTv1;
  }

  @NonNull
  public static FragmentImCheersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImCheersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImCheersLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_cheers_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImCheersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImCheersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImCheersLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_cheers_layout, null, false, component);
  }

  public static FragmentImCheersLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImCheersLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImCheersLayoutBinding)bind(component, view, R.layout.fragment_im_cheers_layout);
  }
}
