/*
 * Holds display settings for an image: scale type, shape type, corner radius, two focus
 * coordinates and optional extra text. A fluent Builder starts from defaults and its setters
 * change one field each. build copies every field into a new ImageConfig through the Builder's
 * static getters, so later Builder changes do not affect configs already built.
 */
package image;

public class ImageConfig {

    /**
     * These fields are public and, except mExtraInfo, not final, so a built config can still be
     * changed in place.
     */
    public int mScaleType;
    public int mShapeType;
    public float mCornerRadius;
    public float mFocusX;
    public float mFocusY;
    public final String mExtraInfo;

    public ImageConfig(Builder builder) {
        this.mScaleType = Builder.getScaleType(builder);
        this.mShapeType = Builder.getShapeType(builder);
        this.mCornerRadius = Builder.getCornerRadius(builder);
        this.mFocusX = Builder.getFocusX(builder);
        this.mFocusY = Builder.getFocusY(builder);
        this.mExtraInfo = Builder.getExtraInfo(builder);
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    public int getScaleType() {
        return mScaleType;
    }

    public int getShapeType() {
        return mShapeType;
    }

    @Override
    public String toString() {
        return "ImageConfig{mScaleType=" + mScaleType + ", mShapeType=" + mShapeType + ", mCornerRadius=" + mCornerRadius + ", mFocusX=" + mFocusX + ", mFocusY=" + mFocusY + ", mExtraInfo=" + mExtraInfo + "}";
    }

    public static final class Builder {

        public int mScaleType;
        public int mShapeType;
        public float mCornerRadius;
        public float mFocusX;
        public float mFocusY;
        public String mExtraInfo;

        /**
         * The defaults are scale type 6, shape type 0, corner radius 12 and 0.5 for both focus
         * values; mExtraInfo stays null unless it is set.
         */
        public Builder() {
            this.mScaleType = 6;
            this.mShapeType = 0;
            this.mCornerRadius = (float) 12.0;
            this.mFocusX = (float) 0.5;
            this.mFocusY = (float) 0.5;
        }

        public static int getScaleType(Builder builder) {
            return builder.mScaleType;
        }

        public static int getShapeType(Builder builder) {
            return builder.mShapeType;
        }

        public static float getCornerRadius(Builder builder) {
            return builder.mCornerRadius;
        }

        public static float getFocusX(Builder builder) {
            return builder.mFocusX;
        }

        public static float getFocusY(Builder builder) {
            return builder.mFocusY;
        }

        public static String getExtraInfo(Builder builder) {
            return builder.mExtraInfo;
        }

        /**
         * Each call yields a new, independent config, so one Builder can produce several variants
         * one after another.
         */
        public ImageConfig build() {
            return new ImageConfig(this);
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.mCornerRadius = cornerRadius;
            return this;
        }

        /**
         * This setter returns void, unlike the other setters, so it cannot sit inside a setter
         * chain and must be called as its own statement.
         */
        public void setExtraInfo(String extraInfo) {
            this.mExtraInfo = extraInfo;
        }

        public Builder setFocusX(float focusX) {
            this.mFocusX = focusX;
            return this;
        }

        public Builder setFocusY(float focusY) {
            this.mFocusY = focusY;
            return this;
        }

        public Builder setScaleType(int scaleType) {
            this.mScaleType = scaleType;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.mShapeType = shapeType;
            return this;
        }
    }
}
