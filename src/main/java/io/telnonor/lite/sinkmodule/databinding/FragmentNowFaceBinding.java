package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentNowFaceBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView expireTxt;

  @NonNull
  public final FrameLayout indicator;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentNowFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView expireTxt,
      FrameLayout indicator,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireTxt = expireTxt;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentNowFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowFaceBinding>inflateInternal(inflater, R.layout.fragment_now_face, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowFaceBinding>inflateInternal(inflater, R.layout.fragment_now_face, null, false, component);
  }

  public static FragmentNowFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowFaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNowFaceBinding)bind(component, view, R.layout.fragment_now_face);
  }
}
