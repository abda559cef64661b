/*
 * Declares the data-binding type for fragment_cash_anim, with public fields for a player view, two
 * text views and a tag view, filled by the constructor that a concrete subclass calls. Each static
 * factory reduces to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_cash_anim layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() into the deprecated component-taking forms.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.player.view.TelnonorPlayerView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentCashAnimBinding extends ViewDataBinding {
  @NonNull
  public final TelnonorPlayerView playerView;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvMoney;

  @NonNull
  public final View viewTag;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The four views
   * are stored exactly as the subclass passes them, so the argument order must match this
   * parameter list.
   */
  protected FragmentCashAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TelnonorPlayerView playerView, UTTextView tvHint, UTTextView tvMoney, View viewTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.tvHint = tvHint;
    this.tvMoney = tvMoney;
    this.viewTag = viewTag;
  }

  @NonNull
  public static FragmentCashAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCashAnimBinding>inflateInternal(inflater, R.layout.fragment_cash_anim, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCashAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCashAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCashAnimBinding>inflateInternal(inflater, R.layout.fragment_cash_anim, null, false, component);
  }

  public static FragmentCashAnimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCashAnimBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_cash_anim, because the layout id passed here is what the
    // data-binding library uses to choose which binding to create.
    return (FragmentCashAnimBinding)bind(component, view, R.layout.fragment_cash_anim);
  }
}
