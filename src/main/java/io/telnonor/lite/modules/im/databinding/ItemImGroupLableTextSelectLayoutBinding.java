/*
 * View binding for a LinearLayout root that holds a check box, a LinearLayout around it and a name
 * text. inflate delegates to bind, which looks up the children in sequence. bind also makes llRoot
 * refer to the root itself and throws with the resource name of the first missing id.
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

public final class ItemImGroupLableTextSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Held as a LinearLayout; the view under R.id.rrCheckbox must be one for the typed lookup in
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout rrCheckbox;

  @NonNull
  public final UTTextView tvName;

  private ItemImGroupLableTextSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout llRoot, @NonNull LinearLayout rrCheckbox,
      @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.llRoot = llRoot;
    this.rrCheckbox = rrCheckbox;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImGroupLableTextSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImGroupLableTextSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_im_group_lable_text_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImGroupLableTextSelectLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root itself serves as llRoot, so getRoot() and llRoot return the same view. No null
      // check is needed because rootView is already non-null.
      LinearLayout llRoot = (LinearLayout) rootView;

      // id is updated before each lookup so that, on a break, the message below names the view
      // that was just missing.
      id = R.id.rrCheckbox;
      LinearLayout rrCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rrCheckbox == null) {
        break missingId;
      }

      id = R.id.tvName;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemImGroupLableTextSelectLayoutBinding((LinearLayout) rootView, checkBox, llRoot,
          rrCheckbox, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
