// Stand-in for noober background (com.noober.background), not served: DrawableCreator builds a GradientDrawable.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {

    public static class Builder {
        private float[] cornerRadii;
        private float strokeWidth;
        private int strokeColor;
        private Integer solidColor;
        private int[] gradientColors;

        /** Radii of the corners in px: left top, left bottom, right top, right bottom. */
        public Builder setCornersRadius(float leftTop, float leftBottom, float rightTop, float rightBottom) {
            cornerRadii = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            gradientColors = new int[]{startColor, endColor};
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = gradientColors != null
                    ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
                    : new GradientDrawable();
            if (solidColor != null && gradientColors == null) {
                drawable.setColor(solidColor);
            }
            if (cornerRadii != null) {
                drawable.setCornerRadii(cornerRadii);
            }
            if (strokeWidth > 0) {
                drawable.setStroke(Math.round(strokeWidth), strokeColor);
            }
            return drawable;
        }
    }
}
