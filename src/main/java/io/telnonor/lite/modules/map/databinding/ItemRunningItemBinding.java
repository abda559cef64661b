/*
 * View binding for a running stat item: a NumTextView value with UTTextView title and unit labels
 * under a ConstraintLayout root. bind checks tv_text, tv_title and tv_unit in that order and
 * throws a NullPointerException naming the first id it cannot find. inflate loads the layout,
 * attaches it by hand when asked, and hands the root to bind.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.component.textview.NumTextView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemRunningItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The value view's class differs from the two labels', so the layout must declare a NumTextView
   * at this id or the cast in bind fails.
   */
  @NonNull
  public final NumTextView tvText;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView tvUnit;

  private ItemRunningItemBinding(@NonNull ConstraintLayout rootView, @NonNull NumTextView tvText,
      @NonNull UTTextView tvTitle, @NonNull UTTextView tvUnit) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRunningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRunningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_running_item, parent, false);
    // Needs a non-null parent in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRunningItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the error path below can name whichever view was
    // missing.
    missingId: {
      id = R.id.tv_text;
      NumTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      UTTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemRunningItemBinding((ConstraintLayout) rootView, tvText, tvTitle, tvUnit);
    }
    // Only reached after a break; a fully resolved layout returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
