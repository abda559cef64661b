/*
 * Binds the single RecyclerView of the view_topic_linear layout once inflate has added the
 * layout's views to a required parent. That parent is both what bind searches and what getRoot
 * returns, and a missing recycler_view throws with its resource name.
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

/** Bindings for {@code view_topic_linear.xml} layout */
public final class ViewTopicLinearBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewTopicLinearBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicLinearBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflation with the parameter name, because @NonNull is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to parent; the returned view is not kept because parent is
    // bound instead.
    inflater.inflate(R.layout.view_topic_linear, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopicLinearBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block: if recycler_view is absent, its name goes straight
    // into the exception message.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No cast is applied to rootView, so any view containing recycler_view can be the binding
    // root.
    return new ViewTopicLinearBinding(rootView, recyclerView);
  }
}
