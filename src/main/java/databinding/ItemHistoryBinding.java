/*
 * Binds one history row: a LinearLayout root with an ImageView icon, six TextViews and an inner
 * LinearLayout named linSteps. inflate inflates item_history and defers to bind, which casts the
 * root and runs the private constructor, where each field is found by id once and kept for the
 * life of the row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of item_history.xml, one saved running or biking session. */
public final class ItemHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imgIcon;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvDuration;
    public final TextView tvSteps;
    public final TextView tvDistance;
    public final TextView tvCalories;
    public final LinearLayout linSteps;

    private ItemHistoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Every lookup starts at this row's root, so ids need to be unique only within one row.
        // Many rows built from the same layout each get their own binding and do not clash.
        this.imgIcon = rootView.findViewById(R.id.imgIcon);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.tvDate = rootView.findViewById(R.id.tvDate);
        this.tvDuration = rootView.findViewById(R.id.tvDuration);
        this.tvSteps = rootView.findViewById(R.id.tvSteps);
        this.tvDistance = rootView.findViewById(R.id.tvDistance);
        this.tvCalories = rootView.findViewById(R.id.tvCalories);
        this.linSteps = rootView.findViewById(R.id.linSteps);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHistoryBinding bind(View view) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Ids missing from
        // the row leave their fields null instead of failing here.
        return new ItemHistoryBinding((LinearLayout) view);
    }
}
