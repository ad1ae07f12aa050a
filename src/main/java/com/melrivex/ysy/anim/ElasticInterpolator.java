/*
 * Turns linear animation progress into an exponentially decaying oscillation around 1, giving an
 * elastic overshoot.
 */
package com.melrivex.ysy.anim;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

    private final float period;
    public ElasticInterpolator() {
        this.period = 0.4f;
    }
    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is -1, so the result is 0.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }

}
