package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.wheel.wheelView.WheelView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentChooseTimeBinding extends ViewDataBinding {
  @NonNull
  public final WheelView listDay;

  @NonNull
  public final WheelView listHour;

  @NonNull
  public final WheelView listMinute;

  @NonNull
  public final UTTextView tvCancel;

  @NonNull
  public final UTTextView tvSure;

  protected FragmentChooseTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelView listDay,
      WheelView listHour,
      WheelView listMinute,
      UTTextView tvCancel,
      UTTextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listDay = listDay;
    this.listHour = listHour;
    this.listMinute = listMinute;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @NonNull
  public static FragmentChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseTimeBinding>inflateInternal(inflater, R.layout.fragment_choose_time, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseTimeBinding>inflateInternal(inflater, R.layout.fragment_choose_time, null, false, component);
  }

  public static FragmentChooseTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseTimeBinding)bind(component, view, R.layout.fragment_choose_time);
  }
}
