package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import io.cybezo.view.PowerNestedScrollView;

public abstract class FragmentStickyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTabPager;

  @NonNull
  public final PowerNestedScrollView nestedScroll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  protected FragmentStickyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTabPager,
      PowerNestedScrollView nestedScroll,
      TabLayout tabLayout,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTabPager = layoutTabPager;
    this.nestedScroll = nestedScroll;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStickyBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_sticky, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStickyBinding>inflateInternal(inflater, io.telnonor.lite.sinkmodule.R.layout.fragment_sticky, null, false, component);
  }

  public static FragmentStickyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStickyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStickyBinding)bind(component, view, io.telnonor.lite.sinkmodule.R.layout.fragment_sticky);
  }
}
