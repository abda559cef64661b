/*
 * Holds direct references to the views of the item_dress_trailing layout so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass the new root to
 * bind. bind looks up each required child by id in a fixed order, and either builds the holder or
 * throws an error naming the first id it could not find. The root must be a LinearLayoutCompat,
 * and it also serves as the item field. Every field is final and points into the one view tree
 * that getRoot returns.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemDressTrailingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgFlag;

  @NonNull
  public final AppCompatImageView imgTrailing;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so item and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayoutCompat item;

  @NonNull
  public final FrameLayout layoutSelect;

  @NonNull
  public final FrameLayout lytFlag;

  @NonNull
  public final FrameLayout lytPreview;

  @NonNull
  public final FrameLayout lytState;

  @NonNull
  public final AppCompatTextView tvFlag;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvUnUse;

  @NonNull
  public final UTTextView tvUse;

  private ItemDressTrailingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgFlag, @NonNull AppCompatImageView imgTrailing,
      @NonNull LinearLayoutCompat item, @NonNull FrameLayout layoutSelect,
      @NonNull FrameLayout lytFlag, @NonNull FrameLayout lytPreview, @NonNull FrameLayout lytState,
      @NonNull AppCompatTextView tvFlag, @NonNull UTTextView tvTime, @NonNull UTTextView tvUnUse,
      @NonNull UTTextView tvUse) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.imgTrailing = imgTrailing;
    this.item = item;
    this.layoutSelect = layoutSelect;
    this.lytFlag = lytFlag;
    this.lytPreview = lytPreview;
    this.lytState = lytState;
    this.tvFlag = tvFlag;
    this.tvTime = tvTime;
    this.tvUnUse = tvUnUse;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to and
   * nothing is attached; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ItemDressTrailingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build matching layout params; attaching is
   * done separately with addView, and only when attachToParent is true. Passing attachToParent
   * true with a null parent fails at parent.addView with a NullPointerException.
   */
  @NonNull
  public static ItemDressTrailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dress_trailing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat with all ten looked-up ids among its descendants.
   * Because id is reassigned before each lookup, the exception names only the first view missing
   * in this order; for example, if lytFlag and tvUse are both absent, the message names lytFlag.
   */
  @NonNull
  public static ItemDressTrailingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.imgFlag;
      AppCompatImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgTrailing;
      AppCompatImageView imgTrailing = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailing == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root of another type, but only after the imgFlag
      // and imgTrailing lookups, so a missing one of those is reported first.
      LinearLayoutCompat item = (LinearLayoutCompat) rootView;

      id = R.id.layoutSelect;
      FrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelect == null) {
        break missingId;
      }

      id = R.id.lytFlag;
      FrameLayout lytFlag = ViewBindings.findChildViewById(rootView, id);
      if (lytFlag == null) {
        break missingId;
      }

      id = R.id.lytPreview;
      FrameLayout lytPreview = ViewBindings.findChildViewById(rootView, id);
      if (lytPreview == null) {
        break missingId;
      }

      id = R.id.lytState;
      FrameLayout lytState = ViewBindings.findChildViewById(rootView, id);
      if (lytState == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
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

      // The root is passed twice, once as rootView and once as item.
      return new ItemDressTrailingBinding((LinearLayoutCompat) rootView, imgFlag, imgTrailing,
          item, layoutSelect, lytFlag, lytPreview, lytState, tvFlag, tvTime, tvUnUse, tvUse);
    }
    // getResourceName turns the numeric id back into its full resource name for the message, and
    // it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
