package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentEditNowTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backBnt;

  @NonNull
  public final FrameLayout buttomRootView;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final AppCompatImageView okBnt;

  protected FragmentEditNowTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backBnt,
      FrameLayout buttomRootView,
      AppCompatEditText editView,
      View mStatusBar,
      AppCompatImageView okBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBnt = backBnt;
    this.buttomRootView = buttomRootView;
    this.editView = editView;
    this.mStatusBar = mStatusBar;
    this.okBnt = okBnt;
  }

  @NonNull
  public static FragmentEditNowTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditNowTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditNowTextLayoutBinding>inflateInternal(inflater, R.layout.fragment_edit_now_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditNowTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditNowTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditNowTextLayoutBinding>inflateInternal(inflater, R.layout.fragment_edit_now_text_layout, null, false, component);
  }

  public static FragmentEditNowTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditNowTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditNowTextLayoutBinding)bind(component, view, R.layout.fragment_edit_now_text_layout);
  }
}
