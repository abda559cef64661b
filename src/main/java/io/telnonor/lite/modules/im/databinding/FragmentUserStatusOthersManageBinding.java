/*
 * Holds final references to the fifteen id-bearing views of the fragment_user_status_others_manage
 * layout and offers static factories that return them. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal, or to the base bind for a view that is already
 * inflated. The class is abstract, so a subclass looks up each view and hands it through the
 * protected constructor. Each field is set exactly once there.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.ui.mine.view.SwitchSettingView;
import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentUserStatusOthersManageBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnManageRail;

  @NonNull
  public final SwitchSettingView comeMyCity;

  @NonNull
  public final SwitchSettingView dangerNotice;

  @NonNull
  public final FrameLayout deviceNoticeLayFr;

  @NonNull
  public final SwitchSettingView newCity;

  @NonNull
  public final SwitchSettingView newNow;

  @NonNull
  public final UTTextView stayTxt;

  /**
   * Five fields here are SwitchSettingView (newNow, newCity, comeMyCity, dangerNotice,
   * switchEarthquake), while switchLoginLogout, switchStatus30 and switchStay are plain
   * UTSwitchView, so the two groups expose different widget APIs despite similar names.
   */
  @NonNull
  public final SwitchSettingView switchEarthquake;

  @NonNull
  public final UTSwitchView switchLoginLogout;

  @NonNull
  public final UTSwitchView switchStatus30;

  @NonNull
  public final UTSwitchView switchStay;

  @NonNull
  public final UTTextView tvLoginLogout;

  @NonNull
  public final UTTextView tvLoginLogoutPrompt;

  @NonNull
  public final UTTextView tvManageRailDescribe;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Arguments are matched by position, not by name. Seven slots share SwitchSettingView or
   * UTSwitchView and five share UTTextView, so a swapped argument still compiles and silently
   * wires the wrong widget to a field.
   */
  protected FragmentUserStatusOthersManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnManageRail, SwitchSettingView comeMyCity,
      SwitchSettingView dangerNotice, FrameLayout deviceNoticeLayFr, SwitchSettingView newCity,
      SwitchSettingView newNow, UTTextView stayTxt, SwitchSettingView switchEarthquake,
      UTSwitchView switchLoginLogout, UTSwitchView switchStatus30, UTSwitchView switchStay,
      UTTextView tvLoginLogout, UTTextView tvLoginLogoutPrompt, UTTextView tvManageRailDescribe,
      UTTextView tvTitle) {
    // The base constructor runs first with the component, the root view and the count of observed
    // fields; only then can the final fields be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnManageRail = btnManageRail;
    this.comeMyCity = comeMyCity;
    this.dangerNotice = dangerNotice;
    this.deviceNoticeLayFr = deviceNoticeLayFr;
    this.newCity = newCity;
    this.newNow = newNow;
    this.stayTxt = stayTxt;
    this.switchEarthquake = switchEarthquake;
    this.switchLoginLogout = switchLoginLogout;
    this.switchStatus30 = switchStatus30;
    this.switchStay = switchStay;
    this.tvLoginLogout = tvLoginLogout;
    this.tvLoginLogoutPrompt = tvLoginLogoutPrompt;
    this.tvManageRailDescribe = tvManageRailDescribe;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentUserStatusOthersManageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is implied here, so the inflated root gets no layout params from a container
    // until the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusOthersManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy; the layout id is what
    // ties the result to this binding type.
    return ViewDataBinding.<FragmentUserStatusOthersManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_others_manage, null, false, component);
  }

  @NonNull
  public static FragmentUserStatusOthersManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
    // params for the inflated top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusOthersManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserStatusOthersManageBinding>inflateInternal(inflater, R.layout.fragment_user_status_others_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusOthersManageBinding bind(@NonNull View view) {
    // Reuses an existing view tree instead of inflating a new one; the view must come from this
    // same layout for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusOthersManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, which is narrowed here to
    // this type.
    return (FragmentUserStatusOthersManageBinding)bind(component, view, R.layout.fragment_user_status_others_manage);
  }
}
