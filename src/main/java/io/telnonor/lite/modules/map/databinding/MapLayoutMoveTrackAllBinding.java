/*
 * Binds R.layout.map_layout_move_track_all: a ConstraintLayout root with six required descendants,
 * among them a date selector, a nested ConstraintLayout, a RecyclerView, two UTTextViews and a
 * LongLineView. inflate creates the tree and calls bind on its root. bind finds each descendant by
 * ID in a fixed order, stopping at the first one missing and throwing with that ID's resource
 * name. Only when all six are found is the root cast to ConstraintLayout and the binding
 * constructed, so every public field of a returned instance is non-null.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.movetrack.view.LongLineView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.DateSelectView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutMoveTrackAllBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateSelectView layoutDaySelector;

  /**
   * A second ConstraintLayout, distinct from the root; it is found by R.id.layout_time rather than
   * taken from the root.
   */
  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final RecyclerView listTime;

  @NonNull
  public final UTTextView tvCurrTime;

  @NonNull
  public final UTTextView tvMonth;

  @NonNull
  public final LongLineView viewLongLine;

  private MapLayoutMoveTrackAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateSelectView layoutDaySelector, @NonNull ConstraintLayout layoutTime,
      @NonNull RecyclerView listTime, @NonNull UTTextView tvCurrTime, @NonNull UTTextView tvMonth,
      @NonNull LongLineView viewLongLine) {
    this.rootView = rootView;
    this.layoutDaySelector = layoutDaySelector;
    this.layoutTime = layoutTime;
    this.listTime = listTime;
    this.tvCurrTime = tvCurrTime;
    this.tvMonth = tvMonth;
    this.viewLongLine = viewLongLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMoveTrackAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMoveTrackAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root passed to bind. If attachToParent is
    // true, addView attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.map_layout_move_track_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMoveTrackAllBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The order is layout_day_selector, layout_time, list_time, tv_curr_time, tv_month,
    // view_long_line. For example, if both list_time and tv_month were absent, the search stops at
    // list_time and only that ID is reported.
    missingId: {
      id = R.id.layout_day_selector;
      DateSelectView layoutDaySelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutDaySelector == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.list_time;
      RecyclerView listTime = ViewBindings.findChildViewById(rootView, id);
      if (listTime == null) {
        break missingId;
      }

      id = R.id.tv_curr_time;
      UTTextView tvCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrTime == null) {
        break missingId;
      }

      id = R.id.tv_month;
      UTTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.view_long_line;
      LongLineView viewLongLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLongLine == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root of another class throws
      // ClassCastException here.
      return new MapLayoutMoveTrackAllBinding((ConstraintLayout) rootView, layoutDaySelector,
          layoutTime, listTime, tvCurrTime, tvMonth, viewLongLine);
    }
    // id holds the ID of the first view not found, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
