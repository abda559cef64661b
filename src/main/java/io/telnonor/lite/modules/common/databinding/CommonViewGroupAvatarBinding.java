/*
 * Declares the data-binding holder for the avatar group layout: three avatar image views and a
 * constraint layout, exposed as final public fields. The static inflate and bind factories all
 * pass this layout's resource id to the ViewDataBinding helpers. When no component is given, they
 * supply the default binding component. The library then creates the concrete binding for the
 * layout, which fills the fields through the protected constructor.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.widget.AvatarImageView;

public abstract class CommonViewGroupAvatarBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView itemViewAvatar;

  @NonNull
  public final AvatarImageView itemViewAvatarOne;

  @NonNull
  public final ConstraintLayout itemViewAvatarRoot;

  @NonNull
  public final AvatarImageView itemViewAvatarTwo;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it;
   * the concrete subclass passes 0 because this layout observes nothing.
   */
  protected CommonViewGroupAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView itemViewAvatar, AvatarImageView itemViewAvatarOne,
      ConstraintLayout itemViewAvatarRoot, AvatarImageView itemViewAvatarTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemViewAvatar = itemViewAvatar;
    this.itemViewAvatarOne = itemViewAvatarOne;
    this.itemViewAvatarRoot = itemViewAvatarRoot;
    this.itemViewAvatarTwo = itemViewAvatarTwo;
  }

  @NonNull
  public static CommonViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so binding adapters registered through
    // DataBindingUtil.setDefaultComponent also apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CommonViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, honours attachToRoot, and returns the binding created
    // for it, typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_view_group_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static CommonViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CommonViewGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument form, with no parent and no attachment, so the root gets no
    // layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.common_view_group_avatar, null, false, component);
  }

  public static CommonViewGroupAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CommonViewGroupAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind builds or reuses the binding for this layout id over an existing view;
    // the cast holds only if the view was inflated from this layout.
    return (CommonViewGroupAvatarBinding)bind(component, view, R.layout.common_view_group_avatar);
  }
}
