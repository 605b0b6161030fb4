// Binding of fragment_home.xml (the Home tab). HomeFragment.inflateBinding looks each view up by its pinned id
// and hands them to the constructor in this order.
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Unlike the other bindings here, it has no inflate or bind factory. The caller inflates the tree,
 * finds each view and passes them all in, and getRoot returns the RelativeLayout given first.
 */
public final class HomeBinding implements ViewBinding {
    /**
     * androidx NonNull is checked only by lint and the IDE. A null argument still compiles and
     * runs, and the failure shows only when that field is used.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Both progress rings share the CircularProgressBar type, so swapping these two arguments at
     * the call site compiles and silently exchanges the rings.
     */
    @NonNull
    public final CircularProgressBar stepProgress;
    @NonNull
    public final CircularProgressBar weightProgress;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final TextView tvGoalEdit;
    @NonNull
    public final ImageView ivActivityMore;
    /**
     * The day images are declared out of numeric order (5, 1, 6, 7, 4, 2, 3), matching the
     * constructor's parameter order. A caller must follow this order, not 1 to 7, or each day's
     * image is bound to another day.
     */
    @NonNull
    public final ImageView ivDay5;
    /**
     * The parameter is typed as Lottie's LottieAnimationView, so a plain ImageView found under
     * this id does not compile here and must be the Lottie class in the layout.
     */
    @NonNull
    public final LottieAnimationView ivGifDone;
    @NonNull
    public final ImageView ivDay1;
    @NonNull
    public final ImageView ivService;
    @NonNull
    public final ImageView ivDay6;
    @NonNull
    public final ImageView ivActivityType;
    @NonNull
    public final ImageView ivDay7;
    @NonNull
    public final ImageView ivDay4;
    @NonNull
    public final ImageView ivDay2;
    @NonNull
    public final ImageView ivDay3;
    /**
     * Eight LinearLayout parameters follow one another, from linActivitySteps to lnTrackingWeight.
     * Because they share a type, a misplaced argument compiles and wires the wrong container.
     */
    @NonNull
    public final LinearLayout linActivitySteps;
    @NonNull
    public final LinearLayout linEmpty;
    @NonNull
    public final LinearLayout linNotEmpty;
    @NonNull
    public final LinearLayout linType;
    @NonNull
    public final LinearLayout linViewMoreActivity;
    @NonNull
    public final LinearLayout linViewMoreWeight;
    @NonNull
    public final LinearLayout lnGoogleMap;
    @NonNull
    public final LinearLayout lnTrackingWeight;
    /**
     * A plain ProgressBar that is separate from weightProgress, the CircularProgressBar above.
     * Both are weight progress views of different classes and are not interchangeable.
     */
    @NonNull
    public final ProgressBar progressWeight;
    @NonNull
    public final RelativeLayout reProgress;
    /**
     * Twenty TextView parameters run in a row from tvKcal to tvViewReport, with tvGoalEdit placed
     * earlier. Argument order is the only thing that pairs each one with its field.
     */
    @NonNull
    public final TextView tvKcal;
    @NonNull
    public final TextView tvKm;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvActivitySteps;
    @NonNull
    public final TextView tvCalories;
    @NonNull
    public final TextView tvDayGoal;
    @NonNull
    public final TextView tvWeightValue;
    @NonNull
    public final TextView tvWeightLabel;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvGoalStatus;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvStartAnActivity;
    @NonNull
    public final TextView tvStepCount;
    @NonNull
    public final TextView tvStepsLeft;
    @NonNull
    public final TextView tvTimeEnd;
    @NonNull
    public final TextView tvTrackingWeight;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvActivityType;
    @NonNull
    public final TextView tvViewReport;

    /**
     * Arguments bind by position only, and no id is read here. The call must list views in exactly
     * this parameter order, and reordering parameters means updating the caller in step.
     */
    public HomeBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CircularProgressBar stepProgress,
            @NonNull CircularProgressBar weightProgress,
            @NonNull FrameLayout adContainer,
            @NonNull TextView tvGoalEdit,
            @NonNull ImageView ivActivityMore,
            @NonNull ImageView ivDay5,
            @NonNull LottieAnimationView ivGifDone,
            @NonNull ImageView ivDay1,
            @NonNull ImageView ivService,
            @NonNull ImageView ivDay6,
            @NonNull ImageView ivActivityType,
            @NonNull ImageView ivDay7,
            @NonNull ImageView ivDay4,
            @NonNull ImageView ivDay2,
            @NonNull ImageView ivDay3,
            @NonNull LinearLayout linActivitySteps,
            @NonNull LinearLayout linEmpty,
            @NonNull LinearLayout linNotEmpty,
            @NonNull LinearLayout linType,
            @NonNull LinearLayout linViewMoreActivity,
            @NonNull LinearLayout linViewMoreWeight,
            @NonNull LinearLayout lnGoogleMap,
            @NonNull LinearLayout lnTrackingWeight,
            @NonNull ProgressBar progressWeight,
            @NonNull RelativeLayout reProgress,
            @NonNull TextView tvKcal,
            @NonNull TextView tvKm,
            @NonNull TextView tvTime,
            @NonNull TextView tvActivitySteps,
            @NonNull TextView tvCalories,
            @NonNull TextView tvDayGoal,
            @NonNull TextView tvWeightValue,
            @NonNull TextView tvWeightLabel,
            @NonNull TextView tvDistance,
            @NonNull TextView tvDuration,
            @NonNull TextView tvGoalStatus,
            @NonNull TextView tvPercent,
            @NonNull TextView tvStartAnActivity,
            @NonNull TextView tvStepCount,
            @NonNull TextView tvStepsLeft,
            @NonNull TextView tvTimeEnd,
            @NonNull TextView tvTrackingWeight,
            @NonNull TextView tvUnit,
            @NonNull TextView tvActivityType,
            @NonNull TextView tvViewReport,
            @NonNull View view1,
            @NonNull View view2,
            @NonNull View view5,
            @NonNull View view6) {
        // Each field takes the parameter of the same name, with no lookup or check. The binding
        // stays correct only while these are the views actually shown under rootView.
        this.rootView = rootView;
        this.stepProgress = stepProgress;
        this.weightProgress = weightProgress;
        this.adContainer = adContainer;
        this.tvGoalEdit = tvGoalEdit;
        this.ivActivityMore = ivActivityMore;
        this.ivDay5 = ivDay5;
        this.ivGifDone = ivGifDone;
        this.ivDay1 = ivDay1;
        this.ivService = ivService;
        this.ivDay6 = ivDay6;
        this.ivActivityType = ivActivityType;
        this.ivDay7 = ivDay7;
        this.ivDay4 = ivDay4;
        this.ivDay2 = ivDay2;
        this.ivDay3 = ivDay3;
        this.linActivitySteps = linActivitySteps;
        this.linEmpty = linEmpty;
        this.linNotEmpty = linNotEmpty;
        this.linType = linType;
        this.linViewMoreActivity = linViewMoreActivity;
        this.linViewMoreWeight = linViewMoreWeight;
        this.lnGoogleMap = lnGoogleMap;
        this.lnTrackingWeight = lnTrackingWeight;
        this.progressWeight = progressWeight;
        this.reProgress = reProgress;
        this.tvKcal = tvKcal;
        this.tvKm = tvKm;
        this.tvTime = tvTime;
        this.tvActivitySteps = tvActivitySteps;
        this.tvCalories = tvCalories;
        this.tvDayGoal = tvDayGoal;
        this.tvWeightValue = tvWeightValue;
        this.tvWeightLabel = tvWeightLabel;
        this.tvDistance = tvDistance;
        this.tvDuration = tvDuration;
        this.tvGoalStatus = tvGoalStatus;
        this.tvPercent = tvPercent;
        this.tvStartAnActivity = tvStartAnActivity;
        this.tvStepCount = tvStepCount;
        this.tvStepsLeft = tvStepsLeft;
        this.tvTimeEnd = tvTimeEnd;
        this.tvTrackingWeight = tvTrackingWeight;
        this.tvUnit = tvUnit;
        this.tvActivityType = tvActivityType;
        this.tvViewReport = tvViewReport;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
