/*
 * Abstract data-binding holder for the item_now_perview_user_layout layout. It exposes six child
 * views as public final fields and offers static factories that either inflate the layout or bind
 * a view that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() down to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. A subclass such
 * as ItemNowPerviewUserLayoutBindingImpl supplies the views through the protected constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.footsetp.widget.FootstepPagerIndicatorLayout;

public abstract class ItemNowPerviewUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView defImage;

  @NonNull
  public final AppCompatImageView defImage1;

  @NonNull
  public final ConstraintLayout defaultView;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final FootstepPagerIndicatorLayout layoutIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views supplied by the subclass; _localFieldCount goes to ViewDataBinding unchanged,
   * and the Impl subclass passes 0.
   */
  protected ItemNowPerviewUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView defImage, AppCompatImageView defImage1, ConstraintLayout defaultView,
      AppCompatImageView imageClose, FootstepPagerIndicatorLayout layoutIndicator,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defImage = defImage;
    this.defImage1 = defImage1;
    this.defaultView = defaultView;
    this.imageClose = imageClose;
    this.layoutIndicator = layoutIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ItemNowPerviewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default binding component so callers need not have one; the layout is attached
    // to parent only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowPerviewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_now_perview_user_layout under parent and returns the
    // binding typed as this class; component may be null.
    return ViewDataBinding.<ItemNowPerviewUserLayoutBinding>inflateInternal(inflater, R.layout.item_now_perview_user_layout, parent, attachToParent, component);
  }

  @NonNull
  public static ItemNowPerviewUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowPerviewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ItemNowPerviewUserLayoutBinding>inflateInternal(inflater, R.layout.item_now_perview_user_layout, null, false, component);
  }

  public static ItemNowPerviewUserLayoutBinding bind(@NonNull View view) {
    // Same as the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNowPerviewUserLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding resolved for this view and layout id is of this type; any other
    // binding type fails with ClassCastException.
    return (ItemNowPerviewUserLayoutBinding)bind(component, view, R.layout.item_now_perview_user_layout);
  }
}
