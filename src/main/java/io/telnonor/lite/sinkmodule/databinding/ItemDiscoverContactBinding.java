/*
 * Wraps the contact-entry item layout, a LinearLayout root with one text view, fromContact.
 * inflate creates the tree and hands it to bind. bind finds fromContact by id and throws a
 * NullPointerException naming it if it is absent.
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

public final class ItemDiscoverContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView fromContact;

  private ItemDiscoverContactBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView fromContact) {
    this.rootView = rootView;
    this.fromContact = fromContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the inflated LinearLayout rather than the parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discover_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverContactBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fromContact;
      UTTextView fromContact = ViewBindings.findChildViewById(rootView, id);
      if (fromContact == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after the child
      // check has passed.
      return new ItemDiscoverContactBinding((LinearLayout) rootView, fromContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
