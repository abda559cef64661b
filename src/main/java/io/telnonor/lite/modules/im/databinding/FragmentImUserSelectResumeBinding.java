package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTFrameAnimView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImUserSelectResumeBinding extends ViewDataBinding {
  @NonNull
  public final View btnStart;

  @NonNull
  public final UTFrameAnimView ivVip;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View setCacheMode;

  protected FragmentImUserSelectResumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnStart,
      UTFrameAnimView ivVip,
      RecyclerView rvList,
      View setCacheMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ivVip = ivVip;
    this.rvList = rvList;
    this.setCacheMode = setCacheMode;
  }

  @NonNull
  public static FragmentImUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImUserSelectResumeBinding>inflateInternal(inflater, R.layout.fragment_im_user_select_resume, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImUserSelectResumeBinding>inflateInternal(inflater, R.layout.fragment_im_user_select_resume, null, false, component);
  }

  public static FragmentImUserSelectResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImUserSelectResumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImUserSelectResumeBinding)bind(component, view, R.layout.fragment_im_user_select_resume);
  }
}
