package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Binding for R.layout.fragment_user_status_amend. The public fields are the views with ids,
 * assigned once and never reassigned.
 */
public abstract class FragmentUserStatusAmendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerViewAfter;

  @NonNull
  public final RecyclerView recyclerViewBefore;

  @NonNull
  public final UTTextView tvNote1;

  @NonNull
  public final UTTextView tvNote2;

  @NonNull
  public final UTTextView tvNote3;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * The subclass passes views by slot index. With two RecyclerViews and four UTTextViews of equal
   * type, a reordering here would swap them without any compile error.
   */
  protected FragmentUserStatusAmendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, RecyclerView recyclerViewAfter,
      RecyclerView recyclerViewBefore, UTTextView tvNote1, UTTextView tvNote2, UTTextView tvNote3,
      UTTextView tvTitle) {
    // 0 observed fields: this layout has nothing to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.recyclerViewAfter = recyclerViewAfter;
    this.recyclerViewBefore = recyclerViewBefore;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvNote3 = tvNote3;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentUserStatusAmendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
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
  public static FragmentUserStatusAmendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. A null root leaves it detached, and no parent
    // layout params are applied.
    return ViewDataBinding.<FragmentUserStatusAmendBinding>inflateInternal(inflater, R.layout.fragment_user_status_amend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusAmendBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentUserStatusAmendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentUserStatusAmendBinding>inflateInternal(inflater, R.layout.fragment_user_status_amend, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_user_status_amend layout.
   */
  public static FragmentUserStatusAmendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking errors when the conforming
   * interface is not generated because the includes layout data binding does not
   * use <layout> tag.
   */
  @Deprecated
  public static FragmentUserStatusAmendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is for another layout.
    return (FragmentUserStatusAmendBinding)bind(component, view, R.layout.fragment_user_status_amend);
  }
}
