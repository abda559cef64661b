package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class ItemAddressBookBootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton addFriendBnt;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final UTButton bntView;

  @NonNull
  public final UTButton invitedBnt;

  @NonNull
  public final UTTextView nameTv;

  @NonNull
  public final UTTextView nameTv1;

  protected ItemAddressBookBootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton addFriendBnt,
      AvatarOnlineImageView avatarImage,
      UTButton bntView,
      UTButton invitedBnt,
      UTTextView nameTv,
      UTTextView nameTv1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriendBnt = addFriendBnt;
    this.avatarImage = avatarImage;
    this.bntView = bntView;
    this.invitedBnt = invitedBnt;
    this.nameTv = nameTv;
    this.nameTv1 = nameTv1;
  }

  @NonNull
  public static ItemAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressBookBootLayoutBinding>inflateInternal(inflater, R.layout.item_address_book_boot_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddressBookBootLayoutBinding>inflateInternal(inflater, R.layout.item_address_book_boot_layout, null, false, component);
  }

  public static ItemAddressBookBootLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressBookBootLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAddressBookBootLayoutBinding)bind(component, view, R.layout.item_address_book_boot_layout);
  }
}
