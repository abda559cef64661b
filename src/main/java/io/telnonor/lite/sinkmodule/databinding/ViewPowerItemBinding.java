/*
 * Declares the typed fields for the view_power_item layout: a FrameLayout, an image, a button and
 * two text views. The concrete subclass fills them by passing the views to this constructor.
 * Callers get instances only through the static inflate and bind methods, which hand the layout id
 * to the ViewDataBinding helpers and cast the result. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewPowerItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnSet;

  @NonNull
  public final AppCompatImageView btnStateOk;

  @NonNull
  public final UTButton btnStateSet;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvName;

  protected ViewPowerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnSet, AppCompatImageView btnStateOk, UTButton btnStateSet, UTTextView tvContent,
      UTTextView tvName) {
    // _localFieldCount tells the base class how many observable fields it must track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSet = btnSet;
    this.btnStateOk = btnStateOk;
    this.btnStateSet = btnStateSet;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewPowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both inflation and binding are delegated to ViewDataBinding, so finding the views and
    // attaching to the parent happen there rather than in this class.
    return ViewDataBinding.<ViewPowerItemBinding>inflateInternal(inflater, R.layout.view_power_item, parent, attachToParent, component);
  }

  @NonNull
  public static ViewPowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPowerItemBinding>inflateInternal(inflater, R.layout.view_power_item, null, false, component);
  }

  @NonNull
  public static ViewPowerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPowerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by layout id, and this cast narrows it to
    // this class for callers.
    return (ViewPowerItemBinding)bind(component, view, R.layout.view_power_item);
  }
}
