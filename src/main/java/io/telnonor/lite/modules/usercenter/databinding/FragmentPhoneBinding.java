/*
 * Declares the typed view fields of the fragment_phone layout: an edit text, two image views, two
 * containers and two text views. The inflate overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call inflateInternal with the
 * fragment_phone layout ID. bind follows the same route for an already inflated view. Only a
 * subclass can call the protected constructor, which stores each view once in a final field.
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

public abstract class FragmentPhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtPhone;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final FrameLayout lytKeyboard;

  @NonNull
  public final LinearLayoutCompat lytPhone;

  @NonNull
  public final UTTextView tvTips;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * The seven view arguments are assigned to the fields of the same name. _localFieldCount is
   * handed on to ViewDataBinding.
   */
  protected FragmentPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtPhone, AppCompatImageView imgClose, AppCompatImageView imgNext,
      FrameLayout lytKeyboard, LinearLayoutCompat lytPhone, UTTextView tvTips, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtPhone = edtPhone;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.lytKeyboard = lytKeyboard;
    this.lytPhone = lytPhone;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the deprecated overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_phone under root, attaching only when asked, and binds the
    // result.
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, R.layout.fragment_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached.
    return ViewDataBinding.<FragmentPhoneBinding>inflateInternal(inflater, R.layout.fragment_phone, null, false, component);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns this type for the fragment_phone layout ID.
    return (FragmentPhoneBinding)bind(component, view, R.layout.fragment_phone);
  }
}
