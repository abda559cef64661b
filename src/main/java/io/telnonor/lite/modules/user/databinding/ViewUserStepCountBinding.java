/*
 * Declares the typed handle for the view_user_step_count layout. It exposes an avatar image, two
 * UTTextView fields, a background view and the root FrameLayout. Static inflate overloads create
 * the layout from a LayoutInflater; bind overloads wrap an existing view. Overloads without a
 * component call DataBindingUtil.getDefaultComponent() and delegate to ViewDataBinding with
 * R.layout.view_user_step_count. The concrete subclass fills all five fields, passing the root as
 * locationLay.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewUserStepCountBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarIm;

  @NonNull
  public final UTTextView countTxt;

  @NonNull
  public final UTTextView hintTxt;

  @NonNull
  public final View imBk;

  /**
   * The root view of the layout; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final FrameLayout locationLay;

  /**
   * Five view arguments are stored in parameter order; countTxt and hintTxt share a type, so
   * swapping them would compile but bind the wrong views.
   */
  protected ViewUserStepCountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarOnlineImageView avatarIm, UTTextView countTxt, UTTextView hintTxt, View imBk,
      FrameLayout locationLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIm = avatarIm;
    this.countTxt = countTxt;
    this.hintTxt = hintTxt;
    this.imBk = imBk;
    this.locationLay = locationLay;
  }

  @NonNull
  public static ViewUserStepCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added under root; when false root only shapes layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserStepCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding of the requested type.
    return ViewDataBinding.<ViewUserStepCountBinding>inflateInternal(inflater, R.layout.view_user_step_count, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserStepCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserStepCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null parent and false, the caller receives a detached view to attach itself.
    return ViewDataBinding.<ViewUserStepCountBinding>inflateInternal(inflater, R.layout.view_user_step_count, null, false, component);
  }

  public static ViewUserStepCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserStepCountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding belongs to this layout.
    return (ViewUserStepCountBinding)bind(component, view, R.layout.view_user_step_count);
  }
}
