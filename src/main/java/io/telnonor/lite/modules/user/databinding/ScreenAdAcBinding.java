/*
 * Binds the screen_ad_ac layout to typed fields: image views, a TextureView, a text view, a plain
 * View line and the root. The root is a ConstraintLayout that is exposed both as rootView and as
 * adLay. bind checks the child ids in order and throws, naming the first absent id. The inflate
 * overloads route through bind.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTTextView;

public final class ScreenAdAcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView AdIm;

  /**
   * A TextureView field; this binding only supplies the reference.
   */
  @NonNull
  public final TextureView AdPlayer;

  /**
   * The same object as rootView. bind takes it from the root by casting, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout adLay;

  @NonNull
  public final UTTextView adTimeTxt;

  @NonNull
  public final ImageView audioIm;

  @NonNull
  public final ImageView closeTxt;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividingLine;

  private ScreenAdAcBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView AdIm,
      @NonNull TextureView AdPlayer, @NonNull ConstraintLayout adLay,
      @NonNull UTTextView adTimeTxt, @NonNull ImageView audioIm, @NonNull ImageView closeTxt,
      @NonNull View dividingLine) {
    this.rootView = rootView;
    this.AdIm = AdIm;
    this.AdPlayer = AdPlayer;
    this.adLay = adLay;
    this.adTimeTxt = adTimeTxt;
    this.audioIm = audioIm;
    this.closeTxt = closeTxt;
    this.dividingLine = dividingLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAdAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAdAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done separately below. A null
    // parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.screen_ad_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAdAcBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search. This keeps the id of the lookup that failed available
      // after the labeled block is exited.
      id = R.id.AdIm;
      ImageView AdIm = ViewBindings.findChildViewById(rootView, id);
      if (AdIm == null) {
        break missingId;
      }

      id = R.id.AdPlayer;
      TextureView AdPlayer = ViewBindings.findChildViewById(rootView, id);
      if (AdPlayer == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing AdIm or AdPlayer is therefore reported before a
      // wrong root type would cause a ClassCastException.
      ConstraintLayout adLay = (ConstraintLayout) rootView;

      id = R.id.adTimeTxt;
      UTTextView adTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (adTimeTxt == null) {
        break missingId;
      }

      // The resource name is audio_im, while the field is audioIm. The message would show audio_im
      // if this view were absent.
      id = R.id.audio_im;
      ImageView audioIm = ViewBindings.findChildViewById(rootView, id);
      if (audioIm == null) {
        break missingId;
      }

      id = R.id.closeTxt;
      ImageView closeTxt = ViewBindings.findChildViewById(rootView, id);
      if (closeTxt == null) {
        break missingId;
      }

      id = R.id.dividingLine;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      return new ScreenAdAcBinding((ConstraintLayout) rootView, AdIm, AdPlayer, adLay, adTimeTxt,
          audioIm, closeTxt, dividingLine);
    }
    // Turns the failing id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
