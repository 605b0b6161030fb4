/*
 * Binds one row of the goal editor: a LinearLayout root with a TextView title and an EditText for
 * a step value. inflate builds it from item_goal, and bind casts the root and resolves both views
 * once, so a caller that keeps this object per row avoids repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of item_goal.xml, one weekday's goal row. */
public final class ItemGoalBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final EditText edtStep;

    private ItemGoalBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.edtStep = rootView.findViewById(R.id.edtStep);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGoalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGoalBinding bind(View view) {
        // Suits a row that is already inflated. The root must be a LinearLayout, and both children
        // stay null if their ids are absent.
        return new ItemGoalBinding((LinearLayout) view);
    }
}
