/*
 * Declares the data-binding type for the view_switch_setting layout: a switch view and two text
 * views as final fields. All inflation and binding resolve to ViewDataBinding.inflateInternal or
 * bind with that layout id. The variants without a component fill it with
 * DataBindingUtil.getDefaultComponent(). The layout id selects the concrete binding, and the
 * result is cast to this type.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewSwitchSettingBinding extends ViewDataBinding {
  @NonNull
  public final UTSwitchView switchView;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvName;

  /**
   * Subclasses pass the views already resolved from the layout. _localFieldCount is the number of
   * observable fields the base class tracks, and the subclass passes 0.
   */
  protected ViewSwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTSwitchView switchView, UTTextView tvDescription, UTTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchView = switchView;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one; attaching to root follows
    // LayoutInflater's attachToRoot rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_switch_setting under root and creates the binding for that
    // layout, using component.
    return ViewDataBinding.<ViewSwitchSettingBinding>inflateInternal(inflater, R.layout.view_switch_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no root and attachToRoot false, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view detached.
    return ViewDataBinding.<ViewSwitchSettingBinding>inflateInternal(inflater, R.layout.view_switch_setting, null, false, component);
  }

  public static ViewSwitchSettingBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSwitchSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create; view must come from
    // view_switch_setting for the cast to hold.
    return (ViewSwitchSettingBinding)bind(component, view, R.layout.view_switch_setting);
  }
}
