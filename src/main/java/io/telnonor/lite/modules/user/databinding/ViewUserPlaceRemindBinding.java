/*
 * Declares the typed handle for the view_user_place_remind layout. It exposes a background view, a
 * hint text view and the FrameLayout that is the layout's root. The static factories either
 * inflate R.layout.view_user_place_remind or bind an existing view. Component-less overloads
 * supply DataBindingUtil.getDefaultComponent() before delegating to ViewDataBinding. The concrete
 * subclass passes the root view as locationLay, so that field and getRoot refer to the same view.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewUserPlaceRemindBinding extends ViewDataBinding {
  @NonNull
  public final View imBk;

  @NonNull
  public final UTTextView locationHint;

  /**
   * Holds the root of the layout, filled from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final FrameLayout locationLay;

  /**
   * Arguments are stored positionally, so the subclass must pass background, hint and container in
   * that order.
   */
  protected ViewUserPlaceRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View imBk, UTTextView locationHint, FrameLayout locationLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBk = imBk;
    this.locationHint = locationHint;
    this.locationLay = locationLay;
  }

  @NonNull
  public static ViewUserPlaceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view under root; otherwise root only informs layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserPlaceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding of the requested type.
    return ViewDataBinding.<ViewUserPlaceRemindBinding>inflateInternal(inflater, R.layout.view_user_place_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserPlaceRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserPlaceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attach false gives a detached view whose layout parameters the caller must
    // supply when adding it.
    return ViewDataBinding.<ViewUserPlaceRemindBinding>inflateInternal(inflater, R.layout.view_user_place_remind, null, false, component);
  }

  public static ViewUserPlaceRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserPlaceRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created for this layout.
    return (ViewUserPlaceRemindBinding)bind(component, view, R.layout.view_user_place_remind);
  }
}
