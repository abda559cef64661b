/*
 * View binding for a LinearLayout root with a required check box and two UTTextViews for name and
 * number. bind resolves the children in order and takes llRoot directly from the root rather than
 * by lookup. It throws an exception naming the first id it cannot find.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemImGroupLableTextScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CheckBox, so the view found under R.id.checkImg must be a CheckBox or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final CheckBox checkImg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvNumber;

  private ItemImGroupLableTextScreenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkImg, @NonNull LinearLayout llRoot, @NonNull UTTextView tvName,
      @NonNull UTTextView tvNumber) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.llRoot = llRoot;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGroupLableTextScreenLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGroupLableTextScreenLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so its layout params come from parent but it
    // is not added yet.
    View root = inflater.inflate(R.layout.item_im_group_lable_text_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGroupLableTextScreenLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.checkImg;
      CheckBox checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      // llRoot is the root view itself. findChildViewById only searches beneath the root, so the
      // root's own id could not be found that way, and no null check is needed.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      UTTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // rootView and llRoot refer to the same object here.
      return new ItemImGroupLableTextScreenLayoutBinding((LinearLayout) rootView, checkImg, llRoot,
          tvName, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
