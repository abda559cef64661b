/*
 * Inflates the item_topic_grid_item layout and holds its RelativeLayout root plus two required
 * children, test_view and tv_title. inflate creates the tree, optionally adds it to a parent, and
 * passes the root to bind, which finds each child by ID and throws a NullPointerException naming
 * the first one missing.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.TopicTestView;
import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemTopicGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopicTestView testView;

  @NonNull
  public final UTTextView tvTitle;

  private ItemTopicGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TopicTestView testView, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.testView = testView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's root, not the parent; the explicit
    // addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.item_topic_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the view that was not
    // found; test_view is checked before tv_title, so if both are missing only test_view is
    // reported.
    missingId: {
      id = R.id.test_view;
      TopicTestView testView = ViewBindings.findChildViewById(rootView, id);
      if (testView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTopicGridItemBinding((RelativeLayout) rootView, testView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
