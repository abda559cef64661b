/*
 * Exposes a title view and three note text views of the network-connection layout as an abstract
 * data binding. The static inflate and bind overloads fill in the default binding component
 * through DataBindingUtil. They then reach inflateInternal or ViewDataBinding.bind with the
 * fragment_network_connection layout id, which selects the concrete subclass that supplies the
 * views through the constructor.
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
import io.telnonor.lite.view.title.TitleView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentNetworkConnectionBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView commonNetworkErrorNote3;

  @NonNull
  public final UTTextView commonNetworkErrorNote4;

  @NonNull
  public final UTTextView commonNetworkErrorNote6;

  @NonNull
  public final TitleView networkConnectionTitle;

  /**
   * The views are given in declaration order; _localFieldCount goes to ViewDataBinding as the
   * number of observable fields the subclass tracks.
   */
  protected FragmentNetworkConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView commonNetworkErrorNote3,
      UTTextView commonNetworkErrorNote4, UTTextView commonNetworkErrorNote6,
      TitleView networkConnectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonNetworkErrorNote3 = commonNetworkErrorNote3;
    this.commonNetworkErrorNote4 = commonNetworkErrorNote4;
    this.commonNetworkErrorNote6 = commonNetworkErrorNote6;
    this.networkConnectionTitle = networkConnectionTitle;
  }

  @NonNull
  public static FragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which stays null unless one
    // was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_network_connection and returns the binding for its root,
    // attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentNetworkConnectionBinding>inflateInternal(inflater, R.layout.fragment_network_connection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attach, so the caller must place
    // the root in a view tree.
    return ViewDataBinding.<FragmentNetworkConnectionBinding>inflateInternal(inflater, R.layout.fragment_network_connection, null, false, component);
  }

  public static FragmentNetworkConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetworkConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view by layout id; the view should be the root of this layout for
    // the cast to hold.
    return (FragmentNetworkConnectionBinding)bind(component, view, R.layout.fragment_network_connection);
  }
}
