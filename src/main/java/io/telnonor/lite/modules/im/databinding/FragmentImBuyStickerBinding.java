package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.component.empty.EmptyView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImBuyStickerBinding extends ViewDataBinding {
  @NonNull
  public final io.telnonor.lite.modules.common.databinding.EmptyViewBinding emptyView;

  @NonNull
  public final android.widget.LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvCommodity;

  @NonNull
  public final View setTextId;

  @NonNull
  public final UTTextView textView;

  protected FragmentImBuyStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      io.telnonor.lite.modules.common.databinding.EmptyViewBinding emptyView,
      android.widget.LinearLayout llNoData,
      RecyclerView rvCommodity,
      View setTextId,
      UTTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llNoData = llNoData;
    this.rvCommodity = rvCommodity;
    this.setTextId = setTextId;
    this.textView = textView;
  }

  @NonNull
  public static FragmentImBuyStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImBuyStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImBuyStickerBinding>inflateInternal(inflater, R.layout.fragment_im_buy_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImBuyStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImBuyStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImBuyStickerBinding>inflateInternal(inflater, R.layout.fragment_im_buy_sticker, null, false, component);
  }

  public static FragmentImBuyStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImBuyStickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImBuyStickerBinding)bind(component, view, R.layout.fragment_im_buy_sticker);
  }
}
