// Stand-in for BackgroundLibrary (com.noober.background), not served here: builds a
// GradientDrawable (corners, solid/gradient fill, stroke) and, where enabled/disabled colours or
// drawables are given, a StateListDrawable for the two states.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private Integer enabledSolidColor;
        private Integer unEnabledSolidColor;
        private Integer enabledStrokeColor;
        private Integer unEnabledStrokeColor;
        private Integer strokeColor;
        private float strokeWidth;
        private int gradientAngle = -1;
        private int[] gradientColors;
        private Drawable enabledDrawable;
        private Drawable unEnabledDrawable;

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public Builder setEnabledSolidColor(int enabledColor, int unEnabledColor) {
            this.enabledSolidColor = enabledColor;
            this.unEnabledSolidColor = unEnabledColor;
            return this;
        }

        public Builder setEnabledStrokeColor(int enabledColor, int unEnabledColor) {
            this.enabledStrokeColor = enabledColor;
            this.unEnabledStrokeColor = unEnabledColor;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setGradientAngle(int gradientAngle) {
            this.gradientAngle = gradientAngle;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            this.gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Builder setEnabledDrawable(Drawable enabledDrawable) {
            this.enabledDrawable = enabledDrawable;
            return this;
        }

        public Builder setUnEnabledDrawable(Drawable unEnabledDrawable) {
            this.unEnabledDrawable = unEnabledDrawable;
            return this;
        }

        public Drawable build() {
            if (enabledDrawable != null || unEnabledDrawable != null) {
                StateListDrawable states = new StateListDrawable();
                if (unEnabledDrawable != null) {
                    states.addState(new int[]{-android.R.attr.state_enabled}, unEnabledDrawable);
                }
                if (enabledDrawable != null) {
                    states.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
                }
                return states;
            }
            if (enabledSolidColor != null || enabledStrokeColor != null) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[]{-android.R.attr.state_enabled},
                        shape(pick(unEnabledSolidColor, solidColor), pick(unEnabledStrokeColor, strokeColor)));
                states.addState(new int[]{android.R.attr.state_enabled},
                        shape(pick(enabledSolidColor, solidColor), pick(enabledStrokeColor, strokeColor)));
                return states;
            }
            return shape(solidColor, strokeColor);
        }

        private static Integer pick(Integer stateColor, Integer fallback) {
            return stateColor != null ? stateColor : fallback;
        }

        private GradientDrawable shape(Integer fill, Integer stroke) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(cornersRadius);
            if (gradientColors != null) {
                drawable.setColors(gradientColors);
                drawable.setOrientation(orientation(gradientAngle < 0 ? 0 : gradientAngle));
            } else if (fill != null) {
                drawable.setColor(fill);
            }
            if (stroke != null && strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), stroke);
            }
            return drawable;
        }

        /** 角度按 45 度取整：0 为从左到右，90 为从下到上 */
        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360 / 45) {
                case 1:
                    return GradientDrawable.Orientation.BL_TR;
                case 2:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3:
                    return GradientDrawable.Orientation.BR_TL;
                case 4:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5:
                    return GradientDrawable.Orientation.TR_BL;
                case 6:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7:
                    return GradientDrawable.Orientation.TL_BR;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
