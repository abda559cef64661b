package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentFenceBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutCreatePlace;

  @NonNull
  public final UTTextView tvCreateHint;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentFenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutCreatePlace,
      UTTextView tvCreateHint,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCreatePlace = layoutCreatePlace;
    this.tvCreateHint = tvCreateHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFenceBinding>inflateInternal(inflater, R.layout.fragment_fence, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFenceBinding>inflateInternal(inflater, R.layout.fragment_fence, null, false, component);
  }

  public static FragmentFenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFenceBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFenceBinding)bind(component, view, R.layout.fragment_fence);
  }
}
