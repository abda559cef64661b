/*
 * View binding for the view_user_now layout: inflate builds the layout, and bind finds three
 * required children under a FrameLayout root, keeping them in final public fields next to the root
 * that getRoot returns. bind runs its lookups in a fixed order inside the labeled missingId block.
 * The first lookup that returns null breaks out to one error path, which turns the id last tried
 * into a resource name and throws a NullPointerException. The no-parent inflate overload passes
 * null and false.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class ViewUserNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat lytNow;

  @NonNull
  public final RecyclerView rvNow;

  @NonNull
  public final LinearLayoutCompat skeNow;

  private ViewUserNowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayoutCompat lytNow,
      @NonNull RecyclerView rvNow, @NonNull LinearLayoutCompat skeNow) {
    this.rootView = rootView;
    this.lytNow = lytNow;
    this.rvNow = rvNow;
    this.skeNow = skeNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching;
    // addView then attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lytNow;
      LinearLayoutCompat lytNow = ViewBindings.findChildViewById(rootView, id);
      if (lytNow == null) {
        break missingId;
      }

      id = R.id.rvNow;
      RecyclerView rvNow = ViewBindings.findChildViewById(rootView, id);
      if (rvNow == null) {
        break missingId;
      }

      id = R.id.skeNow;
      LinearLayoutCompat skeNow = ViewBindings.findChildViewById(rootView, id);
      if (skeNow == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another type throws ClassCastException even
      // after all three lookups succeed.
      return new ViewUserNowBinding((FrameLayout) rootView, lytNow, rvNow, skeNow);
    }
    // id still holds the failed lookup: with lytNow found but rvNow missing, the message names
    // rvNow and skeNow is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
