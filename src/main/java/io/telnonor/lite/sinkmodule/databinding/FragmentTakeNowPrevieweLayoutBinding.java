package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.now.sendBnt.NowSendButton;
import io.cybezo.ui.takePicture.edit.EditImageLayout;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentTakeNowPrevieweLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addTextBnt;

  @NonNull
  public final AppCompatImageView backBnt;

  @NonNull
  public final ConstraintLayout bottomRootView;

  @NonNull
  public final ConstraintLayout buttomRootView;

  @NonNull
  public final AppCompatImageView clippingBnt;

  @NonNull
  public final EditImageLayout mEditImageLayout;

  @NonNull
  public final NowSendButton sendBnt;

  protected FragmentTakeNowPrevieweLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addTextBnt,
      AppCompatImageView backBnt,
      ConstraintLayout bottomRootView,
      ConstraintLayout buttomRootView,
      AppCompatImageView clippingBnt,
      EditImageLayout mEditImageLayout,
      NowSendButton sendBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTextBnt = addTextBnt;
    this.backBnt = backBnt;
    this.bottomRootView = bottomRootView;
    this.buttomRootView = buttomRootView;
    this.clippingBnt = clippingBnt;
    this.mEditImageLayout = mEditImageLayout;
    this.sendBnt = sendBnt;
  }

  @NonNull
  public static FragmentTakeNowPrevieweLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakeNowPrevieweLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTakeNowPrevieweLayoutBinding>inflateInternal(inflater, R.layout.fragment_take_now_previewe_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTakeNowPrevieweLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakeNowPrevieweLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTakeNowPrevieweLayoutBinding>inflateInternal(inflater, R.layout.fragment_take_now_previewe_layout, null, false, component);
  }

  public static FragmentTakeNowPrevieweLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakeNowPrevieweLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTakeNowPrevieweLayoutBinding)bind(component, view, R.layout.fragment_take_now_previewe_layout);
  }
}
