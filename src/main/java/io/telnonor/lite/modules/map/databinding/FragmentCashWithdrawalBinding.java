package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.CashAmountView;
import io.telnonor.lite.map.treasureHunt.view.CashPlatformView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentCashWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final CashPlatformView cashPlatformView;

  @NonNull
  public final ConstraintLayout skeletonLayout;

  @NonNull
  public final CashAmountView cashAmountView;

  protected FragmentCashWithdrawalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CashPlatformView cashPlatformView,
      ConstraintLayout skeletonLayout,
      CashAmountView cashAmountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashPlatformView = cashPlatformView;
    this.skeletonLayout = skeletonLayout;
    this.cashAmountView = cashAmountView;
  }

  @NonNull
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_cash_withdrawal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCashWithdrawalBinding>inflateInternal(inflater, R.layout.fragment_cash_withdrawal, null, false, component);
  }

  public static FragmentCashWithdrawalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashWithdrawalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCashWithdrawalBinding)bind(component, view, R.layout.fragment_cash_withdrawal);
  }
}
