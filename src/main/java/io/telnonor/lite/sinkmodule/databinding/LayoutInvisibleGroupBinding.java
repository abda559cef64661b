package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class LayoutInvisibleGroupBinding extends ViewDataBinding {
  @NonNull
  public final View btnFull;

  @NonNull
  public final AppCompatImageView imgFull;

  @NonNull
  public final AppCompatImageView imgTitle;

  @NonNull
  public final RecyclerView rvGhost;

  @NonNull
  public final UTTextView tvFull;

  @NonNull
  public final UTTextView tvNote;

  @NonNull
  public final UTTextView tvSelectAll;

  @NonNull
  public final UTTextView tvTitle;

  protected LayoutInvisibleGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnFull,
      AppCompatImageView imgFull,
      AppCompatImageView imgTitle,
      RecyclerView rvGhost,
      UTTextView tvFull,
      UTTextView tvNote,
      UTTextView tvSelectAll,
      UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFull = btnFull;
    this.imgFull = imgFull;
    this.imgTitle = imgTitle;
    this.rvGhost = rvGhost;
    this.tvFull = tvFull;
    this.tvNote = tvNote;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutInvisibleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInvisibleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInvisibleGroupBinding>inflateInternal(inflater, R.layout.layout_invisible_group, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInvisibleGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInvisibleGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInvisibleGroupBinding>inflateInternal(inflater, R.layout.layout_invisible_group, null, false, component);
  }

  public static LayoutInvisibleGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInvisibleGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInvisibleGroupBinding)bind(component, view, R.layout.layout_invisible_group);
  }
}
