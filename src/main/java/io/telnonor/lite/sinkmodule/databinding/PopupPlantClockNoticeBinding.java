package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class PopupPlantClockNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img9;

  @NonNull
  public final LinearLayout llContentRoot;

  @NonNull
  public final ConstraintLayout rootView;

  protected PopupPlantClockNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img9,
      LinearLayout llContentRoot,
      ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img9 = img9;
    this.llContentRoot = llContentRoot;
    this.rootView = rootView;
  }

  @NonNull
  public static PopupPlantClockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlantClockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupPlantClockNoticeBinding>inflateInternal(inflater, R.layout.popup_plant_clock_notice, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPlantClockNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPlantClockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupPlantClockNoticeBinding>inflateInternal(inflater, R.layout.popup_plant_clock_notice, null, false, component);
  }

  public static PopupPlantClockNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPlantClockNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupPlantClockNoticeBinding)bind(component, view, R.layout.popup_plant_clock_notice);
  }
}
