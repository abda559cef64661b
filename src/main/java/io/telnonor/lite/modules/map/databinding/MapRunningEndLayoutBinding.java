/*
 * Wraps the inflated map_running_end_layout, exposing a frame-animation view and two text views on
 * a ConstraintLayout root. Both inflate overloads end in bind. bind finds each required child by
 * id, in declaration order, and fails naming the first one that is missing. The references are
 * final and set once in the private constructor, so an instance exists only when all three
 * children were found.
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

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public final class MapRunningEndLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTFrameAnimView animRunningEndView;

  @NonNull
  public final UTTextView closeRunningEndBnt;

  @NonNull
  public final UTTextView runningEndTitleView;

  private MapRunningEndLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTFrameAnimView animRunningEndView, @NonNull UTTextView closeRunningEndBnt,
      @NonNull UTTextView runningEndTitleView) {
    this.rootView = rootView;
    this.animRunningEndView = animRunningEndView;
    this.closeRunningEndBnt = closeRunningEndBnt;
    this.runningEndTitleView = runningEndTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapRunningEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapRunningEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is always the inflated layout; when attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.map_running_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapRunningEndLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The label lets any failed lookup skip the construction; id keeps the value set just before
    // the failing lookup, for example R.id.closeRunningEndBnt if only that view is absent.
    missingId: {
      id = R.id.animRunningEndView;
      UTFrameAnimView animRunningEndView = ViewBindings.findChildViewById(rootView, id);
      if (animRunningEndView == null) {
        break missingId;
      }

      id = R.id.closeRunningEndBnt;
      // Found by id as a UTTextView, so the layout must declare this id on that view type.
      UTTextView closeRunningEndBnt = ViewBindings.findChildViewById(rootView, id);
      if (closeRunningEndBnt == null) {
        break missingId;
      }

      id = R.id.runningEndTitleView;
      UTTextView runningEndTitleView = ViewBindings.findChildViewById(rootView, id);
      if (runningEndTitleView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a ConstraintLayout root,
      // or it throws ClassCastException.
      return new MapRunningEndLayoutBinding((ConstraintLayout) rootView, animRunningEndView,
          closeRunningEndBnt, runningEndTitleView);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing; an
    // id unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
