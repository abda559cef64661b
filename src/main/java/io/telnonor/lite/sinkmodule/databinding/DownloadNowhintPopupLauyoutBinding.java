/*
 * Wraps download_nowhint_popup_lauyout, whose root is a FrameLayout, and exposes its text view,
 * its image and an inner LinearLayout. The layout is inflated without attaching, optionally added
 * to the parent, and then bound, so bind sees the layout's own root. The field names run against
 * their roles: rootView_ is the FrameLayout root that getRoot returns, popupRootView is that same
 * object, and rootView is the child LinearLayout with id rootView.
 */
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

public final class DownloadNowhintPopupLauyoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout popupRootView;

  @NonNull
  public final LinearLayout rootView;

  private DownloadNowhintPopupLauyoutBinding(@NonNull FrameLayout rootView_,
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
  public static DownloadNowhintPopupLauyoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadNowhintPopupLauyoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below, so that root is the
    // inflated view and not the parent.
    View root = inflater.inflate(R.layout.download_nowhint_popup_lauyout, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadNowhintPopupLauyoutBinding bind(@NonNull View rootView) {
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

      // The root itself serves as popupRootView, so it is cast rather than looked up; a root that
      // isn't a FrameLayout throws ClassCastException here.
      FrameLayout popupRootView = (FrameLayout) rootView;

      id = R.id.rootView;
      // Found under the root by the id rootView; this local rootView_ is the LinearLayout, the
      // opposite of the field with the same name.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: the cast root goes to the field rootView_ and
      // the found LinearLayout to the field rootView.
      return new DownloadNowhintPopupLauyoutBinding((FrameLayout) rootView, contentTv, image,
          popupRootView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
