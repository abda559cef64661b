package io.telnonor.lite.modules.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.vip.R;

public abstract class VisitorLogBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView visitorCount;

  protected VisitorLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView visitorCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.visitorCount = visitorCount;
  }

  @NonNull
  public static VisitorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VisitorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VisitorLogBinding>inflateInternal(inflater, R.layout.visitor_log, root, attachToRoot, component);
  }

  @NonNull
  public static VisitorLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VisitorLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VisitorLogBinding>inflateInternal(inflater, R.layout.visitor_log, null, false, component);
  }

  public static VisitorLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VisitorLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (VisitorLogBinding)bind(component, view, R.layout.visitor_log);
  }
}
