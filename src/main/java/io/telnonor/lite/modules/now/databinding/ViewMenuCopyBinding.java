/*
 * Wraps the view_menu_copy layout, whose root is itself a UTTextView with no children to look up.
 * inflate builds the view, attaches it to parent only when asked, and passes it to bind; bind just
 * casts the root, so rootView and tvContent refer to the same object.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

/** Bindings for {@code view_menu_copy.xml} layout */
public final class ViewMenuCopyBinding implements ViewBinding {
  @NonNull
  private final UTTextView rootView;

  @NonNull
  public final UTTextView tvContent;

  private ViewMenuCopyBinding(@NonNull UTTextView rootView, @NonNull UTTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public UTTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated text view as the return value; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.view_menu_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuCopyBinding bind(@NonNull View rootView) {
    // Explicit check because the annotation is not enforced and there is no id lookup here that
    // could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    UTTextView tvContent = (UTTextView) rootView;

    return new ViewMenuCopyBinding((UTTextView) rootView, tvContent);
  }
}
