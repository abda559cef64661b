/*
 * Wraps the header_topic_select layout, rooted in a LinearLayoutCompat, whose single required
 * child is an included item. bind finds that child by R.id.header_item and passes it to
 * ItemTopicSelectBinding.bind, so the header exposes a nested binding rather than a bare view.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;

public final class HeaderTopicSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ItemTopicSelectBinding headerItem;

  private HeaderTopicSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ItemTopicSelectBinding headerItem) {
    this.rootView = rootView;
    this.headerItem = headerItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_topic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTopicSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's children rather than the root itself, so header_item
      // must be a descendant. If it is missing, the labelled block is left and the exception names
      // this id.
      id = R.id.header_item;
      View headerItem = ViewBindings.findChildViewById(rootView, id);
      if (headerItem == null) {
        break missingId;
      }
      ItemTopicSelectBinding binding_headerItem = ItemTopicSelectBinding.bind(headerItem);

      // A root that is not a LinearLayoutCompat fails here with ClassCastException, but only after
      // the child lookup has succeeded.
      return new HeaderTopicSelectBinding((LinearLayoutCompat) rootView, binding_headerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
