/*
 * Exposes a title, a content text and an open button from the map_fragment_hw_permission_tips
 * layout. Static inflate overloads create that layout, and bind overloads attach to an already
 * inflated one. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to the component-taking variants. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.map_fragment_hw_permission_tips. The view references are
 * final and set only in the constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentHwPermissionTipsBinding extends ViewDataBinding {
  /**
   * Button with no listener set by the binding; the owning screen must wire its click.
   */
  @NonNull
  public final UTButton btnTipsOpen;

  /**
   * Text view for the body; the binding sets no text, so the content comes from the layout or from
   * the caller.
   */
  @NonNull
  public final UTTextView tvTipsContent;

  /**
   * Title text view; like the others it is final and fixed when the binding is built.
   */
  @NonNull
  public final UTTextView tvTipsTitle;

  protected MapFragmentHwPermissionTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTButton btnTipsOpen, UTTextView tvTipsContent,
      UTTextView tvTipsTitle) {
    // The local field count from the subclass is 0 because nothing in the layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTipsOpen = btnTipsOpen;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @NonNull
  public static MapFragmentHwPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentHwPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // This layout id selects the concrete binding; with attachToParent true the root is added to
    // parent.
    return ViewDataBinding.<MapFragmentHwPermissionTipsBinding>inflateInternal(inflater, R.layout.map_fragment_hw_permission_tips, parent, attachToParent, component);
  }

  @NonNull
  public static MapFragmentHwPermissionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentHwPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned without a parent, so it has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<MapFragmentHwPermissionTipsBinding>inflateInternal(inflater, R.layout.map_fragment_hw_permission_tips, null, false, component);
  }

  public static MapFragmentHwPermissionTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentHwPermissionTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's layout is map_fragment_hw_permission_tips; any other layout
    // makes it fail.
    return (MapFragmentHwPermissionTipsBinding)bind(component, view, R.layout.map_fragment_hw_permission_tips);
  }
}
