/*
 * Binds the item_report_picture layout, whose root is a FrameLayout, to five typed child views.
 * The inflate overloads inflate the layout and then call bind, which looks up each required child
 * in order and throws if any is absent. The result owns final references into one inflated tree
 * and exposes the root through getRoot.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class ItemReportPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgPicture;

  @NonNull
  public final FrameLayout lytError;

  @NonNull
  public final FrameLayout lytUpload;

  private ItemReportPictureBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgPicture,
      @NonNull FrameLayout lytError, @NonNull FrameLayout lytUpload) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgAdd = imgAdd;
    this.imgPicture = imgPicture;
    this.lytError = lytError;
    this.lytUpload = lytUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root carries no parent layout params, which a list container
    // later assigns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflate call returns the item root; when requested,
    // attaching happens through addView next.
    View root = inflater.inflate(R.layout.item_report_picture, parent, false);
    // attachToParent true is only valid with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportPictureBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here with id set to the failing id; for example, a
    // layout lacking lytUpload clears the first four checks and leaves id equal to R.id.lytUpload.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      AppCompatImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.lytError;
      FrameLayout lytError = ViewBindings.findChildViewById(rootView, id);
      if (lytError == null) {
        break missingId;
      }

      id = R.id.lytUpload;
      FrameLayout lytUpload = ViewBindings.findChildViewById(rootView, id);
      if (lytUpload == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException.
      return new ItemReportPictureBinding((FrameLayout) rootView, cardView, imgAdd, imgPicture,
          lytError, lytUpload);
    }
    // getResourceName makes the message show the view's resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
