package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.view.PowerNestedScrollView;
import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.usercenter.OtherHead;

public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final PowerNestedScrollView scrollView;

  @NonNull
  public final FrameLayout superViewContainer;

  @NonNull
  public final LinearLayoutCompat tabPager;

  @NonNull
  public final OtherHead userCardHead;

  @NonNull
  public final FrameLayout worldViewContainer;

  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PowerNestedScrollView scrollView,
      FrameLayout superViewContainer,
      LinearLayoutCompat tabPager,
      OtherHead userCardHead,
      FrameLayout worldViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.superViewContainer = superViewContainer;
    this.tabPager = tabPager;
    this.userCardHead = userCardHead;
    this.worldViewContainer = worldViewContainer;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
  }

  public static FragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
  }
}
