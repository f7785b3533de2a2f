/*
 * Chains animations: when the animation this listener watches ends, it starts the AnimatorSet
 * given at construction, so the two run back to back.
 */
package com.jalnevo.launcherlollipop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

final class ChainedAnimatorEndListener extends AnimatorListenerAdapter {
    final Launcher owner;
    private final AnimatorSet animatorSet;

    ChainedAnimatorEndListener(Launcher owner, AnimatorSet animatorSet) {
        this.owner = owner;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A null set means nothing is chained, and only the adapter's end callback runs.
        if (animatorSet != null) {
            animatorSet.start();
        }
        super.onAnimationEnd(animation);
    }
}
