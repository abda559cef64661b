/*
 * Abstract data binding for the view_user_location layout, holding final references to four of its
 * views: imBk, two UTTextView fields and the locationLay container. The static inflate overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take one, which pass R.layout.view_user_location to ViewDataBinding.inflateInternal. The
 * bind pair forwards the same way through ViewDataBinding.bind. ViewUserLocationBindingImpl
 * supplies the view references through the protected constructor.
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

public abstract class ViewUserLocationBinding extends ViewDataBinding {
  @NonNull
  public final View imBk;

  @NonNull
  public final UTTextView locationCount;

  @NonNull
  public final UTTextView locationHint;

  @NonNull
  public final FrameLayout locationLay;

  protected ViewUserLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View imBk, UTTextView locationCount, UTTextView locationHint, FrameLayout locationLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBk = imBk;
    this.locationCount = locationCount;
    this.locationHint = locationHint;
    this.locationLay = locationLay;
  }

  @NonNull
  public static ViewUserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewUserLocationBinding>inflateInternal(inflater, R.layout.view_user_location, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned binding's root is not attached to
    // any view group.
    return ViewDataBinding.<ViewUserLocationBinding>inflateInternal(inflater, R.layout.view_user_location, null, false, component);
  }

  public static ViewUserLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should come from the view_user_location layout
    // whose id is passed along.
    return (ViewUserLocationBinding)bind(component, view, R.layout.view_user_location);
  }
}
