/*
 * Declares typed, non-null references to the views of the privacy settings layout, plus static
 * ways to obtain them. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_privacy, and every bind overload ends in the base bind with the same layout
 * id. The data binding mapper then builds the implementation registered for that layout. The
 * constructor only stores the views it is handed; the subclass finds them in the tree before
 * calling it.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

/**
 * Abstract so that the layout-specific subclass supplies the view lookup and the dirty-flag
 * handling, while callers only see these fields and the static factories.
 */
public abstract class FragmentPrivacyBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each field is final and set once in the constructor. They are public so callers reach rows,
   * switches and texts directly instead of searching the tree with findViewById.
   */
  @NonNull
  public final io.cybezo.utwidget.UTTextView hidePhoneDes;

  @NonNull
  public final android.widget.FrameLayout hidePhoneLay;

  @NonNull
  public final android.widget.FrameLayout itemBlack;

  @NonNull
  public final io.cybezo.utwidget.UTTextView itemHideVisitorLog;

  @NonNull
  public final io.cybezo.utwidget.UTTextView itemPersonalWorld;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat itemUserState;

  @NonNull
  public final android.widget.FrameLayout layoutNearbySettingTitle;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llItemHideVisitorLog;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mLlReceiveMessage;

  @NonNull
  public final io.cybezo.utwidget.UTTextView personalADDes;

  @NonNull
  public final android.widget.FrameLayout personalADLay;

  /**
   * Switch fields: nothing in this class binds their state, so listeners and checked values have
   * to be set by the caller through these references.
   */
  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchHiddenContact;

  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchHiddenPhone;

  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchHiddenSelf;

  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchHideInAppState;

  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchMayKnow;

  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchPersonalAD;

  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchPlanetLocation;

  @NonNull
  public final io.cybezo.utwidget.UTSwitchView switchRecommend;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvCurrPersonalWorldPrivacy;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvItemHideVisitorLog;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvNearbySettingDesc;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvReceiveMessage;

  @NonNull
  public final io.cybezo.utwidget.UTTextView tvUserState;

  /**
   * Arguments arrive in alphabetical field order, and the subclass must pass its casts in exactly
   * that order. Two views of the same type swapped by mistake still compile but point fields at
   * the wrong widgets. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.cybezo.utwidget.UTTextView hidePhoneDes, android.widget.FrameLayout hidePhoneLay,
      android.widget.FrameLayout itemBlack, io.cybezo.utwidget.UTTextView itemHideVisitorLog,
      io.cybezo.utwidget.UTTextView itemPersonalWorld,
      androidx.appcompat.widget.LinearLayoutCompat itemUserState,
      android.widget.FrameLayout layoutNearbySettingTitle,
      androidx.appcompat.widget.LinearLayoutCompat llItemHideVisitorLog,
      androidx.appcompat.widget.LinearLayoutCompat mLlReceiveMessage,
      io.cybezo.utwidget.UTTextView personalADDes, android.widget.FrameLayout personalADLay,
      io.cybezo.utwidget.UTSwitchView switchHiddenContact,
      io.cybezo.utwidget.UTSwitchView switchHiddenPhone,
      io.cybezo.utwidget.UTSwitchView switchHiddenSelf,
      io.cybezo.utwidget.UTSwitchView switchHideInAppState,
      io.cybezo.utwidget.UTSwitchView switchMayKnow,
      io.cybezo.utwidget.UTSwitchView switchPersonalAD,
      io.cybezo.utwidget.UTSwitchView switchPlanetLocation,
      io.cybezo.utwidget.UTSwitchView switchRecommend,
      io.cybezo.utwidget.UTTextView tvCurrPersonalWorldPrivacy,
      io.cybezo.utwidget.UTTextView tvItemHideVisitorLog,
      io.cybezo.utwidget.UTTextView tvNearbySettingDesc,
      io.cybezo.utwidget.UTTextView tvReceiveMessage, io.cybezo.utwidget.UTTextView tvUserState) {
    // The base constructor runs first, as Java requires; it records the root and component before
    // any field here is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.hidePhoneDes = hidePhoneDes;
    this.hidePhoneLay = hidePhoneLay;
    this.itemBlack = itemBlack;
    this.itemHideVisitorLog = itemHideVisitorLog;
    this.itemPersonalWorld = itemPersonalWorld;
    this.itemUserState = itemUserState;
    this.layoutNearbySettingTitle = layoutNearbySettingTitle;
    this.llItemHideVisitorLog = llItemHideVisitorLog;
    this.mLlReceiveMessage = mLlReceiveMessage;
    this.personalADDes = personalADDes;
    this.personalADLay = personalADLay;
    this.switchHiddenContact = switchHiddenContact;
    this.switchHiddenPhone = switchHiddenPhone;
    this.switchHiddenSelf = switchHiddenSelf;
    this.switchHideInAppState = switchHideInAppState;
    this.switchMayKnow = switchMayKnow;
    this.switchPersonalAD = switchPersonalAD;
    this.switchPlanetLocation = switchPlanetLocation;
    this.switchRecommend = switchRecommend;
    this.tvCurrPersonalWorldPrivacy = tvCurrPersonalWorldPrivacy;
    this.tvItemHideVisitorLog = tvItemHideVisitorLog;
    this.tvNearbySettingDesc = tvNearbySettingDesc;
    this.tvReceiveMessage = tvReceiveMessage;
    this.tvUserState = tvUserState;
  }

  /**
   * Uses the default component set on DataBindingUtil, which is null unless one was registered.
   */
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that pass a component explicitly. With attachToRoot false, root still
   * supplies layout params but the inflated view is not added to it.
   */
  @Deprecated
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type; the layout id decides which implementation
    // is built.
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout params from a container until the
   * caller attaches it.
   */
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attach, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<FragmentPrivacyBinding>inflateInternal(inflater, R.layout.fragment_privacy, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_privacy; the view given should be that layout's
   * root.
   */
  public static FragmentPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the base bind builds the binding for R.layout.fragment_privacy,
    // which is a subtype of this class.
    return (FragmentPrivacyBinding)bind(component, view, R.layout.fragment_privacy);
  }
}
