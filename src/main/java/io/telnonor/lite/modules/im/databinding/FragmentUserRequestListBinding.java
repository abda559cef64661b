package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBinding;
import io.cybezo.utwidget.UTTextView;

/**
 * Binding for R.layout.fragment_user_request_list. contactIncludeEmptyView is the nested binding
 * of an included layout, not a view.
 */
public abstract class FragmentUserRequestListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contactFlEmptyView;

  @NonNull
  public final LayoutImEmptyBinding contactIncludeEmptyView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * The subclass passes its arguments by slot index, so this order must stay in step with it.
   * _localFieldCount is 1 because the include is observed.
   */
  protected FragmentUserRequestListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contactFlEmptyView,
      LayoutImEmptyBinding contactIncludeEmptyView, RecyclerView rvList, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactFlEmptyView = contactFlEmptyView;
    this.contactIncludeEmptyView = contactIncludeEmptyView;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentUserRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @NonNull
  @Deprecated
  public static FragmentUserRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. A null root leaves it detached, with no layout
    // params from a parent.
    return ViewDataBinding.<FragmentUserRequestListBinding>inflateInternal(inflater, R.layout.fragment_user_request_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @NonNull
  @Deprecated
  public static FragmentUserRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the returned root has no parent.
    return ViewDataBinding.<FragmentUserRequestListBinding>inflateInternal(inflater, R.layout.fragment_user_request_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_request_list layout.
   */
  public static FragmentUserRequestListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @Deprecated
  public static FragmentUserRequestListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws if the view's binding belongs to a different layout.
    return (FragmentUserRequestListBinding)bind(component, view, R.layout.fragment_user_request_list);
  }
}
