package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivLocGo;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutGroup;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvEventJoin;

  @NonNull
  public final UTTextView tvGroupName;

  @NonNull
  public final UTTextView tvLocName;

  @NonNull
  public final UTTextView tvNickname;

  @NonNull
  public final UTTextView tvPlant;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTimeWeek;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivArrow,
      AvatarOnlineImageView ivAvatar,
      AppCompatImageView ivChat,
      AppCompatImageView ivLocGo,
      AppCompatImageView ivMap,
      AppCompatImageView ivMore,
      AppCompatImageView ivShare,
      ConstraintLayout layoutGroup,
      UTTextView tvDistance,
      UTTextView tvEventJoin,
      UTTextView tvGroupName,
      UTTextView tvLocName,
      UTTextView tvNickname,
      UTTextView tvPlant,
      UTTextView tvTime,
      UTTextView tvTimeWeek,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivChat = ivChat;
    this.ivLocGo = ivLocGo;
    this.ivMap = ivMap;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.layoutGroup = layoutGroup;
    this.tvDistance = tvDistance;
    this.tvEventJoin = tvEventJoin;
    this.tvGroupName = tvGroupName;
    this.tvLocName = tvLocName;
    this.tvNickname = tvNickname;
    this.tvPlant = tvPlant;
    this.tvTime = tvTime;
    this.tvTimeWeek = tvTimeWeek;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, null, false, component);
  }

  public static FragmentEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEventDetailBinding)bind(component, view, R.layout.fragment_event_detail);
  }
}
