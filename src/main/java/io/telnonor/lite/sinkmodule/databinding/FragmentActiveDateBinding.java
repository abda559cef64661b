package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentActiveDateBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnNext;

  @NonNull
  public final View lytEnd;

  @NonNull
  public final View lytLocation;

  @NonNull
  public final View lytStart;

  @NonNull
  public final UTTextView tvEnd;

  @NonNull
  public final UTTextView tvLocation;

  @NonNull
  public final View tvNext;

  @NonNull
  public final UTTextView tvStart;

  protected FragmentActiveDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnNext,
      View lytEnd,
      View lytLocation,
      View lytStart,
      UTTextView tvEnd,
      UTTextView tvLocation,
      View tvNext,
      UTTextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.lytEnd = lytEnd;
    this.lytLocation = lytLocation;
    this.lytStart = lytStart;
    this.tvEnd = tvEnd;
    this.tvLocation = tvLocation;
    this.tvNext = tvNext;
    this.tvStart = tvStart;
  }

  @NonNull
  public static FragmentActiveDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveDateBinding>inflateInternal(inflater, R.layout.fragment_active_date, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActiveDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActiveDateBinding>inflateInternal(inflater, R.layout.fragment_active_date, null, false, component);
  }

  public static FragmentActiveDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActiveDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActiveDateBinding)bind(component, view, R.layout.fragment_active_date);
  }
}
