package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;

public abstract class FragmentImChatResumeProgressBinding extends ViewDataBinding {
  @NonNull
  public final View btnHis;

  @NonNull
  public final View tvStop;

  protected FragmentImChatResumeProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnHis,
      View tvStop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHis = btnHis;
    this.tvStop = tvStop;
  }

  @NonNull
  public static FragmentImChatResumeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImChatResumeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImChatResumeProgressBinding>inflateInternal(inflater, R.layout.fragment_im_chat_resume_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImChatResumeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImChatResumeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImChatResumeProgressBinding>inflateInternal(inflater, R.layout.fragment_im_chat_resume_progress, null, false, component);
  }

  public static FragmentImChatResumeProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImChatResumeProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImChatResumeProgressBinding)bind(component, view, R.layout.fragment_im_chat_resume_progress);
  }
}
