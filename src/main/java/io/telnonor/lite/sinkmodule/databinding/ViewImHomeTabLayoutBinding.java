/*
 * Wraps the RelativeLayout root of the home tab layout together with its two text views, tvPoint
 * and tvTitle. inflate creates the tree and passes it to bind. bind finds both children by id and
 * builds the binding, or throws an exception naming the first id it could not find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * View binding for the layout view_im_home_tab_layout.xml.
 */
@SuppressWarnings("unchecked")
public final class ViewImHomeTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UTTextView tvPoint;

  @NonNull
  public final UTTextView tvTitle;

  /**
   * Called only from bind, once both lookups have succeeded.
   */
  private ViewImHomeTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull UTTextView tvPoint,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root, not the parent; attaching is done by
    // hand on the next line.
    View root = inflater.inflate(R.layout.view_im_home_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImHomeTabLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // tv_point is checked before tv_title, so if both are missing the error names tv_point.
      id = R.id.tv_point;
      UTTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ViewImHomeTabLayoutBinding((RelativeLayout) rootView, tvPoint, tvTitle);
    }
    // Turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
