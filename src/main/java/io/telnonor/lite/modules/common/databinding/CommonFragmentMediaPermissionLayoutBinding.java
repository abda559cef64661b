/*
 * Holds typed references to the five views of the media permission layout and provides static
 * entry points that either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.common_fragment_media_permission_layout. Both bind overloads go through
 * ViewDataBinding's bind with the same layout id, so the object returned is whatever the data
 * binding library creates for that layout. Overloads without a component argument take
 * DataBindingUtil.getDefaultComponent(). The view fields are final and are assigned exactly once,
 * in the constructor.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class CommonFragmentMediaPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final UTButton settingBnt;

  @NonNull
  public final UTTextView subTitleView;

  @NonNull
  public final UTTextView titleView;

  /**
   * The views arrive already resolved from the inflated tree, and _localFieldCount tells
   * ViewDataBinding how many observable local fields it must track for this layout.
   */
  protected CommonFragmentMediaPermissionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeBnt, AppCompatImageView iconImage,
      UTButton settingBnt, UTTextView subTitleView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.iconImage = iconImage;
    this.settingBnt = settingBnt;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static CommonFragmentMediaPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that fills in the process-wide default binding component and keeps the
    // caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentMediaPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout parameters, and with attachToRoot true the inflated
    // view is also added to it; the binding always describes the layout's own root.
    return ViewDataBinding.<CommonFragmentMediaPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_media_permission_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentMediaPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentMediaPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the view is inflated on its own, so the caller must add
    // getRoot() to a hierarchy itself.
    return ViewDataBinding.<CommonFragmentMediaPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_media_permission_layout, null, false, component);
  }

  public static CommonFragmentMediaPermissionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentMediaPermissionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind looks up the binding class registered for this layout id, and the cast
    // relies on that class being a subtype of this one.
    return (CommonFragmentMediaPermissionLayoutBinding)bind(component, view, R.layout.common_fragment_media_permission_layout);
  }
}
