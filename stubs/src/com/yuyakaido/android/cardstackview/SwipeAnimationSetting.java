// Stand-in for the not-served CardStackView library: how CardStackView.swipe() moves the top card out.
package com.yuyakaido.android.cardstackview;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Keeps the direction, duration and interpolator of a swipe as given by build(); unset values
 * default to Right, Duration.Normal and an AccelerateInterpolator.
 */
public class SwipeAnimationSetting {

    final Direction direction;
    final int duration;
    final Interpolator interpolator;

    private SwipeAnimationSetting(Builder builder) {
        this.direction = builder.direction;
        this.duration = builder.duration;
        this.interpolator = builder.interpolator;
    }

    public static class Builder {
        private Direction direction = Direction.Right;
        private int duration = Duration.Normal.duration;
        private Interpolator interpolator = new AccelerateInterpolator();

        public Builder setDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public SwipeAnimationSetting build() {
            return new SwipeAnimationSetting(this);
        }
    }
}
