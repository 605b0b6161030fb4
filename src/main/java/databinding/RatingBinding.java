/*
 * Holds the rating sheet's five star images, the emoji image, the title and message texts and the
 * later and submit text views, each resolved once from the root with
 * ViewBindings.findChildViewById. bind takes any root View, and inflate creates it from the layout
 * resource before calling bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.norbefen.steptracker.stepcounter.calorieburner.R;

/** Binding of layout settings_rating (the five-star rating sheet). */
public final class RatingBinding implements ViewBinding {
    /**
     * Any View type is accepted as root, so bind never casts it.
     */
    private final View rootView;
    public final ImageView firstStar, secondStar, thirdStar, fourthStar, fifthStar, emojiImage;
    public final TextView titleText, messageText, laterButton, submitButton;

    private RatingBinding(View root) {
        rootView = root;
        // Each lookup is independent: a missing id yields null for that field only, and the rest
        // are still resolved.
        firstStar = ViewBindings.findChildViewById(root, R.id.firstStar);
        secondStar = ViewBindings.findChildViewById(root, R.id.secondStar);
        thirdStar = ViewBindings.findChildViewById(root, R.id.thirdStar);
        fourthStar = ViewBindings.findChildViewById(root, R.id.fourthStar);
        fifthStar = ViewBindings.findChildViewById(root, R.id.fifthStar);
        emojiImage = ViewBindings.findChildViewById(root, R.id.emojiImage);
        titleText = ViewBindings.findChildViewById(root, R.id.titleText);
        messageText = ViewBindings.findChildViewById(root, R.id.messageText);
        laterButton = ViewBindings.findChildViewById(root, R.id.laterButton);
        submitButton = ViewBindings.findChildViewById(root, R.id.submitButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RatingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_rating, parent, false);
        // Attaching after inflation means attachToParent true needs a non-null parent, while false
        // allows null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RatingBinding bind(View root) {
        return new RatingBinding(root);
    }
}
