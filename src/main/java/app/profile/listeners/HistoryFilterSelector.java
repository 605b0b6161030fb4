package app.profile.listeners;

import android.widget.PopupWindow;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.BaseLambda;

// Options 0-2 set the period filter, the others set the type filter
public final class HistoryFilterSelector extends BaseLambda implements Function1 {
    public final int option;
    public final HistoryActivity activity;
    public final PopupWindow popupWindow;

    public HistoryFilterSelector(HistoryActivity activity, PopupWindow popupWindow, int option) {
        super(1);
        this.option = option;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    /**
     * Options 0-2 map to period filters 0-2 and options 3 and up to type filters 0-2; every option
     * past 4 acts as type filter 2.
     */
    public final void applySelection() {
        int option = this.option;
        PopupWindow popupWindow = this.popupWindow;
        HistoryActivity historyActivity = this.activity;
        switch (option) {
            case 0:
                // Field is set before the filter is applied, since applyPeriodFilter runs after
                // the assignment and the popup closes last.
                historyActivity.periodFilter = 0;
                HistoryActivity.applyPeriodFilter(historyActivity);
                popupWindow.dismiss();
                return;
            case 1:
                historyActivity.periodFilter = 1;
                HistoryActivity.applyPeriodFilter(historyActivity);
                popupWindow.dismiss();
                return;
            case 2:
                historyActivity.periodFilter = 2;
                HistoryActivity.applyPeriodFilter(historyActivity);
                popupWindow.dismiss();
                return;
            case 3:
                // Option 3 maps to type filter 0, so type index is the option minus 3.
                historyActivity.typeFilter = 0;
                HistoryActivity.applyTypeFilter(historyActivity);
                popupWindow.dismiss();
                return;
            case 4:
                historyActivity.typeFilter = 1;
                HistoryActivity.applyTypeFilter(historyActivity);
                popupWindow.dismiss();
                return;
            default:
                historyActivity.typeFilter = 2;
                HistoryActivity.applyTypeFilter(historyActivity);
                popupWindow.dismiss();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.option) {
            case 0:
                applySelection();
                return Unit.INSTANCE;
            case 1:
                applySelection();
                return Unit.INSTANCE;
            case 2:
                applySelection();
                return Unit.INSTANCE;
            case 3:
                applySelection();
                return Unit.INSTANCE;
            case 4:
                applySelection();
                return Unit.INSTANCE;
            default:
                applySelection();
                return Unit.INSTANCE;
        }
    }
}
