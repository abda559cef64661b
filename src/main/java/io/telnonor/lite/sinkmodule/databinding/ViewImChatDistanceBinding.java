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

public abstract class ViewImChatDistanceBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView tvDistance;

  protected ViewImChatDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView tvDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDistance = tvDistance;
  }

  @NonNull
  public static ViewImChatDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewImChatDistanceBinding>inflateInternal(inflater, R.layout.view_im_chat_distance, root, attachToRoot, component);
  }

  @NonNull
  public static ViewImChatDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImChatDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewImChatDistanceBinding>inflateInternal(inflater, R.layout.view_im_chat_distance, null, false, component);
  }

  public static ViewImChatDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImChatDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewImChatDistanceBinding)bind(component, view, R.layout.view_im_chat_distance);
  }
}
