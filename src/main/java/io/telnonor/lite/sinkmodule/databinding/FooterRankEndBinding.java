/*
 * Wraps the footer_rank_end layout: a RelativeLayout root with two plain View children, left_line
 * and right_line, which bind finds by ID and stores. inflate creates the tree, attaches it if
 * asked, and delegates to bind. Both children must be present or bind throws.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class FooterRankEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View rightLine;

  private FooterRankEndBinding(@NonNull RelativeLayout rootView, @NonNull View leftLine,
      @NonNull View rightLine) {
    this.rootView = rootView;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRankEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterRankEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the footer root rather than the parent; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.footer_rank_end, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRankEndBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.left_line;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FooterRankEndBinding((RelativeLayout) rootView, leftLine, rightLine);
    }
    // If left_line is missing, the search stops at once and right_line is never checked, so the
    // message names left_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
