package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class LoginFriendInviteContactLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton completeBtn;

  @NonNull
  public final ContentLoadingProgressBar contentLoading;

  @NonNull
  public final AppCompatImageView emptyIm;

  @NonNull
  public final UTButton goSet;

  @NonNull
  public final UTTextView inviteFinish;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final LinearLayout permissionLay;

  @NonNull
  public final RecyclerView phoneContactList;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final AppCompatImageView searchingIm;

  protected LoginFriendInviteContactLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton completeBtn,
      ContentLoadingProgressBar contentLoading,
      AppCompatImageView emptyIm,
      UTButton goSet,
      UTTextView inviteFinish,
      LinearLayout noData,
      LinearLayout permissionLay,
      RecyclerView phoneContactList,
      AppCompatEditText searchEdit,
      AppCompatImageView searchingIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeBtn = completeBtn;
    this.contentLoading = contentLoading;
    this.emptyIm = emptyIm;
    this.goSet = goSet;
    this.inviteFinish = inviteFinish;
    this.noData = noData;
    this.permissionLay = permissionLay;
    this.phoneContactList = phoneContactList;
    this.searchEdit = searchEdit;
    this.searchingIm = searchingIm;
  }

  @NonNull
  public static LoginFriendInviteContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFriendInviteContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginFriendInviteContactLayoutBinding>inflateInternal(inflater, R.layout.login_friend_invite_contact_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFriendInviteContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFriendInviteContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginFriendInviteContactLayoutBinding>inflateInternal(inflater, R.layout.login_friend_invite_contact_layout, null, false, component);
  }

  public static LoginFriendInviteContactLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFriendInviteContactLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginFriendInviteContactLayoutBinding)bind(component, view, R.layout.login_friend_invite_contact_layout);
  }
}
