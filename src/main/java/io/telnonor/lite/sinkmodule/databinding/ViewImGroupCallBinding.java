/*
 * Declares the abstract data-binding base for the group-call layout, with six public view
 * references that a subclass constructor fills in once. The static factories take two library
 * routes: inflateInternal to create new views and the protected bind to wrap an existing one. Each
 * overload without a component argument adds DataBindingUtil's default component and calls its
 * deprecated counterpart.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Data binding for the layout view_im_group_call.xml.
 */
@SuppressWarnings("unchecked")
public abstract class ViewImGroupCallBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnChatGroupCallJoin;

  @NonNull
  public final UTTextView tvChatGroupCallContent;

  @NonNull
  public final UTTextView tvChatGroupCallMember;

  @NonNull
  public final UTTextView tvChatGroupCallTitle;

  @NonNull
  public final GradientTextView tvChatGroupName;

  @NonNull
  public final GroupAvatarView vChatGroupAvatar;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding, which uses it to size its tracking
   * of observable fields. The view arguments arrive already cast by the subclass, in this order.
   */
  protected ViewImGroupCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull UTButton btnChatGroupCallJoin, @NonNull UTTextView tvChatGroupCallContent,
      @NonNull UTTextView tvChatGroupCallMember, @NonNull UTTextView tvChatGroupCallTitle,
      @NonNull GradientTextView tvChatGroupName, @NonNull GroupAvatarView vChatGroupAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChatGroupCallJoin = btnChatGroupCallJoin;
    this.tvChatGroupCallContent = tvChatGroupCallContent;
    this.tvChatGroupCallMember = tvChatGroupCallMember;
    this.tvChatGroupCallTitle = tvChatGroupCallTitle;
    this.tvChatGroupName = tvChatGroupName;
    this.vChatGroupAvatar = vChatGroupAvatar;
  }

  @NonNull
  public static ViewImGroupCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, so both overload families end in inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImGroupCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates view_im_group_call into parent according to attachToParent and
    // returns the binding created for that layout.
    return ViewDataBinding.<ViewImGroupCallBinding>inflateInternal(inflater, R.layout.view_im_group_call, parent, attachToParent, component);
  }

  @NonNull
  public static ViewImGroupCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same route with no parent: the result is detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImGroupCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImGroupCallBinding>inflateInternal(inflater, R.layout.view_im_group_call, null, false, component);
  }

  @NonNull
  public static ViewImGroupCallBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImGroupCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_im_group_call, the layout id
    // passed for the lookup.
    return (ViewImGroupCallBinding)bind(component, view, R.layout.view_im_group_call);
  }
}
