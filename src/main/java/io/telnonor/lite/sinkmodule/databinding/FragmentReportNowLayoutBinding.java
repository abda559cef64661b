package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentReportNowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatEditText inputEd;

  @NonNull
  public final UTTextView inputNumberTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final UTButton submitBnt;

  protected FragmentReportNowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icBack,
      AppCompatEditText inputEd,
      UTTextView inputNumberTv,
      RecyclerView mRecyclerView,
      View mStatusBar,
      UTButton submitBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.inputEd = inputEd;
    this.inputNumberTv = inputNumberTv;
    this.mRecyclerView = mRecyclerView;
    this.mStatusBar = mStatusBar;
    this.submitBnt = submitBnt;
  }

  @NonNull
  public static FragmentReportNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReportNowLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_now_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportNowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportNowLayoutBinding>inflateInternal(inflater, R.layout.fragment_report_now_layout, null, false, component);
  }

  public static FragmentReportNowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportNowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentReportNowLayoutBinding)bind(component, view, R.layout.fragment_report_now_layout);
  }
}
