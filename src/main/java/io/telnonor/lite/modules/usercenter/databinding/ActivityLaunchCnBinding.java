/*
 * Declares the typed view fields of activity_launch_cn for the data-binding path, plus the static
 * factories that create or attach a binding. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. When the caller
 * supplies no component, DataBindingUtil's default component is passed. The class is abstract, so
 * instances come from a subclass that resolves the views and hands them to the protected
 * constructor.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class ActivityLaunchCnBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final FrameLayout btnPrivacy;

  @NonNull
  public final AppCompatImageView ckbPrivacy;

  @NonNull
  public final UTButton continueBtn;

  @NonNull
  public final AppCompatImageView imgMobile;

  @NonNull
  public final AppCompatImageView imgQQ;

  @NonNull
  public final AppCompatImageView imgWX;

  @NonNull
  public final LinearLayout loginBtnLay;

  @NonNull
  public final LinearLayoutCompat lytLogin;

  @NonNull
  public final LinearLayoutCompat lytPhone;

  @NonNull
  public final FrameLayout lytQuick;

  @NonNull
  public final SurfaceView player;

  @NonNull
  public final FrameLayout rainContainer;

  @NonNull
  public final UTTextView tvGoogle;

  @NonNull
  public final UTTextView tvMobile;

  @NonNull
  public final LinearLayoutCompat tvOptions;

  @NonNull
  public final UTTextView tvPrivacy;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments are
   * stored exactly as given, so whether they are non-null depends on the subclass that supplies
   * them.
   */
  protected ActivityLaunchCnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnLogin, FrameLayout btnPrivacy, AppCompatImageView ckbPrivacy,
      UTButton continueBtn, AppCompatImageView imgMobile, AppCompatImageView imgQQ,
      AppCompatImageView imgWX, LinearLayout loginBtnLay, LinearLayoutCompat lytLogin,
      LinearLayoutCompat lytPhone, FrameLayout lytQuick, SurfaceView player,
      FrameLayout rainContainer, UTTextView tvGoogle, UTTextView tvMobile,
      LinearLayoutCompat tvOptions, UTTextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnPrivacy = btnPrivacy;
    this.ckbPrivacy = ckbPrivacy;
    this.continueBtn = continueBtn;
    this.imgMobile = imgMobile;
    this.imgQQ = imgQQ;
    this.imgWX = imgWX;
    this.loginBtnLay = loginBtnLay;
    this.lytLogin = lytLogin;
    this.lytPhone = lytPhone;
    this.lytQuick = lytQuick;
    this.player = player;
    this.rainContainer = rainContainer;
    this.tvGoogle = tvGoogle;
    this.tvMobile = tvMobile;
    this.tvOptions = tvOptions;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static ActivityLaunchCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so one set globally later is used by subsequent
    // inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_launch_cn, attaching it to root only when
    // attachToRoot is true, and binds the result with the given component.
    return ViewDataBinding.<ActivityLaunchCnBinding>inflateInternal(inflater, R.layout.activity_launch_cn, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLaunchCnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchCnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attached variant with no parent, so the root gets no parent-derived LayoutParams
    // until it is added somewhere.
    return ViewDataBinding.<ActivityLaunchCnBinding>inflateInternal(inflater, R.layout.activity_launch_cn, null, false, component);
  }

  @NonNull
  public static ActivityLaunchCnBinding bind(@NonNull View view) {
    // Use this on a view already inflated from activity_launch_cn, for example one set through
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchCnBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding for the layout id; this cast relies on view
    // having come from activity_launch_cn.
    return (ActivityLaunchCnBinding)bind(component, view, R.layout.activity_launch_cn);
  }
}
