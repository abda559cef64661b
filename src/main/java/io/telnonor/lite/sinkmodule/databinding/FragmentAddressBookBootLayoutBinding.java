package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentAddressBookBootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final UTTextView subtitleView;

  @NonNull
  public final UTTextView titleView;

  protected FragmentAddressBookBootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mRecyclerView,
      UTTextView subtitleView,
      UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressBookBootLayoutBinding>inflateInternal(inflater, R.layout.fragment_address_book_boot_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddressBookBootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddressBookBootLayoutBinding>inflateInternal(inflater, R.layout.fragment_address_book_boot_layout, null, false, component);
  }

  public static FragmentAddressBookBootLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddressBookBootLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAddressBookBootLayoutBinding)bind(component, view, R.layout.fragment_address_book_boot_layout);
  }
}
