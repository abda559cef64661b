/*
 * Gives typed access to the two text views of the item_user_history_status_time_layout layout,
 * whose root is a LinearLayout. inflate leads to bind, which requires both views and otherwise
 * throws a NullPointerException naming the first one missing.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemUserHistoryStatusTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView tvSelectDate;

  @NonNull
  public final UTTextView tvTimeZone;

  private ItemUserHistoryStatusTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView tvSelectDate, @NonNull UTTextView tvTimeZone) {
    this.rootView = rootView;
    this.tvSelectDate = tvSelectDate;
    this.tvTimeZone = tvTimeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHistoryStatusTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHistoryStatusTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_user_history_status_time_layout, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHistoryStatusTimeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // If tvSelectDate is absent, the break skips the tvTimeZone lookup and the message names
    // tvSelectDate even if both are missing.
    missingId: {
      id = R.id.tvSelectDate;
      UTTextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.tvTimeZone;
      UTTextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeZone == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout, even when both children
      // were found.
      return new ItemUserHistoryStatusTimeLayoutBinding((LinearLayout) rootView, tvSelectDate,
          tvTimeZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
