/*
 * Abstract data binding for the view_user_use_phone layout, holding final references to
 * locationHint, a UTTextView, and the locationLay container. Inflate overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the overloads that take one, which send
 * R.layout.view_user_use_phone to ViewDataBinding.inflateInternal. bind forwards the same way to
 * ViewDataBinding.bind with that layout id. A concrete subclass provides the two views through the
 * protected constructor.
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
import io.cybezo.utwidget.UTTextView;

public abstract class ViewUserUsePhoneBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView locationHint;

  @NonNull
  public final FrameLayout locationLay;

  /**
   * Both views are stored as passed, and _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ViewUserUsePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView locationHint, FrameLayout locationLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationHint = locationHint;
    this.locationLay = locationLay;
  }

  @NonNull
  public static ViewUserUsePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserUsePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewUserUsePhoneBinding>inflateInternal(inflater, R.layout.view_user_use_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserUsePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserUsePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the inflated root comes back unattached.
    return ViewDataBinding.<ViewUserUsePhoneBinding>inflateInternal(inflater, R.layout.view_user_use_phone, null, false, component);
  }

  public static ViewUserUsePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserUsePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to ViewUserUsePhoneBinding, so the view should come from
    // view_user_use_phone, whose layout id is passed along.
    return (ViewUserUsePhoneBinding)bind(component, view, R.layout.view_user_use_phone);
  }
}
