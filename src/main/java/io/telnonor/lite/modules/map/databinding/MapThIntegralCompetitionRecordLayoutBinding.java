/*
 * Declares the typed view fields of the map_th_integral_competition_record_layout layout as a
 * data-binding class rather than a plain view binding. The static factories use the library's
 * default component, or one passed in, and delegate to ViewDataBinding, which inflates or binds
 * the layout and returns the concrete subclass. The four fields are filled once by the constructor
 * and are final, so they keep pointing at the same views for the binding's lifetime.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;

public abstract class MapThIntegralCompetitionRecordLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatImageView moreBnt;

  @NonNull
  public final ConstraintLayout titleView;

  protected MapThIntegralCompetitionRecordLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeBnt, RecyclerView listView,
      AppCompatImageView moreBnt, ConstraintLayout titleView) {
    // _localFieldCount tells the base class how many observable fields to track. Subclasses pass
    // it in.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBnt = closeBnt;
    this.listView = listView;
    this.moreBnt = moreBnt;
    this.titleView = titleView;
  }

  @NonNull
  public static MapThIntegralCompetitionRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers of this overload never handle a
    // component themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThIntegralCompetitionRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout by its resource ID and returns the binding created for
    // it, honouring root and attachToRoot as a normal inflate would.
    return ViewDataBinding.<MapThIntegralCompetitionRecordLayoutBinding>inflateInternal(inflater, R.layout.map_th_integral_competition_record_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapThIntegralCompetitionRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapThIntegralCompetitionRecordLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MapThIntegralCompetitionRecordLayoutBinding>inflateInternal(inflater, R.layout.map_th_integral_competition_record_layout, null, false, component);
  }

  public static MapThIntegralCompetitionRecordLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapThIntegralCompetitionRecordLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout ID on the view. The cast
    // narrows the result to this class.
    return (MapThIntegralCompetitionRecordLayoutBinding)bind(component, view, R.layout.map_th_integral_competition_record_layout);
  }
}
