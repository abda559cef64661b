/*
 * Holds the views of the fragment_running_history layout for data binding: a header
 * ConstraintLayout with four text views and a RecyclerView. Static inflate overloads go through
 * ViewDataBinding.inflateInternal, and static bind overloads go through ViewDataBinding.bind. Both
 * paths pass R.layout.fragment_running_history, so the object returned is the concrete subclass
 * mapped to that layout. The protected constructor only keeps the views that subclass hands over.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.component.textview.NumTextView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentRunningHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvRecord;

  @NonNull
  public final NumTextView tvTotal;

  @NonNull
  public final UTTextView tvUnit;

  /**
   * Stores views the subclass has already cast from its bindings array. tvTotal is a NumTextView,
   * unlike the other text fields.
   */
  protected FragmentRunningHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, ConstraintLayout topLayout, UTTextView tvHint,
      UTTextView tvRecord, NumTextView tvTotal, UTTextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.tvHint = tvHint;
    this.tvRecord = tvRecord;
    this.tvTotal = tvTotal;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static FragmentRunningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root. Otherwise root, if present, is used only
    // to build layout params.
    return ViewDataBinding.<FragmentRunningHistoryBinding>inflateInternal(inflater, R.layout.fragment_running_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRunningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRunningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and false, leaving the root view for the caller to attach.
    return ViewDataBinding.<FragmentRunningHistoryBinding>inflateInternal(inflater, R.layout.fragment_running_history, null, false, component);
  }

  public static FragmentRunningHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRunningHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_running_history, since that layout id
    // decides which binding is created.
    return (FragmentRunningHistoryBinding)bind(component, view, R.layout.fragment_running_history);
  }
}
