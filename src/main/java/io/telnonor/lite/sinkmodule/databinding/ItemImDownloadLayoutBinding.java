package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.pop.DownloadItemBean;
import io.telnonor.lite.sinkmodule.R;

public abstract class ItemImDownloadLayoutBinding extends ViewDataBinding {
  @Bindable
  protected DownloadItemBean mItemData;

  protected ItemImDownloadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable DownloadItemBean itemData);

  @Nullable
  public DownloadItemBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ItemImDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImDownloadLayoutBinding>inflateInternal(inflater, R.layout.item_im_download_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImDownloadLayoutBinding>inflateInternal(inflater, R.layout.item_im_download_layout, null, false, component);
  }

  public static ItemImDownloadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImDownloadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemImDownloadLayoutBinding)bind(component, view, R.layout.item_im_download_layout);
  }
}
