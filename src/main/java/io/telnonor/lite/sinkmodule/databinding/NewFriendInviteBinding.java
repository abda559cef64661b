/*
 * Gives typed access to the views of the new_friend_invite layout, including the share button, the
 * cancel and description texts, and the FrameLayout root. The inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. The
 * overloads without a component argument fall through to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). A subclass passes the views into the protected
 * constructor, which stores them in final fields.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class NewFriendInviteBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView cancel;

  @NonNull
  public final UTTextView desTxt;

  @NonNull
  public final FrameLayout inviteRoot;

  @NonNull
  public final ImageView rightIm;

  @NonNull
  public final UTButton shareBtn;

  @NonNull
  public final View theBottom;

  /**
   * The views must arrive in this order, because each one is assigned to the field at the same
   * position.
   */
  protected NewFriendInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView cancel, UTTextView desTxt, FrameLayout inviteRoot, ImageView rightIm,
      UTButton shareBtn, View theBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.desTxt = desTxt;
    this.inviteRoot = inviteRoot;
    this.rightIm = rightIm;
    this.shareBtn = shareBtn;
    this.theBottom = theBottom;
  }

  @NonNull
  public static NewFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters.
    return ViewDataBinding.<NewFriendInviteBinding>inflateInternal(inflater, R.layout.new_friend_invite, root, attachToRoot, component);
  }

  @NonNull
  public static NewFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the result detached from any parent.
    return ViewDataBinding.<NewFriendInviteBinding>inflateInternal(inflater, R.layout.new_friend_invite, null, false, component);
  }

  @NonNull
  public static NewFriendInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewFriendInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view holding the new_friend_invite layout, whose id is passed to
    // bind.
    return (NewFriendInviteBinding)bind(component, view, R.layout.new_friend_invite);
  }
}
