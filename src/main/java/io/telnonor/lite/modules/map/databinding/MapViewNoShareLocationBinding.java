/*
 * Gives typed access to the map_view_no_share_location view tree: a RelativeLayout root holding a
 * button, a content container, a progress bar, two text views and a UserMarker. Both inflate
 * overloads inflate the tree detached and add the root to the parent only on request. They then
 * call bind, which resolves the six children by id in order. bind stops at the first missing child
 * with a NullPointerException naming its id.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.marker.UserMarker;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class MapViewNoShareLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; set only through bind, which casts the view it receives to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UTButton btnInvite;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UserMarker userMarker;

  private MapViewNoShareLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull UTButton btnInvite, @NonNull LinearLayoutCompat contentLayout,
      @NonNull ProgressBar progressBar, @NonNull UTTextView tvContent, @NonNull UTTextView tvTitle,
      @NonNull UserMarker userMarker) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.userMarker = userMarker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewNoShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewNoShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but still passes parent, so layout params are built for it when one is
    // given.
    View root = inflater.inflate(R.layout.map_view_no_share_location, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewNoShareLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives all six lookups one shared error path, with id holding whichever
    // lookup failed.
    missingId: {
      id = R.id.btn_invite;
      UTButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_marker;
      // The result is cast to UserMarker on assignment, so a view of another class under
      // user_marker throws ClassCastException here rather than reaching the error path.
      UserMarker userMarker = ViewBindings.findChildViewById(rootView, id);
      if (userMarker == null) {
        break missingId;
      }

      // The view given to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new MapViewNoShareLocationBinding((RelativeLayout) rootView, btnInvite, contentLayout,
          progressBar, tvContent, tvTitle, userMarker);
    }
    // Converts the failed numeric id to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
