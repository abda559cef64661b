/*
 * Holds typed references to seven views of user_item_steps_list_layout for use through the data
 * binding runtime. Every inflate and bind overload ends by passing this layout id, with the
 * caller's component or the default from DataBindingUtil, to the inherited library helpers. The
 * runtime chooses the concrete subclass, and all view fields are final and set once.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class UserItemStepsListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarView;

  @NonNull
  public final UTTextView calView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LottieTextView nameView;

  @NonNull
  public final LinearLayout numberRootView;

  @NonNull
  public final UTTextView rankTvView;

  @NonNull
  public final UTTextView stepCountView;

  /**
   * Argument order must line up with whatever subclass locates the views. calView, rankTvView and
   * stepCountView share a type, so mixing them up compiles and silently swaps them.
   */
  protected UserItemStepsListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarOnlineImageView avatarView, UTTextView calView, View lineView,
      LottieTextView nameView, LinearLayout numberRootView, UTTextView rankTvView,
      UTTextView stepCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.calView = calView;
    this.lineView = lineView;
    this.nameView = nameView;
    this.numberRootView = numberRootView;
    this.rankTvView = rankTvView;
    this.stepCountView = stepCountView;
  }

  @NonNull
  public static UserItemStepsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, a non-null root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemStepsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserItemStepsListLayoutBinding>inflateInternal(inflater, R.layout.user_item_steps_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserItemStepsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserItemStepsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root element's parent-dependent layout attributes are not
    // applied until it is added to a parent.
    return ViewDataBinding.<UserItemStepsListLayoutBinding>inflateInternal(inflater, R.layout.user_item_steps_list_layout, null, false, component);
  }

  public static UserItemStepsListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserItemStepsListLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type.
    return (UserItemStepsListLayoutBinding)bind(component, view, R.layout.user_item_steps_list_layout);
  }
}
