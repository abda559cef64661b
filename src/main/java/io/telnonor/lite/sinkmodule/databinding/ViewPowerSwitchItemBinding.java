/*
 * Holds the typed views of the view_power_switch_item layout: a FrameLayout, a UTSwitchView and
 * two text views, assigned once by the protected constructor. All creation goes through the static
 * inflate and bind methods. These pass R.layout.view_power_switch_item to the ViewDataBinding
 * helpers and cast the result to this type. The forms without a component argument fill in
 * DataBindingUtil's default component before delegating to their deprecated counterparts.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewPowerSwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnSet;

  @NonNull
  public final UTSwitchView btnStateSet;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvName;

  protected ViewPowerSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnSet, UTSwitchView btnStateSet, UTTextView tvContent, UTTextView tvName) {
    // The base class receives the root and the count of locally observed fields before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSet = btnSet;
    this.btnStateSet = btnStateSet;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewPowerSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPowerSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewPowerSwitchItemBinding>inflateInternal(inflater, R.layout.view_power_switch_item, parent, attachToParent, component);
  }

  @NonNull
  public static ViewPowerSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPowerSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPowerSwitchItemBinding>inflateInternal(inflater, R.layout.view_power_switch_item, null, false, component);
  }

  @NonNull
  public static ViewPowerSwitchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPowerSwitchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id to ViewPowerSwitchItemBinding.
    return (ViewPowerSwitchItemBinding)bind(component, view, R.layout.view_power_switch_item);
  }
}
