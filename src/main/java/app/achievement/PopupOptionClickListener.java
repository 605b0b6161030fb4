/*
 * Handles a tap on one item of the report's chart-mode popup. invoke ignores the tapped view and
 * calls selectOption. That method writes the mode (0 steps, 1 distance, any other option calories)
 * into StepReportFragment and sets the mode label. It then drops the cached line data, the
 * selection and the highlight, rebuilds the chart for the fragment's selected period and closes
 * the popup. The fragment fields are shared state: chartMode must be written before the chart
 * setup methods, which are handed the value read back from it.
 */
package app.achievement;

import android.view.View;
import android.widget.PopupWindow;

import com.norbefen.steptracker.stepcounter.calorieburner.R;

import databinding.GoalBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PopupOptionClickListener extends Lambda implements Function1 {
    public final StepReportFragment fragment;
    public final PopupWindow popupWindow;
    /**
     * Index of the tapped popup item; 0 and 1 map to modes 0 and 1, any other value to mode 2.
     */
    public final int option;

    public PopupOptionClickListener(StepReportFragment fragment, PopupWindow popupWindow, int option) {
        // Arity 1 for Kotlin's Lambda base, matching the single argument of Function1.
        super(1);
        this.option = option;
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    // Applies the picked chart mode and redraws the chart for the selected period.
    public final void selectOption() {
        switch (this.option) {
            case 0: {
                this.fragment.chartMode = 0;
                GoalBinding binding = this.fragment.getBinding();
                binding.modeText.setText(this.fragment.requireContext().getString(R.string.report_value_steps));
                // The cached line data, data set and entry were built for the previous mode, so
                // they are cleared before the rebuild rather than reused with the new mode's
                // values.
                this.fragment.lineData = null;
                this.fragment.selectedDataSet = null;
                this.fragment.selectedEntry = null;
                // Passing null clears any highlighted point, since the selected entry it pointed
                // to was just dropped.
                this.fragment.getBinding().chart.highlightValues(null);
                int period = this.fragment.selectedPeriod;
                // Period 0 is day, 1 is month and 2 is year. Any other period skips chart setup,
                // but totals are still reset and the period's data is still reloaded.
                if (period == 0) {
                    // chartMode was set above, so the day chart is built for the newly picked
                    // mode.
                    this.fragment.setUpDayChart(this.fragment.chartMode);
                } else if (period == 1) {
                    this.fragment.setUpMonthChart(this.fragment.chartMode);
                } else if (period == 2) {
                    this.fragment.setUpYearChart(this.fragment.chartMode);
                }
                // updateTabs resets the totals and reloads those of the selected period, so the
                // reload starts from zero rather than adding to the previous mode's sums.
                this.fragment.updateTabs();
                // The popup closes only after the chart and totals have been refreshed.
                this.popupWindow.dismiss();
                return;
            }
            case 1: {
                // Same steps as case 0, for distance with mode 1.
                this.fragment.chartMode = 1;
                GoalBinding binding = this.fragment.getBinding();
                binding.modeText.setText(this.fragment.requireContext().getString(R.string.report_value_distance));
                this.fragment.lineData = null;
                this.fragment.selectedDataSet = null;
                this.fragment.selectedEntry = null;
                this.fragment.getBinding().chart.highlightValues(null);
                int period = this.fragment.selectedPeriod;
                if (period == 0) {
                    this.fragment.setUpDayChart(this.fragment.chartMode);
                } else if (period == 1) {
                    this.fragment.setUpMonthChart(this.fragment.chartMode);
                } else if (period == 2) {
                    this.fragment.setUpYearChart(this.fragment.chartMode);
                }
                this.fragment.updateTabs();
                this.popupWindow.dismiss();
                return;
            }
            default: {
                // Catches every option other than 0 and 1, so an option of 2 or 7 alike selects
                // calories as mode 2.
                this.fragment.chartMode = 2;
                GoalBinding binding = this.fragment.getBinding();
                binding.modeText.setText(this.fragment.requireContext().getString(R.string.report_value_calories));
                this.fragment.lineData = null;
                this.fragment.selectedDataSet = null;
                this.fragment.selectedEntry = null;
                // Clears the highlight here too, as in the other two cases.
                this.fragment.getBinding().chart.highlightValues(null);
                int period = this.fragment.selectedPeriod;
                if (period == 0) {
                    this.fragment.setUpDayChart(this.fragment.chartMode);
                } else if (period == 1) {
                    this.fragment.setUpMonthChart(this.fragment.chartMode);
                } else if (period == 2) {
                    this.fragment.setUpYearChart(this.fragment.chartMode);
                }
                // Totals restart from zero for the selected period, as in case 0.
                this.fragment.updateTabs();
                this.popupWindow.dismiss();
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        selectOption();
        // Function1 must return an Object, so the Kotlin Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
