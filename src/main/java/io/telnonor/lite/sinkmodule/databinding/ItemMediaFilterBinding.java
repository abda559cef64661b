/*
 * Declares the data-binding type for the media filter item layout, exposing an AppCompatImageView
 * and the root FrameLayout as public fields. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, each with the
 * layout id of item_media_filter and either a given component or the default one. The concrete
 * subclass fills the fields from the views the data-binding runtime finds in the layout.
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

/**
 * Abstract; instances come from inflateInternal or bind, which build the concrete subclass for
 * this layout.
 */
public abstract class ItemMediaFilterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Public field that holds the root FrameLayout; the subclass sets it from the first mapped view.
   */
  @NonNull
  public final FrameLayout rootView;

  protected ItemMediaFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootView = rootView;
  }

  @NonNull
  public static ItemMediaFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding for it, typed by the explicit type argument.
    return ViewDataBinding.<ItemMediaFilterBinding>inflateInternal(inflater,
        R.layout.item_media_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMediaFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root gets no LayoutParams from a parent.
    return ViewDataBinding.<ItemMediaFilterBinding>inflateInternal(inflater, R.layout.item_media_filter, null, false, component);
  }

  public static ItemMediaFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static ViewDataBinding.bind helper, whose argument order is component, view,
    // layout id, and casts its result to this type.
    return (ItemMediaFilterBinding)bind(component, view, R.layout.item_media_filter);
  }
}
