package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.common.R;

public abstract class ItemEditClipImageToolsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final AppCompatImageView defImage;

  @NonNull
  public final UTTextView textView;

  protected ItemEditClipImageToolsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView,
      View bgView1,
      AppCompatImageView defImage,
      UTTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.defImage = defImage;
    this.textView = textView;
  }

  @NonNull
  public static ItemEditClipImageToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditClipImageToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditClipImageToolsLayoutBinding>inflateInternal(inflater, R.layout.item_edit_clip_image_tools_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditClipImageToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditClipImageToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditClipImageToolsLayoutBinding>inflateInternal(inflater, R.layout.item_edit_clip_image_tools_layout, null, false, component);
  }

  public static ItemEditClipImageToolsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEditClipImageToolsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemEditClipImageToolsLayoutBinding)bind(component, view, R.layout.item_edit_clip_image_tools_layout);
  }
}
