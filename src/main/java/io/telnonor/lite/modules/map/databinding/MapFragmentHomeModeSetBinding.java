/*
 * Exposes the save button and the two image/text pairs of the map_fragment_home_mode_set layout,
 * and offers static ways to obtain a binding for it. The inflate overloads create the layout under
 * an optional parent, and the bind overloads wrap an existing view. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking ones. Those delegate
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.map_fragment_home_mode_set. The five view fields are final and filled only by the
 * constructor, so a caller may read them right after inflate or bind returns.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentHomeModeSetBinding extends ViewDataBinding {
  /**
   * Button taken from the layout; callers attach their own click handling because the binding
   * wires no listener.
   */
  @NonNull
  public final UTButton btnSave;

  /**
   * Image paired with tvModeFriend; both are separate views, and showing a selection between the
   * two modes is left to the caller.
   */
  @NonNull
  public final AppCompatImageView imgModeFriend;

  @NonNull
  public final AppCompatImageView imgModeNearby;

  @NonNull
  public final UTTextView tvModeFriend;

  @NonNull
  public final UTTextView tvModeNearby;

  protected MapFragmentHomeModeSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSave, AppCompatImageView imgModeFriend, AppCompatImageView imgModeNearby,
      UTTextView tvModeFriend, UTTextView tvModeNearby) {
    // The subclass passes a local field count of 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgModeFriend = imgModeFriend;
    this.imgModeNearby = imgModeNearby;
    this.tvModeFriend = tvModeFriend;
    this.tvModeNearby = tvModeNearby;
  }

  @NonNull
  public static MapFragmentHomeModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentHomeModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixed here decides which concrete binding the library creates, so the return
    // type must match that layout.
    return ViewDataBinding.<MapFragmentHomeModeSetBinding>inflateInternal(inflater, R.layout.map_fragment_home_mode_set, parent, attachToParent, component);
  }

  @NonNull
  public static MapFragmentHomeModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapFragmentHomeModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the root comes back detached and without parent layout params.
    return ViewDataBinding.<MapFragmentHomeModeSetBinding>inflateInternal(inflater, R.layout.map_fragment_home_mode_set, null, false, component);
  }

  public static MapFragmentHomeModeSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentHomeModeSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with a ClassCastException if the view was inflated from a different layout that maps
    // to another binding type.
    return (MapFragmentHomeModeSetBinding)bind(component, view, R.layout.map_fragment_home_mode_set);
  }
}
