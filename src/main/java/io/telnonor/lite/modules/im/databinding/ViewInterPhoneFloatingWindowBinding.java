/*
 * Declares the data-binding type for view_inter_phone_floating_window: nineteen view fields plus
 * static inflate and bind entry points that delegate to ViewDataBinding with this layout's id. The
 * class is abstract; ViewInterPhoneFloatingWindowBindingImpl supplies the concrete instance and
 * fills every field from its mapped view array. Overloads without a component argument use
 * DataBindingUtil's default component, while the deprecated overloads let a caller pass one
 * explicitly. The layout's id is the only link between these entry points and the views they
 * produce.
 */
package io.telnonor.lite.modules.im.databinding;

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

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

/**
 * Unlike the ViewBinding classes beside it, this one extends ViewDataBinding, so binding goes
 * through dirty flags and rebinds rather than a one-time lookup.
 */
public abstract class ViewInterPhoneFloatingWindowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clInterPhoneFwAction;

  @NonNull
  public final FrameLayout flInterPhoneFloatingAvatar;

  @NonNull
  public final FrameLayout flInterPhoneFloatingInApp;

  @NonNull
  public final FrameLayout flInterPhoneFloatingSend;

  /**
   * The Impl fills this from slot 0 of its mapped views, which is the layout's root.
   */
  @NonNull
  public final FrameLayout flInterPhoneRootView;

  @NonNull
  public final AvatarImageView ivInterPhoneFloatingAvatar;

  @NonNull
  public final ImageView ivInterPhoneFloatingBg;

  @NonNull
  public final GroupAvatarView ivInterPhoneFloatingGroupAvatar;

  @NonNull
  public final ImageView ivInterPhoneFloatingMore;

  /**
   * Typed as a LottieAnimationView although its name follows the ImageView prefix of its
   * neighbours.
   */
  @NonNull
  public final LottieAnimationView ivInterPhoneFloatingPlay;

  @NonNull
  public final ImageView ivInterPhoneFloatingSend;

  @NonNull
  public final ImageView ivInterPhoneFloatingStatus;

  @NonNull
  public final ImageView ivInterPhoneFloatingVoiceStatus;

  @NonNull
  public final UTTextView tvInterPhoneFloatingHide;

  @NonNull
  public final UTTextView tvInterPhoneFloatingMessage;

  @NonNull
  public final UTTextView tvInterPhoneFloatingName;

  @NonNull
  public final UTTextView tvInterPhoneFloatingOpenApp;

  @NonNull
  public final UTTextView tvInterPhoneFloatingSend;

  @NonNull
  public final UTTextView tvInterPhoneFloatingTime;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the remaining
   * arguments are stored in the same order as the field declarations.
   */
  protected ViewInterPhoneFloatingWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInterPhoneFwAction,
      FrameLayout flInterPhoneFloatingAvatar, FrameLayout flInterPhoneFloatingInApp,
      FrameLayout flInterPhoneFloatingSend, FrameLayout flInterPhoneRootView,
      AvatarImageView ivInterPhoneFloatingAvatar, ImageView ivInterPhoneFloatingBg,
      GroupAvatarView ivInterPhoneFloatingGroupAvatar, ImageView ivInterPhoneFloatingMore,
      LottieAnimationView ivInterPhoneFloatingPlay, ImageView ivInterPhoneFloatingSend,
      ImageView ivInterPhoneFloatingStatus, ImageView ivInterPhoneFloatingVoiceStatus,
      UTTextView tvInterPhoneFloatingHide, UTTextView tvInterPhoneFloatingMessage,
      UTTextView tvInterPhoneFloatingName, UTTextView tvInterPhoneFloatingOpenApp,
      UTTextView tvInterPhoneFloatingSend, UTTextView tvInterPhoneFloatingTime) {
    // The superclass must be set up first, since the Impl's constructor body relies on it to tag
    // the root and schedule a rebind.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInterPhoneFwAction = clInterPhoneFwAction;
    this.flInterPhoneFloatingAvatar = flInterPhoneFloatingAvatar;
    this.flInterPhoneFloatingInApp = flInterPhoneFloatingInApp;
    this.flInterPhoneFloatingSend = flInterPhoneFloatingSend;
    this.flInterPhoneRootView = flInterPhoneRootView;
    this.ivInterPhoneFloatingAvatar = ivInterPhoneFloatingAvatar;
    this.ivInterPhoneFloatingBg = ivInterPhoneFloatingBg;
    this.ivInterPhoneFloatingGroupAvatar = ivInterPhoneFloatingGroupAvatar;
    this.ivInterPhoneFloatingMore = ivInterPhoneFloatingMore;
    this.ivInterPhoneFloatingPlay = ivInterPhoneFloatingPlay;
    this.ivInterPhoneFloatingSend = ivInterPhoneFloatingSend;
    this.ivInterPhoneFloatingStatus = ivInterPhoneFloatingStatus;
    this.ivInterPhoneFloatingVoiceStatus = ivInterPhoneFloatingVoiceStatus;
    this.tvInterPhoneFloatingHide = tvInterPhoneFloatingHide;
    this.tvInterPhoneFloatingMessage = tvInterPhoneFloatingMessage;
    this.tvInterPhoneFloatingName = tvInterPhoneFloatingName;
    this.tvInterPhoneFloatingOpenApp = tvInterPhoneFloatingOpenApp;
    this.tvInterPhoneFloatingSend = tvInterPhoneFloatingSend;
    this.tvInterPhoneFloatingTime = tvInterPhoneFloatingTime;
  }

  @NonNull
  public static ViewInterPhoneFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the component DataBindingUtil currently has as
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInterPhoneFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root with the given attachToRoot and returns
    // the binding for it, cast to this type by the explicit type argument.
    return ViewDataBinding.<ViewInterPhoneFloatingWindowBinding>inflateInternal(inflater, R.layout.view_inter_phone_floating_window, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInterPhoneFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInterPhoneFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the result has no parent and no parent layout params.
    return ViewDataBinding.<ViewInterPhoneFloatingWindowBinding>inflateInternal(inflater, R.layout.view_inter_phone_floating_window, null, false, component);
  }

  public static ViewInterPhoneFloatingWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInterPhoneFloatingWindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id and casts the result back
    // to this type.
    return (ViewInterPhoneFloatingWindowBinding)bind(component, view, R.layout.view_inter_phone_floating_window);
  }
}
