/*
 * Declares the typed view fields of the fragment_code layout: an edit text, three image views,
 * three containers and four text views. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the fragment_code layout ID. Each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component first fetch DataBindingUtil's default
 * component. Instances can only be built through the protected constructor by a subclass, which
 * supplies each view; FragmentCodeBindingImpl is the one shown.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so that the subclass supplies the view lookup and the rebinding hooks.
 */
public abstract class FragmentCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtCode;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPoint;

  @NonNull
  public final FrameLayout lytCode;

  @NonNull
  public final FrameLayout lytKeyboard;

  @NonNull
  public final LinearLayoutCompat lytSMSCode;

  @NonNull
  public final UTTextView tvCode;

  @NonNull
  public final UTTextView tvPhone;

  @NonNull
  public final UTTextView tvSMSCode;

  @NonNull
  public final UTTextView tvTips;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The eleven view arguments must arrive in
   * declaration order because each is assigned to the field of the same name.
   */
  protected FragmentCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtCode, AppCompatImageView imgClose, AppCompatImageView imgNext,
      AppCompatImageView imgPoint, FrameLayout lytCode, FrameLayout lytKeyboard,
      LinearLayoutCompat lytSMSCode, UTTextView tvCode, UTTextView tvPhone, UTTextView tvSMSCode,
      UTTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtCode = edtCode;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.imgPoint = imgPoint;
    this.lytCode = lytCode;
    this.lytKeyboard = lytKeyboard;
    this.lytSMSCode = lytSMSCode;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
    this.tvSMSCode = tvSMSCode;
    this.tvTips = tvTips;
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component so this overload and the deprecated one share a single inflate
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_code under root, attaches only if attachToRoot is true, and binds the new
    // view into this type.
    return ViewDataBinding.<FragmentCodeBinding>inflateInternal(inflater, R.layout.fragment_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached and without parent-derived layout params.
    return ViewDataBinding.<FragmentCodeBinding>inflateInternal(inflater, R.layout.fragment_code, null, false, component);
  }

  @NonNull
  public static FragmentCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view through ViewDataBinding.bind. The cast assumes the
    // result for fragment_code is this type.
    return (FragmentCodeBinding)bind(component, view, R.layout.fragment_code);
  }
}
