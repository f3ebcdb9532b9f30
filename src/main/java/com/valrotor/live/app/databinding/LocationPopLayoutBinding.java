/*
 * Binds the location_pop_layout resource, whose root is a PopupMenu, to two WheelView pickers and
 * two TextViews. inflate builds the tree from the layout and passes the root to bind. bind finds
 * the four children by ID and throws a NullPointerException naming the first one missing.
 * Otherwise it returns an immutable holder.
 */
package com.valrotor.live.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.valrotor.live.app.R;
import com.valrotor.live.widget.PopupMenu;
import com.valrotor.live.widget.WheelView.WheelView;

public final class LocationPopLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this typed as PopupMenu, so callers can use its own methods without a cast.
     */
    @NonNull
    private final PopupMenu rootView;

    @NonNull
    public final WheelView idCity;

    @NonNull
    public final WheelView idProvince;

    @NonNull
    public final TextView locationCancelId;

    @NonNull
    public final TextView locationConformId;

    private LocationPopLayoutBinding(@NonNull PopupMenu rootView, @NonNull WheelView idCity,
                                     @NonNull WheelView idProvince, @NonNull TextView locationCancelId,
                                     @NonNull TextView locationConformId) {
        this.rootView = rootView;
        this.idCity = idCity;
        this.idProvince = idProvince;
        this.locationCancelId = locationCancelId;
        this.locationConformId = locationConformId;
    }

    @Override
    @NonNull
    public PopupMenu getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationPopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // parent supplies layout parameters only, and false defers attaching so the same path
        // serves the detached overload, where parent is null. attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.location_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationPopLayoutBinding bind(@NonNull View rootView) {
        // Each step records the field name reported if its view turns out to be missing.
        String missingId;
        // Lookups run idCity, idProvince, locationCancelId, locationConformId. If id_province and
        // location_cancel_id were both absent, the message would end in idProvince.
        missingId: {
            missingId = "idCity";
            WheelView idCity = rootView.findViewById(R.id.id_city);
            if (idCity == null) {
                break missingId;
            }

            missingId = "idProvince";
            WheelView idProvince = rootView.findViewById(R.id.id_province);
            if (idProvince == null) {
                break missingId;
            }

            missingId = "locationCancelId";
            TextView locationCancelId = rootView.findViewById(R.id.location_cancel_id);
            if (locationCancelId == null) {
                break missingId;
            }

            missingId = "locationConformId";
            TextView locationConformId = rootView.findViewById(R.id.location_conform_id);
            if (locationConformId == null) {
                break missingId;
            }

            // The cast requires the layout root to be a PopupMenu. A different root type throws
            // ClassCastException, even after all four children were found.
            return new LocationPopLayoutBinding((PopupMenu) rootView, idCity, idProvince, locationCancelId,
                    locationConformId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
