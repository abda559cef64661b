/*
 * Wraps the item_planet_style layout, holding its planet icon, its planet name text and a plain
 * view with the v_circle id. Both inflate overloads lead into bind, which resolves the three
 * children in a fixed order. It builds the binding only when all three are present.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * 星球样式item
 */
public final class ItemPlanetStyleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imgPlanetIcon;

    @NonNull
    public final UTTextView tvPlanetName;

    @NonNull
    public final View vCircle;

    private ItemPlanetStyleBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView imgPlanetIcon, @NonNull UTTextView tvPlanetName,
            @NonNull View vCircle) {
        this.rootView = rootView;
        this.imgPlanetIcon = imgPlanetIcon;
        this.tvPlanetName = tvPlanetName;
        this.vCircle = vCircle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanetStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-specific layout parameters and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanetStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_planet_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanetStyleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still names the child that
            // was not found. For example, a layout without v_circle leaves id at R.id.v_circle.
            id = R.id.img_planet_icon;
            AppCompatImageView imgPlanetIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgPlanetIcon == null) {
                break missingId;
            }

            id = R.id.tv_planet_name;
            UTTextView tvPlanetName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanetName == null) {
                break missingId;
            }

            id = R.id.v_circle;
            View vCircle = ViewBindings.findChildViewById(rootView, id);
            if (vCircle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new ItemPlanetStyleBinding((RelativeLayout) rootView, imgPlanetIcon,
                                              tvPlanetName, vCircle);
        }
        // Turns the numeric id into its resource name for the message. A NullPointerException is
        // thrown here rather than returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
