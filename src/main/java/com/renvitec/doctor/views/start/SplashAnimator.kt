/*
 * Builds two 200 ms animators that cross-fade the app-info text and the title on the login screen.
 * On each frame the app-info view's scale, alpha and height follow the animated value, while the
 * title's alpha and scale follow one minus it. setupAnimators must run before playAnimation;
 * otherwise both fields stay null and nothing starts.
 */
package com.renvitec.doctor.views.start

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.renvitec.doctor.binding.ActivityLoginBinding

class SplashAnimator {
    companion object {
        private const val ANIMATION_DURATION = 200L
    }

    private var fadeOutAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null

    private fun createFadeInAnimator(binding: ActivityLoginBinding) {
        // The height is read once when the animator is built, and every frame scales this stored
        // value rather than the current one.
        val height = binding.textViewAppInfo.layoutParams.height
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {
                updateFadeIn(binding, height, it)
            }
            setTarget(binding.textViewAppInfo)
        }
    }

    private fun updateFadeIn(binding: ActivityLoginBinding, height: Int, animator: ValueAnimator) {
        val alphaFloat = animator.animatedValue as Float
        binding.textViewAppInfo.scaleY = alphaFloat
        binding.textViewAppInfo.scaleX = alphaFloat
        binding.textViewAppInfo.alpha = alphaFloat
        // The title mirrors the app info: at a value of 0.25, the title's alpha and scale are
        // 0.75.
        binding.textViewTitle.alpha = 1 - alphaFloat
        binding.textViewTitle.scaleX = 1 - alphaFloat
        binding.textViewTitle.scaleY = 1 - alphaFloat
        val params = binding.textViewAppInfo.layoutParams
        // For example, a 120 px height at 0.5 gives 60 px. Reassigning layoutParams makes the new
        // height take effect.
        params.height = (height * alphaFloat).toInt()
        binding.textViewAppInfo.layoutParams = params;
    }

    private fun createFadeOutAnimator(binding: ActivityLoginBinding) {
        val height = binding.textViewAppInfo.layoutParams.height
        // Runs from 1 to 0, so the app info shrinks and collapses while the title grows in.
        fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = ANIMATION_DURATION
            addUpdateListener {

                updateFadeOut(binding, height, it)
            }
            setTarget(binding.textViewAppInfo)
        }
    }

    private fun updateFadeOut(binding: ActivityLoginBinding, height: Int, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        binding.textViewAppInfo.scaleY = animatedValue
        binding.textViewAppInfo.scaleX = animatedValue
        binding.textViewAppInfo.alpha = animatedValue
        binding.textViewTitle.alpha = 1 - animatedValue
        binding.textViewTitle.scaleX = 1 - animatedValue
        binding.textViewTitle.scaleY = 1 - animatedValue
        val params = binding.textViewAppInfo.layoutParams;
        params.height = (height * animatedValue).toInt()
        binding.textViewAppInfo.setLayoutParams(params);
    }

    fun setupAnimators(binding: ActivityLoginBinding) {
        createFadeOutAnimator(binding)
        createFadeInAnimator(binding)
    }

    /**
     * A show value of true starts the 1-to-0 animator, which hides the app info and reveals the
     * title; false plays the reverse.
     */
    fun playAnimation(show: Boolean) {
        if (show) {
            fadeOutAnimator?.start()
        } else {
            fadeInAnimator?.start()
        }
    }
}
