/*
 * Declares the data-binding type for fragment_cash_info, exposing seventeen views: cash amount,
 * media, platform and limit widgets, a scroll view and its content column, several images and
 * labels, and a tag view. A concrete subclass supplies these views through the protected
 * constructor. The static inflate and bind overloads all route to ViewDataBinding with the
 * fragment_cash_info layout id. The overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and then call the deprecated component-taking forms.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.CashAmountView;
import io.telnonor.lite.map.treasureHunt.view.CashLimitView;
import io.telnonor.lite.map.treasureHunt.view.CashMediaView;
import io.telnonor.lite.map.treasureHunt.view.CashPlatformView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentCashInfoBinding extends ViewDataBinding {
  @NonNull
  public final CashAmountView cashAmountView;

  @NonNull
  public final CashMediaView cashMediaView;

  @NonNull
  public final CashPlatformView cashPlatformView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final AppCompatImageView ivMoneyLabel;

  @NonNull
  public final AppCompatImageView ivPoint1;

  @NonNull
  public final AppCompatImageView ivPoint2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View tagSecond;

  @NonNull
  public final UTTextView tv1;

  @NonNull
  public final UTTextView tv2;

  @NonNull
  public final UTTextView tv3;

  @NonNull
  public final UTTextView tvCoin;

  @NonNull
  public final UTTextView tvLabel1;

  @NonNull
  public final UTTextView tvLabel2;

  @NonNull
  public final CashLimitView viewCashLimit;

  /**
   * Each parameter after _localFieldCount is stored in the field of the same name. Several
   * parameters share a type, so a subclass that swapped two of them would still compile but would
   * bind the wrong view.
   */
  protected FragmentCashInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CashAmountView cashAmountView, CashMediaView cashMediaView,
      CashPlatformView cashPlatformView, LinearLayoutCompat contentLayout, AppCompatImageView ivLine,
      AppCompatImageView ivMoneyLabel, AppCompatImageView ivPoint1, AppCompatImageView ivPoint2,
      NestedScrollView scrollView, View tagSecond, UTTextView tv1, UTTextView tv2, UTTextView tv3,
      UTTextView tvCoin, UTTextView tvLabel1, UTTextView tvLabel2, CashLimitView viewCashLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashAmountView = cashAmountView;
    this.cashMediaView = cashMediaView;
    this.cashPlatformView = cashPlatformView;
    this.contentLayout = contentLayout;
    this.ivLine = ivLine;
    this.ivMoneyLabel = ivMoneyLabel;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.scrollView = scrollView;
    this.tagSecond = tagSecond;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCoin = tvCoin;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.viewCashLimit = viewCashLimit;
  }

  @NonNull
  public static FragmentCashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets the layout take its layout params from root
    // without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashInfoBinding>inflateInternal(inflater, R.layout.fragment_cash_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a parent, and the caller is
    // left to attach it.
    return ViewDataBinding.<FragmentCashInfoBinding>inflateInternal(inflater, R.layout.fragment_cash_info, null, false, component);
  }

  public static FragmentCashInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_cash_info, because the layout id passed here
    // selects which binding is created for it.
    return (FragmentCashInfoBinding)bind(component, view, R.layout.fragment_cash_info);
  }
}
