/*
 * Binds the single RecyclerView of the view_topic_grid layout after inflating the layout into a
 * required parent, which becomes the binding root and is what bind searches. A missing
 * recycler_view raises an exception naming it.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;

/** Bindings for {@code view_topic_grid.xml} layout */
public final class ViewTopicGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewTopicGridBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null test, as the annotation gives no runtime protection.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated views are attached to parent, so the return value is not needed.
    inflater.inflate(R.layout.view_topic_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopicGridBinding bind(@NonNull View rootView) {
    // With a single child, a plain if replaces the labelled block used for several lookups, and id
    // never changes before the message is built.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView stays a plain View, so any container holding recycler_view can serve as root.
    return new ViewTopicGridBinding(rootView, recyclerView);
  }
}
