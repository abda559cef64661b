package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.tab.SlidingScaleTabLayout;

public abstract class FragmentBeautyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar beautySeek;

  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final AppCompatImageView recoverBnt;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlidingScaleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentBeautyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar beautySeek,
      AppCompatImageView closeBnt,
      AppCompatImageView recoverBnt,
      ConstraintLayout rootView,
      SlidingScaleTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beautySeek = beautySeek;
    this.closeBnt = closeBnt;
    this.recoverBnt = recoverBnt;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBeautyLayoutBinding>inflateInternal(inflater, R.layout.fragment_beauty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBeautyLayoutBinding>inflateInternal(inflater, R.layout.fragment_beauty_layout, null, false, component);
  }

  public static FragmentBeautyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBeautyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBeautyLayoutBinding)bind(component, view, R.layout.fragment_beauty_layout);
  }
}
