package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class DialogImGroupPublicSettingBinding extends ViewDataBinding {
  @NonNull
  public final View clLocationRoot;

  @NonNull
  public final View ivSelectLocationArr;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvLeft;

  @NonNull
  public final UTTextView tvLocation;

  @NonNull
  public final UTTextView tvLocationAddress;

  @NonNull
  public final View tvNoLocation;

  @NonNull
  public final UTTextView tvRight;

  @NonNull
  public final UTTextView tvSubtitle;

  @NonNull
  public final UTTextView tvTitle;

  protected DialogImGroupPublicSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clLocationRoot,
      View ivSelectLocationArr,
      UTTextView tvDistance,
      UTTextView tvLeft,
      UTTextView tvLocation,
      UTTextView tvLocationAddress,
      View tvNoLocation,
      UTTextView tvRight,
      UTTextView tvSubtitle,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLocationRoot = clLocationRoot;
    this.ivSelectLocationArr = ivSelectLocationArr;
    this.tvDistance = tvDistance;
    this.tvLeft = tvLeft;
    this.tvLocation = tvLocation;
    this.tvLocationAddress = tvLocationAddress;
    this.tvNoLocation = tvNoLocation;
    this.tvRight = tvRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogImGroupPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImGroupPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImGroupPublicSettingBinding>inflateInternal(inflater, R.layout.dialog_im_group_public_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImGroupPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImGroupPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogImGroupPublicSettingBinding>inflateInternal(inflater, R.layout.dialog_im_group_public_setting, null, false, component);
  }

  public static DialogImGroupPublicSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImGroupPublicSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogImGroupPublicSettingBinding)bind(component, view, R.layout.dialog_im_group_public_setting);
  }
}
