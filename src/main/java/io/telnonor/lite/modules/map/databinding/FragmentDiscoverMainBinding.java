package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.cybezo.view.PowerNestedScrollView;
import io.telnonor.lite.view.UserFunctionMenuView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentDiscoverMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFloatingAction;

  @NonNull
  public final PowerNestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabPager;

  @NonNull
  public final UserFunctionMenuView viewMenu;

  @NonNull
  public final AppCompatImageView viewMore;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentDiscoverMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFloatingAction,
      PowerNestedScrollView scrollView,
      TabLayout tabLayout,
      LinearLayout tabPager,
      UserFunctionMenuView viewMenu,
      AppCompatImageView viewMore,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFloatingAction = ivFloatingAction;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tabPager = tabPager;
    this.viewMenu = viewMenu;
    this.viewMore = viewMore;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDiscoverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverMainBinding>inflateInternal(inflater, R.layout.fragment_discover_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiscoverMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiscoverMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDiscoverMainBinding>inflateInternal(inflater, R.layout.fragment_discover_main, null, false, component);
  }

  public static FragmentDiscoverMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDiscoverMainBinding)bind(component, view, R.layout.fragment_discover_main);
  }
}
