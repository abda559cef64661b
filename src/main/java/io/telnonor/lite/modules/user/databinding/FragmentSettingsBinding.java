package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.mine.UTItemView;
import io.telnonor.lite.modules.user.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBackstage;

  @NonNull
  public final UTItemView itemLanguage;

  @NonNull
  public final UTItemView itemNotification;

  @NonNull
  public final UTItemView itemPrivacy;

  @NonNull
  public final UTItemView itemStorageSpace;

  @NonNull
  public final UTItemView releaseGold;

  @NonNull
  public final RelativeLayout rlMessageSetting;

  @NonNull
  public final UTItemView teenMode;

  @NonNull
  public final UTTextView tvBritish;

  @NonNull
  public final UTTextView tvMetric;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBackstage,
      UTItemView itemLanguage,
      UTItemView itemNotification,
      UTItemView itemPrivacy,
      UTItemView itemStorageSpace,
      UTItemView releaseGold,
      RelativeLayout rlMessageSetting,
      UTItemView teenMode,
      UTTextView tvBritish,
      UTTextView tvMetric) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBackstage = flBackstage;
    this.itemLanguage = itemLanguage;
    this.itemNotification = itemNotification;
    this.itemPrivacy = itemPrivacy;
    this.itemStorageSpace = itemStorageSpace;
    this.releaseGold = releaseGold;
    this.rlMessageSetting = rlMessageSetting;
    this.teenMode = teenMode;
    this.tvBritish = tvBritish;
    this.tvMetric = tvMetric;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
