/*
 * Wraps the friend selection layout, exposing its scrolling list (a SteerableRecycleView) and its
 * title text view as final fields. The static inflate overloads build the view tree from
 * R.layout.common_fragment_ut_friend_select_layout through ViewDataBinding.inflateInternal. The
 * bind overloads wrap a view that already exists. Calls that omit a component use
 * DataBindingUtil.getDefaultComponent(), so every entry point reaches the same library call with
 * the same layout id. The concrete object returned is decided by the data binding library for that
 * id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.SteerableRecycleView;
import io.cybezo.utwidget.UTTextView;

public abstract class CommonFragmentUtFriendSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SteerableRecycleView mRecyclerView;

  @NonNull
  public final UTTextView titleView;

  /**
   * The two views arrive already resolved, and _localFieldCount is forwarded so ViewDataBinding
   * knows how many observable local fields to track.
   */
  protected CommonFragmentUtFriendSelectLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SteerableRecycleView mRecyclerView, UTTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static CommonFragmentUtFriendSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentUtFriendSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout parameters, and attachToRoot true also adds the inflated view
    // to that root.
    return ViewDataBinding.<CommonFragmentUtFriendSelectLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_ut_friend_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentUtFriendSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentUtFriendSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<CommonFragmentUtFriendSelectLayoutBinding>inflateInternal(inflater, R.layout.common_fragment_ut_friend_select_layout, null, false, component);
  }

  public static CommonFragmentUtFriendSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentUtFriendSelectLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding the library creates for this layout id derives from this class.
    return (CommonFragmentUtFriendSelectLayoutBinding)bind(component, view, R.layout.common_fragment_ut_friend_select_layout);
  }
}
