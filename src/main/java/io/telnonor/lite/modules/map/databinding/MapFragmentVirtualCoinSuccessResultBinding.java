package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimTextureView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentVirtualCoinSuccessResultBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animLighter;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final UTFrameAnimTextureView animResult;

  @NonNull
  public final UTButton btnReceive;

  @NonNull
  public final AppCompatImageView imgDownload;

  @NonNull
  public final AppCompatImageView imgResult;

  @NonNull
  public final View statusBar;

  @NonNull
  public final UTTextView tvResultTips;

  @NonNull
  public final UTTextView tvVirtualCoinIntegrate;

  protected MapFragmentVirtualCoinSuccessResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animLighter,
      LottieAnimationView animLoading,
      UTFrameAnimTextureView animResult,
      UTButton btnReceive,
      AppCompatImageView imgDownload,
      AppCompatImageView imgResult,
      View statusBar,
      UTTextView tvResultTips,
      UTTextView tvVirtualCoinIntegrate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animLighter = animLighter;
    this.animLoading = animLoading;
    this.animResult = animResult;
    this.btnReceive = btnReceive;
    this.imgDownload = imgDownload;
    this.imgResult = imgResult;
    this.statusBar = statusBar;
    this.tvResultTips = tvResultTips;
    this.tvVirtualCoinIntegrate = tvVirtualCoinIntegrate;
  }

  @NonNull
  public static MapFragmentVirtualCoinSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentVirtualCoinSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentVirtualCoinSuccessResultBinding>inflateInternal(inflater, R.layout.map_fragment_virtual_coin_success_result, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentVirtualCoinSuccessResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentVirtualCoinSuccessResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentVirtualCoinSuccessResultBinding>inflateInternal(inflater, R.layout.map_fragment_virtual_coin_success_result, null, false, component);
  }

  public static MapFragmentVirtualCoinSuccessResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentVirtualCoinSuccessResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentVirtualCoinSuccessResultBinding)bind(component, view, R.layout.map_fragment_virtual_coin_success_result);
  }
}
