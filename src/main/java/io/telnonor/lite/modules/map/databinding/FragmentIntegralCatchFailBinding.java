package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.component.tab.TabLayoutView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentIntegralCatchFailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutGiveaway;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final UTTextView tvIntegral;

  @NonNull
  public final UTTextView tvRange;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentIntegralCatchFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutGiveaway,
      TabLayoutView tabLayout,
      UTTextView tvIntegral,
      UTTextView tvRange,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGiveaway = layoutGiveaway;
    this.tabLayout = tabLayout;
    this.tvIntegral = tvIntegral;
    this.tvRange = tvRange;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentIntegralCatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntegralCatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIntegralCatchFailBinding>inflateInternal(inflater, R.layout.fragment_integral_catch_fail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntegralCatchFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntegralCatchFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentIntegralCatchFailBinding>inflateInternal(inflater, R.layout.fragment_integral_catch_fail, null, false, component);
  }

  public static FragmentIntegralCatchFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntegralCatchFailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIntegralCatchFailBinding)bind(component, view, R.layout.fragment_integral_catch_fail);
  }
}
