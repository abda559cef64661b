package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentImUserChatSettingBinding extends ViewDataBinding {
  @NonNull
  public final View cLCoupleMessage;

  @NonNull
  public final View cLResumeMessage;

  @NonNull
  public final View flSwitchAutoVoicePlay;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final View kvClearMessage;

  @NonNull
  public final UTTextView kvCoupleSubtitle;

  @NonNull
  public final View kvReport;

  @NonNull
  public final UTTextView kvResumeSubtitle;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final UTSwitchView switchAutoVoicePlay;

  @NonNull
  public final UTTextView tvMute;

  @NonNull
  public final UTTextView tvUserName;

  protected FragmentImUserChatSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cLCoupleMessage,
      View cLResumeMessage,
      View flSwitchAutoVoicePlay,
      AvatarOnlineImageView ivAvatar,
      View kvClearMessage,
      UTTextView kvCoupleSubtitle,
      View kvReport,
      UTTextView kvResumeSubtitle,
      LinearLayout llUserInfo,
      UTSwitchView switchAutoVoicePlay,
      UTTextView tvMute,
      UTTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cLCoupleMessage = cLCoupleMessage;
    this.cLResumeMessage = cLResumeMessage;
    this.flSwitchAutoVoicePlay = flSwitchAutoVoicePlay;
    this.ivAvatar = ivAvatar;
    this.kvClearMessage = kvClearMessage;
    this.kvCoupleSubtitle = kvCoupleSubtitle;
    this.kvReport = kvReport;
    this.kvResumeSubtitle = kvResumeSubtitle;
    this.llUserInfo = llUserInfo;
    this.switchAutoVoicePlay = switchAutoVoicePlay;
    this.tvMute = tvMute;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentImUserChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImUserChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImUserChatSettingBinding>inflateInternal(inflater, R.layout.fragment_im_user_chat_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImUserChatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImUserChatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImUserChatSettingBinding>inflateInternal(inflater, R.layout.fragment_im_user_chat_setting, null, false, component);
  }

  public static FragmentImUserChatSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImUserChatSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImUserChatSettingBinding)bind(component, view, R.layout.fragment_im_user_chat_setting);
  }
}
