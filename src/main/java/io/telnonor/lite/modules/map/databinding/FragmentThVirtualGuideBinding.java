/*
 * Typed view holder for R.layout.fragment_th_virtual_guide with eleven final view references. They
 * are two UTButtons, six AppCompatImageViews numbered 1 to 6, a RelativeLayout stored as ivBg, and
 * two UTTextViews. inflate builds a new view tree from that layout, and bind wraps one that
 * already exists. Both reach ViewDataBinding with the same layout id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The fields are assigned once, in the
 * protected constructor, which a concrete subclass calls with the views it found in the layout.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentThVirtualGuideBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final UTButton btn2;

  @NonNull
  public final AppCompatImageView imgCoinTemp1;

  @NonNull
  public final AppCompatImageView imgCoinTemp2;

  @NonNull
  public final AppCompatImageView imgCoinTemp3;

  @NonNull
  public final AppCompatImageView imgCoinTemp4;

  @NonNull
  public final AppCompatImageView imgCoinTemp5;

  @NonNull
  public final AppCompatImageView imgCoinTemp6;

  @NonNull
  public final RelativeLayout ivBg;

  @NonNull
  public final UTTextView tvHint1;

  @NonNull
  public final UTTextView tvHint2;

  /**
   * The six image views share one type, as do btn and btn2 and the two hints. Passing any of them
   * out of this order still compiles, but each field then points at another view.
   */
  protected FragmentThVirtualGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTButton btn, UTButton btn2, AppCompatImageView imgCoinTemp1,
      AppCompatImageView imgCoinTemp2, AppCompatImageView imgCoinTemp3,
      AppCompatImageView imgCoinTemp4, AppCompatImageView imgCoinTemp5,
      AppCompatImageView imgCoinTemp6, RelativeLayout ivBg, UTTextView tvHint1, UTTextView tvHint2) {
    // The superclass must be set up first; every field assignment below follows it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btn2 = btn2;
    this.imgCoinTemp1 = imgCoinTemp1;
    this.imgCoinTemp2 = imgCoinTemp2;
    this.imgCoinTemp3 = imgCoinTemp3;
    this.imgCoinTemp4 = imgCoinTemp4;
    this.imgCoinTemp5 = imgCoinTemp5;
    this.imgCoinTemp6 = imgCoinTemp6;
    // ivBg is typed RelativeLayout, so callers treat it as a container rather than an image view.
    this.ivBg = ivBg;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @NonNull
  public static FragmentThVirtualGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only supplies the default component; attachToRoot true adds the tree to root, while false
    // leaves it detached and uses root just for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVirtualGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThVirtualGuideBinding>inflateInternal(inflater, R.layout.fragment_th_virtual_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThVirtualGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVirtualGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree that the caller must add to a hierarchy.
    return ViewDataBinding.<FragmentThVirtualGuideBinding>inflateInternal(inflater, R.layout.fragment_th_virtual_guide, null, false, component);
  }

  @NonNull
  public static FragmentThVirtualGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVirtualGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_th_virtual_guide.
    return (FragmentThVirtualGuideBinding)bind(component, view, R.layout.fragment_th_virtual_guide);
  }
}
