/*
 * Wraps the inflated map_pop_copy_code_succeed_layout and gives typed access to its button, text
 * view and inner LinearLayout. Both inflate overloads end in bind. bind looks up each required
 * child by id, in a fixed order, and stops at the first one that is absent. No state is kept
 * beyond the four final view references set once in the constructor.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class MapPopCopyCodeSucceedLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the trailing underscore separates it from
   * the public rootView field, which is a child LinearLayout whose id is R.id.rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final UTButton bntView;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final LinearLayout rootView;

  private MapPopCopyCodeSucceedLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull UTButton bntView, @NonNull UTTextView contentTv,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.bntView = bntView;
    this.contentTv = contentTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MapPopCopyCodeSucceedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapPopCopyCodeSucceedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root is always the inflated layout, never the
    // parent; when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.map_pop_copy_code_succeed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPopCopyCodeSucceedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found; for example, a missing contentTv leaves id at R.id.contentTv.
    missingId: {
      id = R.id.bntView;
      UTButton bntView = ViewBindings.findChildViewById(rootView, id);
      if (bntView == null) {
        break missingId;
      }

      id = R.id.contentTv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.rootView;
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      // Reached only when all three children were found; the cast requires the layout's top-level
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new MapPopCopyCodeSucceedLayoutBinding((ConstraintLayout) rootView, bntView,
          contentTv, rootView1);
    }
    // Resolves the missing id to its full resource name for the message; getResourceName itself
    // throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
