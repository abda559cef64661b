package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.view.PowerNestedScrollView;
import com.google.android.material.tabs.TabLayout;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPlanetListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final PowerNestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabPager;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentPlanetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose,
      RelativeLayout rlTitle,
      PowerNestedScrollView scrollView,
      TabLayout tabLayout,
      LinearLayout tabPager,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tabPager = tabPager;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPlanetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetListBinding>inflateInternal(inflater, R.layout.fragment_planet_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPlanetListBinding>inflateInternal(inflater, R.layout.fragment_planet_list, null, false, component);
  }

  public static FragmentPlanetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlanetListBinding)bind(component, view, R.layout.fragment_planet_list);
  }
}
