/*
 * Binds the weight layout's fifteen views by id in the constructor: two frames, two images, seven
 * texts, a CircularProgressBar, a LinearLayout, a LineChart and a RecyclerView. The screen reaches
 * them through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.LineChart;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of activity_weight.xml, the Weight screen. */
public final class ActivityWeightBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout banner;
    public final FrameLayout frNativeAds;
    public final ImageView ivBack;
    public final TextView tvDate;
    public final TextView tvCurrentWeight;
    public final TextView tvUnit;
    public final ImageView ivEditCurentWeight;
    public final CircularProgressBar progress;
    public final TextView tvGoal;
    public final TextView tvEditGoal;
    public final TextView tvReset;
    public final LinearLayout linChooseOption;
    public final TextView unitText;
    public final LineChart chart;
    public final RecyclerView rvWeight;

    /**
     * No lookup is checked. A view missing from the layout leaves its field null, and one of
     * another type throws ClassCastException at its assignment, so a layout change shows up here
     * or at first use.
     */
    private ActivityWeightBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.banner = rootView.findViewById(R.id.banner);
        this.frNativeAds = rootView.findViewById(R.id.frNativeAds);
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.tvDate = rootView.findViewById(R.id.tvDate);
        this.tvCurrentWeight = rootView.findViewById(R.id.tvCurrentWeight);
        this.tvUnit = rootView.findViewById(R.id.tvUnit);
        this.ivEditCurentWeight = rootView.findViewById(R.id.ivEditCurentWeight);
        this.progress = rootView.findViewById(R.id.progress);
        this.tvGoal = rootView.findViewById(R.id.tvGoal);
        this.tvEditGoal = rootView.findViewById(R.id.tvEditGoal);
        this.tvReset = rootView.findViewById(R.id.tvReset);
        this.linChooseOption = rootView.findViewById(R.id.linChooseOption);
        this.unitText = rootView.findViewById(R.id.unitText);
        this.chart = rootView.findViewById(R.id.chart);
        this.rvWeight = rootView.findViewById(R.id.rvWeight);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWeightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the parent, when given, only provides layout params until addView
        // below, which needs it non-null.
        View root = inflater.inflate(R.layout.activity_weight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWeightBinding bind(View view) {
        // The layout root must be a LinearLayout for this cast.
        return new ActivityWeightBinding((LinearLayout) view);
    }
}
