package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Holds the list and title views of fragment_group_join_request_layout. Both are assigned once in
 * the constructor.
 */
@SuppressWarnings("unused")
public abstract class FragmentGroupJoinRequestLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView titleTv;

  /**
   * recyclerView comes before titleTv, which is the reverse of their slot numbers in the subclass.
   * Callers must follow this parameter order.
   */
  protected FragmentGroupJoinRequestLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, UTTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  /**
   * Uses the default component from DataBindingUtil. As with LayoutInflater, root gives layout
   * params, and the view is added only if attachToRoot is true.
   */
  @NonNull
  public static FragmentGroupJoinRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupJoinRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupJoinRequestLayoutBinding>inflateInternal(inflater, R.layout.fragment_group_join_request_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller is responsible for adding the root
   * to a container.
   */
  @NonNull
  public static FragmentGroupJoinRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupJoinRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupJoinRequestLayoutBinding>inflateInternal(inflater, R.layout.fragment_group_join_request_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_group_join_request_layout.
   */
  @NonNull
  public static FragmentGroupJoinRequestLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static FragmentGroupJoinRequestLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding resolved for this layout id is this type.
    return (FragmentGroupJoinRequestLayoutBinding)bind(component, view, R.layout.fragment_group_join_request_layout);
  }
}
