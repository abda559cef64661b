package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarImageView;

public abstract class FragmentExpectedRankBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final UTTextView tvNextMoney;

  @NonNull
  public final UTTextView viewAllRank;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AvatarImageView ivAvatarLast;

  @NonNull
  public final ConstraintLayout lastLayout;

  @NonNull
  public final UTTextView tvGradeLast;

  @NonNull
  public final UTTextView tvRankNum;

  @NonNull
  public final UTTextView tvRankNumLast;

  protected FragmentExpectedRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btn,
      UTTextView tvNextMoney,
      UTTextView viewAllRank,
      AvatarImageView ivAvatar,
      AvatarImageView ivAvatarLast,
      ConstraintLayout lastLayout,
      UTTextView tvGradeLast,
      UTTextView tvRankNum,
      UTTextView tvRankNumLast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.tvNextMoney = tvNextMoney;
    this.viewAllRank = viewAllRank;
    this.ivAvatar = ivAvatar;
    this.ivAvatarLast = ivAvatarLast;
    this.lastLayout = lastLayout;
    this.tvGradeLast = tvGradeLast;
    this.tvRankNum = tvRankNum;
    this.tvRankNumLast = tvRankNumLast;
  }

  @NonNull
  public static FragmentExpectedRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpectedRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExpectedRankBinding>inflateInternal(inflater, R.layout.fragment_expected_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpectedRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpectedRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpectedRankBinding>inflateInternal(inflater, R.layout.fragment_expected_rank, null, false, component);
  }

  public static FragmentExpectedRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpectedRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExpectedRankBinding)bind(component, view, R.layout.fragment_expected_rank);
  }
}
