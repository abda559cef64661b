package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImBackgroundPreviewBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSave;

  @NonNull
  public final View imgBack;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final LinearLayout llTitle;

  protected FragmentImBackgroundPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSave,
      View imgBack,
      ImageView imgBackground,
      LinearLayout llTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.llTitle = llTitle;
  }

  @NonNull
  public static FragmentImBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImBackgroundPreviewBinding>inflateInternal(inflater, R.layout.fragment_im_background_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImBackgroundPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImBackgroundPreviewBinding>inflateInternal(inflater, R.layout.fragment_im_background_preview, null, false, component);
  }

  public static FragmentImBackgroundPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImBackgroundPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImBackgroundPreviewBinding)bind(component, view, R.layout.fragment_im_background_preview);
  }
}
