package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

public abstract class FragmentThVirtualGuideNewBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btn;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivCover2;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvTitle;

  protected FragmentThVirtualGuideNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btn,
      AppCompatImageView ivCover,
      AppCompatImageView ivCover2,
      LinearLayout textLayout,
      UTTextView tvHint,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.ivCover = ivCover;
    this.ivCover2 = ivCover2;
    this.textLayout = textLayout;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentThVirtualGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThVirtualGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThVirtualGuideNewBinding>inflateInternal(inflater, R.layout.fragment_th_virtual_guide_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThVirtualGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThVirtualGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThVirtualGuideNewBinding>inflateInternal(inflater, R.layout.fragment_th_virtual_guide_new, null, false, component);
  }

  public static FragmentThVirtualGuideNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThVirtualGuideNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentThVirtualGuideNewBinding)bind(component, view, R.layout.fragment_th_virtual_guide_new);
  }
}
