package ui.animation

import android.animation.ValueAnimator
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.evtevan.core.widget.VoiceWaveView

/**
 * One listener serves three targets, chosen by kind. The target must match the cast for its kind,
 * or each frame throws ClassCastException.
 */
class AnimatorUpdateDispatcher(
    val target: View,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as VoiceWaveView
                // The animator must produce Float values. Invalidating afterwards redraws the wave
                // with the new value.
                view.animatedValue = animator.animatedValue as Float
                view.invalidate()
            }
            1 -> MaterialMainContainerBackHelper.OooO00o(target as ClippableRoundedCornerLayout, animator)
            else -> DrawerLayoutUtils.OooO00o(target as DrawerLayout, animator)
        }
    }
}
