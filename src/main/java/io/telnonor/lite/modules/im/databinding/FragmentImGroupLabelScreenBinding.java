package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImGroupLabelScreenBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvLabelName;

  @NonNull
  public final View tvReset;

  protected FragmentImGroupLabelScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSave,
      RecyclerView recyclerView,
      UTTextView tvLabelName,
      View tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
    this.tvLabelName = tvLabelName;
    this.tvReset = tvReset;
  }

  @NonNull
  public static FragmentImGroupLabelScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupLabelScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupLabelScreenBinding>inflateInternal(inflater, R.layout.fragment_im_group_label_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupLabelScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupLabelScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupLabelScreenBinding>inflateInternal(inflater, R.layout.fragment_im_group_label_screen, null, false, component);
  }

  public static FragmentImGroupLabelScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupLabelScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupLabelScreenBinding)bind(component, view, R.layout.fragment_im_group_label_screen);
  }
}
