package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Typed holder for permisstion_popup_lauyout, a FrameLayout root that contains a text view, an
 * image and a LinearLayout. bind resolves those three children by ID and throws on the first one
 * missing, while the root itself fills two fields. Both inflate overloads inflate the view
 * detached and then call bind.
 */
public final class PermisstionPopupLauyoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final AppCompatImageView image;

  /**
   * This is the same FrameLayout as rootView_, taken from the root rather than by an ID lookup.
   */
  @NonNull
  public final FrameLayout popupRootView;

  @NonNull
  public final LinearLayout rootView;

  private PermisstionPopupLauyoutBinding(@NonNull FrameLayout rootView_,
      @NonNull UTTextView contentTv, @NonNull AppCompatImageView image,
      @NonNull FrameLayout popupRootView, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.contentTv = contentTv;
    this.image = image;
    this.popupRootView = popupRootView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PermisstionPopupLauyoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermisstionPopupLauyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The popup is inflated detached so bind sees its own root. Attaching with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.permisstion_popup_lauyout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermisstionPopupLauyoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.contentTv;
      UTTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise ClassCastException is thrown
      // before the LinearLayout lookup.
      FrameLayout popupRootView = (FrameLayout) rootView;

      id = R.id.rootView;
      // The local is called rootView1 because the parameter already uses the name rootView.
      // findChildViewById searches below the root for R.id.rootView.
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      return new PermisstionPopupLauyoutBinding((FrameLayout) rootView, contentTv, image,
          popupRootView, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
