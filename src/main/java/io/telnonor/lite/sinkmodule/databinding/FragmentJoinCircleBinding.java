package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentJoinCircleBinding extends ViewDataBinding {
  @NonNull
  public final PhysicsLayout bodyContainer;

  @NonNull
  public final UTButton btnJoin;

  @NonNull
  public final FrameLayout flGroupDescription;

  @NonNull
  public final FrameLayout flJoinRoot;

  @NonNull
  public final GroupAvatarView imgGroupAvatar;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCreateTime;

  @NonNull
  public final UTTextView tvAddress;

  @NonNull
  public final UTTextView tvCreateTime;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvGroupDescription;

  @NonNull
  public final UTTextView tvGroupName;

  @NonNull
  public final UTTextView tvMemberCount;

  @NonNull
  public final UTTextView tvMesssage;

  @NonNull
  public final UTTextView tvOwnerName;

  protected FragmentJoinCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhysicsLayout bodyContainer,
      UTButton btnJoin,
      FrameLayout flGroupDescription,
      FrameLayout flJoinRoot,
      GroupAvatarView imgGroupAvatar,
      LinearLayout llAddress,
      LinearLayout llCreateTime,
      UTTextView tvAddress,
      UTTextView tvCreateTime,
      UTTextView tvDistance,
      UTTextView tvGroupDescription,
      UTTextView tvGroupName,
      UTTextView tvMemberCount,
      UTTextView tvMesssage,
      UTTextView tvOwnerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
    this.btnJoin = btnJoin;
    this.flGroupDescription = flGroupDescription;
    this.flJoinRoot = flJoinRoot;
    this.imgGroupAvatar = imgGroupAvatar;
    this.llAddress = llAddress;
    this.llCreateTime = llCreateTime;
    this.tvAddress = tvAddress;
    this.tvCreateTime = tvCreateTime;
    this.tvDistance = tvDistance;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
    this.tvMemberCount = tvMemberCount;
    this.tvMesssage = tvMesssage;
    this.tvOwnerName = tvOwnerName;
  }

  @NonNull
  public static FragmentJoinCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinCircleBinding>inflateInternal(inflater, R.layout.fragment_join_circle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinCircleBinding>inflateInternal(inflater, R.layout.fragment_join_circle, null, false, component);
  }

  public static FragmentJoinCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinCircleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentJoinCircleBinding)bind(component, view, R.layout.fragment_join_circle);
  }
}
