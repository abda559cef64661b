package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class MapDialogDeleteTipsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutCancel;

  @NonNull
  public final UTTextView tvCancel;

  @NonNull
  public final UTTextView tvDelete;

  protected MapDialogDeleteTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutCancel,
      UTTextView tvCancel,
      UTTextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCancel = layoutCancel;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @NonNull
  public static MapDialogDeleteTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapDialogDeleteTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MapDialogDeleteTipsBinding>inflateInternal(inflater, R.layout.map_dialog_delete_tips, root, attachToRoot, component);
  }

  @NonNull
  public static MapDialogDeleteTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapDialogDeleteTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MapDialogDeleteTipsBinding>inflateInternal(inflater, R.layout.map_dialog_delete_tips, null, false, component);
  }

  public static MapDialogDeleteTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapDialogDeleteTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapDialogDeleteTipsBinding)bind(component, view, R.layout.map_dialog_delete_tips);
  }
}
