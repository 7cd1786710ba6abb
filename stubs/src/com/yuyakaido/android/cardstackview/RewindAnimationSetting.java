// Stand-in for the not-served CardStackView library: how CardStackView.rewind() brings the last
// swiped card back (it comes in from the given side).
package com.yuyakaido.android.cardstackview;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class RewindAnimationSetting {

    final Direction direction;
    final int duration;
    final Interpolator interpolator;

    private RewindAnimationSetting(Builder builder) {
        this.direction = builder.direction;
        this.duration = builder.duration;
        this.interpolator = builder.interpolator;
    }

    public static class Builder {
        private Direction direction = Direction.Bottom;
        private int duration = Duration.Normal.duration;
        private Interpolator interpolator = new DecelerateInterpolator();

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

        public RewindAnimationSetting build() {
            return new RewindAnimationSetting(this);
        }
    }
}
