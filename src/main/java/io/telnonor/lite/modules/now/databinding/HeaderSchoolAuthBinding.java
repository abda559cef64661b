/*
 * Wraps the header_school_auth layout, whose root must be a ConstraintLayout, and exposes its
 * SchoolAuthView child. Both inflate overloads end in bind, which finds the child by id and either
 * builds the binding or throws if the child is absent.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.SchoolAuthView;
import io.telnonor.lite.modules.now.R;

public final class HeaderSchoolAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SchoolAuthView viewSchoolAuth;

  private HeaderSchoolAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull SchoolAuthView viewSchoolAuth) {
    this.rootView = rootView;
    this.viewSchoolAuth = viewSchoolAuth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSchoolAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSchoolAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
    // while the separate addView below does the attaching. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.header_school_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSchoolAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_school_auth;
      SchoolAuthView viewSchoolAuth = ViewBindings.findChildViewById(rootView, id);
      if (viewSchoolAuth == null) {
        break missingId;
      }

      return new HeaderSchoolAuthBinding((ConstraintLayout) rootView, viewSchoolAuth);
    }
    // This line is reached only through break missingId, so id still holds the lookup that failed
    // and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
