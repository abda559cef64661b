/*
 * Wraps the dress map item layout: a FrameLayout root holding three images, an inner
 * LinearLayoutCompat, two FrameLayouts and three text views. inflate creates the tree and passes
 * it to bind. bind looks up each of the nine children by id in a fixed order and builds the holder
 * only if all are found. The first missing child ends the search and is reported by resource name
 * in a NullPointerException.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemDressMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgFlag;

  @NonNull
  public final AppCompatImageView imgMap;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final LinearLayoutCompat item;

  @NonNull
  public final FrameLayout lytBg;

  @NonNull
  public final FrameLayout lytState;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvUnUse;

  @NonNull
  public final UTTextView tvUse;

  private ItemDressMapBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgFlag,
      @NonNull AppCompatImageView imgMap, @NonNull AppCompatImageView imgSelected,
      @NonNull LinearLayoutCompat item, @NonNull FrameLayout lytBg, @NonNull FrameLayout lytState,
      @NonNull UTTextView tvName, @NonNull UTTextView tvUnUse, @NonNull UTTextView tvUse) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgMap = imgMap;
    this.imgSelected = imgSelected;
    this.item = item;
    this.lytBg = lytBg;
    this.lytState = lytState;
    this.tvName = tvName;
    this.tvUnUse = tvUnUse;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps root as the inflated FrameLayout;
    // a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_dress_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDressMapBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookup order is imgFlag, imgMap, imgSelected, item, lytBg, lytState, tvName, tvUnUse, tvUse;
    // for example, if both lytState and tvUse are absent, only lytState is reported.
    missingId: {
      id = R.id.imgFlag;
      AppCompatImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgMap;
      AppCompatImageView imgMap = ViewBindings.findChildViewById(rootView, id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      AppCompatImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.item;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class fails here with ClassCastException.
      LinearLayoutCompat item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.lytBg;
      FrameLayout lytBg = ViewBindings.findChildViewById(rootView, id);
      if (lytBg == null) {
        break missingId;
      }

      id = R.id.lytState;
      FrameLayout lytState = ViewBindings.findChildViewById(rootView, id);
      if (lytState == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnUse;
      UTTextView tvUnUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUnUse == null) {
        break missingId;
      }

      id = R.id.tvUse;
      UTTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all nine
      // children were found.
      return new ItemDressMapBinding((FrameLayout) rootView, imgFlag, imgMap, imgSelected, item,
          lytBg, lytState, tvName, tvUnUse, tvUse);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into the resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
