/*
 * Gives typed access to the views of the item_ghost_mode layout: a LinearLayoutCompat root holding
 * an avatar, a selection image, a Lottie animation view and a name text view. The short inflate
 * overload calls the full one with no parent. The full one inflates detached, optionally adds the
 * root to the parent, then hands it to bind. bind resolves the four children in declaration order
 * and throws on the first missing one.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemGhostModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AvatarOnlineImageView imgAvatar;

    @NonNull
    public final AppCompatImageView imgSelected;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final UTTextView tvName;

    /**
     * Private, so every instance has passed bind's null checks and all four public fields are
     * non-null for the binding's lifetime.
     */
    private ItemGhostModeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AvatarOnlineImageView imgAvatar,
            @NonNull AppCompatImageView imgSelected, @NonNull LottieAnimationView lottieView,
            @NonNull UTTextView tvName) {
        this.rootView = rootView;
        this.imgAvatar = imgAvatar;
        this.imgSelected = imgSelected;
        this.lottieView = lottieView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGhostModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by addView after inflation rather than by the inflater, so the
        // returned root is the item itself; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_ghost_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGhostModeBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        // Lookups run in the order imgAvatar, imgSelected, lottieView, tvName. If more than one is
        // missing, the exception names the earliest; for example, with both lottieView and tvName
        // absent, the message names lottieView.
        missingId: {
            id = R.id.imgAvatar;
            AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.imgSelected;
            AppCompatImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
            if (imgSelected == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvName;
            UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is not looked up by id; it is cast directly, so the layout root must be a
            // LinearLayoutCompat.
            return new ItemGhostModeBinding((LinearLayoutCompat) rootView, imgAvatar, imgSelected, lottieView, tvName);
        }
        // Converts the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
