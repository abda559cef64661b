/*
 * Pairs two stacked UTTextViews, tvContent and tvStroke, from the view_stroke_textview layout with
 * their FrameLayout root. inflate creates the tree and passes it to bind. bind checks tvContent
 * first and tvStroke second, and builds the binding only once both are found. Callers then set
 * text on both fields through the instance.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewStrokeTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvStroke;

  private ViewStrokeTextviewBinding(@NonNull FrameLayout rootView, @NonNull UTTextView tvContent,
      @NonNull UTTextView tvStroke) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvStroke = tvStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStrokeTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStrokeTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. It also
    // keeps bind's input the root view, which an attach through the inflater would replace with
    // parent.
    View root = inflater.inflate(R.layout.view_stroke_textview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStrokeTextviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvContent;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvStroke;
      // Reached only when tvContent was found. If both views are absent, the message names
      // tvContent, the first lookup.
      UTTextView tvStroke = ViewBindings.findChildViewById(rootView, id);
      if (tvStroke == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewStrokeTextviewBinding((FrameLayout) rootView, tvContent, tvStroke);
    }
    // id names whichever lookup broke out of the block, for example R.id.tvStroke when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
