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

public abstract class FragmentUserStatusDeviceNoticeManageOldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemDayTime;

  @NonNull
  public final LinearLayout itemDuringSleep;

  @NonNull
  public final LinearLayout itemOnceTime;

  @NonNull
  public final LinearLayout itemUnlock;

  @NonNull
  public final UTSwitchView switchDayTime;

  @NonNull
  public final UTSwitchView switchDuringSleep;

  @NonNull
  public final UTSwitchView switchOnceTime;

  @NonNull
  public final UTSwitchView switchUnlock;

  @NonNull
  public final UTTextView tvDayTime;

  @NonNull
  public final UTTextView tvDayTimeTimeSetting;

  @NonNull
  public final UTTextView tvNoticeNote;

  @NonNull
  public final UTTextView tvOnceTime;

  @NonNull
  public final UTTextView tvOnceTimeSetting;

  @NonNull
  public final UTTextView tvSleepEnd;

  @NonNull
  public final UTTextView tvSleepStart;

  @NonNull
  public final UTTextView tvUnlockDay;

  @NonNull
  public final UTTextView tvUnlockSetting;

  protected FragmentUserStatusDeviceNoticeManageOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemDayTime,
      LinearLayout itemDuringSleep,
      LinearLayout itemOnceTime,
      LinearLayout itemUnlock,
      UTSwitchView switchDayTime,
      UTSwitchView switchDuringSleep,
      UTSwitchView switchOnceTime,
      UTSwitchView switchUnlock,
      UTTextView tvDayTime,
      UTTextView tvDayTimeTimeSetting,
      UTTextView tvNoticeNote,
      UTTextView tvOnceTime,
      UTTextView tvOnceTimeSetting,
      UTTextView tvSleepEnd,
      UTTextView tvSleepStart,
      UTTextView tvUnlockDay,
      UTTextView tvUnlockSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDayTime = itemDayTime;
    this.itemDuringSleep = itemDuringSleep;
    this.itemOnceTime = itemOnceTime;
    this.itemUnlock = itemUnlock;
    this.switchDayTime = switchDayTime;
    this.switchDuringSleep = switchDuringSleep;
    this.switchOnceTime = switchOnceTime;
    this.switchUnlock = switchUnlock;
    this.tvDayTime = tvDayTime;
    this.tvDayTimeTimeSetting = tvDayTimeTimeSetting;
    this.tvNoticeNote = tvNoticeNote;
    this.tvOnceTime = tvOnceTime;
    this.tvOnceTimeSetting = tvOnceTimeSetting;
    this.tvSleepEnd = tvSleepEnd;
    this.tvSleepStart = tvSleepStart;
    this.tvUnlockDay = tvUnlockDay;
    this.tvUnlockSetting = tvUnlockSetting;
  }

  @NonNull
  public static FragmentUserStatusDeviceNoticeManageOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusDeviceNoticeManageOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserStatusDeviceNoticeManageOldBinding>inflateInternal(inflater, R.layout.fragment_user_status_device_notice_manage_old, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusDeviceNoticeManageOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusDeviceNoticeManageOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserStatusDeviceNoticeManageOldBinding>inflateInternal(inflater, R.layout.fragment_user_status_device_notice_manage_old, null, false, component);
  }

  public static FragmentUserStatusDeviceNoticeManageOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserStatusDeviceNoticeManageOldBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserStatusDeviceNoticeManageOldBinding)bind(component, view, R.layout.fragment_user_status_device_notice_manage_old);
  }
}
