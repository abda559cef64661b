/*
 * Binds a layout whose FrameLayout root holds a plain View, bkView, and an ImageView, moodIm.
 * inflate creates the tree detached, optionally adds it to the parent, and passes it to bind. bind
 * looks up both children in turn and either constructs the binding or throws with the resource
 * name of the first missing one.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class ItemMoodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bkView;

  @NonNull
  public final ImageView moodIm;

  private ItemMoodBinding(@NonNull FrameLayout rootView, @NonNull View bkView,
      @NonNull ImageView moodIm) {
    this.rootView = rootView;
    this.bkView = bkView;
    this.moodIm = moodIm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated detached and attached explicitly below, so the inflater always returns
    // the item root.
    View root = inflater.inflate(R.layout.item_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // Lookups run in field order and the first null stops the rest, so only one missing id is
      // reported even if both are absent.
      id = R.id.bkView;
      View bkView = ViewBindings.findChildViewById(rootView, id);
      if (bkView == null) {
        break missingId;
      }

      id = R.id.moodIm;
      ImageView moodIm = ViewBindings.findChildViewById(rootView, id);
      if (moodIm == null) {
        break missingId;
      }

      return new ItemMoodBinding((FrameLayout) rootView, bkView, moodIm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
