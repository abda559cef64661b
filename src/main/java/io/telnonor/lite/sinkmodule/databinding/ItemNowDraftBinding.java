/*
 * Wraps the draft item layout. inflate builds the view tree and hands it to bind, which looks up
 * five required child views by id and stores them in final fields next to the LinearLayoutCompat
 * root. If any view is missing, bind throws, so every binding that gets constructed holds all five
 * views. Nothing changes after construction.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * A view binding for a layout file.
 */
public final class ItemNowDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgDelete;

  @NonNull
  public final AppCompatImageView imgNow;

  @NonNull
  public final AppCompatImageView imgType;

  @NonNull
  public final AppCompatImageView isFromCamera;

  @NonNull
  public final UTTextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ItemNowDraftBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgDelete, @NonNull AppCompatImageView imgNow,
      @NonNull AppCompatImageView imgType, @NonNull AppCompatImageView isFromCamera,
      @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgNow = imgNow;
    this.imgType = imgType;
    this.isFromCamera = isFromCamera;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNowDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNowDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so root is the layout's
    // own root rather than parent, which is what bind needs. The view is added to parent by hand
    // afterwards. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_now_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNowDraftBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after any break, id still names the view that was
    // not found. Lookups run in field order and only the first missing view is reported. For
    // example, if both imgNow and tvTime are absent, the message names imgNow.
    missingId: {
      id = R.id.imgDelete;
      AppCompatImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgNow;
      AppCompatImageView imgNow = ViewBindings.findChildViewById(rootView, id);
      if (imgNow == null) {
        break missingId;
      }

      id = R.id.imgType;
      AppCompatImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.isFromCamera;
      AppCompatImageView isFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (isFromCamera == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ItemNowDraftBinding((LinearLayoutCompat) rootView, imgDelete, imgNow, imgType,
          isFromCamera, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
