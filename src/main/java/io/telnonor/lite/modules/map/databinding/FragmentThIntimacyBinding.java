/*
 * Gives typed access to the views of R.layout.fragment_th_intimacy. The static inflate and bind
 * methods create or attach a binding through ViewDataBinding. The object they return exposes seven
 * view references, which FragmentThIntimacyBindingImpl supplies once when it is constructed. The
 * overloads without a component argument add DataBindingUtil.getDefaultComponent() and forward to
 * their deprecated counterparts. As a result, every path ends in inflateInternal or
 * ViewDataBinding.bind with this one layout id.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentThIntimacyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat ll3;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * The subclass must pass its views in exactly this parameter order. Three arguments share the
   * type LinearLayoutCompat, so swapping ll1, ll2 or ll3 still compiles but points each field at
   * the wrong view.
   */
  protected FragmentThIntimacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat contentLayout, AppCompatImageView ivCover, LinearLayoutCompat ll1,
      LinearLayoutCompat ll2, LinearLayoutCompat ll3, UTTextView tvHint, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.ivCover = ivCover;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentThIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component, so callers that never set a custom DataBindingComponent can
    // use this form instead of the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to the inflation path. When attachToRoot is true, the new
    // tree is added to root. When it is false, root only shapes the layout params.
    return ViewDataBinding.<FragmentThIntimacyBinding>inflateInternal(inflater, R.layout.fragment_th_intimacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the tree comes back detached. The caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<FragmentThIntimacyBinding>inflateInternal(inflater, R.layout.fragment_th_intimacy, null, false, component);
  }

  @NonNull
  public static FragmentThIntimacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThIntimacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_th_intimacy for the cast to this type to hold.
    return (FragmentThIntimacyBinding)bind(component, view, R.layout.fragment_th_intimacy);
  }
}
