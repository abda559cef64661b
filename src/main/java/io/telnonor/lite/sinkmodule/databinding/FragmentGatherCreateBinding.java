package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentGatherCreateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final UTButton btnNext;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  @NonNull
  public final View viewTab3;

  protected FragmentGatherCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack,
      UTButton btnNext,
      ViewPager2 viewPager,
      View viewTab1,
      View viewTab2,
      View viewTab3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.viewPager = viewPager;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
    this.viewTab3 = viewTab3;
  }

  @NonNull
  public static FragmentGatherCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatherCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGatherCreateBinding>inflateInternal(inflater, R.layout.fragment_gather_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGatherCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGatherCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGatherCreateBinding>inflateInternal(inflater, R.layout.fragment_gather_create, null, false, component);
  }

  public static FragmentGatherCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGatherCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGatherCreateBinding)bind(component, view, R.layout.fragment_gather_create);
  }
}
