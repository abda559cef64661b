package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.mine.UTItemView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView btnSendLog;

  @NonNull
  public final UTItemView itemUpdate;

  @NonNull
  public final UTItemView itemUpdateLog;

  @NonNull
  public final UTTextView recordTxt;

  @NonNull
  public final UTTextView tvAgreement;

  @NonNull
  public final UTTextView tvCommunityNorm;

  @NonNull
  public final UTTextView tvPolicy;

  @NonNull
  public final UTTextView tvVerDesc;

  @NonNull
  public final UTTextView tvVersion;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btnSendLog,
      UTItemView itemUpdate,
      UTItemView itemUpdateLog,
      UTTextView recordTxt,
      UTTextView tvAgreement,
      UTTextView tvCommunityNorm,
      UTTextView tvPolicy,
      UTTextView tvVerDesc,
      UTTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendLog = btnSendLog;
    this.itemUpdate = itemUpdate;
    this.itemUpdateLog = itemUpdateLog;
    this.recordTxt = recordTxt;
    this.tvAgreement = tvAgreement;
    this.tvCommunityNorm = tvCommunityNorm;
    this.tvPolicy = tvPolicy;
    this.tvVerDesc = tvVerDesc;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
