/*
 * Declares the data-binding class for common_item_null, a layout with no named child views but
 * three bindable variables: an item object, a BaseBindAdapter and an int position. Getters read
 * the protected fields directly, while the setters are abstract so the subclass decides how
 * storing a value affects binding. Inflate and bind overloads supply DataBindingUtil's default
 * component when none is passed and delegate to ViewDataBinding's static helpers with the layout
 * id.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.base.BaseBindAdapter;
import io.telnonor.lite.modules.common.R;

public abstract class CommonItemNullBinding extends ViewDataBinding {
  /**
   * Holds whatever item object the adapter passes; it may be null.
   */
  @Bindable
  protected Object mItemData;

  @Bindable
  protected BaseBindAdapter mPresenterAdapter;

  /**
   * A primitive, so it reads 0 until a position is set.
   */
  @Bindable
  protected int mPositionAdapter;

  protected CommonItemNullBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable Object itemData);

  @Nullable
  public Object getItemData() {
    return mItemData;
  }

  public abstract void setPresenterAdapter(@Nullable BaseBindAdapter presenterAdapter);

  @Nullable
  public BaseBindAdapter getPresenterAdapter() {
    return mPresenterAdapter;
  }

  public abstract void setPositionAdapter(int positionAdapter);

  public int getPositionAdapter() {
    return mPositionAdapter;
  }

  @NonNull
  public static CommonItemNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static CommonItemNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the new root to root only when attachToRoot is true.
    return ViewDataBinding.<CommonItemNullBinding>inflateInternal(inflater, R.layout.common_item_null, root, attachToRoot, component);
  }

  @NonNull
  public static CommonItemNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static CommonItemNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonItemNullBinding>inflateInternal(inflater, R.layout.common_item_null, null, false, component);
  }

  @NonNull
  public static CommonItemNullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static CommonItemNullBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast; the view must come from common_item_null for this to be the
    // matching type.
    return (CommonItemNullBinding)bind(component, view, R.layout.common_item_null);
  }
}
