/*
 * Binds the arrow image and text view of the view_school_auth layout, which inflate adds straight
 * into a required parent; that parent then serves as the binding root. bind checks iv_arrow then
 * tv_auth_content beneath the given view and throws with the resource name of whichever is missing
 * first.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

/** Bindings for {@code view_school_auth.xml} layout */
public final class ViewSchoolAuthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final UTTextView tvAuthContent;

  private ViewSchoolAuthBinding(@NonNull View rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull UTTextView tvAuthContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvAuthContent = tvAuthContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSchoolAuthBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard, since @NonNull alone does not prevent a null parent from arriving here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; bind then searches parent, so these ids must not
    // already be ambiguous within it.
    inflater.inflate(R.layout.view_school_auth, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSchoolAuthBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // With two lookups, a missing iv_arrow is reported even if tv_auth_content is also absent,
    // because the first break ends the search.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_auth_content;
      UTTextView tvAuthContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthContent == null) {
        break missingId;
      }

      // No cast on rootView, so any View holding both ids can be the root.
      return new ViewSchoolAuthBinding(rootView, ivArrow, tvAuthContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
