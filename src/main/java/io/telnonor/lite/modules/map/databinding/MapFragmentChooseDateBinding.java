package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.wheel.wheelView.WheelView;
import io.telnonor.lite.modules.map.R;

public abstract class MapFragmentChooseDateBinding extends ViewDataBinding {
  @NonNull
  public final WheelView listDay;

  @NonNull
  public final WheelView listMonth;

  @NonNull
  public final WheelView listYear;

  @NonNull
  public final UTTextView tvCancel;

  @NonNull
  public final UTTextView tvDateTitle;

  @NonNull
  public final UTTextView tvSure;

  protected MapFragmentChooseDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WheelView listDay,
      WheelView listMonth,
      WheelView listYear,
      UTTextView tvCancel,
      UTTextView tvDateTitle,
      UTTextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listDay = listDay;
    this.listMonth = listMonth;
    this.listYear = listYear;
    this.tvCancel = tvCancel;
    this.tvDateTitle = tvDateTitle;
    this.tvSure = tvSure;
  }

  @NonNull
  public static MapFragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapFragmentChooseDateBinding>inflateInternal(inflater, R.layout.map_fragment_choose_date, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentChooseDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapFragmentChooseDateBinding>inflateInternal(inflater, R.layout.map_fragment_choose_date, null, false, component);
  }

  public static MapFragmentChooseDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentChooseDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentChooseDateBinding)bind(component, view, R.layout.map_fragment_choose_date);
  }
}
