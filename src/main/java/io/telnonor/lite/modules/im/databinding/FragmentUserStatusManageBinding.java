package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentUserStatusManageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTSwitchView switchBtn;

  @NonNull
  public final UTSwitchView switchPush;

  @NonNull
  public final UTTextView tvDescribe1;

  @NonNull
  public final View tvPushNote;

  @NonNull
  public final UTTextView tvPushNote1;

  protected FragmentUserStatusManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      UTSwitchView switchBtn,
      UTSwitchView switchPush,
      UTTextView tvDescribe1,
      View tvPushNote,
      UTTextView tvPushNote1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.switchBtn = switchBtn;
    this.switchPush = switchPush;
    this.tvDescribe1 = tvDescribe1;
    this.tvPushNote = tvPushNote;
    this.tvPushNote1 = tvPushNote1;
  }

  @NonNull
  public static FragmentUserStatusManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserStatusManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserStatusManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_manage, null, false, component);
  }

  public static FragmentUserStatusManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserStatusManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserStatusManageBinding)bind(component, view, R.layout.fragment_user_status_manage);
  }
}
