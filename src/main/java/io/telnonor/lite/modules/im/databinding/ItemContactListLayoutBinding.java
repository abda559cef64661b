/*
 * Gives direct references to the sixteen child views of a list item whose root is a LinearLayout.
 * The two inflate overloads create the tree and hand it to bind. bind looks up every child by id
 * in a fixed order, throws on the first one it cannot find, and only then builds the holder.
 * Because the constructor is private and bind checks each view first, every field of a returned
 * binding refers to a found view. The final fields keep those references for the life of the
 * binding.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Binding for item_contact_list_layout.xml.
 */
public final class ItemContactListLayoutBinding implements ViewBinding {

    /** Root container: LinearLayout */
    private final LinearLayout rootView;

    /** School image (imgSchool) */
    public final AppCompatImageView imgSchool;

    /** Gender icon (imgSex) */
    public final ImageView imgSex;

    /** Friend request "agree" action (item_friend_list_agree) */
    public final AppCompatImageView itemFriendListAgree;

    /** User avatar (item_friend_list_avatar) */
    public final AvatarOnlineImageView itemFriendListAvatar;

    /** Nickname text (item_friend_list_nickname) */
    public final LottieTextView itemFriendListNickname;

    /** Friend request "refuse" action (item_friend_list_refuse) */
    public final AppCompatImageView itemFriendListRefuse;

    /** Sent indicator icon (iv_my_send) */
    public final ImageView ivMySend;

    /** Container: request from (llRequestFrom) */
    public final LinearLayout llRequestFrom;

    /** Container: status (ll_status) */
    public final LinearLayout llStatus;

    /** Container: user info (llUserInfo) */
    public final LinearLayout llUserInfo;

    /** School item container (schoolItem) */
    public final LinearLayoutCompat schoolItem;

    /** Distance text (tvDistance) */
    public final UTTextView tvDistance;

    /** Friend num text (tvFriendNum) */
    public final UTTextView tvFriendNum;

    /** Request from text (tvRequestFrom) */
    public final UTTextView tvRequestFrom;

    /** School name text (tvSchoolName) */
    public final UTTextView tvSchoolName;

    /** Status text (tv_status) */
    public final UTTextView tvStatus;

    /**
     * Several parameters share a type: five UTTextView, three LinearLayout and three
     * AppCompatImageView. Their order must match the argument list in bind exactly, since a swap
     * between two of the same type still compiles and only shows up as wrong views at runtime.
     */
    private ItemContactListLayoutBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatImageView imgSchool,
        @NonNull ImageView imgSex,
        @NonNull AppCompatImageView itemFriendListAgree,
        @NonNull AvatarOnlineImageView itemFriendListAvatar,
        @NonNull LottieTextView itemFriendListNickname,
        @NonNull AppCompatImageView itemFriendListRefuse,
        @NonNull ImageView ivMySend,
        @NonNull LinearLayout llRequestFrom,
        @NonNull LinearLayout llStatus,
        @NonNull LinearLayout llUserInfo,
        @NonNull LinearLayoutCompat schoolItem,
        @NonNull UTTextView tvDistance,
        @NonNull UTTextView tvFriendNum,
        @NonNull UTTextView tvRequestFrom,
        @NonNull UTTextView tvSchoolName,
        @NonNull UTTextView tvStatus
    ) {
        this.rootView = rootView;
        this.imgSchool = imgSchool;
        this.imgSex = imgSex;
        this.itemFriendListAgree = itemFriendListAgree;
        this.itemFriendListAvatar = itemFriendListAvatar;
        this.itemFriendListNickname = itemFriendListNickname;
        this.itemFriendListRefuse = itemFriendListRefuse;
        this.ivMySend = ivMySend;
        this.llRequestFrom = llRequestFrom;
        this.llStatus = llStatus;
        this.llUserInfo = llUserInfo;
        this.schoolItem = schoolItem;
        this.tvDistance = tvDistance;
        this.tvFriendNum = tvFriendNum;
        this.tvRequestFrom = tvRequestFrom;
        this.tvSchoolName = tvSchoolName;
        this.tvStatus = tvStatus;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root typed as the LinearLayout cast in bind, narrower than the View that
        // ViewBinding declares.
        return rootView;
    }

    /** Standard inflate without parent */
    @NonNull
    public static ItemContactListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the root and no attachment.
        return inflate(inflater, null, false);
    }

    /** Inflate with optional parent */
    @NonNull
    public static ItemContactListLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent, when given, supplies layout params during inflation; attachment waits for
        // the flag.
        View root = inflater.inflate(R.layout.item_contact_list_layout, parent, false);
        // A true flag needs a non-null parent. The view joins the parent before bind checks its
        // children, so a bind failure leaves it attached.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /** Bind an inflated root view */
    @NonNull
    public static ItemContactListLayoutBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that the throw following it reports the id being
        // checked.
        int id;

        // imgSchool
        id = R.id.imgSchool;
        // Lookups run in field order, so with several views missing only the first one in this
        // order appears in the message.
        AppCompatImageView imgSchool = ViewBindings.findChildViewById(rootView, id);
        if (imgSchool == null) {
            // getResourceName yields the qualified name, of the form package:id/imgSchool, which
            // the message carries.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // imgSex
        id = R.id.imgSex;
        // Declared as plain ImageView, so any ImageView subclass placed under this id is accepted.
        ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
        if (imgSex == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // item_friend_list_agree
        id = R.id.item_friend_list_agree;
        AppCompatImageView itemFriendListAgree = ViewBindings.findChildViewById(rootView, id);
        if (itemFriendListAgree == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // item_friend_list_avatar
        id = R.id.item_friend_list_avatar;
        // The result is cast to AvatarOnlineImageView through type inference. A view of a
        // different class under this id throws ClassCastException here rather than reaching the
        // null check.
        AvatarOnlineImageView itemFriendListAvatar = ViewBindings.findChildViewById(rootView, id);
        if (itemFriendListAvatar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // item_friend_list_nickname
        id = R.id.item_friend_list_nickname;
        // Same inference cast, here to LottieTextView.
        LottieTextView itemFriendListNickname = ViewBindings.findChildViewById(rootView, id);
        if (itemFriendListNickname == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // item_friend_list_refuse
        id = R.id.item_friend_list_refuse;
        AppCompatImageView itemFriendListRefuse = ViewBindings.findChildViewById(rootView, id);
        if (itemFriendListRefuse == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // iv_my_send
        id = R.id.iv_my_send;
        // Typed as ImageView like imgSex, so a subclass such as AppCompatImageView also fits.
        ImageView ivMySend = ViewBindings.findChildViewById(rootView, id);
        if (ivMySend == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // llRequestFrom
        id = R.id.llRequestFrom;
        // Containers are looked up like leaf views. findChildViewById searches every level below
        // the root, so a container nested at any depth is found, but the root itself is never
        // matched.
        LinearLayout llRequestFrom = ViewBindings.findChildViewById(rootView, id);
        if (llRequestFrom == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ll_status
        id = R.id.ll_status;
        LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
        if (llStatus == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // llUserInfo
        id = R.id.llUserInfo;
        LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
        if (llUserInfo == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // schoolItem
        id = R.id.schoolItem;
        // Typed as LinearLayoutCompat, unlike the three LinearLayout containers, so the view under
        // this id must be that class or a subclass.
        LinearLayoutCompat schoolItem = ViewBindings.findChildViewById(rootView, id);
        if (schoolItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tvDistance
        id = R.id.tvDistance;
        // From here, the remaining five lookups are all UTTextView. Each follows the same null
        // check and message as above.
        UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
        if (tvDistance == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tvFriendNum
        id = R.id.tvFriendNum;
        UTTextView tvFriendNum = ViewBindings.findChildViewById(rootView, id);
        if (tvFriendNum == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tvRequestFrom
        id = R.id.tvRequestFrom;
        UTTextView tvRequestFrom = ViewBindings.findChildViewById(rootView, id);
        if (tvRequestFrom == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tvSchoolName
        id = R.id.tvSchoolName;
        UTTextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
        if (tvSchoolName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tv_status
        id = R.id.tv_status;
        // Last lookup; passing it means all sixteen children exist.
        UTTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The LinearLayout cast happens only after every child lookup. A root of the wrong type
        // therefore fails with ClassCastException rather than the missing-view message.
        return new ItemContactListLayoutBinding(
            (LinearLayout) rootView,                // root
            imgSchool,                              // imgSchool
            imgSex,                                 // imgSex
            itemFriendListAgree,                     // agree button
            itemFriendListAvatar,                    // avatar
            itemFriendListNickname,                  // nickname
            itemFriendListRefuse,                    // refuse button
            ivMySend,                                // my sent icon
            llRequestFrom,                           // container
            llStatus,                                // container
            llUserInfo,                              // container
            schoolItem,                              // school item
            tvDistance,                              // distance
            tvFriendNum,                             // friend num
            tvRequestFrom,                           // request from
            tvSchoolName,                            // school name
            tvStatus                                 // status
        );
    }
}
