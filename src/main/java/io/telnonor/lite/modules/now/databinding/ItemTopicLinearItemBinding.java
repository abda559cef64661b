/*
 * Inflates the item_topic_linear_item layout and keeps its RelativeLayout root with two required
 * children, test_view and tv_title. inflate builds the tree, optionally attaches it, and passes
 * the root to bind; bind looks up the children in that order and throws a NullPointerException
 * with the resource name of the first missing one.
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

public final class ItemTopicLinearItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopicTestView testView;

  @NonNull
  public final UTTextView tvTitle;

  private ItemTopicLinearItemBinding(@NonNull RelativeLayout rootView,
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
  public static ItemTopicLinearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicLinearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_linear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicLinearItemBinding bind(@NonNull View rootView) {
    int id;
    // A break carries id out of this block still set to the failed lookup's ID; falling through to
    // the return means both children were found.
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

      // The root is cast only now, after both lookups succeed, so a missing child is reported
      // before a wrong root type would cause a ClassCastException.
      return new ItemTopicLinearItemBinding((RelativeLayout) rootView, testView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
