/*
 * Exposes the five views of the phonebook permission layout as final fields and provides static
 * factories that produce a binding for R.layout.common_fragment_phonebook_permission_layout. The
 * inflate overloads delegate to ViewDataBinding.inflateInternal and differ only in whether a
 * parent, an attach flag and a component are supplied. The bind overloads wrap a view that is
 * already inflated. Whenever no component is passed, DataBindingUtil.getDefaultComponent() is
 * used, so the short overloads and the deprecated long ones produce the same result for default
 * setups.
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

public abstract class CommonFragmentPhonebookPermissionLayoutBinding extends ViewDataBinding {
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
   * The views are already resolved when they reach this constructor, and _localFieldCount is
   * forwarded so ViewDataBinding knows how many observable local fields it must track.
   */
  protected CommonFragmentPhonebookPermissionLayoutBinding(Object _bindingComponent, View _root,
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
  public static CommonFragmentPhonebookPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentPhonebookPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root gives the inflated view its layout parameters, and attachToRoot true also
    // adds the view to that root.
    return ViewDataBinding.<CommonFragmentPhonebookPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_phonebook_permission_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentPhonebookPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentPhonebookPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned binding's root is detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<CommonFragmentPhonebookPermissionLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_phonebook_permission_layout, null, false, component);
  }

  public static CommonFragmentPhonebookPermissionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentPhonebookPermissionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns the binding the library maps to this layout id, and the cast assumes
    // that binding extends this class.
    return (CommonFragmentPhonebookPermissionLayoutBinding)bind(component, view, R.layout.common_fragment_phonebook_permission_layout);
  }
}
