package com.zaldalor.mylibrary.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.view.View

object AnimatorSetUtil {
    fun scaleAnimationMain(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 1f)
        for (animator in listOf(scaleX, scaleY)) {
            animator.repeatCount = ValueAnimator.INFINITE
        }
        AnimatorSet().apply {
            duration = 1000
            playTogether(scaleX, scaleY)
            start()
        }
    }

    // The dialog's content shrinks towards the target view, then the dialog is dismissed.
    fun playAnimation(from: View, to: View, dialog: Dialog) {
        val start = IntArray(2).also { from.getLocationOnScreen(it) }
        val end = IntArray(2).also { to.getLocationOnScreen(it) }
        AnimatorSet().apply {
            duration = 500
            playTogether(
                ObjectAnimator.ofFloat(from, View.TRANSLATION_X, (end[0] + to.width / 2f) - (start[0] + from.width / 2f)),
                ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, (end[1] + to.height / 2f) - (start[1] + from.height / 2f)),
                ObjectAnimator.ofFloat(from, View.SCALE_X, 0.1f),
                ObjectAnimator.ofFloat(from, View.SCALE_Y, 0.1f)
            )
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dialog.dismiss()
                }
            })
            start()
        }
    }
}
