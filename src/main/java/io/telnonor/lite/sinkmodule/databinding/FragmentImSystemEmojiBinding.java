package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImSystemEmojiBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImSystemEmoji;

  protected FragmentImSystemEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvImSystemEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImSystemEmoji = rvImSystemEmoji;
  }

  @NonNull
  public static FragmentImSystemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSystemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImSystemEmojiBinding>inflateInternal(inflater, R.layout.fragment_im_system_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImSystemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImSystemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImSystemEmojiBinding>inflateInternal(inflater, R.layout.fragment_im_system_emoji, null, false, component);
  }

  public static FragmentImSystemEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImSystemEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImSystemEmojiBinding)bind(component, view, R.layout.fragment_im_system_emoji);
  }
}
