/*
 * Holds the views of the fragment_th_guide layout for data binding: a title, a hint, a
 * CoinSampleViewNew and a text button. The static inflate overloads end in
 * ViewDataBinding.inflateInternal, and the static bind overloads end in ViewDataBinding.bind. Both
 * use R.layout.fragment_th_guide, so they yield the concrete subclass registered for that layout.
 * The constructor keeps the four views that subclass supplies.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.map.treasureHunt.view.CoinSampleViewNew;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentThGuideBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView btn;

  @NonNull
  public final CoinSampleViewNew coinSampleView;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Stores views already found by the subclass. Their parameter order does not follow the slot
   * numbers used there.
   */
  protected FragmentThGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btn, CoinSampleViewNew coinSampleView, UTTextView tvHint, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.coinSampleView = coinSampleView;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentThGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentThGuideBinding>inflateInternal(inflater, R.layout.fragment_th_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root.
    return ViewDataBinding.<FragmentThGuideBinding>inflateInternal(inflater, R.layout.fragment_th_guide, null, false, component);
  }

  public static FragmentThGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_th_guide, since the layout id picks the binding class used
    // for the cast.
    return (FragmentThGuideBinding)bind(component, view, R.layout.fragment_th_guide);
  }
}
