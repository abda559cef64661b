/*
 * Declares the notification-settings binding: a friends RecyclerView and six SwitchSettingView
 * toggles, each assigned once in the constructor. Each static entry point fills in the default
 * binding component through DataBindingUtil. It then reaches inflateInternal or
 * ViewDataBinding.bind with the fragment_notification_manager layout id, which selects the
 * concrete subclass that supplies the views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.view.SwitchSettingView;

public abstract class FragmentNotificationManagerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView friendsRv;

  @NonNull
  public final SwitchSettingView switchAlbum;

  @NonNull
  public final SwitchSettingView switchBBS;

  @NonNull
  public final SwitchSettingView switchEarthquake;

  @NonNull
  public final SwitchSettingView switchFoot;

  @NonNull
  public final SwitchSettingView switchNewLocation;

  @NonNull
  public final SwitchSettingView switchNow;

  /**
   * The view parameters follow field declaration order; _localFieldCount goes to ViewDataBinding
   * for observable-field tracking.
   */
  protected FragmentNotificationManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView friendsRv, SwitchSettingView switchAlbum,
      SwitchSettingView switchBBS, SwitchSettingView switchEarthquake,
      SwitchSettingView switchFoot, SwitchSettingView switchNewLocation,
      SwitchSettingView switchNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsRv = friendsRv;
    this.switchAlbum = switchAlbum;
    this.switchBBS = switchBBS;
    this.switchEarthquake = switchEarthquake;
    this.switchFoot = switchFoot;
    this.switchNewLocation = switchNewLocation;
    this.switchNow = switchNow;
  }

  @NonNull
  public static FragmentNotificationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_notification_manager and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentNotificationManagerBinding>inflateInternal(inflater, R.layout.fragment_notification_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, so the caller must add it to a view tree.
    return ViewDataBinding.<FragmentNotificationManagerBinding>inflateInternal(inflater, R.layout.fragment_notification_manager, null, false, component);
  }

  public static FragmentNotificationManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of the fragment_notification_manager layout.
    return (FragmentNotificationManagerBinding)bind(component, view, R.layout.fragment_notification_manager);
  }
}
