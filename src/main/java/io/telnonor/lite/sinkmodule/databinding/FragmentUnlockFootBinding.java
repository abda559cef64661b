/*
 * Exposes the two UTTextView views of fragment_unlock_foot, btnCancel and btnUnlock, as final
 * fields set by the subclass constructor. Static inflate and bind methods create an instance for
 * the fixed layout id, and the overloads without a component use DataBindingUtil's default one.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentUnlockFootBinding extends ViewDataBinding {
  /**
   * Both fields have the same type, so only the constructor order keeps cancel and unlock from
   * being swapped.
   */
  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final UTTextView btnUnlock;

  /**
   * Parameters follow alphabetical field order, with btnCancel first; the subclass must match this
   * even though it maps btnUnlock to the lower slot.
   */
  protected FragmentUnlockFootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView btnCancel, UTTextView btnUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnUnlock = btnUnlock;
  }

  @NonNull
  public static FragmentUnlockFootBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the root is added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnlockFootBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Passes the fixed layout id, so the result always describes fragment_unlock_foot.
    return ViewDataBinding.<FragmentUnlockFootBinding>inflateInternal(inflater, R.layout.fragment_unlock_foot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnlockFootBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnlockFootBinding inflate(LayoutInflater inflater, Object component) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<FragmentUnlockFootBinding>inflateInternal(inflater, R.layout.fragment_unlock_foot, null, false, component);
  }

  @NonNull
  public static FragmentUnlockFootBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUnlockFootBinding bind(View view, Object component) {
    // The cast only holds if view is the root of an inflated fragment_unlock_foot hierarchy.
    return (FragmentUnlockFootBinding)bind(component, view, R.layout.fragment_unlock_foot);
  }
}
