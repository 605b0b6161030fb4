// Binding of running.xml: the run/bike tracker screen.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/**
 * bind checks every view before construction, so each field is non-null once an instance exists.
 */
public final class RunningBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final TextView tvSteps;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvCalories;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvPause;
    @NonNull
    public final TextView tvResume;
    @NonNull
    public final LinearLayout linSample;
    @NonNull
    public final LinearLayout linValue;
    @NonNull
    public final LinearLayout linSteps;
    @NonNull
    public final LinearLayout linStartRunning;
    @NonNull
    public final LinearLayout linStartBiking;
    @NonNull
    public final RelativeLayout reStart;
    @NonNull
    public final RelativeLayout reRun;
    @NonNull
    public final ImageView ivBack;

    /**
     * views must follow the order of the ids array in bind; each index is cast to its field's
     * type, so a swapped entry throws ClassCastException, or binds the wrong view when both types
     * match.
     */
    private RunningBinding(@NonNull RelativeLayout rootView, View[] views) {
        this.rootView = rootView;
        this.banner = (FrameLayout) views[0];
        this.tvSteps = (TextView) views[1];
        this.tvSpeed = (TextView) views[2];
        this.tvDistance = (TextView) views[3];
        this.tvCalories = (TextView) views[4];
        this.tvTimer = (TextView) views[5];
        this.tvFinish = (TextView) views[6];
        this.tvPause = (TextView) views[7];
        this.tvResume = (TextView) views[8];
        this.linSample = (LinearLayout) views[9];
        this.linValue = (LinearLayout) views[10];
        this.linSteps = (LinearLayout) views[11];
        this.linStartRunning = (LinearLayout) views[12];
        this.linStartBiking = (LinearLayout) views[13];
        this.reStart = (RelativeLayout) views[14];
        this.reRun = (RelativeLayout) views[15];
        this.ivBack = (ImageView) views[16];
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RunningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RunningBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; attaching happens below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.running, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RunningBinding bind(@NonNull View rootView) {
        // Index i here becomes views[i] and then one field: ids[6], running_tvFinish, lands in
        // views[6], and the constructor casts it to TextView for tvFinish. Adding a view means
        // adding its id here and reading the matching index in the constructor.
        int[] ids = {R.id.running_banner, R.id.running_tvSteps, R.id.running_tvSpeed, R.id.running_tvDistance, R.id.running_tvCalories, R.id.running_tvTimer, R.id.running_tvFinish, R.id.running_tvPause, R.id.running_tvResume, R.id.running_linSample, R.id.running_linValue, R.id.running_linSteps, R.id.running_linStartRunning, R.id.running_linStartBiking, R.id.running_reStart, R.id.running_reRun, R.id.running_ivBack};
        View[] views = new View[ids.length];
        // findViewById searches the whole tree under the root, so nested views are found; the loop
        // stops at the first missing id.
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName turns the id into a package:type/entry name for the message;
                // throwing here means no binding is returned, so callers never receive a
                // half-built one.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The cast runs after the checks, so a root that is not a RelativeLayout fails with
        // ClassCastException only once every id has been found.
        return new RunningBinding((RelativeLayout) rootView, views);
    }
}
