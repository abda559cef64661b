package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public abstract class DialogImUserStatusScreenBinding extends ViewDataBinding {
  @NonNull
  public final View clBaseRootView;

  @NonNull
  public final AppCompatImageView imgCheck1;

  @NonNull
  public final AppCompatImageView imgCheck2;

  @NonNull
  public final AppCompatImageView imgCheck3;

  @NonNull
  public final View viewItem1;

  @NonNull
  public final View viewItem2;

  @NonNull
  public final View viewItem3;

  protected DialogImUserStatusScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clBaseRootView,
      AppCompatImageView imgCheck1,
      AppCompatImageView imgCheck2,
      AppCompatImageView imgCheck3,
      View viewItem1,
      View viewItem2,
      View viewItem3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBaseRootView = clBaseRootView;
    this.imgCheck1 = imgCheck1;
    this.imgCheck2 = imgCheck2;
    this.imgCheck3 = imgCheck3;
    this.viewItem1 = viewItem1;
    this.viewItem2 = viewItem2;
    this.viewItem3 = viewItem3;
  }

  @NonNull
  public static DialogImUserStatusScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImUserStatusScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImUserStatusScreenBinding>inflateInternal(inflater, R.layout.dialog_im_user_status_screen, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImUserStatusScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImUserStatusScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogImUserStatusScreenBinding>inflateInternal(inflater, R.layout.dialog_im_user_status_screen, null, false, component);
  }

  public static DialogImUserStatusScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImUserStatusScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogImUserStatusScreenBinding)bind(component, view, R.layout.dialog_im_user_status_screen);
  }
}
