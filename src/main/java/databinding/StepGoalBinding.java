/*
 * Gives typed access to the week's step goal layout: the goal list, the cancel and save buttons
 * and the ad container. inflate builds the layout unattached and adds it to the parent only on
 * request. bind wraps the root, and its constructor looks each child up by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of activity_step_goal.xml, the week's step goals. */
public final class StepGoalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvGoal;
    public final TextView tvCancel;
    public final TextView tvSave;
    public final FrameLayout adContainer;

    /**
     * Each lookup searches the whole tree under the root, and an id missing from the layout leaves
     * its field null.
     */
    private StepGoalBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.rvGoal = rootView.findViewById(R.id.rvGoal);
        this.tvCancel = rootView.findViewById(R.id.tvCancel);
        this.tvSave = rootView.findViewById(R.id.tvSave);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StepGoalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StepGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root, which bind can cast; adding it to parent
        // happens on the next line instead.
        View root = inflater.inflate(R.layout.activity_step_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StepGoalBinding bind(View view) {
        return new StepGoalBinding((LinearLayout) view);
    }
}
