/*
 * Holds the single player view of the fragment_test_video layout for data binding. The static
 * inflate and bind overloads all go through ViewDataBinding with R.layout.fragment_test_video, so
 * they return the concrete subclass for that layout. The overloads without a component fill in
 * DataBindingUtil's default one. The constructor only stores the player view.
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

public abstract class FragmentTestVideoBinding extends ViewDataBinding {
  @NonNull
  public final TelnonorPlayerView playerView;

  /**
   * Keeps the TelnonorPlayerView that the subclass resolved from the inflated layout.
   */
  protected FragmentTestVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TelnonorPlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentTestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, which is null unless it was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<FragmentTestVideoBinding>inflateInternal(inflater, R.layout.fragment_test_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached view, with no parent and no attachment.
    return ViewDataBinding.<FragmentTestVideoBinding>inflateInternal(inflater, R.layout.fragment_test_video, null, false, component);
  }

  public static FragmentTestVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_test_video, because the layout id selects the
    // binding.
    return (FragmentTestVideoBinding)bind(component, view, R.layout.fragment_test_video);
  }
}
