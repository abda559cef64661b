/*
 * Binds the dialog_hint_layoout tree: a FrameLayout root holding one UTTextView, contentTv. Either
 * inflate overload produces the tree and hands it to bind. bind either returns a holder or throws
 * NullPointerException naming contentTv when that view is absent.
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
import io.cybezo.utwidget.UTTextView;

public final class DialogHintLayooutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView contentTv;

  private DialogHintLayooutBinding(@NonNull FrameLayout rootView,
      @NonNull UTTextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHintLayooutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHintLayooutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView afterwards rather than by the inflater, so bind
    // always gets the inflated root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hint_layoout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHintLayooutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that the failure path below can name the missing view.
      id = R.id.contentTv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast is reached only once contentTv is found, and throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogHintLayooutBinding((FrameLayout) rootView, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
