/*
 * Declares the campus plant search layout's five view references for data binding. Static
 * factories all end in the library's inflateInternal or bind for
 * R.layout.view_campus_plant_search. Overloads without a component fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads that take one. A subclass fills the fields
 * through the protected constructor after the library maps the view tree.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewCampusPlantSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearchEmpty;

  @NonNull
  public final ImageView ivCampusAdd;

  @NonNull
  public final RecyclerView rvPlantCampusSearch;

  @NonNull
  public final GradientTextView tvCampusMessage;

  @NonNull
  public final UTTextView tvCampusTopName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches.
   * ViewCampusPlantSearchBindingImpl passes 0 and supplies each view already cast to its field
   * type.
   */
  protected ViewCampusPlantSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearchEmpty, ImageView ivCampusAdd, RecyclerView rvPlantCampusSearch,
      GradientTextView tvCampusMessage, UTTextView tvCampusTopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearchEmpty = clSearchEmpty;
    this.ivCampusAdd = ivCampusAdd;
    this.rvPlantCampusSearch = rvPlantCampusSearch;
    this.tvCampusMessage = tvCampusMessage;
    this.tvCampusTopName = tvCampusTopName;
  }

  @NonNull
  public static ViewCampusPlantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCampusPlantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding class registered for this layout id, which must be this
    // type or a subclass.
    return ViewDataBinding.<ViewCampusPlantSearchBinding>inflateInternal(inflater, R.layout.view_campus_plant_search, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCampusPlantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCampusPlantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false leaves the inflated view detached and without parent layout
    // params.
    return ViewDataBinding.<ViewCampusPlantSearchBinding>inflateInternal(inflater, R.layout.view_campus_plant_search, null, false, component);
  }

  @NonNull
  public static ViewCampusPlantSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCampusPlantSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id; the cast fails if the view
    // came from another layout.
    return (ViewCampusPlantSearchBinding)bind(component, view, R.layout.view_campus_plant_search);
  }
}
