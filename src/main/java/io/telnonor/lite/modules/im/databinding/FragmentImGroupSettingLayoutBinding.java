package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImGroupSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView groupNameTv1;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final View titleViewRootView;

  protected FragmentImGroupSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView groupNameTv1,
      RecyclerView mRecyclerView,
      View titleViewRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupNameTv1 = groupNameTv1;
    this.mRecyclerView = mRecyclerView;
    this.titleViewRootView = titleViewRootView;
  }

  @NonNull
  public static FragmentImGroupSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupSettingLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_setting_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupSettingLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_setting_layout, null, false, component);
  }

  public static FragmentImGroupSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupSettingLayoutBinding)bind(component, view, R.layout.fragment_im_group_setting_layout);
  }
}
