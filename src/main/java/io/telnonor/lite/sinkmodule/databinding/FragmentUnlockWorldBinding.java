package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.player.UTBasicPlayer;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentUnlockWorldBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvEnter;

  @NonNull
  public final UTBasicPlayer videoEarth;

  protected FragmentUnlockWorldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootView,
      UTTextView tvEnter,
      UTBasicPlayer videoEarth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvEnter = tvEnter;
    this.videoEarth = videoEarth;
  }

  @NonNull
  public static FragmentUnlockWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnlockWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnlockWorldBinding>inflateInternal(inflater, R.layout.fragment_unlock_world, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnlockWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnlockWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnlockWorldBinding>inflateInternal(inflater, R.layout.fragment_unlock_world, null, false, component);
  }

  public static FragmentUnlockWorldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnlockWorldBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUnlockWorldBinding)bind(component, view, R.layout.fragment_unlock_world);
  }
}
