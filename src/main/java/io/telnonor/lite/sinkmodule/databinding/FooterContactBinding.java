/*
 * Wraps the footer_contact layout, exposing its LinearLayoutCompat root and one text view. inflate
 * builds the tree and calls bind, which requires that text view to be present below the root.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class FooterContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTTextView tvHiddenCount;

  private FooterContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UTTextView tvHiddenCount) {
    this.rootView = rootView;
    this.tvHiddenCount = tvHiddenCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built without container LayoutParams and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result, which bind relies on.
    View root = inflater.inflate(R.layout.footer_contact, parent, false);
    // parent must not be null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterContactBinding bind(@NonNull View rootView) {
    // Resolves the required child; a missing ID is reported.
    int id;
    missingId: {
      id = R.id.tvHiddenCount;
      UTTextView tvHiddenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHiddenCount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is some other view type.
      return new FooterContactBinding((LinearLayoutCompat) rootView, tvHiddenCount);
    }
    // There is only one lookup, so this always names tvHiddenCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
