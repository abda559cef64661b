/*
 * Abstract binding for the fragment_fence_manage layout that exposes twelve of its views as public
 * final fields, so callers reach them without findViewById. A caller gets an instance by inflating
 * the layout through one of the inflate overloads, each of which ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_fence_manage, or by wrapping an already
 * inflated root with bind. The concrete class maps the tree and supplies the actual views to the
 * protected constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.mapnew.view.NestedRecyclerScrollView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentFenceManageBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnConfirm;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final AppCompatImageView imgEditPlace;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivHint;

  @NonNull
  public final LinearLayoutCompat layoutBtn;

  /**
   * Typed to the concrete scroll class, like the other fields, so callers use its specific methods
   * without a cast.
   */
  @NonNull
  public final NestedRecyclerScrollView layoutContent;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvAddress;

  @NonNull
  public final UTTextView tvLabel;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Each view is stored once in a final field, so a binding always refers to the views of the tree
   * it was built from. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentFenceManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnConfirm, FrameLayout btnDelete, AppCompatImageView imgEditPlace,
      AppCompatImageView ivCover, AppCompatImageView ivHint, LinearLayoutCompat layoutBtn,
      NestedRecyclerScrollView layoutContent, LinearLayoutCompat llContent, RecyclerView recyclerView,
      UTTextView tvAddress, UTTextView tvLabel, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.imgEditPlace = imgEditPlace;
    this.ivCover = ivCover;
    this.ivHint = ivHint;
    this.layoutBtn = layoutBtn;
    this.layoutContent = layoutContent;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFenceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default DataBindingComponent, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFenceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFenceManageBinding>inflateInternal(inflater, R.layout.fragment_fence_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFenceManageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation runs with a null root and attachToRoot false, so the returned root
    // is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFenceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFenceManageBinding>inflateInternal(inflater, R.layout.fragment_fence_manage, null, false, component);
  }

  public static FragmentFenceManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFenceManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id; the view is expected to be the
    // root of a fragment_fence_manage inflation.
    return (FragmentFenceManageBinding)bind(component, view, R.layout.fragment_fence_manage);
  }
}
