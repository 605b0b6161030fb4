/*
 * Shrinks and fades ViewPager2 pages by distance from the centre: position 0 gives scale 1 and
 * alpha 1, position ±1 gives scale 0.8 and alpha 0.3.
 */
package app.profile.listeners

import android.view.View
import androidx.viewpager2.widget.ViewPager2.PageTransformer

class CardPageTransformer : PageTransformer {
    override fun transformPage(v: View, position: Float) {
        val scale = 0.8f + (1 - Math.abs(position)) * 0.2f
        v.scaleY = scale
        val alpha = 1f - Math.abs(position) * 0.7f
        v.alpha = alpha
    }
}
