/*
 * Gives typed access to the one RecyclerView in the fragment_recycleview layout and offers static
 * ways to get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.fragment_recycleview. Both bind overloads resolve an already inflated view against
 * the same layout id. The overloads without a component argument fill in DataBindingUtil's default
 * component first.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentRecycleviewBinding extends ViewDataBinding {
  /**
   * The constructor sets this once and it is final afterwards, so holders of the binding can read
   * it without a null check.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentRecycleviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so all inflation with a parent goes through one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated hierarchy is added to root. When it is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentRecycleviewBinding>inflateInternal(inflater, R.layout.fragment_recycleview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentRecycleviewBinding>inflateInternal(inflater, R.layout.fragment_recycleview, null, false, component);
  }

  public static FragmentRecycleviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecycleviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a fragment_recycleview hierarchy, the layout id
    // passed here.
    return (FragmentRecycleviewBinding)bind(component, view, R.layout.fragment_recycleview);
  }
}
