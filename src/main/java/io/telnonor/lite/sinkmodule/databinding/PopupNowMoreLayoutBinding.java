package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class PopupNowMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final UTTextView downloadTv;

  @NonNull
  public final UTTextView everyoneTv;

  @NonNull
  public final UTTextView friendsTv;

  @NonNull
  public final UTTextView meTv;

  @NonNull
  public final UTTextView setCover;

  protected PopupNowMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView contentTv,
      UTTextView downloadTv,
      UTTextView everyoneTv,
      UTTextView friendsTv,
      UTTextView meTv,
      UTTextView setCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.downloadTv = downloadTv;
    this.everyoneTv = everyoneTv;
    this.friendsTv = friendsTv;
    this.meTv = meTv;
    this.setCover = setCover;
  }

  @NonNull
  public static PopupNowMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupNowMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupNowMoreLayoutBinding>inflateInternal(inflater, R.layout.popup_now_more_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopupNowMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupNowMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupNowMoreLayoutBinding>inflateInternal(inflater, R.layout.popup_now_more_layout, null, false, component);
  }

  public static PopupNowMoreLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupNowMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupNowMoreLayoutBinding)bind(component, view, R.layout.popup_now_more_layout);
  }
}
