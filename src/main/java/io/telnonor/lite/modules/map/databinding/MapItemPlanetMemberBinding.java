/*
 * Gives typed access to the views of the map_item_planet_member layout: a LinearLayout root
 * holding an online-status avatar, three icons, a nested info layout, four text views and a
 * divider. inflate builds the tree and hands it to bind. bind looks up all ten children by id in a
 * fixed order and stops at the first one that is missing, throwing with that view's resource name.
 * Only when every lookup succeeds does the private constructor store the references. All fields
 * are final, so a binding never changes which views it points at.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Instances come only from bind; callers get the root through getRoot and the children through the
 * public fields.
 */
public final class MapItemPlanetMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AvatarOnlineImageView imgAvatar;
    @NonNull
    public final ImageView imgHi;
    @NonNull
    public final ImageView imgSchoolAuth;
    @NonNull
    public final ImageView imgSex;
    /**
     * A nested LinearLayout found by id under the root. The views inside it are reached from the
     * root as well, not through this field.
     */
    @NonNull
    public final LinearLayout layoutMemberInfo;
    @NonNull
    public final UTTextView tvDistance;
    /**
     * Typed as LottieTextView, so a plain text view carrying tv_name in the layout fails the
     * lookup's cast instead of binding.
     */
    @NonNull
    public final LottieTextView tvName;
    @NonNull
    public final UTTextView tvSelf;
    @NonNull
    public final UTTextView tvStudentInfo;
    /**
     * Typed as plain View, so a view of any class carrying v_divider satisfies the lookup.
     */
    @NonNull
    public final View vDivider;

    private MapItemPlanetMemberBinding(@NonNull LinearLayout rootView,
                                       @NonNull AvatarOnlineImageView imgAvatar, @NonNull ImageView imgHi,
                                       @NonNull ImageView imgSchoolAuth, @NonNull ImageView imgSex,
                                       @NonNull LinearLayout layoutMemberInfo, @NonNull UTTextView tvDistance,
                                       @NonNull LottieTextView tvName, @NonNull UTTextView tvSelf,
                                       @NonNull UTTextView tvStudentInfo, @NonNull View vDivider) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.imgHi = imgHi;
        this.imgSchoolAuth = imgSchoolAuth;
        this.imgSex = imgSex;
        this.layoutMemberInfo = layoutMemberInfo;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
        this.tvSelf = tvSelf;
        this.tvStudentInfo = tvStudentInfo;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemPlanetMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the root's layout params are filled in by
        // whichever container later adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemPlanetMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // parent's type. The view is then attached only on request. A null parent with
        // attachToParent true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.map_item_planet_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapItemPlanetMemberBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId:
        {
            // Each id is assigned before its lookup so that a break leaves the failing id behind.
            // For example, if img_avatar exists but img_hi does not, id stays at img_hi, the
            // remaining eight lookups never run, and the exception names img_hi.
            id = R.id.img_avatar;
            AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.img_hi;
            ImageView imgHi = ViewBindings.findChildViewById(rootView, id);
            if (imgHi == null) {
                break missingId;
            }

            id = R.id.img_school_auth;
            ImageView imgSchoolAuth = ViewBindings.findChildViewById(rootView, id);
            if (imgSchoolAuth == null) {
                break missingId;
            }

            id = R.id.img_sex;
            ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
            if (imgSex == null) {
                break missingId;
            }

            id = R.id.layout_member_info;
            // The lookup searches each child and its descendants, so views nested inside
            // layout_member_info are also found from the root.
            LinearLayout layoutMemberInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutMemberInfo == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_name;
            LottieTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_self;
            UTTextView tvSelf = ViewBindings.findChildViewById(rootView, id);
            if (tvSelf == null) {
                break missingId;
            }

            id = R.id.tv_student_info;
            UTTextView tvStudentInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentInfo == null) {
                break missingId;
            }

            id = R.id.v_divider;
            // The last lookup; reaching the return below means all ten views were found.
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups pass, so a root of another
            // type throws ClassCastException rather than the missing-view error.
            return new MapItemPlanetMemberBinding((LinearLayout) rootView, imgAvatar, imgHi,
                    imgSchoolAuth, imgSex, layoutMemberInfo, tvDistance, tvName, tvSelf,
                    tvStudentInfo, vDivider);
        }
        // The numeric id is turned into its full resource name, so the message shows a readable
        // view name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
