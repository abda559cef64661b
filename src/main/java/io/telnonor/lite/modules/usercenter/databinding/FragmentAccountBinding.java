/*
 * Declares the typed view fields of the fragment_account layout and the static ways to obtain
 * them. The inflate and bind overloads that take no component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads pass the fragment_account
 * layout ID to ViewDataBinding's shared inflate or bind logic. The constructor is protected, so
 * instances come from a subclass such as FragmentAccountBindingImpl, which supplies each view.
 * Every view field is public, final and set once in that constructor.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnLogout;

  @NonNull
  public final ConstraintLayout lytMobile;

  @NonNull
  public final ConstraintLayout lytQQ;

  @NonNull
  public final ConstraintLayout lytWeChat;

  @NonNull
  public final ConstraintLayout memberRedemption;

  @NonNull
  public final UTTextView tureName;

  @NonNull
  public final AppCompatImageView tureNameArrow;

  @NonNull
  public final UTTextView tvDelete;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvPhone;

  @NonNull
  public final UTTextView tvQQ;

  @NonNull
  public final UTTextView tvWeChat;

  @NonNull
  public final ConstraintLayout verified;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; it is passed straight
   * to ViewDataBinding. Each view argument is stored unchanged in its final field.
   */
  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnLogout, ConstraintLayout lytMobile, ConstraintLayout lytQQ,
      ConstraintLayout lytWeChat, ConstraintLayout memberRedemption, UTTextView tureName,
      AppCompatImageView tureNameArrow, UTTextView tvDelete, UTTextView tvID, UTTextView tvPhone,
      UTTextView tvQQ, UTTextView tvWeChat, ConstraintLayout verified) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.lytMobile = lytMobile;
    this.lytQQ = lytQQ;
    this.lytWeChat = lytWeChat;
    this.memberRedemption = memberRedemption;
    this.tureName = tureName;
    this.tureNameArrow = tureNameArrow;
    this.tvDelete = tvDelete;
    this.tvID = tvID;
    this.tvPhone = tvPhone;
    this.tvQQ = tvQQ;
    this.tvWeChat = tvWeChat;
    this.verified = verified;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up DataBindingUtil's default component and forwards to the four-argument overload, so
    // both paths share one inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_account under root and attaches only when attachToRoot is
    // true. It then binds the result and casts it to this type.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // a parent.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View view) {
    // For a view that is already inflated, the default component is supplied here, as in the
    // inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for the fragment_account layout ID. The
    // cast assumes it returns this type for that layout.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
