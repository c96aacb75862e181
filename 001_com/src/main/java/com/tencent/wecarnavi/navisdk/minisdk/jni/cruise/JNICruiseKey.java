/*
 * Constant codes and string keys for cruise data: picture type codes, Bundle key names for
 * position, speed, road and picture fields, array positions for scale and offset values, picture
 * format codes, and fixed picture file names under a relative path. Keys are plain strings, so a
 * lookup only matches when the exact case is used.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.cruise;

public interface JNICruiseKey {
    /**
     * Same values as in BaseJNIKey, declared again because this interface does not extend it.
     */
    int JNI_OK = 0;
    int JNI_ERR = -1;

    /**
     * Picture types run from -1 for invalid up to 4, with the two update variants after the three
     * base types.
     */
    int PIC_TYPE_INVALID = -1;
    int PIC_TYPE_PERSONAL = 0;
    int PIC_TYPE_POP = 1;
    int PIC_TYPE_CLOSE = 2;
    int PIC_TYPE_PERSONAL_UPDATE = 3;
    int PIC_TYPE_POP_UPDATE = 4;

    String MESSAGE_CONTENT_ID = "MessageContentId";
    String TTS = "Tts";
    String SPEEDING = "Speeding";
    String CURRENT_ROAD_NAME = "CurrentRoadName";
    String REMAIN_DIST = "RemainDist";
    String SPEED_LIMIT = "SpeedLimit";
    String CUR_SPEED = "CurrentSpeed";
    String START_DIST = "StartDist";
    String LAT = "Lat";
    String LNG = "Lng";
    String TP = "Tp";
    String DIR_MAX = "DirMax";
    String DIR_MIN = "DirMin";
    String LANE_LINE = "LaneLine";

    String SCALE_X = "ScaleX";
    String SCALE_Y = "ScaleY";
    String RADIUS = "Radius";
    String OFFSET_X = "OffsetX";
    String OFFSET_Y = "OffsetY";

    /**
     * Array positions 0 to 3, in the order scale X, scale Y, offset X, offset Y; Radius has no
     * position here.
     */
    int SCALE_X_INDEX = 0;
    int SCALE_Y_INDEX = 1;
    int OFFSET_X_INDEX = 2;
    int OFFSET_Y_INDEX = 3;

    String PIC_TYPE = "PicType";
    String PIC_ID = "PicId";
    String PIC_FMT = "PicFmt";
    String PIC_DESC = "PicDesc";

    String POP_PIC_TYPE = "PopPicType";
    String POP_NAME_VER = "PopNamePicVersion";

    /**
     * Opaque fixed file names; keep them exactly as written.
     */
    String PERSONAL_PIC_FILE = "a325428a754645ca72b0a30bb9a0265a";
    String POP_PIC_FILE = "d644b5e592e99631d9c86b2b16b721fe";
    String TV_PATH = "/ucenter/trafficView/";

    int FMT_SVG = 0;
    int FMT_PNG = 1;

    String ICON_TYPE = "IconType";

    /**
     * Rectangle edge keys are lower case, unlike the capitalised keys above.
     */
    String RECT_LEFT = "left";
    String RECT_RIGHT = "right";
    String RECT_TOP = "top";
    String RECT_BOTTOM = "bottom";
}
