/*
 * Describes one map layer item for transfer across a Parcel: a main marker bitmap with optional
 * sub-markers, its position, alignment, coordinate type, avoidance bitmask, annotation and
 * descriptor strings, a tag, and animation settings. The no-argument constructor fills in
 * animation and alignment defaults, while the Parcel constructor takes every field from the
 * stream, so an unparcelled object holds only what the sender wrote. writeToParcel and the Parcel
 * constructor must keep the same field order, and both enum fields travel as ordinals, with -1
 * standing for null.
 */
package com.tencent.taes.local.api.map.struct;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LayerItemOption implements Parcelable{
    private Bitmap mainMarker;

    private Align alignDirection;

    /**
     * Holds one of the COORD_TYPE_ constants; left unset it is 0, which is
     * COORD_TYPE_2D_GEOCOORD_GEOANGLE.
     */
    private int coordinateType;

    private List<Bitmap> subMarker;

    /**
     * Bitwise OR of Align.value() results; for example LEFT and TOP combine to 0x8 | 0x2 = 0xA.
     * Zero, the default, sets no bits.
     */
    private int avoidanceBitMask;

    private AnimationType animationType;

    private int animationDuration;

    private int animationLoops;

    /**
     * Starts as the two values {0, 1}; the setter stores the caller's array itself, and a null
     * array is parcelled and read back as null.
     */
    private float[] animationTransparency;

    private float[] animationScale;

    private String annotation;

    private String descriptor;

    private LatLng position;

    private String tag;

    /**
     * Sent across a Parcel by ordinal, so both ends must declare these constants in the same
     * order.
     */
    public enum AnimationType {
        NULL,
        WAVE,
        DILATION,
        BREATH
    }

    /**
     * A fresh item starts with an 800 ms duration, AnimationType.NULL, a loop count of 0, CENTER
     * alignment, no avoidance bits, scale {0, 2} and transparency {0, 1}; the remaining fields
     * stay null or 0.
     */
    public LayerItemOption(){
        animationDuration = 800;
        animationType = AnimationType.NULL;
        animationLoops = 0;
        alignDirection = Align.CENTER;
        avoidanceBitMask = 0;
        animationScale = new float[]{0, 2f};
        animationTransparency = new float[]{0, 1};
    }

    /**
     * Bitmap
     *
     * @param bitmap
     */
    public void setMainMarker(Bitmap bitmap) {
        mainMarker = bitmap;
    }

    /**
     * Bitmap
     *
     * @return
     */
    public Bitmap getMainMarker() {
        return mainMarker;
    }

    /**
     * Alignment
     *
     * @param align
     */
    public void setAlignDirection(Align align) {
        alignDirection = align;
    }

    /**
     * Alignment
     *
     * @return
     */
    public Align getAlignDirection() {
        return alignDirection;
    }

    /**
     * Coordinate Type
     *
     * @param type
     */
    public void setCoordinateType(int type) {
        this.coordinateType = type;
    }

    /**
     * Coordinate Type
     *
     * @return
     */
    public int getCoordinateType() {
        return this.coordinateType;
    }

    /**
     * Sub layer markers
     *
     * @param bitmapList
     */
    public void setSubMarker(List<Bitmap> bitmapList) {
        this.subMarker = bitmapList;
    }

    /**
     * Sub layer markers
     *
     * @return
     */
    public List<Bitmap> getSubMarker() {
        return this.subMarker;
    }

    /**
     * Set boundings to be avoid
     *
     * @param bounding -  A bitmask or multiple Alignment params indicating bounds to be
     */
    public void setAvoidanceBitMask(int bounding) {
        this.avoidanceBitMask = bounding;
    }

    /**
     * Get boundings set to be avoid
     */
    public int getAvoidanceBitMask() {
        return this.avoidanceBitMask;
    }

    /**
     * Annotation type
     *
     * @param annotation
     */
    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    /**
     * Annotation type
     *
     * @return
     */
    public String getAnnotation() {
        return this.annotation;
    }

    /**
     * Describe type
     *
     * @param descriptor
     */
    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Describe type
     *
     * @return
     */
    public String getDescriptor() {
        return this.descriptor;
    }

    /**
     * LatLng of the marker
     *
     * @param point
     */
    public void setPosition(LatLng point) {
        position = point;
    }

    /**
     * LatLng of the marker
     *
     * @return
     */

    public LatLng getPosition() {
        return position;
    }

    /**
     * Additional information
     *
     * @param extra
     */
    public void setTag(String extra) {
        tag = extra;
    }

    /**
     * Additional information
     *
     * @return
     */
    public String getTag() {
        return tag;
    }

    /**
     * Animation types
     *
     * @param animationType
     */
    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    /**
     * Animation types
     *
     * @return
     */
    public AnimationType getAnimationType() {
        return animationType;
    }

    /**
     * Animation duration
     *
     * @param millSecond
     */
    public void setAnimationDuration(int millSecond) {
        animationDuration = millSecond;
    }

    /**
     * Animation duration
     *
     * @return
     */
    public int getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Animation loops
     *
     * @param LoopNum
     */
    public void setAnimationLoops(int LoopNum) {
        animationLoops = LoopNum;
    }

    /**
     * Animation loops
     *
     * @return
     */
    public int getAnimationLoops() {
        return animationLoops;
    }

    /**
     * Animation transparency
     *
     * @param transparency
     */
    public void setAnimationTransparency(float[] transparency) {
        animationTransparency = transparency;
    }

    /**
     * Animation transparency
     *
     * @return
     */
    public float[] getAnimationTransparency() {
        return animationTransparency;
    }

    /**
     * Animation scale
     *
     * @param scale
     */
    public void setAnimationScale(float[] scale) {
        animationScale = scale;
    }

    /**
     * Animation scale
     *
     * @return
     */
    public float[] getAnimationScale() {
        return animationScale;
    }

    //Coordinate type: 2D geo-coordinate and geo-angle.
    public static final int COORD_TYPE_2D_GEOCOORD_GEOANGLE = 0;
    //Coordinate type: 2D geo-coordinate and screen-angle.
    public static final int COORD_TYPE_2D_GEOCOORD_SCREENANGLE = 1;
    //Coordinate type: 2D on-screen coordinates.
    public static final int COORD_TYPE_2D_ONSCREEN = 2;
    //Coordinate type: 3D geo-coordinate.
    public static final int COORD_TYPE_3D = 3;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other, or every later field is read from the wrong position.
     */
    public LayerItemOption(Parcel in) {
        mainMarker = in.readParcelable(Bitmap.class.getClassLoader());
        int tmpAlignDirection = in.readInt();
        // -1 restores null; any other value indexes Align.values(), so sender and receiver must
        // share the same constant order.
        this.alignDirection = tmpAlignDirection == -1 ? null : Align.values()[tmpAlignDirection];
        this.coordinateType = in.readInt();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.subMarker = in.createTypedArrayList(Bitmap.CREATOR);
        this.avoidanceBitMask = in.readInt();
        int tmpAnimationType = in.readInt();
        // Uses the same -1-for-null ordinal scheme as the alignment.
        this.animationType = tmpAnimationType == -1 ? null : AnimationType.values()[tmpAnimationType];
        this.animationDuration = in.readInt();
        this.animationLoops = in.readInt();
        this.animationTransparency = in.createFloatArray();
        this.animationScale = in.createFloatArray();
        this.annotation = in.readString();
        this.descriptor = in.readString();
        this.position = in.readParcelable(LatLng.class.getClassLoader());
        this.tag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null marker is written as a null parcelable and comes back null from readParcelable.
        dest.writeParcelable(mainMarker, flags);
        // Writes the ordinal rather than the Align bit value, e.g. CENTER as 0 and RIGHT_BOTTOM as
        // 8.
        dest.writeInt(alignDirection == null ? -1 : alignDirection.ordinal());
        dest.writeInt(coordinateType);
        dest.writeTypedList(subMarker);
        dest.writeInt(avoidanceBitMask);
        dest.writeInt(animationType == null ? -1 : animationType.ordinal());
        dest.writeInt(animationDuration);
        dest.writeInt(animationLoops);
        dest.writeFloatArray(animationTransparency);
        dest.writeFloatArray(animationScale);
        dest.writeString(annotation);
        dest.writeString(descriptor);
        dest.writeParcelable(position, flags);
        dest.writeString(tag);
    }


    public static final Creator<LayerItemOption> CREATOR = new Creator<LayerItemOption>() {
        @Override
        public LayerItemOption createFromParcel(Parcel in) {
            return new LayerItemOption(in);
        }

        @Override
        public LayerItemOption[] newArray(int size) {
            return new LayerItemOption[size];
        }
    };

    /** Bounding box alignment.
     *  Logic OR the alignments to create bitmasks.
     */
    public enum Align{
        /**
         * Each constant owns one bit, 0x1 through 0x100, so values can be ORed into an avoidance
         * mask without overlap; declaration order, and so the ordinal used in parcels, differs
         * from bit order.
         */
        CENTER(0x00000010),
        LEFT(0x00000008),
        RIGHT(0x00000020),
        TOP(0x00000002),
        BOTTOM(0x00000080),
        LEFT_TOP(0x00000001),
        RIGHT_TOP(0x00000004),
        LEFT_BOTTOM(0x00000040),
        RIGHT_BOTTOM(0x00000100);
        int value;

        Align(int val){
            value = val;
        }
        public int value(){ return value;}

        /**
         * Maps n from 1 to 9 to the constant whose value is 1 << (n - 1); for example 5 gives
         * CENTER (0x10) and 9 gives RIGHT_BOTTOM (0x100). It does not decode a bit value: any
         * input outside 1 to 9, including 16, falls back to CENTER. This overload takes an int, so
         * the enum's generated valueOf(String) still exists beside it.
         */
        public static Align valueOf(int value){
            switch(value){
            case 1: return LEFT_TOP;
            case 2: return TOP;
            case 3: return RIGHT_TOP;
            case 4: return LEFT;
            case 5: return CENTER;
            case 6: return RIGHT;
            case 7: return LEFT_BOTTOM;
            case 8: return BOTTOM;
            case 9: return RIGHT_BOTTOM;
            default: return CENTER;
            }
        }
    }
}
