package app.profile.listeners;

import android.widget.PopupWindow;

import com.norbefen.steptracker.stepcounter.calorieburner.activity.HistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Options 0-2 set the activity-type filter, the others the day/month/year period
public final class HistoryFilterSelector extends Lambda implements Function1 {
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
     * Options 0-2 map to type filters 0-2 and options 3 and up to period modes 0-2; every option
     * past 4 acts as period mode 2.
     */
    public final void applySelection() {
        int option = this.option;
        PopupWindow popupWindow = this.popupWindow;
        HistoryActivity historyActivity = this.activity;
        switch (option) {
            case 0:
                // Field is set before the filter is applied, since applySortFilter runs after
                // the assignment and the popup closes last.
                historyActivity.setStyleFilter(0);
                HistoryActivity.applySortFilter(historyActivity);
                popupWindow.dismiss();
                return;
            case 1:
                historyActivity.setStyleFilter(1);
                HistoryActivity.applySortFilter(historyActivity);
                popupWindow.dismiss();
                return;
            case 2:
                historyActivity.setStyleFilter(2);
                HistoryActivity.applySortFilter(historyActivity);
                popupWindow.dismiss();
                return;
            case 3:
                // Option 3 maps to period mode 0, so the mode is the option minus 3.
                historyActivity.setPeriodMode(0);
                HistoryActivity.showFilterDialog(historyActivity);
                popupWindow.dismiss();
                return;
            case 4:
                historyActivity.setPeriodMode(1);
                HistoryActivity.showFilterDialog(historyActivity);
                popupWindow.dismiss();
                return;
            default:
                historyActivity.setPeriodMode(2);
                HistoryActivity.showFilterDialog(historyActivity);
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
