/*
 * Declares the abstract binding for fragment_drawer_v2, exposing eleven child views, such as a
 * DailyLotteryView, a StepCountView and a DrawerDynamicView, to code that drives the drawer. A
 * concrete subclass supplies all of them through the protected constructor. The static inflate and
 * bind methods return that subclass as resolved by the data-binding library from the layout id,
 * and each overload without a component argument forwards DataBindingUtil.getDefaultComponent() to
 * its deprecated counterpart.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.usercenter.view.ChatBoardView;
import io.telnonor.lite.usercenter.view.DailyLotteryView;
import io.telnonor.lite.usercenter.view.FootView;
import io.telnonor.lite.usercenter.view.LocationView;
import io.telnonor.lite.usercenter.view.MemorialView;
import io.telnonor.lite.usercenter.view.PlanetView;
import io.telnonor.lite.usercenter.view.PopsView;
import io.telnonor.lite.usercenter.view.RelationView;
import io.telnonor.lite.usercenter.view.StepCountView;
import io.telnonor.lite.usercenter.view.VisitorView;
import io.cybezo.ui.mine.view.DrawerDynamicView;

public abstract class FragmentDrawerV2Binding extends ViewDataBinding {
  @NonNull
  public final DailyLotteryView dailyLottery;

  @NonNull
  public final DrawerDynamicView dynamicLay;

  @NonNull
  public final FootView footView;

  @NonNull
  public final ChatBoardView itemChatBoard;

  @NonNull
  public final LocationView itemLocation;

  @NonNull
  public final MemorialView itemMemorial;

  @NonNull
  public final PlanetView itemPlanets;

  @NonNull
  public final PopsView itemPops;

  @NonNull
  public final VisitorView itemVisitor;

  @NonNull
  public final RelationView relationView;

  @NonNull
  public final StepCountView stepView;

  /**
   * Parameters follow alphabetical order of the field names, from dailyLottery to stepView, which
   * differs from the slot order used when the view tree is mapped. The subclass must pass views in
   * exactly this order.
   */
  protected FragmentDrawerV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DailyLotteryView dailyLottery, DrawerDynamicView dynamicLay, FootView footView,
      ChatBoardView itemChatBoard, LocationView itemLocation, MemorialView itemMemorial,
      PlanetView itemPlanets, PopsView itemPops, VisitorView itemVisitor, RelationView relationView,
      StepCountView stepView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyLottery = dailyLottery;
    this.dynamicLay = dynamicLay;
    this.footView = footView;
    this.itemChatBoard = itemChatBoard;
    this.itemLocation = itemLocation;
    this.itemMemorial = itemMemorial;
    this.itemPlanets = itemPlanets;
    this.itemPops = itemPops;
    this.itemVisitor = itemVisitor;
    this.relationView = relationView;
    this.stepView = stepView;
  }

  @NonNull
  public static FragmentDrawerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag behave as in LayoutInflater.inflate; only the component is filled
    // in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawerV2Binding>inflateInternal(inflater, R.layout.fragment_drawer_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDrawerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root has no layout params from a parent
    // until it is added somewhere.
    return ViewDataBinding.<FragmentDrawerV2Binding>inflateInternal(inflater, R.layout.fragment_drawer_v2, null, false, component);
  }

  public static FragmentDrawerV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDrawerV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_drawer_v2 and casts the library's result to this type.
    return (FragmentDrawerV2Binding)bind(component, view, R.layout.fragment_drawer_v2);
  }
}
