package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentFriendMemorialLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addBtn;

  @NonNull
  public final AvatarOnlineImageView avatar1;

  @NonNull
  public final AvatarOnlineImageView avatar2;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final LinearLayout dayNumberRootView;

  @NonNull
  public final LinearLayout dayNumberRootView1;

  @NonNull
  public final ConstraintLayout dayRootView;

  @NonNull
  public final ConstraintLayout dayRootView1;

  @NonNull
  public final UTTextView dayText;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final AppCompatImageView titleAi;

  @NonNull
  public final AppCompatImageView titleMoreBtn;

  @NonNull
  public final AppCompatImageView titleToolsBtn;

  @NonNull
  public final UTTextView userName1;

  @NonNull
  public final UTTextView userName2;

  protected FragmentFriendMemorialLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addBtn,
      AvatarOnlineImageView avatar1,
      AvatarOnlineImageView avatar2,
      AppCompatImageView backBtn,
      LinearLayout dayNumberRootView,
      LinearLayout dayNumberRootView1,
      ConstraintLayout dayRootView,
      ConstraintLayout dayRootView1,
      UTTextView dayText,
      RecyclerView mRecyclerView,
      AppCompatImageView titleAi,
      AppCompatImageView titleMoreBtn,
      AppCompatImageView titleToolsBtn,
      UTTextView userName1,
      UTTextView userName2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.backBtn = backBtn;
    this.dayNumberRootView = dayNumberRootView;
    this.dayNumberRootView1 = dayNumberRootView1;
    this.dayRootView = dayRootView;
    this.dayRootView1 = dayRootView1;
    this.dayText = dayText;
    this.mRecyclerView = mRecyclerView;
    this.titleAi = titleAi;
    this.titleMoreBtn = titleMoreBtn;
    this.titleToolsBtn = titleToolsBtn;
    this.userName1 = userName1;
    this.userName2 = userName2;
  }

  @NonNull
  public static FragmentFriendMemorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendMemorialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_layout, null, false, component);
  }

  public static FragmentFriendMemorialLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendMemorialLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendMemorialLayoutBinding)bind(component, view, R.layout.fragment_friend_memorial_layout);
  }
}
