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

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentFriendMemorialBgSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final View mBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  protected FragmentFriendMemorialBgSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBtn,
      View mBar,
      RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.mBar = mBar;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static FragmentFriendMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialBgSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_bg_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendMemorialBgSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFriendMemorialBgSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_friend_memorial_bg_select_layout, null, false, component);
  }

  public static FragmentFriendMemorialBgSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendMemorialBgSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFriendMemorialBgSelectLayoutBinding)bind(component, view, R.layout.fragment_friend_memorial_bg_select_layout);
  }
}
