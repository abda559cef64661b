/*
 * Typed holder for the phone_contact_item layout, a ConstraintLayout root with eleven child views
 * found by ID. These are two ImageViews, a UTButton, a UTFrameAnimView, six UTTextViews and a
 * LinearLayout. bind looks the children up in a fixed order and stops at the first missing one,
 * throwing with that ID's resource name; the binding is built only when all are found. Both
 * inflate overloads produce the row detached and then run the same bind, so every path checks the
 * full set of views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public final class PhoneContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addOperate;

  @NonNull
  public final UTButton btnOperate;

  @NonNull
  public final ImageView contactHeader;

  @NonNull
  public final UTTextView contactIm;

  @NonNull
  public final UTTextView contactName;

  @NonNull
  public final UTFrameAnimView finishAnimate;

  @NonNull
  public final UTTextView invitedTxt;

  @NonNull
  public final UTTextView name;

  @NonNull
  public final LinearLayout nickLay;

  @NonNull
  public final UTTextView nickName;

  @NonNull
  public final UTTextView phoneNumber;

  /**
   * This is the same object getRoot returns, taken from the root view rather than looked up by ID.
   */
  @NonNull
  public final ConstraintLayout rootVi;

  /**
   * The constructor is private, so instances come only from bind after every child has been
   * checked as non-null.
   */
  private PhoneContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addOperate, @NonNull UTButton btnOperate,
      @NonNull ImageView contactHeader, @NonNull UTTextView contactIm,
      @NonNull UTTextView contactName, @NonNull UTFrameAnimView finishAnimate,
      @NonNull UTTextView invitedTxt, @NonNull UTTextView name, @NonNull LinearLayout nickLay,
      @NonNull UTTextView nickName, @NonNull UTTextView phoneNumber,
      @NonNull ConstraintLayout rootVi) {
    this.rootView = rootView;
    this.addOperate = addOperate;
    this.btnOperate = btnOperate;
    this.contactHeader = contactHeader;
    this.contactIm = contactIm;
    this.contactName = contactName;
    this.finishAnimate = finishAnimate;
    this.invitedTxt = invitedTxt;
    this.name = name;
    this.nickLay = nickLay;
    this.nickName = nickName;
    this.phoneNumber = phoneNumber;
    this.rootVi = rootVi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach false lets the inflater build layout params from parent
    // without attaching. With attachToParent true the view is added here, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.phone_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneContactItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the exception below.
    int id;
    missingId: {
      // The resource IDs mix snake_case (add_operate, btn_operate) with camelCase, and each lookup
      // uses the ID name exactly as declared even where the field name differs.
      id = R.id.add_operate;
      ImageView addOperate = ViewBindings.findChildViewById(rootView, id);
      if (addOperate == null) {
        break missingId;
      }

      id = R.id.btn_operate;
      UTButton btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.contact_header;
      ImageView contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contact_im;
      UTTextView contactIm = ViewBindings.findChildViewById(rootView, id);
      if (contactIm == null) {
        break missingId;
      }

      id = R.id.contactName;
      UTTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.finishAnimate;
      UTFrameAnimView finishAnimate = ViewBindings.findChildViewById(rootView, id);
      if (finishAnimate == null) {
        break missingId;
      }

      id = R.id.invitedTxt;
      UTTextView invitedTxt = ViewBindings.findChildViewById(rootView, id);
      if (invitedTxt == null) {
        break missingId;
      }

      id = R.id.name;
      UTTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nickLay;
      LinearLayout nickLay = ViewBindings.findChildViewById(rootView, id);
      if (nickLay == null) {
        break missingId;
      }

      id = R.id.nickName;
      UTTextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      UTTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. It is reached only after all eleven lookups
      // succeed, so a wrong root type surfaces as ClassCastException rather than as the
      // missing-view message.
      ConstraintLayout rootVi = (ConstraintLayout) rootView;

      return new PhoneContactItemBinding((ConstraintLayout) rootView, addOperate, btnOperate,
          contactHeader, contactIm, contactName, finishAnimate, invitedTxt, name, nickLay, nickName,
          phoneNumber, rootVi);
    }
    // For example, if nickName is absent, id was last set to R.id.nickName, so the message names
    // that resource and the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
