package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentBbsPeerchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout animRootView;

  @NonNull
  public final ImageView closeBnt;

  @NonNull
  public final FrameLayout editRootView;

  @NonNull
  public final LottieAnimationView mLottieAnimationView;

  @NonNull
  public final View mbar;

  @NonNull
  public final ImageView noiseIm;

  protected FragmentBbsPeerchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout animRootView,
      ImageView closeBnt,
      FrameLayout editRootView,
      LottieAnimationView mLottieAnimationView,
      View mbar,
      ImageView noiseIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animRootView = animRootView;
    this.closeBnt = closeBnt;
    this.editRootView = editRootView;
    this.mLottieAnimationView = mLottieAnimationView;
    this.mbar = mbar;
    this.noiseIm = noiseIm;
  }

  @NonNull
  public static FragmentBbsPeerchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBbsPeerchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBbsPeerchLayoutBinding>inflateInternal(inflater, R.layout.fragment_bbs_peerch_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBbsPeerchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBbsPeerchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBbsPeerchLayoutBinding>inflateInternal(inflater, R.layout.fragment_bbs_peerch_layout, null, false, component);
  }

  public static FragmentBbsPeerchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBbsPeerchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBbsPeerchLayoutBinding)bind(component, view, R.layout.fragment_bbs_peerch_layout);
  }
}
