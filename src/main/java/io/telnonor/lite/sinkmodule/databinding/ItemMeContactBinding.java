/*
 * Gives typed access to the contact item layout: a FrameLayout root holding one CommonUserView.
 * Both inflate overloads inflate the layout and pass it to bind, which returns a binding only if
 * that CommonUserView is found under the root and otherwise throws a NullPointerException with the
 * id's resource name.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.CommonUserView;

/**
 * Class for accessing views by id from item_me_contact.xml
 */
public final class ItemMeContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonUserView commonUserView;

  private ItemMeContactBinding(@NonNull FrameLayout rootView,
      @NonNull CommonUserView commonUserView) {
    this.rootView = rootView;
    this.commonUserView = commonUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by hand below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_me_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the code after the labeled block can report it if the view
      // is absent.
      id = R.id.commonUserView;
      CommonUserView commonUserView = ViewBindings.findChildViewById(rootView, id);
      if (commonUserView == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException.
      return new ItemMeContactBinding((FrameLayout) rootView, commonUserView);
    }
    // The message holds the missing id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
