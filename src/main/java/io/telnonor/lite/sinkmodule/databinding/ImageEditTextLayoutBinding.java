package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class ImageEditTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView editClose;

  @NonNull
  public final UTTextView editComplete;

  @NonNull
  public final AppCompatImageView editStyleView;

  @NonNull
  public final ConstraintLayout editTextRootView;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final View packetView;

  protected ImageEditTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView editClose,
      UTTextView editComplete,
      AppCompatImageView editStyleView,
      ConstraintLayout editTextRootView,
      AppCompatEditText editView,
      View packetView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editClose = editClose;
    this.editComplete = editComplete;
    this.editStyleView = editStyleView;
    this.editTextRootView = editTextRootView;
    this.editView = editView;
    this.packetView = packetView;
  }

  @NonNull
  public static ImageEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageEditTextLayoutBinding>inflateInternal(inflater, R.layout.image_edit_text_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImageEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageEditTextLayoutBinding>inflateInternal(inflater, R.layout.image_edit_text_layout, null, false, component);
  }

  public static ImageEditTextLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageEditTextLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageEditTextLayoutBinding)bind(component, view, R.layout.image_edit_text_layout);
  }
}
