/*
 * Declares the binding for the item_select_send_message layout: four typed view references (a
 * group avatar, a user avatar and two text views) plus static factories. Each inflate overload
 * hands the layout id to ViewDataBinding.inflateInternal, and each bind overload wraps a view that
 * is already inflated. The overloads without a component fill in DataBindingUtil's default
 * component. A concrete subclass locates the views and passes them in through the protected
 * constructor.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemSelectSendMessageBinding extends ViewDataBinding {
  @NonNull
  public final GroupAvatarView ivGroupAvatar;

  @NonNull
  public final AvatarImageView ivUserAvatar;

  @NonNull
  public final UTTextView tvSubName;

  @NonNull
  public final UTTextView tvUserName;

  /**
   * A subclass calls this after locating the views. _localFieldCount is the number of observable
   * fields that subclass tracks, and it goes straight to ViewDataBinding.
   */
  protected ItemSelectSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GroupAvatarView ivGroupAvatar, AvatarImageView ivUserAvatar, UTTextView tvSubName,
      UTTextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupAvatar = ivGroupAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.tvSubName = tvSubName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both root and attachToRoot are forwarded, so root can give the new view layout parameters
    // without the view being added to it.
    return ViewDataBinding.<ItemSelectSendMessageBinding>inflateInternal(inflater, R.layout.item_select_send_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must put the returned root view
    // into a hierarchy itself.
    return ViewDataBinding.<ItemSelectSendMessageBinding>inflateInternal(inflater, R.layout.item_select_send_message, null, false, component);
  }

  public static ItemSelectSendMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectSendMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this layout id is of this class.
    return (ItemSelectSendMessageBinding)bind(component, view, R.layout.item_select_send_message);
  }
}
