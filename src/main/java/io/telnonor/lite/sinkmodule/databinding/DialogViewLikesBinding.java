package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class DialogViewLikesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout viewClose;

  protected DialogViewLikesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgClose,
      RecyclerView recyclerView,
      FrameLayout viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.recyclerView = recyclerView;
    this.viewClose = viewClose;
  }

  @NonNull
  public static DialogViewLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogViewLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogViewLikesBinding>inflateInternal(inflater, R.layout.dialog_view_likes, root, attachToRoot, component);
  }

  @NonNull
  public static DialogViewLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogViewLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogViewLikesBinding>inflateInternal(inflater, R.layout.dialog_view_likes, null, false, component);
  }

  public static DialogViewLikesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogViewLikesBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogViewLikesBinding)bind(component, view, R.layout.dialog_view_likes);
  }
}
