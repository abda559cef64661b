/*
 * Entry points for R.layout.fragment_th_video. Each of the three inflate forms and the one bind
 * form reaches ViewDataBinding with that layout id. The result is cast to this type so callers can
 * reach playerView directly. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, and
 * FragmentThVideoBindingImpl supplies the view during construction.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.player.view.TelnonorPlayerView;

/**
 * Holds the single TelnonorPlayerView of R.layout.fragment_th_video. It is set once in the
 * constructor and is never null.
 */
public abstract class FragmentThVideoBinding extends ViewDataBinding {
  @NonNull
  public final TelnonorPlayerView playerView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The subclass
   * passes 0.
   */
  protected FragmentThVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TelnonorPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentThVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root; with false, root only shapes layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThVideoBinding>inflateInternal(inflater, R.layout.fragment_th_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place getRoot() into a hierarchy before it is
    // shown.
    return ViewDataBinding.<FragmentThVideoBinding>inflateInternal(inflater, R.layout.fragment_th_video, null, false, component);
  }

  @NonNull
  public static FragmentThVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_th_video, or the result will not be of this
    // type.
    return (FragmentThVideoBinding)bind(component, view, R.layout.fragment_th_video);
  }
}
