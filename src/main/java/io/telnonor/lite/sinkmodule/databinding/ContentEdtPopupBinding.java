/*
 * Binds content_edt_popup, whose FrameLayout root holds a dialog container, an edit field, a
 * RainbowBKView, three UTTextViews and an option row. The inflate overloads build the tree and
 * call bind. bind finds the seven children in a fixed order, reuses the root for the public
 * rootView field, and throws a NullPointerException naming the first missing ID. getRoot returns
 * the private rootView_, which is the same object as the public rootView.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTTextView;

public final class ContentEdtPopupBinding implements ViewBinding {
  /**
   * Private reference to the root returned by getRoot; identical to the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayoutCompat dlgView;

  @NonNull
  public final AppCompatEditText edtContent;

  @NonNull
  public final RainbowBKView rainbowView;

  /**
   * Here rootView is the layout root itself, obtained by a cast in bind rather than by ID lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvLeft;

  @NonNull
  public final UTTextView tvRight;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final LinearLayoutCompat typeOption;

  private ContentEdtPopupBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayoutCompat dlgView, @NonNull AppCompatEditText edtContent,
      @NonNull RainbowBKView rainbowView, @NonNull FrameLayout rootView,
      @NonNull UTTextView tvLeft, @NonNull UTTextView tvRight, @NonNull UTTextView tvTitle,
      @NonNull LinearLayoutCompat typeOption) {
    this.rootView_ = rootView_;
    this.dlgView = dlgView;
    this.edtContent = edtContent;
    this.rainbowView = rainbowView;
    this.rootView = rootView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.typeOption = typeOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ContentEdtPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEdtPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the FrameLayout from this layout and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.content_edt_popup, parent, false);
    // Attachment happens only after inflation; a null parent combined with true throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEdtPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dlgView;
      LinearLayoutCompat dlgView = ViewBindings.findChildViewById(rootView, id);
      if (dlgView == null) {
        break missingId;
      }

      id = R.id.edtContent;
      AppCompatEditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      // The resource ID uses an underscore, so the field rainbowView is found under
      // R.id.rainbow_view.
      id = R.id.rainbow_view;
      RainbowBKView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      // The root needs no null check, so it is taken here between lookups. The cast fails for a
      // root that is not a FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The three text views are checked left, right, then title. A layout missing both tvRight
      // and tvTitle reports only tvRight.
      id = R.id.tvLeft;
      UTTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      UTTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.typeOption;
      LinearLayoutCompat typeOption = ViewBindings.findChildViewById(rootView, id);
      if (typeOption == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView_ for getRoot and once as the public rootView.
      return new ContentEdtPopupBinding((FrameLayout) rootView, dlgView, edtContent, rainbowView,
          rootView_, tvLeft, tvRight, tvTitle, typeOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
