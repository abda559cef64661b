/*
 * Wraps the may-know hint item layout, a LinearLayout root with one text view, mayFriendHintTxt.
 * inflate creates the tree and hands it to bind. bind finds the text view by id and throws a
 * NullPointerException with its resource name if it is missing.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemDiscoverMayNowHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView mayFriendHintTxt;

  private ItemDiscoverMayNowHintBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView mayFriendHintTxt) {
    this.rootView = rootView;
    this.mayFriendHintTxt = mayFriendHintTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverMayNowHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverMayNowHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the inflated LinearLayout rather than the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discover_may_now_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverMayNowHintBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.mayFriendHintTxt;
      UTTextView mayFriendHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (mayFriendHintTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when the text
      // view was found.
      return new ItemDiscoverMayNowHintBinding((LinearLayout) rootView, mayFriendHintTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
