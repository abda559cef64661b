/*
 * Declares the abstract binding for the fragment_user_status_daily_report layout: one public final
 * field per view with an id, filled once by the constructor, plus static factories that inflate
 * the layout or attach to an existing view tree. Each factory without a component argument fetches
 * DataBindingUtil's default component and delegates to its deprecated twin. That twin hands the
 * layout id to the library's inflateInternal or bind, which creates the concrete subclass for this
 * layout. No variables or observable fields are declared here, so callers use the binding to reach
 * the views.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.im.view.IMLocationDetailNoticeView;
import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.view.DateSelectView;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.CircleProgressView;

public abstract class FragmentUserStatusDailyReportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnDeviceNoticeSetting;

  @NonNull
  public final FrameLayout btnLocationFencing;

  @NonNull
  public final DateSelectView dateSelectView;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final FrameLayout flMovingTrack;

  @NonNull
  public final ImageView imgMaxUserTimeVipNot;

  @NonNull
  public final ImageView imgMovingTrack;

  @NonNull
  public final ImageView imgPlaceTodayVipNot;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgUnlockTimesVipNot;

  @NonNull
  public final ImageView imgUserPhoneVipNot;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final LinearLayout itemDevice;

  @NonNull
  public final LinearLayout itemMaxUserTime;

  /**
   * itemPlaceToday and itemUserPhoneTime are typed ConstraintLayout while the other item rows are
   * LinearLayout; changing a row's container in the layout means changing its field type too, or
   * the cast into this field fails.
   */
  @NonNull
  public final ConstraintLayout itemPlaceToday;

  @NonNull
  public final LinearLayout itemUnlockTimes;

  @NonNull
  public final ConstraintLayout itemUserPhoneTime;

  @NonNull
  public final LinearLayout itemWifi;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * locationDetailNoticeView, progressTime and dateSelectView use custom view classes, so the
   * layout must create exactly these types for the fields to be filled.
   */
  @NonNull
  public final IMLocationDetailNoticeView locationDetailNoticeView;

  @NonNull
  public final CircleProgressView progressTime;

  @NonNull
  public final UTTextView tvMaxUserTime;

  @NonNull
  public final UTTextView tvPlaceToday;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView tvUnlockTimes;

  @NonNull
  public final UTTextView tvUserPhoneTime;

  @NonNull
  public final RecyclerView wifiRecycler;

  /**
   * Only stores references. Parameters follow the alphabetical field order, not the order of views
   * in the layout, so a caller passing views by position must match this signature exactly.
   * _localFieldCount tells the base class how many observable fields a subclass tracks.
   */
  protected FragmentUserStatusDailyReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout btnDeviceNoticeSetting, FrameLayout btnLocationFencing,
      DateSelectView dateSelectView, RecyclerView deviceRecycler, FrameLayout flMovingTrack,
      ImageView imgMaxUserTimeVipNot, ImageView imgMovingTrack, ImageView imgPlaceTodayVipNot,
      ImageView imgSetting, ImageView imgUnlockTimesVipNot, ImageView imgUserPhoneVipNot,
      ImageView imgWifi, LinearLayout itemDevice, LinearLayout itemMaxUserTime,
      ConstraintLayout itemPlaceToday, LinearLayout itemUnlockTimes,
      ConstraintLayout itemUserPhoneTime, LinearLayout itemWifi, LinearLayout llContent,
      LinearLayout llRoot, LinearLayout llSetting, LinearLayout llTitle,
      IMLocationDetailNoticeView locationDetailNoticeView, CircleProgressView progressTime,
      UTTextView tvMaxUserTime, UTTextView tvPlaceToday, UTTextView tvTitle,
      UTTextView tvUnlockTimes, UTTextView tvUserPhoneTime, RecyclerView wifiRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeviceNoticeSetting = btnDeviceNoticeSetting;
    this.btnLocationFencing = btnLocationFencing;
    this.dateSelectView = dateSelectView;
    this.deviceRecycler = deviceRecycler;
    this.flMovingTrack = flMovingTrack;
    this.imgMaxUserTimeVipNot = imgMaxUserTimeVipNot;
    this.imgMovingTrack = imgMovingTrack;
    this.imgPlaceTodayVipNot = imgPlaceTodayVipNot;
    this.imgSetting = imgSetting;
    this.imgUnlockTimesVipNot = imgUnlockTimesVipNot;
    this.imgUserPhoneVipNot = imgUserPhoneVipNot;
    this.imgWifi = imgWifi;
    this.itemDevice = itemDevice;
    this.itemMaxUserTime = itemMaxUserTime;
    this.itemPlaceToday = itemPlaceToday;
    this.itemUnlockTimes = itemUnlockTimes;
    this.itemUserPhoneTime = itemUserPhoneTime;
    this.itemWifi = itemWifi;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.llSetting = llSetting;
    this.llTitle = llTitle;
    this.locationDetailNoticeView = locationDetailNoticeView;
    this.progressTime = progressTime;
    this.tvMaxUserTime = tvMaxUserTime;
    this.tvPlaceToday = tvPlaceToday;
    this.tvTitle = tvTitle;
    this.tvUnlockTimes = tvUnlockTimes;
    this.tvUserPhoneTime = tvUserPhoneTime;
    this.wifiRecycler = wifiRecycler;
  }

  @NonNull
  public static FragmentUserStatusDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @NonNull
  @Deprecated
  public static FragmentUserStatusDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with a non-null root and attachToRoot false, root only
    // supplies layout params; with attachToRoot true the inflated tree is also added to root.
    return ViewDataBinding.<FragmentUserStatusDailyReportBinding>inflateInternal(inflater, R.layout.fragment_user_status_daily_report, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusDailyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and the
    // caller must add it to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @NonNull
  @Deprecated
  public static FragmentUserStatusDailyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, the same case as the overload without a
    // component.
    return ViewDataBinding.<FragmentUserStatusDailyReportBinding>inflateInternal(inflater, R.layout.fragment_user_status_daily_report, null, false, component);
  }

  public static FragmentUserStatusDailyReportBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_user_status_daily_report layout;
    // the layout id lets the library pick the matching binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @Deprecated
  public static FragmentUserStatusDailyReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a generic ViewDataBinding, so the cast narrows it to this layout's type.
    return (FragmentUserStatusDailyReportBinding)bind(component, view, R.layout.fragment_user_status_daily_report);
  }
}
