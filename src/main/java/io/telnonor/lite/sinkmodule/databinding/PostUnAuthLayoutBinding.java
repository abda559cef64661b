/*
 * Holds typed references to the four text views of post_un_auth_layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind looks up each view by id in the inflated
 * tree and builds the holder only when all four are found. Otherwise it throws, naming the first
 * id it could not find.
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

public final class PostUnAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView bnt1;

  @NonNull
  public final UTTextView bnt2;

  @NonNull
  public final UTTextView subTitleView;

  @NonNull
  public final UTTextView titleView;

  private PostUnAuthLayoutBinding(@NonNull FrameLayout rootView, @NonNull UTTextView bnt1, @NonNull
      UTTextView bnt2, @NonNull UTTextView subTitleView, @NonNull UTTextView titleView) {
    this.rootView = rootView;
    this.bnt1 = bnt1;
    this.bnt2 = bnt2;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from the given LayoutInflater. Automatically calls LayoutInflater.inflate(...).
   */
  @NonNull
  public static PostUnAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given LayoutInflater as child of the given parent ViewGroup. Automatically calls LayoutInflater.inflate(...).
   */
  @NonNull
  public static PostUnAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.post_un_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostUnAuthLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving the labelled block keeps id set to
    // the first missing view. For example, if bnt1 and bnt2 are found but subTitleView is absent,
    // the message names subTitleView and titleView is never searched for.
    missingId: {
      id = R.id.bnt1;
      UTTextView bnt1 = ViewBindings.findChildViewById(rootView, id);
      if (bnt1 == null) {
        break missingId;
      }

      id = R.id.bnt2;
      UTTextView bnt2 = ViewBindings.findChildViewById(rootView, id);
      if (bnt2 == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      UTTextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      UTTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new PostUnAuthLayoutBinding((FrameLayout) rootView, bnt1, bnt2, subTitleView,
          titleView);
    }
    // getResourceName returns the id's full package:type/entry name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
