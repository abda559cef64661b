/*
 * Binds the item_report_type layout, a LinearLayoutCompat root holding an image and a text view,
 * to typed final fields. Inflation always ends in bind, which resolves both children by id and
 * throws a NullPointerException naming the first one that is missing.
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

public final class ItemReportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final UTTextView tvType;

  private ItemReportTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgSelected, @NonNull UTTextView tvType) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_report_type, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTypeBinding bind(@NonNull View rootView) {
    int id;
    // If imgSelected is absent, the block exits with id equal to R.id.imgSelected and tvType is
    // never searched.
    missingId: {
      id = R.id.imgSelected;
      AppCompatImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.tvType;
      UTTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root has to be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException.
      return new ItemReportTypeBinding((LinearLayoutCompat) rootView, imgSelected, tvType);
    }
    // The failing id is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
