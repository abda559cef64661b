/*
 * Gives code typed access to the user-activity permission layout: two image views, a button and
 * two text views, each a final field. The static inflate overloads create the layout from
 * R.layout.common_fragment_useractivity_permission_layout through ViewDataBinding.inflateInternal.
 * The bind overloads attach to a view that was inflated elsewhere. Overloads without a component
 * parameter substitute DataBindingUtil.getDefaultComponent(), so all paths reach the same two
 * library calls with the same layout id. The concrete instance that comes back is chosen by the
 * data binding library from that id.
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

public abstract class CommonFragmentUseractivityPermissionLayoutBinding extends ViewDataBinding {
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
   * The views are handed in already resolved, and _localFieldCount goes to ViewDataBinding so it
   * can track that many observable local fields.
   */
  protected CommonFragmentUseractivityPermissionLayoutBinding(Object _bindingComponent, View _root,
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
  public static CommonFragmentUseractivityPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that keeps the caller's parent and attach choice and uses the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentUseractivityPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root the inflated view gets that root's layout parameters, and attachToRoot
    // true also makes root its parent.
    return ViewDataBinding.<CommonFragmentUseractivityPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_useractivity_permission_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentUseractivityPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentUseractivityPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view unattached, so the caller must place
    // getRoot() in a view hierarchy.
    return ViewDataBinding.<CommonFragmentUseractivityPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_useractivity_permission_layout, null, false, component);
  }

  public static CommonFragmentUseractivityPermissionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentUseractivityPermissionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class registered for this layout id, and the cast assumes that
    // class derives from this one.
    return (CommonFragmentUseractivityPermissionLayoutBinding)bind(component, view, R.layout.common_fragment_useractivity_permission_layout);
  }
}
