/*
 * Gives typed access to the 13 id-bearing views of the item_user_history_status_temp_layout
 * layout. Both inflate overloads lead to bind. bind checks each child id in a fixed order and
 * builds the binding only when all are found; otherwise it throws a NullPointerException naming
 * the first missing one.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * All fields are final and set only by the private constructor, so a binding exists only after
 * bind has found every view.
 */
public final class ItemUserHistoryStatusTempLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAnim;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgTemp;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  /**
   * Typed as ConstraintLayout, so a layout that gives llContent another view class fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RelativeLayout llContent1;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final UTTextView tvStatusName;

  @NonNull
  public final UTTextView tvTime;

  private ItemUserHistoryStatusTempLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAnim, @NonNull ImageView imgBackground, @NonNull ImageView imgStatus,
      @NonNull ImageView imgTemp, @NonNull LinearLayout line1, @NonNull LinearLayout line2,
      @NonNull ConstraintLayout llContent, @NonNull RelativeLayout llContent1,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llStatus, @NonNull LinearLayout llTime,
      @NonNull UTTextView tvStatusName, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.imgAnim = imgAnim;
    this.imgBackground = imgBackground;
    this.imgStatus = imgStatus;
    this.imgTemp = imgTemp;
    this.line1 = line1;
    this.line2 = line2;
    this.llContent = llContent;
    this.llContent1 = llContent1;
    this.llLine = llLine;
    this.llStatus = llStatus;
    this.llTime = llTime;
    this.tvStatusName = tvStatusName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHistoryStatusTempLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHistoryStatusTempLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, the view bind must search,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_user_history_status_temp_layout, parent, false);
    // parent must be non-null when this flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only the children of rootView, so the outer view's own id is never matched; a
   * view that is not a ViewGroup fails at imgAnim.
   */
  @NonNull
  public static ItemUserHistoryStatusTempLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break leaves id set to the failing lookup's value; if only llStatus is absent, the nine
    // lookups before it succeed and the message names llStatus.
    missingId: {
      id = R.id.imgAnim;
      ImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgTemp;
      ImageView imgTemp = ViewBindings.findChildViewById(rootView, id);
      if (imgTemp == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContent1;
      RelativeLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tvStatusName;
      UTTextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout, or ClassCastException is thrown
      // after all lookups have passed.
      return new ItemUserHistoryStatusTempLayoutBinding((ConstraintLayout) rootView, imgAnim,
          imgBackground, imgStatus, imgTemp, line1, line2, llContent, llContent1, llLine, llStatus,
          llTime, tvStatusName, tvTime);
    }
    // The numeric id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
