/*
 * Collects the views of user_fragment_steps_share_layout without data binding. bind searches the
 * inflated tree for each required id in turn and throws at the first one that is absent. The
 * inflate overloads only inflate, optionally attach, and then call bind. The root must be a
 * ConstraintLayout: getRoot exposes it and it is also stored as shareV. The separate rootView and
 * rootView1 fields hold descendants found by id. No data is bound, so callers set view contents
 * directly.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.user.R;
import io.telnonor.lite.view.QRCodeView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * A view binding class for the corresponding `user_fragment_steps_share_layout.xml` layout.
 *
 * This class holds references to all views with IDs and should be used to access
 * these views from Kotlin/Java sources.
 *
 * ## Usage Example
 *
 * ### Activity
 * ```kotlin
 * override fun onCreate(savedInstanceState: Bundle?) {
 *   super.onCreate(savedInstanceState)
 *   val binding = UserFragmentStepsShareLayoutBinding.inflate(layoutInflater)
 *   setContentView(binding.getRoot())
 *   // Access views with binding.{viewName}
 * }
 * ```
 *
 * ### Fragment
 * ```kotlin
 * class FooFragment : Fragment() {
 *   override fun onCreateView(
 *     inflater: LayoutInflater,
 *     container: ViewGroup?,
 *     savedInstanceState: Bundle?
 *   ): View {
 *     val binding = UserFragmentStepsShareLayoutBinding.inflate(layoutInflater)
 *     return binding.getRoot()
 *   }
 * }
 * ```
 */
public final class UserFragmentStepsShareLayoutBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; shareV refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AvatarOnlineImageView avatarView;

  @NonNull
  public final UTTextView idTv;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final QRCodeView mQRCodeView;

  @NonNull
  public final UTTextView nameTv;

  @NonNull
  public final UTTextView nameView;

  /**
   * A descendant found by the id rootView, not the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final ConstraintLayout shareV;

  @NonNull
  public final UTTextView stepCountTitleTv;

  @NonNull
  public final UTTextView stepCountTv;

  @NonNull
  public final UTTextView timeView;

  /**
   * The constructor is private, so instances come only from bind, which rejects any missing view
   * before calling it.
   */
  private UserFragmentStepsShareLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AvatarOnlineImageView avatarView, @NonNull UTTextView idTv,
      @NonNull AppCompatImageView imageView, @NonNull ImageView ivBack,
      @NonNull QRCodeView mQRCodeView, @NonNull UTTextView nameTv, @NonNull UTTextView nameView,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootView1,
      @NonNull ConstraintLayout shareV,
      @NonNull UTTextView stepCountTitleTv, @NonNull UTTextView stepCountTv,
      @NonNull UTTextView timeView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.idTv = idTv;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.mQRCodeView = mQRCodeView;
    this.nameTv = nameTv;
    this.nameView = nameView;
    this.rootView = rootView;
    this.rootView1 = rootView1;
    this.shareV = shareV;
    this.stepCountTitleTv = stepCountTitleTv;
    this.stepCountTv = stepCountTv;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UserFragmentStepsShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentStepsShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters while leaving the adding to the
    // next step. bind then receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.user_fragment_steps_share_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentStepsShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the single error path below, with id
    // still holding the id that was not found.
    missingId: {
      // id is set before each lookup so the error names exactly the missing view. For example, a
      // layout without nameTv stops here with id equal to R.id.nameTv, and the message ends with
      // that id's resource name.
      id = R.id.avatarView;
      // findChildViewById searches only below rootView, so the root itself is never returned by
      // these lookups.
      AvatarOnlineImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.idTv;
      UTTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mQRCodeView;
      QRCodeView mQRCodeView = ViewBindings.findChildViewById(rootView, id);
      if (mQRCodeView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      UTTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nameView;
      UTTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootViewChild so that it does not hide the rootView parameter it is searched in.
      ConstraintLayout rootViewChild = ViewBindings.findChildViewById(rootView, id);
      if (rootViewChild == null) {
        break missingId;
      }

      id = R.id.rootView1;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      // shareV is the root itself, not a lookup. This cast throws ClassCastException if the layout
      // root is not a ConstraintLayout, before the remaining lookups run.
      ConstraintLayout shareV = (ConstraintLayout) rootView;

      id = R.id.stepCountTitleTv;
      UTTextView stepCountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stepCountTitleTv == null) {
        break missingId;
      }

      id = R.id.stepCountTv;
      UTTextView stepCountTv = ViewBindings.findChildViewById(rootView, id);
      if (stepCountTv == null) {
        break missingId;
      }

      id = R.id.timeView;
      UTTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new UserFragmentStepsShareLayoutBinding((ConstraintLayout) rootView, avatarView, idTv,
          imageView, ivBack, mQRCodeView, nameTv, nameView, rootViewChild, rootView1, shareV,
          stepCountTitleTv, stepCountTv, timeView);
    }
    // getResourceName yields the full package:type/entry form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
