/*
 * Binds the group_expansion_count_view layout, a LinearLayout root with two TextViews for a
 * current count and a limit count. inflate creates the tree, attaching it to parent only when
 * asked, and passes the root to bind. bind looks up currentCount and then limitCount, and builds
 * the binding only when both are present. Otherwise it throws with the name of the first id that
 * was not found.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

/**
 * One instance per inflated root; its fields never change after the private constructor.
 */
public final class GroupExpansionCountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentCount;

  @NonNull
  public final TextView limitCount;

  private GroupExpansionCountViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentCount, @NonNull TextView limitCount) {
    this.rootView = rootView;
    this.currentCount = currentCount;
    this.limitCount = limitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent form leaves the view detached and gives it no container layout params.
   */
  @NonNull
  public static GroupExpansionCountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupExpansionCountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns this layout's root, which bind needs;
    // parent is used only to build layout params.
    View root = inflater.inflate(R.layout.group_expansion_count_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupExpansionCountViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // If both views are absent, the check stops here and the message names currentCount.
      id = R.id.currentCount;
      TextView currentCount = ViewBindings.findChildViewById(rootView, id);
      if (currentCount == null) {
        break missingId;
      }

      id = R.id.limitCount;
      TextView limitCount = ViewBindings.findChildViewById(rootView, id);
      if (limitCount == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new GroupExpansionCountViewBinding((LinearLayout) rootView, currentCount, limitCount);
    }
    // Converts the failing numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
