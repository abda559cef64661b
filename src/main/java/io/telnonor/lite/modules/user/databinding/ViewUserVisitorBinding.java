/*
 * Exposes the views of the view_user_visitor layout as typed, final fields and supplies static
 * factories that either inflate that layout or bind a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default component and delegate to their
 * component-taking twins. Every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.view_user_visitor, and the result is cast to this type. The fields are set once in the
 * constructor and never reassigned.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract, so instances come only from the static factories; the concrete subclass supplies the
 * mapping of views and the binding logic.
 */
public abstract class ViewUserVisitorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVisitorLogDefault;

  /**
   * The three avatar slots are passed to the constructor in the order One, Three, Two, so a caller
   * must match that order rather than the numeric one.
   */
  @NonNull
  public final AvatarImageView ivVisitorAvatarOne;

  @NonNull
  public final AvatarImageView ivVisitorAvatarThree;

  @NonNull
  public final AvatarImageView ivVisitorAvatarTwo;

  @NonNull
  public final ImageView ivVisitorLogArrow;

  @NonNull
  public final ImageView ivVisitorLogDefaultAvatar;

  @NonNull
  public final FrameLayout lytVisitor;

  @NonNull
  public final UTTextView tvVisitorCount;

  /**
   * _localFieldCount is forwarded to the base class and counts observable fields; the concrete
   * subclass passes 0. Each view argument is stored exactly as given.
   */
  protected ViewUserVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVisitorLogDefault, AvatarImageView ivVisitorAvatarOne,
      AvatarImageView ivVisitorAvatarThree, AvatarImageView ivVisitorAvatarTwo,
      ImageView ivVisitorLogArrow, ImageView ivVisitorLogDefaultAvatar, FrameLayout lytVisitor,
      UTTextView tvVisitorCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVisitorLogDefault = clVisitorLogDefault;
    this.ivVisitorAvatarOne = ivVisitorAvatarOne;
    this.ivVisitorAvatarThree = ivVisitorAvatarThree;
    this.ivVisitorAvatarTwo = ivVisitorAvatarTwo;
    this.ivVisitorLogArrow = ivVisitorLogArrow;
    this.ivVisitorLogDefaultAvatar = ivVisitorLogDefaultAvatar;
    this.lytVisitor = lytVisitor;
    this.tvVisitorCount = tvVisitorCount;
  }

  @NonNull
  public static ViewUserVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so changing it later affects bindings
    // created afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewUserVisitorBinding>inflateInternal(inflater, R.layout.view_user_visitor, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the tree is inflated detached, with no parent
    // layout parameters applied.
    return ViewDataBinding.<ViewUserVisitorBinding>inflateInternal(inflater, R.layout.view_user_visitor, null, false, component);
  }

  @NonNull
  public static ViewUserVisitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserVisitorBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id from the given view and its result is
    // cast to this type.
    return (ViewUserVisitorBinding)bind(component, view, R.layout.view_user_visitor);
  }
}
