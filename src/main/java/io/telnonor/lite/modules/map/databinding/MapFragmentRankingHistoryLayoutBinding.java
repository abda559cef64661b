/*
 * Gives typed access to the two id-bearing views of the ranking history layout, a text view and a
 * list, and offers static factories that either inflate that layout or wrap a view tree already
 * inflated from it. Each short overload only adds DataBindingUtil's default component and
 * delegates to its deprecated twin. That twin hands this layout's resource id to the data binding
 * runtime, which builds the concrete subclass and fills the public fields through the protected
 * constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Callers hold this abstract type; the runtime decides which concrete subclass to build from the
 * layout resource.
 */
public abstract class MapFragmentRankingHistoryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView thHistoryRankingList;

  @NonNull
  public final UTTextView tvHistory;

  /**
   * The final fields are set only here, so each view reference stays fixed for the life of the
   * binding.
   */
  protected MapFragmentRankingHistoryLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView thHistoryRankingList, UTTextView tvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thHistoryRankingList = thHistoryRankingList;
    this.tvHistory = tvHistory;
  }

  @NonNull
  public static MapFragmentRankingHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentRankingHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MapFragmentRankingHistoryLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_ranking_history_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MapFragmentRankingHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static MapFragmentRankingHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MapFragmentRankingHistoryLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_ranking_history_layout, null, false, component);
  }

  public static MapFragmentRankingHistoryLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapFragmentRankingHistoryLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a tree already inflated from this layout; the cast holds only if the view came from
    // it.
    return (MapFragmentRankingHistoryLayoutBinding)bind(component, view, R.layout.map_fragment_ranking_history_layout);
  }
}
