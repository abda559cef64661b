/*
 * Gives typed access to the item_view_now_like layout: a CardView and a text view under a
 * FrameLayout root. The inflate overloads create the root and pass it to bind. bind looks up both
 * children by id and throws with the first missing id instead of returning a partial binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemViewNowLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final UTTextView textView;

  private ItemViewNowLikeBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull UTTextView textView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewNowLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewNowLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so the returned view is the layout root. A parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_view_now_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewNowLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // card_view is checked first, so if both children are missing, the message names card_view.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.text_view;
      UTTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemViewNowLikeBinding((FrameLayout) rootView, cardView, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
