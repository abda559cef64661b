/*
 * Abstract binding for the view_vip_button layout, exposing its UTTextView as tvContent. Each
 * inflate overload passes the layout id to ViewDataBinding.inflateInternal, and each bind overload
 * passes it to ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil's default
 * component, and the one-argument inflate also uses a null parent with no attaching. Subclasses
 * supply the found views through the protected constructor.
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
import io.cybezo.utwidget.UTTextView;

public abstract class ViewVipButtonBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView tvContent;

  protected ViewVipButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView tvContent) {
    // _localFieldCount is how many observable fields the subclass tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ViewVipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVipButtonBinding>inflateInternal(inflater, R.layout.view_vip_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVipButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewVipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ViewVipButtonBinding>inflateInternal(inflater, R.layout.view_vip_button, null, false, component);
  }

  public static ViewVipButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVipButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from view_vip_button.
    return (ViewVipButtonBinding)bind(component, view, R.layout.view_vip_button);
  }
}
