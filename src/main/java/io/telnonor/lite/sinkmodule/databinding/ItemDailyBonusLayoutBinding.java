/*
 * Declares the typed view holder for the daily-bonus item layout: non-null references to two
 * images, four text views and the root ConstraintLayout, plus static factories. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.item_daily_bonus_layout. Every
 * bind overload ends in ViewDataBinding.bind. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract with a protected constructor, so
 * callers get instances through these factories, and the subclass supplies views already found in
 * the inflated tree.
 */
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

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemDailyBonusLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final UTTextView bnt1;

  @NonNull
  public final UTTextView bnt2;

  @NonNull
  public final UTTextView bnt3;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView titleView;

  /**
   * Subclasses pass views already located in the layout; _localFieldCount is how many observable
   * fields the binding tracks, and the shown subclass passes 0.
   */
  protected ItemDailyBonusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bgImage, UTTextView bnt1, UTTextView bnt2, UTTextView bnt3,
      AppCompatImageView iconImage, ConstraintLayout rootView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.bnt1 = bnt1;
    this.bnt2 = bnt2;
    this.bnt3 = bnt3;
    this.iconImage = iconImage;
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemDailyBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through: true adds the inflated layout to root, false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDailyBonusLayoutBinding>inflateInternal(inflater, R.layout.item_daily_bonus_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDailyBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDailyBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added somewhere.
    return ViewDataBinding.<ItemDailyBonusLayoutBinding>inflateInternal(inflater, R.layout.item_daily_bonus_layout, null, false, component);
  }

  public static ItemDailyBonusLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDailyBonusLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns a binding for an already inflated view; the cast assumes the view came from
    // item_daily_bonus_layout.
    return (ItemDailyBonusLayoutBinding)bind(component, view, R.layout.item_daily_bonus_layout);
  }
}
