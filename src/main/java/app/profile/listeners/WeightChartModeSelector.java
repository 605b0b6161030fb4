/*
 * Popup item that switches the weight chart between two modes and rebuilds it. applySelection
 * stores the mode in WeightActivity.chartMode and shows the matching by-day or by-month label in
 * unitText. It then drops the cached lineData, lineDataSet and chartMarker, clears the chart
 * highlight, reloads data for the mode and closes the popup.
 */
package app.profile.listeners;

import android.widget.PopupWindow;

import com.norbefen.steptracker.stepcounter.calorieburner.R;
import com.norbefen.steptracker.stepcounter.calorieburner.activity.WeightActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import databinding.ActivityWeightBinding;

// Popup option that switches the weight chart to mode 0 or 1
public final class WeightChartModeSelector extends Lambda implements Function1 {
    /**
     * 0 gives mode 0 and the by-day label; any other value gives mode 1 and the by-month label.
     */
    public final int option;
    public final WeightActivity activity;
    public final PopupWindow popupWindow;

    public WeightChartModeSelector(WeightActivity activity, PopupWindow popupWindow, int option) {
        super(1);
        this.option = option;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    /**
     * Order matters: the cached chart objects are set to null before loadChartData is called, so
     * that call starts with none of the previous mode's line data or marker still held.
     */
    public final void applySelection() {
        int option = this.option;
        PopupWindow popupWindow = this.popupWindow;
        WeightActivity weightActivity = this.activity;
        switch (option) {
            case 0:
                {
                    weightActivity.chartMode = 0;
                    ActivityWeightBinding binding = weightActivity.getBinding();
                    String string = weightActivity.getString(R.string.weight_by_day);
                    binding.unitText.setText(string);
                    weightActivity.lineData = null;
                    weightActivity.lineDataSet = null;
                    weightActivity.chartMarker = null;
                    // highlightValues receives null, so no highlight from the earlier mode is left
                    // on the chart.
                    weightActivity.getBinding().chart.highlightValues(null);
                    weightActivity.loadChartData(0);
                    popupWindow.dismiss();
                    return;
                }
            default:
                {
                    weightActivity.chartMode = 1;
                    ActivityWeightBinding binding = weightActivity.getBinding();
                    String string = weightActivity.getString(R.string.weight_by_month);
                    binding.unitText.setText(string);
                    weightActivity.lineData = null;
                    weightActivity.lineDataSet = null;
                    weightActivity.chartMarker = null;
                    weightActivity.getBinding().chart.highlightValues(null);
                    weightActivity.loadChartData(1);
                    popupWindow.dismiss();
                    return;
                }
        }
    }

    /**
     * Function1 entry point. Both branches call applySelection, which reads option itself, and
     * return Unit.INSTANCE; the argument is ignored.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.option) {
            case 0:
                applySelection();
                return Unit.INSTANCE;
            default:
                applySelection();
                return Unit.INSTANCE;
        }
    }
}
