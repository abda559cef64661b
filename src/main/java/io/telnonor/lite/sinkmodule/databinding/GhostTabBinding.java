/*
 * Binds the ghost_tab layout, a LinearLayoutCompat root holding an icon and a text view, to typed
 * fields. The inflate overloads create the view tree and hand its root to bind. bind finds the
 * icon first and the text second, and builds the binding only when both exist. Otherwise it throws
 * a NullPointerException that names the first id it could not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Fields are fixed in the private constructor, which only bind calls, after every lookup has
 * succeeded.
 */
public final class GhostTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ghostItemIcon;

  @NonNull
  public final UTTextView ghostItemTxt;

  private GhostTabBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ghostItemIcon, @NonNull UTTextView ghostItemTxt) {
    this.rootView = rootView;
    this.ghostItemIcon = ghostItemIcon;
    this.ghostItemTxt = ghostItemTxt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root is left detached and gets no container layout params.
   */
  @NonNull
  public static GhostTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GhostTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call, because attaching there would make inflate
    // return the parent instead of the tab root.
    View root = inflater.inflate(R.layout.ghost_tab, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GhostTabBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both views are missing, the error names
      // ghost_item_icon.
      id = R.id.ghost_item_icon;
      AppCompatImageView ghostItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ghostItemIcon == null) {
        break missingId;
      }

      id = R.id.ghost_item_txt;
      UTTextView ghostItemTxt = ViewBindings.findChildViewById(rootView, id);
      if (ghostItemTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new GhostTabBinding((LinearLayoutCompat) rootView, ghostItemIcon, ghostItemTxt);
    }
    // The id left from the break is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
