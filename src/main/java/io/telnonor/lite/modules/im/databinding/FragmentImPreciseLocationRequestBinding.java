package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.view.RainbowBKView;

public abstract class FragmentImPreciseLocationRequestBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View llRequest;

  @NonNull
  public final RainbowBKView rainbowView;

  @NonNull
  public final UTTextView tvMsg;

  @NonNull
  public final UTTextView tvMsgTwo;

  protected FragmentImPreciseLocationRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnConfirm,
      AppCompatImageView ivClose,
      View llRequest,
      RainbowBKView rainbowView,
      UTTextView tvMsg,
      UTTextView tvMsgTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.llRequest = llRequest;
    this.rainbowView = rainbowView;
    this.tvMsg = tvMsg;
    this.tvMsgTwo = tvMsgTwo;
  }

  @NonNull
  public static FragmentImPreciseLocationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImPreciseLocationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImPreciseLocationRequestBinding>inflateInternal(inflater, R.layout.fragment_im_precise_location_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImPreciseLocationRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImPreciseLocationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImPreciseLocationRequestBinding>inflateInternal(inflater, R.layout.fragment_im_precise_location_request, null, false, component);
  }

  public static FragmentImPreciseLocationRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImPreciseLocationRequestBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImPreciseLocationRequestBinding)bind(component, view, R.layout.fragment_im_precise_location_request);
  }
}
