/*
 * Exposes the load-media item layout through a single view reference, item, and supplies static
 * factories that either inflate that layout or bind an existing view that carries it. Each inflate
 * overload ends in inflateInternal with the same layout id, with DataBindingUtil's default
 * component filled in where the caller gives none. bind casts whatever binding the runtime builds
 * for that layout id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;

public abstract class ItemLoadMediaLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View item;

  /**
   * item is whatever view the subclass passes; the implementation passes the root view itself.
   */
  protected ItemLoadMediaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  @NonNull
  public static ItemLoadMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoadMediaLayoutBinding>inflateInternal(inflater, R.layout.item_load_media_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoadMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLoadMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back unattached and without parent layout
    // params.
    return ViewDataBinding.<ItemLoadMediaLayoutBinding>inflateInternal(inflater, R.layout.item_load_media_layout, null, false, component);
  }

  public static ItemLoadMediaLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadMediaLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a ClassCastException if the view was not inflated from item_load_media_layout.
    return (ItemLoadMediaLayoutBinding)bind(component, view, R.layout.item_load_media_layout);
  }
}
