/*
 * Holds typed references to the views of the map_item_place_type layout: a LinearLayout root with
 * a choice image, a place icon and two UTTextView labels for distance and name. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every child by id and returns a
 * binding only when all four are found; otherwise it throws. Every field is final and set once in
 * the private constructor, so a binding stays tied to the one view tree it was built from.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Instances come only from bind, which the inflate methods also go through; getRoot returns the
 * LinearLayout that holds the other four views.
 */
public final class MapItemPlaceTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView imgChoseBox;
    @NonNull
    public final ImageView imgPlaceIcon;
    @NonNull
    public final UTTextView tvPlaceDistance;
    @NonNull
    public final UTTextView tvPlaceName;

    private MapItemPlaceTypeBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppCompatImageView imgChoseBox, @NonNull ImageView imgPlaceIcon,
                                    @NonNull UTTextView tvPlaceDistance, @NonNull UTTextView tvPlaceName) {
        this.rootView = rootView;
        this.imgChoseBox = imgChoseBox;
        this.imgPlaceIcon = imgPlaceIcon;
        this.tvPlaceDistance = tvPlaceDistance;
        this.tvPlaceName = tvPlaceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; a later addView
     * supplies the parent's default params.
     */
    @NonNull
    public static MapItemPlaceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemPlaceTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params of the
        // parent's type without adding the view yet. The view is added below only on request. When
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.map_item_place_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapItemPlaceTypeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId:
        {
            // Each id is stored before its lookup, so a break leaves id naming the view that was
            // not found. Lookups run in this order, so only the first gap is reported: a layout
            // lacking both img_place_icon and tv_place_name reports img_place_icon.
            id = R.id.img_chose_box;
            AppCompatImageView imgChoseBox = ViewBindings.findChildViewById(rootView, id);
            if (imgChoseBox == null) {
                break missingId;
            }

            id = R.id.img_place_icon;
            ImageView imgPlaceIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaceIcon == null) {
                break missingId;
            }

            id = R.id.tv_place_distance;
            UTTextView tvPlaceDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceDistance == null) {
                break missingId;
            }

            id = R.id.tv_place_name;
            UTTextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, even after all four children were found.
            return new MapItemPlaceTypeBinding((LinearLayout) rootView, imgChoseBox, imgPlaceIcon,
                    tvPlaceDistance, tvPlaceName);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
