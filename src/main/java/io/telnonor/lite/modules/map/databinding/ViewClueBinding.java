/*
 * Binds the four required child views of the view_clue layout, two image views and two text views,
 * to final fields. inflate places the layout's views directly into parent and binds parent, so
 * getRoot returns parent rather than a new view. bind can also be called on a view that already
 * contains these children.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.footstep.view.marquee.MarqueeStrokeTextView;
import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewClueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClue;

  @NonNull
  public final UTTextView tvClue;

  @NonNull
  public final MarqueeStrokeTextView tvClueMarquee;

  private ViewClueBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivClue, @NonNull UTTextView tvClue,
      @NonNull MarqueeStrokeTextView tvClueMarquee) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClue = ivClue;
    this.tvClue = tvClue;
    this.tvClueMarquee = tvClueMarquee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is attached to it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_clue, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewClueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_bg, iv_clue, tv_clue, tv_clue_marquee. If iv_clue is absent,
      // id still holds R.id.iv_clue at the break and the two text views are never searched.
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_clue;
      AppCompatImageView ivClue = ViewBindings.findChildViewById(rootView, id);
      if (ivClue == null) {
        break missingId;
      }

      id = R.id.tv_clue;
      UTTextView tvClue = ViewBindings.findChildViewById(rootView, id);
      if (tvClue == null) {
        break missingId;
      }

      id = R.id.tv_clue_marquee;
      MarqueeStrokeTextView tvClueMarquee = ViewBindings.findChildViewById(rootView, id);
      if (tvClueMarquee == null) {
        break missingId;
      }

      return new ViewClueBinding(rootView, ivBg, ivClue, tvClue, tvClueMarquee);
    }
    // Reached only through a break, so id is the first missing view's id and the message names
    // exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
