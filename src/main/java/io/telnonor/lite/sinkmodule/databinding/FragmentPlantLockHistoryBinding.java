/*
 * Exposes the eight identified views of fragment_plant_lock_history as typed final fields, among
 * them a TelnonorCalendarView, an AvatarImageView and several UTTextViews, so callers reach them
 * without lookups or casts. The static factories pass that layout id to ViewDataBinding to inflate
 * or bind, then cast the result to this type. The protected constructor takes views a subclass has
 * already found and stores them once.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.TelnonorCalendarView;

public abstract class FragmentPlantLockHistoryBinding extends ViewDataBinding {
  /**
   * Each field is assigned exactly once in the constructor and is NonNull, so a caller can use it
   * as soon as inflate or bind returns.
   */
  @NonNull
  public final TelnonorCalendarView calendar;

  @NonNull
  public final AvatarImageView imgHead;

  @NonNull
  public final ImageView imgPlant;

  @NonNull
  public final RelativeLayout rrSelectPlant;

  @NonNull
  public final UTTextView tvCalendarTime;

  @NonNull
  public final UTTextView tvCheckHisTxt;

  @NonNull
  public final UTTextView tvCheckHisTxt2;

  @NonNull
  public final UTTextView tvPlanName;

  /**
   * Arguments are positional from calendar through tvPlanName, and a subclass must pass views in
   * that order.
   */
  protected FragmentPlantLockHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TelnonorCalendarView calendar, AvatarImageView imgHead,
      ImageView imgPlant, RelativeLayout rrSelectPlant, UTTextView tvCalendarTime,
      UTTextView tvCheckHisTxt, UTTextView tvCheckHisTxt2, UTTextView tvPlanName) {
    // Must come first; the field assignments after it only copy references.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendar = calendar;
    this.imgHead = imgHead;
    this.imgPlant = imgPlant;
    this.rrSelectPlant = rrSelectPlant;
    this.tvCalendarTime = tvCalendarTime;
    this.tvCheckHisTxt = tvCheckHisTxt;
    this.tvCheckHisTxt2 = tvCheckHisTxt2;
    this.tvPlanName = tvPlanName;
  }

  /**
   * Shortest form: no parent, not attached, default component, so the caller must add the root
   * view itself.
   */
  @NonNull
  public static FragmentPlantLockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantLockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast relies on the layout id selecting this binding type.
    return (FragmentPlantLockHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_lock_history, null, false, bindingComponent);
  }

  /**
   * The parent supplies layout params for the root view, and attachToRoot true also adds the view
   * to that parent.
   */
  @NonNull
  public static FragmentPlantLockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlantLockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Parent and attach flag reach inflateInternal unchanged, together with the caller's
    // component.
    return (FragmentPlantLockHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plant_lock_history, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating it again.
   */
  public static FragmentPlantLockHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlantLockHistoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks the binding up by layout id, so the view should be that layout's root.
    return (FragmentPlantLockHistoryBinding)bind(bindingComponent, view, R.layout.fragment_plant_lock_history);
  }
}
