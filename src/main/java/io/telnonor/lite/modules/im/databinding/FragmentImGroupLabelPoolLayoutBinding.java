package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImGroupLabelPoolLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSave;

  @NonNull
  public final View llNotice;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final View tvReset;

  protected FragmentImGroupLabelPoolLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSave,
      View llNotice,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      UTTextView tvNotice,
      View tvReset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.llNotice = llNotice;
    this.recyclerView = recyclerView;
    this.tvNotice = tvNotice;
    this.tvReset = tvReset;
  }

  @NonNull
  public static FragmentImGroupLabelPoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupLabelPoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupLabelPoolLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_label_pool_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupLabelPoolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupLabelPoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupLabelPoolLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_label_pool_layout, null, false, component);
  }

  public static FragmentImGroupLabelPoolLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupLabelPoolLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupLabelPoolLayoutBinding)bind(component, view, R.layout.fragment_im_group_label_pool_layout);
  }
}
