package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.telnonor.lite.widget.AvatarImageView;

public abstract class FragmentConvenerGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnJoin;

  @NonNull
  public final UTButton btnTopJoin;

  @NonNull
  public final ConstraintLayout clTopGroupRootView;

  @NonNull
  public final AppCompatImageView icMore;

  @NonNull
  public final AppCompatImageView icTopMore;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivTopShare;

  @NonNull
  public final NestedScrollView svRootView;

  @NonNull
  public final UTTextView tvGroupCallStatusMessage;

  @NonNull
  public final UTTextView tvGroupUserTitle;

  @NonNull
  public final ConstraintLayout clGroupUser;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView ivSayHi;

  @NonNull
  public final RecyclerView rvGroupCallMember;

  @NonNull
  public final UTTextView tvConvenerGroupDetail;

  @NonNull
  public final GradientTextView tvConvenerGroupMore;

  @NonNull
  public final UTTextView tvConvenerGroupTitle;

  @NonNull
  public final UTTextView tvGroupMember;

  @NonNull
  public final UTTextView tvGroupMemberTitle;

  @NonNull
  public final UTTextView tvGroupName;

  @NonNull
  public final UTTextView tvPlant;

  @NonNull
  public final UTTextView tvTopGroupMember;

  @NonNull
  public final UTTextView tvTopGroupName;

  @NonNull
  public final UTTextView tvUserName;

  @NonNull
  public final GroupAvatarView vGroupAvatar;

  @NonNull
  public final GroupAvatarView vTopGroupAvatar;

  @NonNull
  public final AvatarImageView ivAvatar;

  protected FragmentConvenerGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnJoin,
      UTButton btnTopJoin,
      ConstraintLayout clTopGroupRootView,
      AppCompatImageView icMore,
      AppCompatImageView icTopMore,
      AppCompatImageView ivShare,
      AppCompatImageView ivTopShare,
      NestedScrollView svRootView,
      UTTextView tvGroupCallStatusMessage,
      UTTextView tvGroupUserTitle,
      ConstraintLayout clGroupUser,
      FrameLayout flRoot,
      AppCompatImageView ivSayHi,
      RecyclerView rvGroupCallMember,
      UTTextView tvConvenerGroupDetail,
      GradientTextView tvConvenerGroupMore,
      UTTextView tvConvenerGroupTitle,
      UTTextView tvGroupMember,
      UTTextView tvGroupMemberTitle,
      UTTextView tvGroupName,
      UTTextView tvPlant,
      UTTextView tvTopGroupMember,
      UTTextView tvTopGroupName,
      UTTextView tvUserName,
      GroupAvatarView vGroupAvatar,
      GroupAvatarView vTopGroupAvatar,
      AvatarImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoin = btnJoin;
    this.btnTopJoin = btnTopJoin;
    this.clTopGroupRootView = clTopGroupRootView;
    this.icMore = icMore;
    this.icTopMore = icTopMore;
    this.ivShare = ivShare;
    this.ivTopShare = ivTopShare;
    this.svRootView = svRootView;
    this.tvGroupCallStatusMessage = tvGroupCallStatusMessage;
    this.tvGroupUserTitle = tvGroupUserTitle;
    this.clGroupUser = clGroupUser;
    this.flRoot = flRoot;
    this.ivSayHi = ivSayHi;
    this.rvGroupCallMember = rvGroupCallMember;
    this.tvConvenerGroupDetail = tvConvenerGroupDetail;
    this.tvConvenerGroupMore = tvConvenerGroupMore;
    this.tvConvenerGroupTitle = tvConvenerGroupTitle;
    this.tvGroupMember = tvGroupMember;
    this.tvGroupMemberTitle = tvGroupMemberTitle;
    this.tvGroupName = tvGroupName;
    this.tvPlant = tvPlant;
    this.tvTopGroupMember = tvTopGroupMember;
    this.tvTopGroupName = tvTopGroupName;
    this.tvUserName = tvUserName;
    this.vGroupAvatar = vGroupAvatar;
    this.vTopGroupAvatar = vTopGroupAvatar;
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static FragmentConvenerGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConvenerGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConvenerGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_convener_group_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConvenerGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConvenerGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentConvenerGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_convener_group_detail, null, false, component);
  }

  public static FragmentConvenerGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConvenerGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConvenerGroupDetailBinding)bind(component, view, R.layout.fragment_convener_group_detail);
  }
}
