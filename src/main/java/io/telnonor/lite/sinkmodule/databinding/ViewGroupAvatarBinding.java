/*
 * Abstract data-binding type for view_group_avatar, which exposes the ConstraintLayout container
 * and three AvatarImageViews as final fields. All the static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with R.layout.view_group_avatar, and they fill in
 * DataBindingUtil's default component when none is given. The data binding library's mapper picks
 * the concrete subclass that is returned, such as ViewGroupAvatarBindingImpl, which passes its own
 * views up through the protected constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;

public abstract class ViewGroupAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView itemViewAvatar;

  @NonNull
  public final AvatarImageView itemViewAvatarOne;

  @NonNull
  public final ConstraintLayout itemViewAvatarRoot;

  @NonNull
  public final AvatarImageView itemViewAvatarTwo;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * ViewGroupAvatarBindingImpl passes 0.
   */
  protected ViewGroupAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView itemViewAvatar, AvatarImageView itemViewAvatarOne,
      ConstraintLayout itemViewAvatarRoot, AvatarImageView itemViewAvatarTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemViewAvatar = itemViewAvatar;
    this.itemViewAvatarOne = itemViewAvatarOne;
    this.itemViewAvatarRoot = itemViewAvatarRoot;
    this.itemViewAvatarTwo = itemViewAvatarTwo;
  }

  @NonNull
  public static ViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new layout is added to root; the result is still the binding
    // for the new layout, not for root.
    return ViewDataBinding.<ViewGroupAvatarBinding>inflateInternal(inflater, R.layout.view_group_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // to a parent.
    return ViewDataBinding.<ViewGroupAvatarBinding>inflateInternal(inflater, R.layout.view_group_avatar, null, false, component);
  }

  @NonNull
  public static ViewGroupAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGroupAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated view_group_avatar layout; the cast assumes the mapper
    // returns this type for that layout id.
    return (ViewGroupAvatarBinding)bind(component, view, R.layout.view_group_avatar);
  }
}
