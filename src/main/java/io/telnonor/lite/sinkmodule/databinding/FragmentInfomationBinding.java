package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentInfomationBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView tvCopy;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvLastOnlineDevice;

  @NonNull
  public final UTTextView tvLastOnlineLocation;

  @NonNull
  public final UTTextView tvLastOnlineTime;

  @NonNull
  public final UTTextView tvLastOnlineVersion;

  @NonNull
  public final UTTextView tvNickname;

  @NonNull
  public final UTTextView tvRegDevice;

  @NonNull
  public final UTTextView tvRegTime;

  @NonNull
  public final UTTextView tvRegVersion;

  @NonNull
  public final UTTextView tvRegion;

  protected FragmentInfomationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView tvCopy,
      UTTextView tvID,
      UTTextView tvLastOnlineDevice,
      UTTextView tvLastOnlineLocation,
      UTTextView tvLastOnlineTime,
      UTTextView tvLastOnlineVersion,
      UTTextView tvNickname,
      UTTextView tvRegDevice,
      UTTextView tvRegTime,
      UTTextView tvRegVersion,
      UTTextView tvRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCopy = tvCopy;
    this.tvID = tvID;
    this.tvLastOnlineDevice = tvLastOnlineDevice;
    this.tvLastOnlineLocation = tvLastOnlineLocation;
    this.tvLastOnlineTime = tvLastOnlineTime;
    this.tvLastOnlineVersion = tvLastOnlineVersion;
    this.tvNickname = tvNickname;
    this.tvRegDevice = tvRegDevice;
    this.tvRegTime = tvRegTime;
    this.tvRegVersion = tvRegVersion;
    this.tvRegion = tvRegion;
  }

  @NonNull
  public static FragmentInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInfomationBinding>inflateInternal(inflater, R.layout.fragment_infomation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInfomationBinding>inflateInternal(inflater, R.layout.fragment_infomation, null, false, component);
  }

  public static FragmentInfomationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfomationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInfomationBinding)bind(component, view, R.layout.fragment_infomation);
  }
}
