/*
 * Binds the dialog_im_chat_group_join_reason tree. The FrameLayout root carries its own id and is
 * exposed both through getRoot and as a public field. Beneath it sit two UTTextView buttons, an
 * AppCompatEditText, a RainbowBKView, two more UTTextView views and a LinearLayoutCompat. Both
 * inflate overloads lead to bind, which checks seven children by id in a fixed order, casts the
 * root partway through and fills all nine fields. A failed lookup throws NullPointerException
 * naming the first absent id.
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

public final class DialogImChatGroupJoinReasonBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind it refers to the same object as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final UTTextView btnConfirm;

  @NonNull
  public final AppCompatEditText edit;

  @NonNull
  public final RainbowBKView rainbowView;

  /**
   * Public handle on the layout root. It is the same view getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvTip;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final LinearLayoutCompat typeOption;

  /**
   * Arguments follow field order, so the root appears twice: first as rootView_ and again as
   * rootView.
   */
  private DialogImChatGroupJoinReasonBinding(@NonNull FrameLayout rootView_,
      @NonNull UTTextView btnCancel, @NonNull UTTextView btnConfirm,
      @NonNull AppCompatEditText edit, @NonNull RainbowBKView rainbowView,
      @NonNull FrameLayout rootView, @NonNull UTTextView tvTip, @NonNull UTTextView tvTitle,
      @NonNull LinearLayoutCompat typeOption) {
    this.rootView_ = rootView_;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edit = edit;
    this.rainbowView = rainbowView;
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.typeOption = typeOption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogImChatGroupJoinReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML size is not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImChatGroupJoinReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent is applied with addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_im_chat_group_join_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImChatGroupJoinReasonBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btnCancel, btnConfirm, edit, rainbow_view, then tvTip, tvTitle and typeOption,
    // stopping at the first miss. For example, if edit is absent, id ends as R.id.edit and
    // rainbow_view onward are not searched.
    missingId: {
      id = R.id.btnCancel;
      UTTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      UTTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      RainbowBKView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      // The layout's root carries the id rootView, so it is exposed as a field too.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The root cast just above runs only after the first four lookups succeed. A root that is
      // not a FrameLayout therefore throws ClassCastException at that point, before tvTip is
      // checked.
      id = R.id.tvTip;
      UTTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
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

      // The cast parameter goes to the private rootView_ and the local rootView_ goes to the
      // public rootView. Both come from the same root object, so the two fields always match.
      return new DialogImChatGroupJoinReasonBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          edit, rainbowView, rootView_, tvTip, tvTitle, typeOption);
    }
    // Reached only by a break, with id holding the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
