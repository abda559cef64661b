/*
 * Gives typed access to the views of the "now" item layout: a FrameLayout root with two
 * AppCompatImageViews and a UTTextView. The inflate overloads inflate the layout and pass it to
 * bind, which finds the three children in turn and throws on the first one missing. Any binding
 * returned has all three fields non-null.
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
 * Class for accessing views by id from item_me_now.xml
 */
public final class ItemMeNowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgNow;

  @NonNull
  public final UTTextView tvMore;

  @NonNull
  public final AppCompatImageView videoIv;

  private ItemMeNowBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgNow,
      @NonNull UTTextView tvMore, @NonNull AppCompatImageView videoIv) {
    this.rootView = rootView;
    this.imgNow = imgNow;
    this.tvMore = tvMore;
    this.videoIv = videoIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies LayoutParams; attachToParent true with a
    // null parent makes addView below throw.
    View root = inflater.inflate(R.layout.item_me_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeNowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a failed lookup can name it after the block.
    int id;
    missingId: {
      id = R.id.imgNow;
      AppCompatImageView imgNow = ViewBindings.findChildViewById(rootView, id);
      if (imgNow == null) {
        break missingId;
      }

      id = R.id.tvMore;
      UTTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The resource id video_iv is bound to the field videoIv; renaming the id in the layout
      // would change both the lookup and the field.
      id = R.id.video_iv;
      AppCompatImageView videoIv = ViewBindings.findChildViewById(rootView, id);
      if (videoIv == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root other than FrameLayout throws ClassCastException.
      return new ItemMeNowBinding((FrameLayout) rootView, imgNow, tvMore, videoIv);
    }
    // Reached only via a break; id names the first of imgNow, tvMore, video_iv that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
