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

public abstract class ItemCommonFolferSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView countTv;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView nameTv;

  protected ItemCommonFolferSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView countTv,
      AppCompatImageView imageView,
      UTTextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.imageView = imageView;
    this.nameTv = nameTv;
  }

  @NonNull
  public static ItemCommonFolferSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFolferSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFolferSelectLayoutBinding>inflateInternal(inflater, R.layout.item_common_folfer_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonFolferSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonFolferSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommonFolferSelectLayoutBinding>inflateInternal(inflater, R.layout.item_common_folfer_select_layout, null, false, component);
  }

  public static ItemCommonFolferSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonFolferSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommonFolferSelectLayoutBinding)bind(component, view, R.layout.item_common_folfer_select_layout);
  }
}
