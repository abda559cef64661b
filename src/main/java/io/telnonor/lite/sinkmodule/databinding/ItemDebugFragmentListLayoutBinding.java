/*
 * Declares the typed holder for the debug list item layout, which exposes a single text view,
 * titleView. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_debug_fragment_list_layout, and both bind overloads end in ViewDataBinding.bind.
 * When no component is given, DataBindingUtil.getDefaultComponent() is substituted. The
 * constructor is protected, so instances come only from these factories and the subclass.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class ItemDebugFragmentListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  /**
   * The subclass passes the inflated root itself as titleView, so the root and titleView are the
   * same object.
   */
  protected ItemDebugFragmentListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static ItemDebugFragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through: true adds the inflated view to root, false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDebugFragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDebugFragmentListLayoutBinding>inflateInternal(inflater, R.layout.item_debug_fragment_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDebugFragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDebugFragmentListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemDebugFragmentListLayoutBinding>inflateInternal(inflater, R.layout.item_debug_fragment_list_layout, null, false, component);
  }

  public static ItemDebugFragmentListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDebugFragmentListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from item_debug_fragment_list_layout.
    return (ItemDebugFragmentListLayoutBinding)bind(component, view, R.layout.item_debug_fragment_list_layout);
  }
}
