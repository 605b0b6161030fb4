// Binding of running_location_map.xml: the map tab (my location, start, the last sessions).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/**
 * Unlike most bindings here, bind checks each required view and refuses to build a binding with a
 * missing one.
 */
public final class LocationMapBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout linStart;
    @NonNull
    public final LinearLayout linViewMore;
    @NonNull
    public final RecyclerView rvHistory;

    /**
     * views must follow the id order used in bind: index 0 to linStart, 1 to linViewMore, 2 to
     * rvHistory. A found view of the wrong class throws ClassCastException here.
     */
    private LocationMapBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.linStart = (LinearLayout) views[0];
        this.linViewMore = (LinearLayout) views[1];
        this.rvHistory = (RecyclerView) views[2];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.running_location_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationMapBinding bind(@NonNull View rootView) {
        // The ids carry a running_ prefix that the field names drop. This array's order fixes the
        // indexes the constructor reads.
        int[] ids = {R.id.running_linStart, R.id.running_linViewMore, R.id.running_rvHistory};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // This is the same check as HomeViewLookup.require. If running_linViewMore is absent,
            // views[0] is filled, i reaches 1, the lookup returns null and a NullPointerException
            // carrying the full resource name is thrown, so no binding is created.
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Runs only after all three lookups succeed. The root itself must be a LinearLayout.
        return new LocationMapBinding((LinearLayout) rootView, views);
    }
}
