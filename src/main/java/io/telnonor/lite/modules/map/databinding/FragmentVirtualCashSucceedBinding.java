package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.player.view.TelnonorPlayerView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentVirtualCashSucceedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llMoney;

  @NonNull
  public final TelnonorPlayerView playerView;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvMoney;

  protected FragmentVirtualCashSucceedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llMoney,
      TelnonorPlayerView playerView,
      UTTextView tvHint,
      UTTextView tvContent,
      UTTextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMoney = llMoney;
    this.playerView = playerView;
    this.tvHint = tvHint;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
  }

  @NonNull
  public static FragmentVirtualCashSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCashSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCashSucceedBinding>inflateInternal(inflater, R.layout.fragment_virtual_cash_succeed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualCashSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualCashSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualCashSucceedBinding>inflateInternal(inflater, R.layout.fragment_virtual_cash_succeed, null, false, component);
  }

  public static FragmentVirtualCashSucceedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualCashSucceedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVirtualCashSucceedBinding)bind(component, view, R.layout.fragment_virtual_cash_succeed);
  }
}
