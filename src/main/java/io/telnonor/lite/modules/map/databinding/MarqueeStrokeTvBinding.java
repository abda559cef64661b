/*
 * Wraps the marquee_stroke_tv layout, whose root is itself the only text view, so getRoot and
 * tvText return the same StrokeTextView. Unlike the marker bindings, bind looks up no children and
 * only casts the root.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;
import io.cybezo.view.StrokeTextView;

public final class MarqueeStrokeTvBinding implements ViewBinding {
  @NonNull
  private final StrokeTextView rootView;

  @NonNull
  public final StrokeTextView tvText;

  private MarqueeStrokeTvBinding(@NonNull StrokeTextView rootView,
      @NonNull StrokeTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public StrokeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeStrokeTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeStrokeTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marquee_stroke_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeStrokeTvBinding bind(@NonNull View rootView) {
    // Checks the root explicitly despite the annotation. A null root throws a NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child to look up, because the text view is the root. A root of any other class
    // throws ClassCastException here.
    StrokeTextView tvText = (StrokeTextView) rootView;

    return new MarqueeStrokeTvBinding((StrokeTextView) rootView, tvText);
  }
}
