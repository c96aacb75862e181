package com.tencent.qqlive.modules.vb.image;

public class R {
    public static int styleable;

    public static final class id {
        public static final int first_frame_id = 0x7f0a0159;
    }

    public static final class styleable {
        public static final int[] VBImageView = { 0x7f010002, 0x7f010234 };
        public static final int VBImageView_PressDarken = 0;
        public static final int VBImageView_image_shape = 1;
    }
}
