/*
 * Declares the data-binding type for the item_send_now_share_friend_layout layout, exposing one
 * avatar view as imageView. Every static entry point routes to ViewDataBinding with this layout's
 * id and a binding component, defaulting to DataBindingUtil.getDefaultComponent() when none is
 * given. The view is supplied by a concrete subclass through the protected constructor.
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
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class ItemSendNowShareFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView imageView;

  /**
   * The subclass passes the view it found; _localFieldCount goes to ViewDataBinding for its
   * observable-field tracking.
   */
  protected ItemSendNowShareFriendLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarOnlineImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static ItemSendNowShareFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates, so the rooted overloads inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSendNowShareFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates and binds in one step and handles attachToRoot itself.
    return ViewDataBinding.<ItemSendNowShareFriendLayoutBinding>inflateInternal(inflater, R.layout.item_send_now_share_friend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSendNowShareFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSendNowShareFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned root is never attached to anything.
    return ViewDataBinding.<ItemSendNowShareFriendLayoutBinding>inflateInternal(inflater, R.layout.item_send_now_share_friend_layout, null, false, component);
  }

  public static ItemSendNowShareFriendLayoutBinding bind(@NonNull View view) {
    // Not marked @NonNull, unlike the inflate methods; the result comes from the component
    // overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSendNowShareFriendLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on this layout id resolving to a binding of this type; a view inflated from
    // another layout would not.
    return (ItemSendNowShareFriendLayoutBinding)bind(component, view, R.layout.item_send_now_share_friend_layout);
  }
}
