package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.ui.im.view.IMChatRecyclerView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentReportMessgeSelectBinding extends ViewDataBinding {
  @NonNull
  public final View btnComplete;

  @NonNull
  public final IMChatRecyclerView rvMessageList;

  @NonNull
  public final UTTextView tvCancel;

  protected FragmentReportMessgeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnComplete,
      IMChatRecyclerView rvMessageList,
      UTTextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.rvMessageList = rvMessageList;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static FragmentReportMessgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportMessgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportMessgeSelectBinding>inflateInternal(inflater, R.layout.fragment_report_messge_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportMessgeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportMessgeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportMessgeSelectBinding>inflateInternal(inflater, R.layout.fragment_report_messge_select, null, false, component);
  }

  public static FragmentReportMessgeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportMessgeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportMessgeSelectBinding)bind(component, view, R.layout.fragment_report_messge_select);
  }
}
