/*
 * Wraps fragment_user_status_remind in three final view references (a LinearLayout, a RecyclerView
 * and a UTTextView) plus inflate and bind factories. Overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads, which pass this
 * layout id to ViewDataBinding.inflateInternal or to the base bind. A subclass supplies the views
 * through the protected constructor.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentUserStatusRemindBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Arguments are taken by position in the order llTitle, recyclerView, tvTitle; all three types
   * differ, so a swap fails to compile.
   */
  protected FragmentUserStatusRemindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llTitle, RecyclerView recyclerView, UTTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentUserStatusRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached for the caller to add.
    return ViewDataBinding.<FragmentUserStatusRemindBinding>inflateInternal(inflater, R.layout.fragment_user_status_remind, null, false, component);
  }

  @NonNull
  public static FragmentUserStatusRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; attachToRoot decides whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding inflateInternal builds.
    return ViewDataBinding.<FragmentUserStatusRemindBinding>inflateInternal(inflater, R.layout.fragment_user_status_remind, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusRemindBinding bind(@NonNull View view) {
    // Binds an existing view tree from this layout instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusRemindBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result; the view must come from fragment_user_status_remind.
    return (FragmentUserStatusRemindBinding)bind(component, view, R.layout.fragment_user_status_remind);
  }
}
