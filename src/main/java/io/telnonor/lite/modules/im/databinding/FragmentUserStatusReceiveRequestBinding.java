/*
 * Exposes the ten id-bearing views of fragment_user_status_receive_request as final fields: a
 * UTButton, an AvatarImageView, a LottieTextView, two layouts and five text views. It also
 * provides inflate and bind factories. Convenience overloads add
 * DataBindingUtil.getDefaultComponent() and call deprecated overloads, which pass the layout id to
 * ViewDataBinding.inflateInternal or to the base bind. A subclass locates each view and passes it
 * through the protected constructor.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentUserStatusReceiveRequestBinding extends ViewDataBinding {

  @NonNull
  public final UTButton btnAccept;

  @NonNull
  public final LinearLayout btnRefuse;

  @NonNull
  public final AvatarImageView imgHead;

  /**
   * A FrameLayout field named root; in the constructor a parameter of the same name fills it, so
   * the assignment has to go through this.root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final UTTextView tvTelnonorNote;

  /**
   * The only AppCompatTextView here; the other text fields are UTTextView, so UTTextView-specific
   * calls do not apply to it.
   */
  @NonNull
  public final AppCompatTextView tvJoinTitle;

  @NonNull
  public final LottieTextView tvNickname;

  @NonNull
  public final UTTextView tvNote2;

  @NonNull
  public final UTTextView tvNote4;

  @NonNull
  public final UTTextView tvNote5;

  /**
   * Parameters follow field-name order. Four slots share UTTextView (tvTelnonorNote, tvNote2,
   * tvNote4, tvNote5), so a swapped argument still compiles.
   */
  protected FragmentUserStatusReceiveRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UTButton btnAccept, LinearLayout btnRefuse, AvatarImageView imgHead,
      FrameLayout root, UTTextView tvTelnonorNote, AppCompatTextView tvJoinTitle,
      LottieTextView tvNickname, UTTextView tvNote2, UTTextView tvNote4, UTTextView tvNote5) {
    // _root is the hierarchy's top view held by the base class, separate from the root field
    // assigned below.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnRefuse = btnRefuse;
    this.imgHead = imgHead;
    // Left side is the field, right side is the FrameLayout parameter, not _root.
    this.root = root;
    this.tvTelnonorNote = tvTelnonorNote;
    this.tvJoinTitle = tvJoinTitle;
    this.tvNickname = tvNickname;
    this.tvNote2 = tvNote2;
    this.tvNote4 = tvNote4;
    this.tvNote5 = tvNote5;
  }

  @NonNull
  public static FragmentUserStatusReceiveRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusReceiveRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentUserStatusReceiveRequestBinding>inflateInternal(inflater, R.layout.fragment_user_status_receive_request, null, false, component);
  }

  @NonNull
  public static FragmentUserStatusReceiveRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only contributes layout params; with true, the hierarchy is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusReceiveRequestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id chooses which binding inflateInternal creates for this type.
    return ViewDataBinding.<FragmentUserStatusReceiveRequestBinding>inflateInternal(inflater, R.layout.fragment_user_status_receive_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusReceiveRequestBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusReceiveRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base bind result to this type; the view has to come from
    // fragment_user_status_receive_request.
    return (FragmentUserStatusReceiveRequestBinding)bind(component, view, R.layout.fragment_user_status_receive_request);
  }
}
