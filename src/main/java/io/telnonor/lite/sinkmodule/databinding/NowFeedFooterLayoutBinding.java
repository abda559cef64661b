/*
 * Wraps the view tree of now_feed_footer_layout so callers get typed, non-null references to its
 * ConstraintLayout root and its single UTTextView child. Both inflate overloads end in bind, which
 * looks the child up by ID once and throws if it is absent.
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

public final class NowFeedFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView footerViewTv;

  private NowFeedFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView footerViewTv) {
    this.rootView = rootView;
    this.footerViewTv = footerViewTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowFeedFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowFeedFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach forced to false so bind always gets the layout's own root
    // rather than parent. Attaching is done by hand below, and attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.now_feed_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowFeedFooterLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.footerViewTv;
      UTTextView footerViewTv = ViewBindings.findChildViewById(rootView, id);
      if (footerViewTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new NowFeedFooterLayoutBinding((ConstraintLayout) rootView, footerViewTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
