/*
 * Declares the data-binding type for the item_user_select_resume layout and exposes its tvTime
 * view. Every inflate and bind overload passes through to the library with that layout id; the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract: the library constructs a concrete subclass for the layout, and callers hold it through
 * this type.
 */
public abstract class ItemUserSelectResumeBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView tvTime;

  /**
   * _localFieldCount tells the base class how many observable fields it must track for this
   * layout.
   */
  protected ItemUserSelectResumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTTextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root, and the binding still refers to the
    // inflated layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_select_resume, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserSelectResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag leave the view detached and without parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_select_resume, null, false, component);
  }

  public static ItemUserSelectResumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserSelectResumeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the library returns a binding of this type for
    // item_user_select_resume.
    return (ItemUserSelectResumeBinding)bind(component, view, R.layout.item_user_select_resume);
  }
}
