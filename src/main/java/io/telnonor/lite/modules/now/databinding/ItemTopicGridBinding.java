/*
 * Wraps the item_topic_grid layout, whose root is itself a TopicGridView, so rootView and gridView
 * refer to the same object. inflate builds the view unattached, adds it to the parent only when
 * asked, and hands it to bind.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.bbs.view.TopicGridView;
import io.telnonor.lite.modules.now.R;

public final class ItemTopicGridBinding implements ViewBinding {
  @NonNull
  private final TopicGridView rootView;

  @NonNull
  public final TopicGridView gridView;

  private ItemTopicGridBinding(@NonNull TopicGridView rootView, @NonNull TopicGridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public TopicGridView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicGridBinding bind(@NonNull View rootView) {
    // bind does no child lookups; past this null check it only casts, so a root of another type
    // fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TopicGridView gridView = (TopicGridView) rootView;

    return new ItemTopicGridBinding((TopicGridView) rootView, gridView);
  }
}
