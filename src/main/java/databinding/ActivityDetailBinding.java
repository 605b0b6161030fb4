// Binding of activity_detail.xml: the detail screen of a saved run or ride.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/**
 * Holds the detail layout's seventeen views; bind looks each one up and throws if any is absent,
 * so every field is set once the binding exists.
 */
public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivType;
    @NonNull
    public final TextView txtTypeLbl;
    @NonNull
    public final TextView tvTimeRunning;
    @NonNull
    public final TextView tvHistoryDistance;
    @NonNull
    public final TextView tvSpeedMax;
    @NonNull
    public final TextView tvSpeedAvg;
    @NonNull
    public final TextView tvStartAddress;
    @NonNull
    public final TextView tvEndAddress;
    @NonNull
    public final TextView txtTimeStart;
    @NonNull
    public final TextView txtTimeEnd;
    @NonNull
    public final TextView txtTimeRunning;
    @NonNull
    public final TextView txtStep;
    @NonNull
    public final TextView txtDistance;
    @NonNull
    public final TextView txtCalories;
    @NonNull
    public final LinearLayout linSteps;

    /**
     * views comes from bind in the order of its ids array: index 0 is the banner, 1 the back
     * image, 3 the type label and 16 the steps row. Each cast depends on the view at that index
     * having that type.
     */
    private ActivityDetailBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.banner = (FrameLayout) views[0];
        this.ivBack = (ImageView) views[1];
        this.ivType = (ImageView) views[2];
        this.txtTypeLbl = (TextView) views[3];
        this.tvTimeRunning = (TextView) views[4];
        this.tvHistoryDistance = (TextView) views[5];
        this.tvSpeedMax = (TextView) views[6];
        this.tvSpeedAvg = (TextView) views[7];
        this.tvStartAddress = (TextView) views[8];
        this.tvEndAddress = (TextView) views[9];
        this.txtTimeStart = (TextView) views[10];
        this.txtTimeEnd = (TextView) views[11];
        this.txtTimeRunning = (TextView) views[12];
        this.txtStep = (TextView) views[13];
        this.txtDistance = (TextView) views[14];
        this.txtCalories = (TextView) views[15];
        this.linSteps = (LinearLayout) views[16];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so an optional parent only lends layout params until addView below
        // attaches it on request.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            // parent must not be null here when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        // The positions in this array must match the indices the constructor reads. For example,
        // running_txtTypeLbl sits at 3 and becomes txtTypeLbl, so inserting an id means shifting
        // every later index there.
        int[] ids = {R.id.running_detail_banner, R.id.running_detail_ivBack, R.id.running_ivType, R.id.running_txtTypeLbl, R.id.running_tvTimeRunning, R.id.running_tvHistoryDistance, R.id.running_tvSpeedMax, R.id.running_tvSpeedAvg, R.id.running_tvStartAddress, R.id.running_tvEndAddress, R.id.running_txtTimeStart, R.id.running_txtTimeEnd, R.id.running_txtTimeRunning, R.id.running_txtStep, R.id.running_txtDistance, R.id.running_txtCalories, R.id.running_detail_linSteps};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findViewById searches rootView itself and all its descendants.
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id and names it through its resource name, so a
                // layout lacking any of the seventeen views fails here rather than when a field is
                // first used.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The layout's root has to be a LinearLayout, or this cast throws.
        return new ActivityDetailBinding((LinearLayout) rootView, views);
    }
}
