/*
 * Declares the typed handle for the view_memorial_day layout, exposing its NumberCard child. It
 * offers static factories that either inflate the layout or wrap a view that is already inflated.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.view_memorial_day. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.usercenter.view.NumberCard;

public abstract class ViewMemorialDayBinding extends ViewDataBinding {
  @NonNull
  public final NumberCard numberCard;

  /**
   * _localFieldCount is the number of observable fields the subclass watches and is passed through
   * to the base binding.
   */
  protected ViewMemorialDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberCard numberCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberCard = numberCard;
  }

  @NonNull
  public static ViewMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added under root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMemorialDayBinding>inflateInternal(inflater, R.layout.view_memorial_day, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMemorialDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned view is detached and has no parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<ViewMemorialDayBinding>inflateInternal(inflater, R.layout.view_memorial_day, null, false, component);
  }

  public static ViewMemorialDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMemorialDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ViewMemorialDayBinding)bind(component, view, R.layout.view_memorial_day);
  }
}
