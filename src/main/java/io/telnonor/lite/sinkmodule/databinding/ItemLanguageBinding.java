/*
 * Gives typed access to the language list item layout: a FrameLayout root with a check image and
 * title and subtitle text views. The inflate overloads inflate the layout and pass it to bind,
 * which looks up the three children in turn and throws on the first one not found. A returned
 * binding therefore has every field non-null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Class for accessing views by id from item_language.xml
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgCheck;

  @NonNull
  public final UTTextView tvSubtitle;

  @NonNull
  public final UTTextView tvTitle;

  private ItemLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imgCheck, @NonNull UTTextView tvSubtitle,
      @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies LayoutParams; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first missing view.
    int id;
    missingId: {
      // Lookups run in the order img_check, tv_subtitle, tv_title and stop at the first miss; if
      // both subtitle and title are absent, only tv_subtitle is reported.
      id = R.id.img_check;
      AppCompatImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      UTTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast of the root to FrameLayout; any other root type throws ClassCastException.
      return new ItemLanguageBinding((FrameLayout) rootView, imgCheck, tvSubtitle, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
