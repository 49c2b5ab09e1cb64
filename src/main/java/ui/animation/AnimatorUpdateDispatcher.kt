package ui.animation

import android.animation.ValueAnimator
import android.view.View
import com.evtevan.core.widget.VoiceWaveView

/**
 * Kind 0 drives a VoiceWaveView; the target must be one, or each frame throws ClassCastException.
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
        }
    }
}
