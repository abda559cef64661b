/*
 * Exposes the two UTTextViews of the view_student_identity_empty layout, tvEmpty1 and tvEmpty2,
 * together with its LinearLayoutCompat root. Both inflate overloads end in bind. bind resolves
 * tvEmpty1 and then tvEmpty2 under the root and throws if either is missing, so a constructed
 * binding always holds both views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewStudentIdentityEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTTextView tvEmpty1;

  @NonNull
  public final UTTextView tvEmpty2;

  private ViewStudentIdentityEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UTTextView tvEmpty1, @NonNull UTTextView tvEmpty2) {
    this.rootView = rootView;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentIdentityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentIdentityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to derive layout params for the root; the inflater never attaches it, and
    // the addView below does so on request.
    View root = inflater.inflate(R.layout.view_student_identity_empty, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentIdentityEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvEmpty1;
      // The search runs over rootView's descendants only.
      UTTextView tvEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty1 == null) {
        break missingId;
      }

      id = R.id.tvEmpty2;
      UTTextView tvEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ViewStudentIdentityEmptyBinding((LinearLayoutCompat) rootView, tvEmpty1, tvEmpty2);
    }
    // When tvEmpty1 is found but tvEmpty2 is not, id is R.id.tvEmpty2 and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
