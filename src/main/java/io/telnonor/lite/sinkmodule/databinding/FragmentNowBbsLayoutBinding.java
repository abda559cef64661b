package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.tab.SlidingScaleTabLayout;

public abstract class FragmentNowBbsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View defView;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentNowBbsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View defView,
      SlidingScaleTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defView = defView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNowBbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowBbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowBbsLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_bbs_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowBbsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowBbsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowBbsLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_bbs_layout, null, false, component);
  }

  public static FragmentNowBbsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowBbsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowBbsLayoutBinding)bind(component, view, R.layout.fragment_now_bbs_layout);
  }
}
