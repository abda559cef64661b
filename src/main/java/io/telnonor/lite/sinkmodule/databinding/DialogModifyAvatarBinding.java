package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class DialogModifyAvatarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnCamera;

  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final LinearLayoutCompat btnPhotos;

  protected DialogModifyAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnCamera,
      UTTextView btnCancel,
      LinearLayoutCompat btnPhotos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnPhotos = btnPhotos;
  }

  @NonNull
  public static DialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogModifyAvatarBinding>inflateInternal(inflater, R.layout.dialog_modify_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogModifyAvatarBinding>inflateInternal(inflater, R.layout.dialog_modify_avatar, null, false, component);
  }

  public static DialogModifyAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogModifyAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogModifyAvatarBinding)bind(component, view, R.layout.dialog_modify_avatar);
  }
}
