/*
 * Declares the views of map_tham_foot_layout that callers use, the complaint ContactUsView and a
 * text view, on top of the data binding base class. The static inflate and bind methods hand the
 * layout id to ViewDataBinding, which builds the concrete subclass and fills the fields through
 * the protected constructor. The overloads without a component pass DataBindingUtil's default
 * component, so both kinds of overload reach the same internal call.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.ContactUsView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MapThamFootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ContactUsView complaintView;

  @NonNull
  public final UTTextView textView;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding,
   * and both views arrive already looked up from the inflated tree.
   */
  protected MapThamFootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContactUsView complaintView, UTTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complaintView = complaintView;
    this.textView = textView;
  }

  @NonNull
  public static MapThamFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThamFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null.
    return ViewDataBinding.<MapThamFootLayoutBinding>inflateInternal(inflater, R.layout.map_tham_foot_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapThamFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThamFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapThamFootLayoutBinding>inflateInternal(inflater, R.layout.map_tham_foot_layout, null, false, component);
  }

  public static MapThamFootLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapThamFootLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base class's general ViewDataBinding result to this layout's type.
    return (MapThamFootLayoutBinding)bind(component, view, R.layout.map_tham_foot_layout);
  }
}
