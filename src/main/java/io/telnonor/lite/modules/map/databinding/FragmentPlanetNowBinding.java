/*
 * Holds the views of the fragment_planet_now layout for data binding. It exposes eight views with
 * ids as final public fields and offers static inflate and bind entry points. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_planet_now, and every
 * bind overload ends in ViewDataBinding.bind with the same layout id. The object returned is
 * therefore the concrete subclass the library maps to that layout. The constructor only stores
 * views that the subclass has already looked up.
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
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentPlanetNowBinding extends ViewDataBinding {
  @NonNull
  public final UTTextView labelTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout recyclerViewLayout;

  @NonNull
  public final UTTextView temperatureTv;

  @NonNull
  public final View viewPoint;

  @NonNull
  public final AppCompatImageView weatherIv;

  @NonNull
  public final ConstraintLayout weatherLayout;

  @NonNull
  public final UTTextView weatherTv;

  /**
   * Receives views the subclass has already resolved from the inflated hierarchy. _localFieldCount
   * is passed to ViewDataBinding unchanged.
   */
  protected FragmentPlanetNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTTextView labelTv, RecyclerView recyclerView, ConstraintLayout recyclerViewLayout,
      UTTextView temperatureTv, View viewPoint, AppCompatImageView weatherIv,
      ConstraintLayout weatherLayout, UTTextView weatherTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTv = labelTv;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.temperatureTv = temperatureTv;
    this.viewPoint = viewPoint;
    this.weatherIv = weatherIv;
    this.weatherLayout = weatherLayout;
    this.weatherTv = weatherTv;
  }

  @NonNull
  public static FragmentPlanetNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default binding component from DataBindingUtil, which is null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. With a null root and false,
    // the view comes back detached.
    return ViewDataBinding.<FragmentPlanetNowBinding>inflateInternal(inflater, R.layout.fragment_planet_now, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlanetNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlanetNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root gets no layout params from a parent and the
    // caller must add it to a container.
    return ViewDataBinding.<FragmentPlanetNowBinding>inflateInternal(inflater, R.layout.fragment_planet_now, null, false, component);
  }

  public static FragmentPlanetNowBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads, so both kinds of binding share it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlanetNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_planet_now, since the layout
    // id is what selects the binding class.
    return (FragmentPlanetNowBinding)bind(component, view, R.layout.fragment_planet_now);
  }
}
