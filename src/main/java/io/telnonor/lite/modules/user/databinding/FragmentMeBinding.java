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
import io.telnonor.lite.usercenter.MeHead;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flVipSubscribe;

  @NonNull
  public final LayoutMeVipSubscribeBinding includeVipSubscribe;

  @NonNull
  public final PowerNestedScrollView scrollView;

  @NonNull
  public final FrameLayout superViewContainer;

  @NonNull
  public final LinearLayoutCompat tabPager;

  @NonNull
  public final MeHead userCardHead;

  @NonNull
  public final FrameLayout worldViewContainer;

  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flVipSubscribe,
      LayoutMeVipSubscribeBinding includeVipSubscribe,
      PowerNestedScrollView scrollView,
      FrameLayout superViewContainer,
      LinearLayoutCompat tabPager,
      MeHead userCardHead,
      FrameLayout worldViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flVipSubscribe = flVipSubscribe;
    this.includeVipSubscribe = includeVipSubscribe;
    this.scrollView = scrollView;
    this.superViewContainer = superViewContainer;
    this.tabPager = tabPager;
    this.userCardHead = userCardHead;
    this.worldViewContainer = worldViewContainer;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
