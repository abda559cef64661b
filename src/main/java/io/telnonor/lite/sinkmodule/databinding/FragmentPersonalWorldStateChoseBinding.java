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

public abstract class FragmentPersonalWorldStateChoseBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final UTButton btnOk;

  @NonNull
  public final View btnSeeMe;

  @NonNull
  public final View layoutSeeFriend;

  @NonNull
  public final View layoutSeePublic;

  @NonNull
  public final UTTextView tvDefaultStateTag;

  @NonNull
  public final UTTextView tvTipsContent;

  @NonNull
  public final UTTextView tvTipsTitle;

  protected FragmentPersonalWorldStateChoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btnCancel,
      UTButton btnOk,
      View btnSeeMe,
      View layoutSeeFriend,
      View layoutSeePublic,
      UTTextView tvDefaultStateTag,
      UTTextView tvTipsContent,
      UTTextView tvTipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnSeeMe = btnSeeMe;
    this.layoutSeeFriend = layoutSeeFriend;
    this.layoutSeePublic = layoutSeePublic;
    this.tvDefaultStateTag = tvDefaultStateTag;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
  }

  @NonNull
  public static FragmentPersonalWorldStateChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalWorldStateChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalWorldStateChoseBinding>inflateInternal(inflater, R.layout.fragment_personal_world_state_chose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalWorldStateChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalWorldStateChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalWorldStateChoseBinding>inflateInternal(inflater, R.layout.fragment_personal_world_state_chose, null, false, component);
  }

  public static FragmentPersonalWorldStateChoseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalWorldStateChoseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPersonalWorldStateChoseBinding)bind(component, view, R.layout.fragment_personal_world_state_chose);
  }
}
