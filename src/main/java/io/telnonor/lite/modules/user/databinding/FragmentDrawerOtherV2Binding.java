/*
 * Declares the abstract binding for fragment_drawer_other_v2, exposing eight child views of the
 * drawer layout, among them a LinearLayoutCompat, a DrawerDynamicView and several usercenter
 * views. A subclass builds the instance and passes every view through the protected constructor.
 * The static inflate and bind methods get that subclass from the data-binding library by layout
 * id, and overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated versions that accept one.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.usercenter.view.FootView;
import io.telnonor.lite.usercenter.view.PlaceRemindersView;
import io.telnonor.lite.usercenter.view.PlanetView;
import io.telnonor.lite.usercenter.view.RelationView;
import io.telnonor.lite.usercenter.view.UsePhoneView;
import io.telnonor.lite.usercenter.view.WidgetView;
import io.cybezo.ui.mine.view.DrawerDynamicView;

public abstract class FragmentDrawerOtherV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat drawerLay;

  @NonNull
  public final DrawerDynamicView dynamicLay;

  @NonNull
  public final FootView footView;

  @NonNull
  public final PlaceRemindersView itemPlaceRemind;

  @NonNull
  public final PlanetView itemPlanets;

  @NonNull
  public final UsePhoneView itemUsePhone;

  @NonNull
  public final RelationView relationView;

  @NonNull
  public final WidgetView widgetView;

  /**
   * Views arrive in alphabetical order of their field names, from drawerLay to widgetView, which
   * is not the order of their slots in the bindings array. A subclass must therefore match each
   * argument to its parameter by position.
   */
  protected FragmentDrawerOtherV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat drawerLay, DrawerDynamicView dynamicLay,
      FootView footView, PlaceRemindersView itemPlaceRemind, PlanetView itemPlanets,
      UsePhoneView itemUsePhone, RelationView relationView, WidgetView widgetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLay = drawerLay;
    this.dynamicLay = dynamicLay;
    this.footView = footView;
    this.itemPlaceRemind = itemPlaceRemind;
    this.itemPlanets = itemPlanets;
    this.itemUsePhone = itemUsePhone;
    this.relationView = relationView;
    this.widgetView = widgetView;
  }

  @NonNull
  public static FragmentDrawerOtherV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawerOtherV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawerOtherV2Binding>inflateInternal(inflater, R.layout.fragment_drawer_other_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawerOtherV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawerOtherV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attachment, the returned tree has no layout params from a parent
    // until it is added somewhere.
    return ViewDataBinding.<FragmentDrawerOtherV2Binding>inflateInternal(inflater, R.layout.fragment_drawer_other_v2, null, false, component);
  }

  public static FragmentDrawerOtherV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrawerOtherV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_drawer_other_v2 and casts the library's result to this
    // type.
    return (FragmentDrawerOtherV2Binding)bind(component, view, R.layout.fragment_drawer_other_v2);
  }
}
