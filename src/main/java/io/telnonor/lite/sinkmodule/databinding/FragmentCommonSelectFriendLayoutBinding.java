package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentCommonSelectFriendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatImageView removeBnt;

  @NonNull
  public final UTTextView titleView;

  protected FragmentCommonSelectFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarOnlineImageView avatarImage,
      GroupAvatarView groupAvatar,
      RecyclerView mRecyclerView,
      AppCompatImageView removeBnt,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.groupAvatar = groupAvatar;
    this.mRecyclerView = mRecyclerView;
    this.removeBnt = removeBnt;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentCommonSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonSelectFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_select_friend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonSelectFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonSelectFriendLayoutBinding>inflateInternal(inflater, R.layout.fragment_common_select_friend_layout, null, false, component);
  }

  public static FragmentCommonSelectFriendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonSelectFriendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonSelectFriendLayoutBinding)bind(component, view, R.layout.fragment_common_select_friend_layout);
  }
}
