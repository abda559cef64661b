/*
 * Binds the item_select_friend_title_layout layout, whose root is a ConstraintLayout holding one
 * required text view, titleTv. Callers get both from a single bind instead of repeated lookups.
 * The no-parent inflate passes a null parent and false to the three-argument form, which inflates,
 * optionally attaches, and then calls bind.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemSelectFriendTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView titleTv;

  private ItemSelectFriendTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFriendTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFriendTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the attach step below does it instead, so the parent's layout
    // params are still applied, but a null parent with attachToParent set throws.
    View root = inflater.inflate(R.layout.item_select_friend_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFriendTitleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // On a failed lookup, control leaves this block with id still set, and the code after it turns
    // that id into a resource name for the error message.
    missingId: {
      id = R.id.titleTv;
      UTTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The lookup searches only below the root, so titleTv must be a descendant; the root itself
      // must be a ConstraintLayout or this cast throws.
      return new ItemSelectFriendTitleLayoutBinding((ConstraintLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
