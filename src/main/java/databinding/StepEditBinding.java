/*
 * Gives typed access to the step editor layout's views: back icon, date row and text, step input,
 * save button and ad container. Each inflate overload inflates the layout detached, adds it to the
 * parent only on request, then passes the root to bind. bind casts the root to LinearLayout, and
 * the private constructor looks up each child once. Callers then use the public fields and
 * getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of activity_step_edit.xml, the step editor. */
public final class StepEditBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final LinearLayout linDate;
    public final TextView dateText;
    public final EditText edtSteps;
    public final TextView tvSave;
    public final FrameLayout adContainer;

    /**
     * findViewById returns null when an id is not in the inflated tree, so a missing view only
     * shows up when its field is first used, not here.
     */
    private StepEditBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.linDate = rootView.findViewById(R.id.linDate);
        this.dateText = rootView.findViewById(R.id.dateText);
        this.edtSteps = rootView.findViewById(R.id.edtSteps);
        this.tvSave = rootView.findViewById(R.id.tvSave);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StepEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StepEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than the parent, which bind needs for its cast, while the parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_step_edit, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static StepEditBinding bind(View view) {
        // The cast throws ClassCastException if the view is not a LinearLayout.
        return new StepEditBinding((LinearLayout) view);
    }
}
