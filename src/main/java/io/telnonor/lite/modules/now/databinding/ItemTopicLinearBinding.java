/*
 * Wraps the item_topic_linear layout, whose root is a TopicLinearView used both as rootView and as
 * linearView. inflate inflates without attaching, adds to the parent when attachToParent is true,
 * and delegates to bind.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.bbs.view.TopicLinearView;
import io.telnonor.lite.modules.now.R;

public final class ItemTopicLinearBinding implements ViewBinding {
  @NonNull
  private final TopicLinearView rootView;

  @NonNull
  public final TopicLinearView linearView;

  private ItemTopicLinearBinding(@NonNull TopicLinearView rootView,
      @NonNull TopicLinearView linearView) {
    this.rootView = rootView;
    this.linearView = linearView;
  }

  @Override
  @NonNull
  public TopicLinearView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_topic_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicLinearBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; any non-null root is accepted without
    // child lookups and then cast, so a view of another type raises ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TopicLinearView linearView = (TopicLinearView) rootView;

    return new ItemTopicLinearBinding((TopicLinearView) rootView, linearView);
  }
}
