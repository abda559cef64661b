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
import io.telnonor.lite.widget.AvatarOnlineImageView;

public abstract class FragmentExpectedRankBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final UTTextView tvNextMoney;

  @NonNull
  public final UTTextView viewAllRank;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final AvatarOnlineImageView ivAvatarLast;

  @NonNull
  public final ConstraintLayout lastLayout;

  @NonNull
  public final UTTextView tvGradeLast;

  @NonNull
  public final UTTextView tvRankNum;

  @NonNull
  public final UTTextView tvRankNumLast;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvGrade;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvMoney;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvRankHint;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvMoneyLast;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvNextLabel;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvNextDiff;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutCurrRank;

  protected FragmentExpectedRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btn,
      UTTextView tvNextMoney,
      UTTextView viewAllRank,
      AvatarOnlineImageView ivAvatar,
      AvatarOnlineImageView ivAvatarLast,
      ConstraintLayout lastLayout,
      UTTextView tvGradeLast,
      UTTextView tvRankNum,
      UTTextView tvRankNumLast,
      androidx.constraintlayout.widget.ConstraintLayout cardLayout,
      io.cybezo.utwidget.UTTextView tvGrade,
      io.cybezo.utwidget.UTTextView tvMoney,
      io.cybezo.utwidget.UTTextView tvRankHint,
      io.cybezo.utwidget.UTTextView tvMoneyLast,
      io.cybezo.utwidget.UTTextView tvNextLabel,
      io.cybezo.utwidget.UTTextView tvNextDiff,
      io.cybezo.utwidget.UTTextView tvBtn,
      androidx.constraintlayout.widget.ConstraintLayout layoutCurrRank) {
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
    this.cardLayout = cardLayout;
    this.tvGrade = tvGrade;
    this.tvMoney = tvMoney;
    this.tvRankHint = tvRankHint;
    this.tvMoneyLast = tvMoneyLast;
    this.tvNextLabel = tvNextLabel;
    this.tvNextDiff = tvNextDiff;
    this.tvBtn = tvBtn;
    this.layoutCurrRank = layoutCurrRank;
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
