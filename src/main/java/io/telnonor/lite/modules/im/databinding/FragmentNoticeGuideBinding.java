package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentNoticeGuideBinding extends ViewDataBinding {
  @NonNull
  public final View toSetting;

  @NonNull
  public final View tvLater;

  protected FragmentNoticeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toSetting,
      View tvLater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toSetting = toSetting;
    this.tvLater = tvLater;
  }

  @NonNull
  public static FragmentNoticeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeGuideBinding>inflateInternal(inflater, R.layout.fragment_notice_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticeGuideBinding>inflateInternal(inflater, R.layout.fragment_notice_guide, null, false, component);
  }

  public static FragmentNoticeGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoticeGuideBinding)bind(component, view, R.layout.fragment_notice_guide);
  }
}
