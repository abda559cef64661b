package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class DialogPopsMoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnPops;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final UTTextView tvCancel;

  protected DialogPopsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnCancel,
      FrameLayout btnPops,
      FrameLayout btnShare,
      UTTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnPops = btnPops;
    this.btnShare = btnShare;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogPopsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPopsMoreBinding>inflateInternal(inflater, R.layout.dialog_pops_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPopsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPopsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPopsMoreBinding>inflateInternal(inflater, R.layout.dialog_pops_more, null, false, component);
  }

  public static DialogPopsMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPopsMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPopsMoreBinding)bind(component, view, R.layout.dialog_pops_more);
  }
}
