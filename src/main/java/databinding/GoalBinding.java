/*
 * Binds the report layout, whose root is a ScrollView, and exposes eighteen views: an ad
 * FrameLayout, an MPAndroidChart LineChart, three ImageViews, a LinearLayout option row, a
 * RelativeLayout for the achievement block and eleven TextViews for labels and totals. inflate
 * uses fragment_report and calls bind, which casts the root and lets the private constructor look
 * up each field once. The fields hold no data, only references to views of this one tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of fragment_report.xml, the Report tab (StepReportFragment). */
public final class GoalBinding implements ViewBinding {
    private final ScrollView rootView;
    public final FrameLayout adContainer;
    public final LineChart chart;
    public final ImageView ivAchievement;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final LinearLayout linChooseOption;
    public final TextView modeText;
    public final RelativeLayout reAchievement;
    public final TextView tvAchievement;
    public final TextView tvCalories;
    public final TextView tvDateLabel;
    public final TextView tvDay;
    public final TextView tvDistance;
    public final TextView tvGoal;
    public final TextView tvMonth;
    public final TextView tvSteps;
    public final TextView tvTime;
    public final TextView tvYear;

    private GoalBinding(ScrollView rootView) {
        this.rootView = rootView;
        adContainer = rootView.findViewById(R.id.adContainer);
        // chart must be the charting library's LineChart. Lookups go by id alone, so a view of
        // another class under this id throws ClassCastException at this assignment.
        chart = rootView.findViewById(R.id.chart);
        ivAchievement = rootView.findViewById(R.id.ivAchievement);
        ivLeft = rootView.findViewById(R.id.ivLeft);
        ivRight = rootView.findViewById(R.id.ivRight);
        linChooseOption = rootView.findViewById(R.id.linChooseOption);
        modeText = rootView.findViewById(R.id.modeText);
        reAchievement = rootView.findViewById(R.id.reAchievement);
        tvAchievement = rootView.findViewById(R.id.tvAchievement);
        tvCalories = rootView.findViewById(R.id.tvCalories);
        tvDateLabel = rootView.findViewById(R.id.tvDateLabel);
        tvDay = rootView.findViewById(R.id.tvDay);
        tvDistance = rootView.findViewById(R.id.tvDistance);
        tvGoal = rootView.findViewById(R.id.tvGoal);
        tvMonth = rootView.findViewById(R.id.tvMonth);
        tvSteps = rootView.findViewById(R.id.tvSteps);
        tvTime = rootView.findViewById(R.id.tvTime);
        tvYear = rootView.findViewById(R.id.tvYear);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static GoalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        // The root is added to parent only when asked. With attachToParent false the caller
        // attaches it, and with true and a null parent, addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast needs a ScrollView root. A ScrollView holds a single direct child, so the bound
     * views sit below that child, and findViewById still reaches them because it walks every
     * descendant.
     */
    public static GoalBinding bind(View rootView) {
        return new GoalBinding((ScrollView) rootView);
    }
}
