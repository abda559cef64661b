/*
 * Gives typed access to an edit field, a delete image and a hint text under one root view. inflate
 * puts the layout_edit_with_del content straight into the given parent and then binds that parent,
 * so the parent itself becomes the root that getRoot returns. bind does the same lookup on any
 * view tree built elsewhere, and it throws a NullPointerException naming the first view it cannot
 * find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class LayoutEditWithDelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatEditText edInput;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final UTTextView tvInputHint;

  private LayoutEditWithDelBinding(@NonNull View rootView, @NonNull AppCompatEditText edInput,
      @NonNull ImageView imgDel, @NonNull UTTextView tvInputHint) {
    this.rootView = rootView;
    this.edInput = edInput;
    this.imgDel = imgDel;
    this.tvInputHint = tvInputHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditWithDelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required here because the inflated children are attached to it, and it is the
    // view that bind searches and keeps as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_edit_with_del, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEditWithDelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the first ID not found, and
    // the message below can name that view.
    missingId: {
      id = R.id.ed_input;
      AppCompatEditText edInput = ViewBindings.findChildViewById(rootView, id);
      if (edInput == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      UTTextView tvInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInputHint == null) {
        break missingId;
      }

      return new LayoutEditWithDelBinding(rootView, edInput, imgDel, tvInputHint);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
