package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentFootstepRankFriendsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final UTTextView avatarNameTv;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final View lineView;

  @NonNull
  public final UTTextView mayorLabel;

  @NonNull
  public final UTTextView nameTv;

  @NonNull
  public final UTTextView placeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View statusBar;

  protected FragmentFootstepRankFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarIv,
      UTTextView avatarNameTv,
      AppCompatImageView closeIv,
      View lineView,
      UTTextView mayorLabel,
      UTTextView nameTv,
      UTTextView placeTv,
      RecyclerView recyclerView,
      RelativeLayout rootLayout,
      View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.avatarNameTv = avatarNameTv;
    this.closeIv = closeIv;
    this.lineView = lineView;
    this.mayorLabel = mayorLabel;
    this.nameTv = nameTv;
    this.placeTv = placeTv;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentFootstepRankFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankFriendsBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFootstepRankFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFootstepRankFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFootstepRankFriendsBinding>inflateInternal(inflater, R.layout.fragment_footstep_rank_friends, null, false, component);
  }

  public static FragmentFootstepRankFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFootstepRankFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFootstepRankFriendsBinding)bind(component, view, R.layout.fragment_footstep_rank_friends);
  }
}
