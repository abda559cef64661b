package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.RainbowBKView;

public abstract class DialogMenuSelectorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivChatMessage;

  @NonNull
  public final NestedScrollView nsBottomSheetRootView;

  @NonNull
  public final UTTextView utMenuDialogCancel;

  @NonNull
  public final RecyclerView utMenuDialogRv;

  @NonNull
  public final UTTextView utMenuDialogTitle;

  @NonNull
  public final RainbowBKView viewRainbow;

  protected DialogMenuSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivChatMessage,
      NestedScrollView nsBottomSheetRootView,
      UTTextView utMenuDialogCancel,
      RecyclerView utMenuDialogRv,
      UTTextView utMenuDialogTitle,
      RainbowBKView viewRainbow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChatMessage = ivChatMessage;
    this.nsBottomSheetRootView = nsBottomSheetRootView;
    this.utMenuDialogCancel = utMenuDialogCancel;
    this.utMenuDialogRv = utMenuDialogRv;
    this.utMenuDialogTitle = utMenuDialogTitle;
    this.viewRainbow = viewRainbow;
  }

  @NonNull
  public static DialogMenuSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMenuSelectorBinding>inflateInternal(inflater, R.layout.dialog_menu_selector, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMenuSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMenuSelectorBinding>inflateInternal(inflater, R.layout.dialog_menu_selector, null, false, component);
  }

  public static DialogMenuSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMenuSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMenuSelectorBinding)bind(component, view, R.layout.dialog_menu_selector);
  }
}
