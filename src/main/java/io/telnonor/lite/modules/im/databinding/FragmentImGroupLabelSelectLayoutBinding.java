package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.im.R;

public abstract class FragmentImGroupLabelSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSave;

  @NonNull
  public final View imgClear;

  @NonNull
  public final AppCompatImageView imgLabel;

  @NonNull
  public final View llNotice;

  @NonNull
  public final View llPic;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvLabelName;

  @NonNull
  public final UTTextView tvNewSelectLabelTag;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final View tvReset;

  @NonNull
  public final UTTextView tvSelectLabelName;

  protected FragmentImGroupLabelSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSave,
      View imgClear,
      AppCompatImageView imgLabel,
      View llNotice,
      View llPic,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      UTTextView tvLabelName,
      UTTextView tvNewSelectLabelTag,
      UTTextView tvNotice,
      View tvReset,
      UTTextView tvSelectLabelName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgClear = imgClear;
    this.imgLabel = imgLabel;
    this.llNotice = llNotice;
    this.llPic = llPic;
    this.recyclerView = recyclerView;
    this.tvLabelName = tvLabelName;
    this.tvNewSelectLabelTag = tvNewSelectLabelTag;
    this.tvNotice = tvNotice;
    this.tvReset = tvReset;
    this.tvSelectLabelName = tvSelectLabelName;
  }

  @NonNull
  public static FragmentImGroupLabelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupLabelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupLabelSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_label_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImGroupLabelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImGroupLabelSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImGroupLabelSelectLayoutBinding>inflateInternal(inflater, R.layout.fragment_im_group_label_select_layout, null, false, component);
  }

  public static FragmentImGroupLabelSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImGroupLabelSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImGroupLabelSelectLayoutBinding)bind(component, view, R.layout.fragment_im_group_label_select_layout);
  }
}
