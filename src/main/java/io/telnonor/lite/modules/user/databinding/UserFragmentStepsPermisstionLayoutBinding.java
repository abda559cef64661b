/*
 * Holds typed references to five views of the user_fragment_steps_permisstion_layout layout. Its
 * static inflate and bind factories all hand this layout id to the data binding runtime, which
 * returns the concrete subclass. When no component is passed, the default one from DataBindingUtil
 * is used. Fields are final and assigned once, in the constructor.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class UserFragmentStepsPermisstionLayoutBinding extends ViewDataBinding {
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
   * The parameter order must match the order in which the subclass passes its located views.
   * closeBnt and iconImage share a type, as do subTitleView and titleView, so swapping either pair
   * would still compile.
   */
  protected UserFragmentStepsPermisstionLayoutBinding(Object _bindingComponent, View _root,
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
  public static UserFragmentStepsPermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true, the inflated tree is added
    // to root. Otherwise root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserFragmentStepsPermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserFragmentStepsPermisstionLayoutBinding>inflateInternal(inflater, R.layout.user_fragment_steps_permisstion_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserFragmentStepsPermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserFragmentStepsPermisstionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root element's parent-dependent layout attributes are not applied
    // at inflation.
    return ViewDataBinding.<UserFragmentStepsPermisstionLayoutBinding>inflateInternal(inflater, R.layout.user_fragment_steps_permisstion_layout, null, false, component);
  }

  public static UserFragmentStepsPermisstionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserFragmentStepsPermisstionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the inherited ViewDataBinding result to this class.
    return (UserFragmentStepsPermisstionLayoutBinding)bind(component, view, R.layout.user_fragment_steps_permisstion_layout);
  }
}
