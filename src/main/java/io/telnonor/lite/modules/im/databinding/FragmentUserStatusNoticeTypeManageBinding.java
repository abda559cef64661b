package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTSwitchView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentUserStatusNoticeTypeManageBinding extends ViewDataBinding {
  @NonNull
  public final UTSwitchView switch1;

  @NonNull
  public final UTSwitchView switch2;

  protected FragmentUserStatusNoticeTypeManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTSwitchView switch1,
      UTSwitchView switch2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switch1 = switch1;
    this.switch2 = switch2;
  }

  @NonNull
  public static FragmentUserStatusNoticeTypeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusNoticeTypeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserStatusNoticeTypeManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_notice_type_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusNoticeTypeManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusNoticeTypeManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserStatusNoticeTypeManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_notice_type_manage, null, false, component);
  }

  public static FragmentUserStatusNoticeTypeManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserStatusNoticeTypeManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserStatusNoticeTypeManageBinding)bind(component, view, R.layout.fragment_user_status_notice_type_manage);
  }
}
