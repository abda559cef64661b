/*
 * Abstract base for the memorial list item layout. It exposes eight child views as public final
 * fields, which a subclass fills through the protected constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_memorial_list_layout, while bind wraps a view
 * that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use those and the deprecated ones
 * only forward a component of type Object.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemMemorialListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView dayNumber;

  @NonNull
  public final UTTextView dayText1;

  @NonNull
  public final UTTextView dayText2;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final AppCompatImageView moreBnt;

  /**
   * This field holds the layout's ConstraintLayout root, separately from the getRoot() that the
   * base class provides.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UTTextView timeTv;

  @NonNull
  public final UTTextView titleView;

  protected ItemMemorialListLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView dayNumber, UTTextView dayText1, UTTextView dayText2,
      LinearLayout ll1, AppCompatImageView moreBnt, ConstraintLayout rootView, UTTextView timeTv,
      UTTextView titleView) {
    // _localFieldCount is the number of observable fields the subclass tracks; the implementation
    // in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.dayNumber = dayNumber;
    this.dayText1 = dayText1;
    this.dayText2 = dayText2;
    this.ll1 = ll1;
    this.moreBnt = moreBnt;
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemMemorialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true the item is added to root, and when it
    // is false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and passed straight to inflateInternal; the non-deprecated
   * overloads supply the default component instead.
   */
  @NonNull
  @Deprecated
  public static ItemMemorialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMemorialListLayoutBinding>inflateInternal(inflater, R.layout.item_memorial_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemorialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemorialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the item is inflated detached and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ItemMemorialListLayoutBinding>inflateInternal(inflater, R.layout.item_memorial_list_layout, null, false, component);
  }

  @NonNull
  public static ItemMemorialListLayoutBinding bind(@NonNull View view) {
    // Uses the default component, like the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemorialListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout id through the base class's bind and casts the result
    // to this type.
    return (ItemMemorialListLayoutBinding)bind(component, view, R.layout.item_memorial_list_layout);
  }
}
