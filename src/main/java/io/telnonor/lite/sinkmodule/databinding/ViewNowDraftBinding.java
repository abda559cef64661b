/*
 * Binds a draft item layout rooted in a FrameLayout to typed fields for its image, an inner frame
 * and a text view. Either inflate overload inflates the layout and passes the result to bind. bind
 * resolves each child by id and fails on the first missing one, so every field of a returned
 * object is non-null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewNowDraftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgNow;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final UTTextView tvDraft;

  private ViewNowDraftBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgNow,
      @NonNull FrameLayout item, @NonNull UTTextView tvDraft) {
    this.rootView = rootView;
    this.imgNow = imgNow;
    this.item = item;
    this.tvDraft = tvDraft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNowDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNowDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only provides layout params; addView attaches on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_now_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order imgNow, item, tvDraft. If imgNow is found but item is
   * missing, the block is left with id equal to R.id.item, that name is reported, and tvDraft is
   * never searched.
   */
  @NonNull
  public static ViewNowDraftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.imgNow;
      AppCompatImageView imgNow = ViewBindings.findChildViewById(rootView, id);
      if (imgNow == null) {
        break missingId;
      }

      id = R.id.item;
      FrameLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tvDraft;
      UTTextView tvDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvDraft == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed, so a root of another
      // type passes the id checks and then fails with ClassCastException.
      return new ViewNowDraftBinding((FrameLayout) rootView, imgNow, item, tvDraft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
