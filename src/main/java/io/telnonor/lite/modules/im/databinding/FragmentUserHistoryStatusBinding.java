package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Binding for R.layout.fragment_user_history_status. Each public field is one view with an id in
 * that layout. Fields are final and set once in the constructor, so a view that is swapped at
 * runtime is not reflected here.
 */
public abstract class FragmentUserHistoryStatusBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout freshLayout;

  @NonNull
  public final ImageView imgScreen;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout llChooseDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UTTextView tvSelectDate;

  @NonNull
  public final UTTextView tvTimeZone;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * The subclass passes views by slot index. The argument order must match the field order here,
   * not the layout order, or two fields of the same type would silently swap.
   */
  protected FragmentUserHistoryStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout freshLayout, ImageView imgScreen,
      ImageView imgSetting, LinearLayout llChooseDate, LinearLayout llDate, LinearLayout llTitle,
      RecyclerView recyclerView, UTTextView tvSelectDate, UTTextView tvTimeZone,
      UTTextView tvTitle) {
    // _localFieldCount is the number of observed fields the subclass tracks; this layout has none,
    // so 0 is passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.freshLayout = freshLayout;
    this.imgScreen = imgScreen;
    this.imgSetting = imgSetting;
    this.llChooseDate = llChooseDate;
    this.llDate = llDate;
    this.llTitle = llTitle;
    this.recyclerView = recyclerView;
    this.tvSelectDate = tvSelectDate;
    this.tvTimeZone = tvTimeZone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentUserHistoryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers that never set one still get a working
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @NonNull
  @Deprecated
  public static FragmentUserHistoryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root it stays
    // detached and gets no layout params from a parent.
    return ViewDataBinding.<FragmentUserHistoryStatusBinding>inflateInternal(inflater, R.layout.fragment_user_history_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserHistoryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @NonNull
  @Deprecated
  public static FragmentUserHistoryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and attachToRoot false, so the returned root view has no parent
    // until the caller adds it.
    return ViewDataBinding.<FragmentUserHistoryStatusBinding>inflateInternal(inflater, R.layout.fragment_user_history_status, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_history_status layout.
   */
  public static FragmentUserHistoryStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @Deprecated
  public static FragmentUserHistoryStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails with ClassCastException if the binding found for the view belongs to another
    // layout.
    return (FragmentUserHistoryStatusBinding)bind(component, view, R.layout.fragment_user_history_status);
  }
}
