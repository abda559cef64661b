/*
 * Gives typed access to the two views of R.layout.fragment_th_test, a BannerView and a UTButton.
 * It does this through static inflate and bind entry points that all reach ViewDataBinding with
 * that one layout id. The non-deprecated overloads only add DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones. FragmentThTestBindingImpl fills both final fields when it is
 * constructed.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.component.banner.BannerView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;

public abstract class FragmentThTestBinding extends ViewDataBinding {
  @NonNull
  public final BannerView banner1;

  @NonNull
  public final UTButton btn1;

  /**
   * The banner comes first and the button second. The subclass must pass its array entries in this
   * order, whatever slots they occupy.
   */
  protected FragmentThTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView banner1, UTButton btn1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner1 = banner1;
    this.btn1 = btn1;
  }

  @NonNull
  public static FragmentThTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentThTestBinding>inflateInternal(inflater, R.layout.fragment_th_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentThTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned tree is detached, and the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentThTestBinding>inflateInternal(inflater, R.layout.fragment_th_test, null, false, component);
  }

  @NonNull
  public static FragmentThTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_th_test.
    return (FragmentThTestBinding)bind(component, view, R.layout.fragment_th_test);
  }
}
