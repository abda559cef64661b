package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentGuideGiftBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnOpen;

  @NonNull
  public final UTTextView tvName;

  protected FragmentGuideGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnOpen,
      UTTextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentGuideGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideGiftBinding>inflateInternal(inflater, R.layout.fragment_guide_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGuideGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGuideGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGuideGiftBinding>inflateInternal(inflater, R.layout.fragment_guide_gift, null, false, component);
  }

  public static FragmentGuideGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGuideGiftBinding)bind(component, view, R.layout.fragment_guide_gift);
  }
}
