/*
 * Holds typed references to five views of fragment_now_draft (two image views, a RecyclerView and
 * two text views) and offers static factories that inflate that layout or bind to a tree already
 * inflated from it. Overloads without a component use DataBindingUtil's default component, and all
 * of them end in ViewDataBinding's inflateInternal or bind with this layout's id.
 */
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

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentNowDraftBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgTransfer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvSubTitle;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Arguments follow alphabetical field order. imgBack and imgTransfer share a type, as do
   * tvSubTitle and tvTitle, so swapping either pair compiles but wires the wrong view.
   */
  protected FragmentNowDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgBack, AppCompatImageView imgTransfer, RecyclerView recyclerView,
      UTTextView tvSubTitle, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgTransfer = imgTransfer;
    this.recyclerView = recyclerView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the tree is not added to it.
   */
  @NonNull
  public static FragmentNowDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowDraftBinding>inflateInternal(inflater, R.layout.fragment_now_draft, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root has no container layout parameters.
    return ViewDataBinding.<FragmentNowDraftBinding>inflateInternal(inflater, R.layout.fragment_now_draft, null, false, component);
  }

  public static FragmentNowDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowDraftBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_now_draft for the cast to this class to hold.
    return (FragmentNowDraftBinding)bind(component, view, R.layout.fragment_now_draft);
  }
}
