/*
 * Declares the abstract data-binding holder for the item_dynamic_report_layout layout, exposing
 * its image view, its text view and a bindable ReportBean variable. Every inflate and bind
 * overload ends in the ViewDataBinding base with a binding component. When the caller gives none,
 * the default from DataBindingUtil is used. The subclass implements setItem and does the actual
 * view updates.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.now.ReportBean;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemDynamicReportLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView tvView;

  /**
   * Backing field for the item variable. The subclass assigns it in setItem and getItem reads it
   * back; it is null until set.
   */
  @Bindable
  protected ReportBean mItem;

  protected ItemDynamicReportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, UTTextView tvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tvView = tvView;
  }

  /**
   * setVariable in the subclass routes the item variable id here, so both ways of setting item end
   * in this method.
   */
  public abstract void setItem(@Nullable ReportBean item);

  @Nullable
  public ReportBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDynamicReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the one without a parent pass the layout id to inflateInternal. That call
   * inflates the layout, attaches it when asked and returns the binding tied to the new root.
   */
  @NonNull
  @Deprecated
  public static ItemDynamicReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicReportLayoutBinding>inflateInternal(inflater, R.layout.item_dynamic_report_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicReportLayoutBinding>inflateInternal(inflater, R.layout.item_dynamic_report_layout, null, false, component);
  }

  public static ItemDynamicReportLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from item_dynamic_report_layout; nothing here checks this
   * before casting the result of the base bind.
   */
  @Deprecated
  public static ItemDynamicReportLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDynamicReportLayoutBinding)bind(component, view, R.layout.item_dynamic_report_layout);
  }
}
