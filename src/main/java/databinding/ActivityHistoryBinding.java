/*
 * Binds the history layout: a banner frame, three images and the RecyclerView, each looked up once
 * when the binding is made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of activity_history.xml, the History screen. */
public final class ActivityHistoryBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout banner;
    public final ImageView ivBack;
    public final ImageView ivFilterActivity;
    public final ImageView ivShortBy;
    public final RecyclerView rvHistory;

    /**
     * Each lookup is a plain findViewById with no check, so a view missing from the layout leaves
     * its field null and the failure shows only where that field is used.
     */
    private ActivityHistoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.banner = rootView.findViewById(R.id.banner);
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.ivFilterActivity = rootView.findViewById(R.id.ivFilterActivity);
        this.ivShortBy = rootView.findViewById(R.id.ivShortBy);
        this.rvHistory = rootView.findViewById(R.id.rvHistory);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attached here; the next lines attach it only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHistoryBinding bind(View view) {
        // The root view must be a LinearLayout or the cast throws.
        return new ActivityHistoryBinding((LinearLayout) view);
    }
}
