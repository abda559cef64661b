package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentPopsMoreBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnSetup;

  @NonNull
  public final LinearLayout lytPermission;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentPopsMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnSetup,
      LinearLayout lytPermission,
      LinearLayout noData,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetup = btnSetup;
    this.lytPermission = lytPermission;
    this.noData = noData;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentPopsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPopsMoreBinding>inflateInternal(inflater, R.layout.fragment_pops_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPopsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPopsMoreBinding>inflateInternal(inflater, R.layout.fragment_pops_more, null, false, component);
  }

  public static FragmentPopsMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopsMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPopsMoreBinding)bind(component, view, R.layout.fragment_pops_more);
  }
}
