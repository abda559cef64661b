package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.view.QRCodeView;

public abstract class FragmentGroupShareBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView dlBnt;

  @NonNull
  public final GroupAvatarView imgGroupAvatar;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final AppCompatImageView sanBnt;

  @NonNull
  public final AppCompatImageView shareBnt;

  @NonNull
  public final UTTextView tvGroupName;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final View tvJoin;

  @NonNull
  public final View viewShare;

  protected FragmentGroupShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView dlBnt,
      GroupAvatarView imgGroupAvatar,
      QRCodeView imgQRCode,
      AppCompatImageView sanBnt,
      AppCompatImageView shareBnt,
      UTTextView tvGroupName,
      UTTextView tvID,
      View tvJoin,
      View viewShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlBnt = dlBnt;
    this.imgGroupAvatar = imgGroupAvatar;
    this.imgQRCode = imgQRCode;
    this.sanBnt = sanBnt;
    this.shareBnt = shareBnt;
    this.tvGroupName = tvGroupName;
    this.tvID = tvID;
    this.tvJoin = tvJoin;
    this.viewShare = viewShare;
  }

  @NonNull
  public static FragmentGroupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupShareBinding>inflateInternal(inflater, R.layout.fragment_group_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupShareBinding>inflateInternal(inflater, R.layout.fragment_group_share, null, false, component);
  }

  public static FragmentGroupShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupShareBinding)bind(component, view, R.layout.fragment_group_share);
  }
}
