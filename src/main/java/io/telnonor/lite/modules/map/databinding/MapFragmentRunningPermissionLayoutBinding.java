/*
 * Binds the permission layout with plain view lookups instead of the data-binding runtime. inflate
 * builds the view tree, and bind then finds the button and the two text views by id under the root
 * and wraps them together with the root ConstraintLayout. The object only holds references and has
 * no dirty state or rebinding. It can therefore wrap any instance of this layout that is already
 * inflated. If a required child is missing, bind throws rather than return a partial binding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class MapFragmentRunningPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTButton settingBnt;

  @NonNull
  public final UTTextView subTitleView;

  @NonNull
  public final UTTextView titleView;

  private MapFragmentRunningPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTButton settingBnt, @NonNull UTTextView subTitleView,
      @NonNull UTTextView titleView) {
    this.rootView = rootView;
    this.settingBnt = settingBnt;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentRunningPermissionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentRunningPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind receives the
    // layout's own root and not the parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.map_fragment_running_permission_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentRunningPermissionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view, checked in the order settingBnt, subTitleView, titleView.
    missingId: {
      id = R.id.settingBnt;
      UTButton settingBnt = ViewBindings.findChildViewById(rootView, id);
      if (settingBnt == null) {
        break missingId;
      }

      id = R.id.subTitleView;
      UTTextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      UTTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MapFragmentRunningPermissionLayoutBinding((ConstraintLayout) rootView, settingBnt,
          subTitleView, titleView);
    }
    // Turns the numeric id into its resource name in the form package:id/name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
