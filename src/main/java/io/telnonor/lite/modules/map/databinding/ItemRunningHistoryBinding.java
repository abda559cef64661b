/*
 * View binding for a running-history row. bind looks up four children of the ConstraintLayout
 * root, in this order: a line image, a date text view, a NumTextView for the distance and a time
 * text view. It builds the binding only when all four are found. inflate loads the layout
 * unattached, adds it to the parent when asked, and then delegates to bind.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.component.textview.NumTextView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemRunningHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final UTTextView tvDate;

  /**
   * Typed as NumTextView, unlike the other text views. The generic lookup casts to this type, so a
   * view of another class at this id fails with ClassCastException.
   */
  @NonNull
  public final NumTextView tvDistance;

  @NonNull
  public final UTTextView tvTime;

  private ItemRunningHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLine, @NonNull UTTextView tvDate,
      @NonNull NumTextView tvDistance, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.ivLine = ivLine;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunningHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_running_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunningHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. For example, if tv_distance is absent, id holds
    // R.id.tv_distance when the block is left and tv_time is never searched.
    missingId: {
      id = R.id.iv_line;
      AppCompatImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      UTTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      NumTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemRunningHistoryBinding((ConstraintLayout) rootView, ivLine, tvDate, tvDistance,
          tvTime);
    }
    // Converts the last attempted id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
