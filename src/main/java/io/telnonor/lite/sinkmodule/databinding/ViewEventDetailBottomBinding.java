package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.sinkmodule.R;

public abstract class ViewEventDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnWantGo;

  @NonNull
  public final UTButton btnWantList;

  @NonNull
  public final ConstraintLayout clWantList;

  @NonNull
  public final RecyclerView rvUserAvatarGroup;

  protected ViewEventDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnWantGo,
      UTButton btnWantList,
      ConstraintLayout clWantList,
      RecyclerView rvUserAvatarGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWantGo = btnWantGo;
    this.btnWantList = btnWantList;
    this.clWantList = clWantList;
    this.rvUserAvatarGroup = rvUserAvatarGroup;
  }

  @NonNull
  public static ViewEventDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEventDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEventDetailBottomBinding>inflateInternal(inflater, R.layout.view_event_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEventDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEventDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEventDetailBottomBinding>inflateInternal(inflater, R.layout.view_event_detail_bottom, null, false, component);
  }

  public static ViewEventDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEventDetailBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEventDetailBottomBinding)bind(component, view, R.layout.view_event_detail_bottom);
  }
}
