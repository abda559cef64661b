/*
 * Wraps the item_planet_style_detail layout, holding a square icon view, the planet name text and
 * two plain views for the normal and selected circle states. The inflate overloads create the root
 * and pass it to bind, which must find all four children before it builds the binding. The two
 * circle views are kept as separate fields, so callers can switch between them without further
 * lookups.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.SquareImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * 星球样式详情item
 */
public final class ItemPlanetStyleDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SquareImageView imgPlanetIcon;

    @NonNull
    public final UTTextView tvPlanetName;

    /**
     * Separate from vCircleSelect. bind requires both, so removing either from the layout makes
     * bind throw.
     */
    @NonNull
    public final View vCircleNormal;

    @NonNull
    public final View vCircleSelect;

    private ItemPlanetStyleDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull SquareImageView imgPlanetIcon, @NonNull UTTextView tvPlanetName,
            @NonNull View vCircleNormal, @NonNull View vCircleSelect) {
        this.rootView = rootView;
        this.imgPlanetIcon = imgPlanetIcon;
        this.tvPlanetName = tvPlanetName;
        this.vCircleNormal = vCircleNormal;
        this.vCircleSelect = vCircleSelect;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanetStyleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanetStyleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Loads item_planet_style_detail. parent only shapes the layout parameters here; attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.item_planet_style_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanetStyleDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order icon, name, normal circle, selected circle. The first missing
        // child stops the block, so only that id is reported even if later ones are also absent.
        missingId: {
            id = R.id.img_planet_icon;
            SquareImageView imgPlanetIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgPlanetIcon == null) {
                break missingId;
            }

            id = R.id.tv_planet_name;
            UTTextView tvPlanetName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanetName == null) {
                break missingId;
            }

            id = R.id.v_circle_normal;
            View vCircleNormal = ViewBindings.findChildViewById(rootView, id);
            if (vCircleNormal == null) {
                break missingId;
            }

            id = R.id.v_circle_select;
            View vCircleSelect = ViewBindings.findChildViewById(rootView, id);
            if (vCircleSelect == null) {
                break missingId;
            }

            return new ItemPlanetStyleDetailBinding((RelativeLayout) rootView, imgPlanetIcon,
                                                    tvPlanetName, vCircleNormal, vCircleSelect);
        }
        // Reached only through a break, with id set to the child that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
