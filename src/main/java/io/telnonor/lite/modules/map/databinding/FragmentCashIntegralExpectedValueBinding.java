/*
 * Declares the data-binding type for fragment_cash_integral_expected_value, with fields for a cash
 * amount widget, a content column, an image, a FrameLayout, a scroll view, a tab layout and a coin
 * text view. A concrete subclass calls the protected constructor, which hands the binding
 * component, root and field count to ViewDataBinding and then stores the seven views. All static
 * inflate and bind overloads route through ViewDataBinding with this layout's id. Where no
 * component is given, they fill in DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.component.tab.TabLayoutView;
import io.telnonor.lite.map.treasureHunt.view.CashAmountView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentCashIntegralExpectedValueBinding extends ViewDataBinding {
  @NonNull
  public final CashAmountView cashAmountView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView ivWenhao;

  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final UTTextView tvCoin;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged, along with the component and root.
   * The seven views are stored as given and, being final, stay fixed for the binding's lifetime.
   */
  protected FragmentCashIntegralExpectedValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CashAmountView cashAmountView, LinearLayoutCompat contentLayout,
      AppCompatImageView ivWenhao, FrameLayout layoutRoot, NestedScrollView scrollView,
      TabLayoutView tabLayout, UTTextView tvCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashAmountView = cashAmountView;
    this.contentLayout = contentLayout;
    this.ivWenhao = ivWenhao;
    this.layoutRoot = layoutRoot;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvCoin = tvCoin;
  }

  @NonNull
  public static FragmentCashIntegralExpectedValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashIntegralExpectedValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given it supplies layout params, and attachToRoot decides whether the inflated
    // view is also added to it.
    return ViewDataBinding.<FragmentCashIntegralExpectedValueBinding>inflateInternal(inflater, R.layout.fragment_cash_integral_expected_value, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashIntegralExpectedValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashIntegralExpectedValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCashIntegralExpectedValueBinding>inflateInternal(inflater, R.layout.fragment_cash_integral_expected_value, null, false, component);
  }

  public static FragmentCashIntegralExpectedValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashIntegralExpectedValueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind takes the component first and the view second, the reverse of this
    // method's parameters. The layout id tells the library which binding to build for the view.
    return (FragmentCashIntegralExpectedValueBinding)bind(component, view, R.layout.fragment_cash_integral_expected_value);
  }
}
