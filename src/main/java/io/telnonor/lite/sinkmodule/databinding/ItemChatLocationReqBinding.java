/*
 * Binds the item_chat_location_req layout, a ConstraintLayout root with one button and four text
 * views below it. inflate builds the tree and hands its root to bind, which resolves the five
 * views in a fixed order. The binding is built only when all five are found; otherwise the first
 * missing one is named in a NullPointerException.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatLocationReqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTButton btnLocReq;

  @NonNull
  public final UTTextView tvLocReqTime;

  @NonNull
  public final UTTextView tvLocReqTimeout;

  @NonNull
  public final UTTextView tvLocReqTips;

  @NonNull
  public final UTTextView tvLocReqTitle;

  private ItemChatLocationReqBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTButton btnLocReq, @NonNull UTTextView tvLocReqTime,
      @NonNull UTTextView tvLocReqTimeout, @NonNull UTTextView tvLocReqTips,
      @NonNull UTTextView tvLocReqTitle) {
    this.rootView = rootView;
    this.btnLocReq = btnLocReq;
    this.tvLocReqTime = tvLocReqTime;
    this.tvLocReqTimeout = tvLocReqTimeout;
    this.tvLocReqTips = tvLocReqTips;
    this.tvLocReqTitle = tvLocReqTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLocationReqBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLocationReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, which keeps root the ConstraintLayout that
    // bind casts.
    View root = inflater.inflate(R.layout.item_chat_location_req, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLocationReqBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    // Five lookups share this block; the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.btn_loc_req;
      UTButton btnLocReq = ViewBindings.findChildViewById(rootView, id);
      if (btnLocReq == null) {
        break missingId;
      }

      id = R.id.tv_loc_req_time;
      UTTextView tvLocReqTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLocReqTime == null) {
        break missingId;
      }

      id = R.id.tv_loc_req_timeout;
      UTTextView tvLocReqTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvLocReqTimeout == null) {
        break missingId;
      }

      id = R.id.tv_loc_req_tips;
      UTTextView tvLocReqTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLocReqTips == null) {
        break missingId;
      }

      // Checked last, so tv_loc_req_title is reported only when the four views before it were all
      // found.
      id = R.id.tv_loc_req_title;
      UTTextView tvLocReqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocReqTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemChatLocationReqBinding((ConstraintLayout) rootView, btnLocReq, tvLocReqTime,
          tvLocReqTimeout, tvLocReqTips, tvLocReqTitle);
    }
    // getResourceName turns the btn_loc_req id, for example, into a name ending in id/btn_loc_req
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
