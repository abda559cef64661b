/*
 * Abstract data-binding type for map_release_gold_tag_layout, holding the one referenced child,
 * titleView. Every inflate and bind overload routes into ViewDataBinding helpers that use the
 * layout id to locate the binding object. The overloads without a component pass DataBindingUtil's
 * default component, so callers normally need none.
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
import io.cybezo.utwidget.UTTextView;

public abstract class MapReleaseGoldTagLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView titleView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete subclass
   * listens to; MapReleaseGoldTagLayoutBindingImpl passes zero.
   */
  protected MapReleaseGoldTagLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static MapReleaseGoldTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was registered with DataBindingUtil, which may be null when
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapReleaseGoldTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding from the layout id, so the result
    // is the concrete binding registered for that layout.
    return ViewDataBinding.<MapReleaseGoldTagLayoutBinding>inflateInternal(inflater, R.layout.map_release_gold_tag_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapReleaseGoldTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapReleaseGoldTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapReleaseGoldTagLayoutBinding>inflateInternal(inflater, R.layout.map_release_gold_tag_layout, null, false, component);
  }

  public static MapReleaseGoldTagLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapReleaseGoldTagLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper finds the binding for the layout id and the view; the cast holds only if that
    // binding is this type.
    return (MapReleaseGoldTagLayoutBinding)bind(component, view, R.layout.map_release_gold_tag_layout);
  }
}
