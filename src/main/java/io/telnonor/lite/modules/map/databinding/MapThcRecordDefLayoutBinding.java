/*
 * Wraps the map_thc_record_def_layout view tree with view binding, keeping the ConstraintLayout
 * root plus one image view and one text view. Both inflate overloads end in bind, which looks up
 * the two children by id. If a child is missing, bind throws a NullPointerException naming the
 * first missing id.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapThcRecordDefLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final UTTextView tv1;

  private MapThcRecordDefLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull UTTextView tv1) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapThcRecordDefLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapThcRecordDefLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that adding to the parent stays a separate step; parent is still
    // passed so layout params match it. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.map_thc_record_def_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapThcRecordDefLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one error path, with id still holding
    // the id that was not found.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv1;
      UTTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The view passed in must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MapThcRecordDefLayoutBinding((ConstraintLayout) rootView, imageView, tv1);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
