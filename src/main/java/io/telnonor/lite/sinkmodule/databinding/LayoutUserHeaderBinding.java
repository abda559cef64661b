/*
 * Holds a typed reference to each view with an id in R.layout.layout_user_header, so callers can
 * reach views without findViewById. Every field is final and set once by the protected
 * constructor, which is only called by the subclass LayoutUserHeaderBindingImpl after it has
 * collected the views from the inflated tree. The static inflate and bind methods are the entry
 * points. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take one. Those hand the layout id to ViewDataBinding
 * helpers, which return the finished binding.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.view.OneLineLayout;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.im.view.UserStatusItemView;
import io.cybezo.ui.mine.view.RequestCardView;
import io.cybezo.ui.mine.view.VipView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract so that the public type exposes only the view fields and factories, while the concrete
 * subclass supplies the binding lifecycle (dirty flags, executeBindings). Each field's declared
 * type matches the cast the subclass applies to its slot in the bindings array, so changing a
 * view's class in the XML means changing both places.
 */
public abstract class LayoutUserHeaderBinding extends ViewDataBinding {

  @NonNull
  public final UTButton btnAdd;

  @NonNull
  public final LinearLayoutCompat btnBeAdd;

  @NonNull
  public final UTButton btnChat;

  @NonNull
  public final LinearLayoutCompat btnMessage;

  @NonNull
  public final FrameLayout btnPopsDefault;

  @NonNull
  public final LinearLayoutCompat btnRelation;

  @NonNull
  public final UTTextView btnRequested;

  @NonNull
  public final FrameLayout clickArea;

  /**
   * The layout's root view: the subclass passes slot 0 of its bindings array here, the one slot
   * not listed in its id table, and clears this view's tag after mapping.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgBodyBg;

  @NonNull
  public final AppCompatImageView imgCamera;

  @NonNull
  public final AppCompatImageView imgContact;

  @NonNull
  public final AppCompatImageView imgHeartLine;

  @NonNull
  public final AvatarOnlineImageView imgLoverAvatar;

  @NonNull
  public final AvatarOnlineImageView imgMeAvatar;

  @NonNull
  public final AppCompatImageView imgNoVip;

  @NonNull
  public final AppCompatImageView imgQRCode;

  @NonNull
  public final AvatarOnlineImageView imgRelationAvatar;

  @NonNull
  public final AppCompatImageView imgRelationCamera;

  @NonNull
  public final AppCompatImageView imgRelationClose;

  @NonNull
  public final AppCompatImageView imgSchool;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final AppCompatImageView imgSex;

  @NonNull
  public final AppCompatImageView imgTrophy;

  @NonNull
  public final UTFrameAnimView imgVip;

  @NonNull
  public final AppCompatImageView imgVisitor;

  @NonNull
  public final FrameLayout itemIntimacyRelation;

  @NonNull
  public final AppCompatImageView line1;

  @NonNull
  public final AppCompatImageView line2;

  @NonNull
  public final AppCompatImageView linePops;

  @NonNull
  public final AppCompatImageView lineVisitor;

  @NonNull
  public final FrameLayout lytAvatar;

  @NonNull
  public final LinearLayoutCompat lytID;

  @NonNull
  public final LinearLayoutCompat lytLover;

  @NonNull
  public final OneLineLayout lytName;

  @NonNull
  public final LinearLayoutCompat lytNickname;

  @NonNull
  public final FrameLayout lytPops;

  @NonNull
  public final FrameLayout lytRelation;

  @NonNull
  public final LinearLayoutCompat lytRequest;

  @NonNull
  public final LinearLayoutCompat lytSchool;

  @NonNull
  public final FrameLayout lytState;

  @NonNull
  public final LinearLayoutCompat lytVip;

  @NonNull
  public final LinearLayoutCompat lytVisitor;

  @NonNull
  public final LinearLayoutCompat popsNum;

  @NonNull
  public final LinearLayoutCompat relationView;

  @NonNull
  public final RequestCardView requestCardView;

  @NonNull
  public final AppCompatImageView statusBg;

  @NonNull
  public final LinearLayoutCompat topContainer;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvId;

  @NonNull
  public final LottieTextView tvName;

  @NonNull
  public final UTTextView tvNickname;

  @NonNull
  public final UTTextView tvPops;

  @NonNull
  public final UTTextView tvSchool;

  @NonNull
  public final UTTextView tvVip;

  @NonNull
  public final UTTextView tvVisitor;

  @NonNull
  public final UserStatusItemView userStatusView;

  @NonNull
  public final VipView vipView;

  /**
   * Parameters come in alphabetical field order, not in the view-slot order used by the subclass,
   * so the subclass's argument list must line up with this order one by one. Swapping two views of
   * the same type would compile but wire the wrong view to a field. _localFieldCount is the number
   * of observable fields the binding tracks, and the subclass passes 0.
   */
  protected LayoutUserHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnAdd, LinearLayoutCompat btnBeAdd, UTButton btnChat, LinearLayoutCompat btnMessage,
      FrameLayout btnPopsDefault, LinearLayoutCompat btnRelation, UTTextView btnRequested,
      FrameLayout clickArea, FrameLayout container, AvatarOnlineImageView imgAvatar,
      AppCompatImageView imgBodyBg, AppCompatImageView imgCamera, AppCompatImageView imgContact,
      AppCompatImageView imgHeartLine, AvatarOnlineImageView imgLoverAvatar,
      AvatarOnlineImageView imgMeAvatar, AppCompatImageView imgNoVip, AppCompatImageView imgQRCode,
      AvatarOnlineImageView imgRelationAvatar, AppCompatImageView imgRelationCamera,
      AppCompatImageView imgRelationClose, AppCompatImageView imgSchool,
      AppCompatImageView imgSetting, AppCompatImageView imgSex, AppCompatImageView imgTrophy,
      UTFrameAnimView imgVip, AppCompatImageView imgVisitor, FrameLayout itemIntimacyRelation,
      AppCompatImageView line1, AppCompatImageView line2, AppCompatImageView linePops,
      AppCompatImageView lineVisitor, FrameLayout lytAvatar, LinearLayoutCompat lytID,
      LinearLayoutCompat lytLover, OneLineLayout lytName, LinearLayoutCompat lytNickname,
      FrameLayout lytPops, FrameLayout lytRelation, LinearLayoutCompat lytRequest,
      LinearLayoutCompat lytSchool, FrameLayout lytState, LinearLayoutCompat lytVip,
      LinearLayoutCompat lytVisitor, LinearLayoutCompat popsNum, LinearLayoutCompat relationView,
      RequestCardView requestCardView, AppCompatImageView statusBg,
      LinearLayoutCompat topContainer, UTTextView tvDistance, UTTextView tvId, LottieTextView tvName,
      UTTextView tvNickname, UTTextView tvPops, UTTextView tvSchool, UTTextView tvVip,
      UTTextView tvVisitor, UserStatusItemView userStatusView, VipView vipView) {
    // Must run first: the base class stores the component and root and sizes its observer
    // bookkeeping from _localFieldCount before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain copies of each argument into the same-named final field; because the fields are final,
    // this constructor is the only place they can be set.
    this.btnAdd = btnAdd;
    this.btnBeAdd = btnBeAdd;
    this.btnChat = btnChat;
    this.btnMessage = btnMessage;
    this.btnPopsDefault = btnPopsDefault;
    this.btnRelation = btnRelation;
    this.btnRequested = btnRequested;
    this.clickArea = clickArea;
    this.container = container;
    this.imgAvatar = imgAvatar;
    this.imgBodyBg = imgBodyBg;
    this.imgCamera = imgCamera;
    this.imgContact = imgContact;
    this.imgHeartLine = imgHeartLine;
    this.imgLoverAvatar = imgLoverAvatar;
    this.imgMeAvatar = imgMeAvatar;
    this.imgNoVip = imgNoVip;
    this.imgQRCode = imgQRCode;
    this.imgRelationAvatar = imgRelationAvatar;
    this.imgRelationCamera = imgRelationCamera;
    this.imgRelationClose = imgRelationClose;
    this.imgSchool = imgSchool;
    this.imgSetting = imgSetting;
    this.imgSex = imgSex;
    this.imgTrophy = imgTrophy;
    this.imgVip = imgVip;
    this.imgVisitor = imgVisitor;
    this.itemIntimacyRelation = itemIntimacyRelation;
    this.line1 = line1;
    this.line2 = line2;
    this.linePops = linePops;
    this.lineVisitor = lineVisitor;
    this.lytAvatar = lytAvatar;
    this.lytID = lytID;
    this.lytLover = lytLover;
    this.lytName = lytName;
    this.lytNickname = lytNickname;
    this.lytPops = lytPops;
    this.lytRelation = lytRelation;
    this.lytRequest = lytRequest;
    this.lytSchool = lytSchool;
    this.lytState = lytState;
    this.lytVip = lytVip;
    this.lytVisitor = lytVisitor;
    this.popsNum = popsNum;
    this.relationView = relationView;
    this.requestCardView = requestCardView;
    this.statusBg = statusBg;
    this.topContainer = topContainer;
    this.tvDistance = tvDistance;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvPops = tvPops;
    this.tvSchool = tvSchool;
    this.tvVip = tvVip;
    this.tvVisitor = tvVisitor;
    this.userStatusView = userStatusView;
    this.vipView = vipView;
  }

  /**
   * With a non-null root, LayoutInflater uses it to build the inflated root's layout params; if
   * attachToRoot is true, the new view is also added to root. In both cases the returned binding's
   * fields point into the newly inflated tree.
   */
  @NonNull
  public static LayoutUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default binding component, so
    // both paths end at the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_user_header and builds its binding in one step. Its generic
    // return type is inferred as LayoutUserHeaderBinding from this method's declared type, so no
    // explicit cast is needed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_header, root, attachToRoot, component);
  }

  /**
   * Variant for creating a detached header, for example to add to a parent later by hand.
   */
  @NonNull
  public static LayoutUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false means LayoutInflater has no parent to build
    // layout params from. The root element's layout_ attributes are therefore not applied until
    // the view is added to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_user_header, null, false, component);
  }

  /**
   * For a view that was already inflated from layout_user_header; the subclass constructor tags
   * that root with its binding through setRootTag.
   */
  public static LayoutUserHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view lets the base class check the view against
    // layout_user_header before binding it. The result is cast to this abstract type for the
    // caller.
    return (LayoutUserHeaderBinding)bind(component, view, R.layout.layout_user_header);
  }
}
