/*
 * Names and integer codes used with the native cruise interface. The strings are key names, two
 * fixed file names and a path; the integers list picture types, picture formats, index positions
 * and return codes.
 */
package com.tencent.wecarnavi.navisdk.jni.cruise;

public interface JNICruiseKey 
{
	/**
	 * Picture type codes run from -1 to 4, and -1 means there is no valid type.
	 */
	int PIC_TYPE_INVALID        = -1; 
	int PIC_TYPE_PERSONAL       = 0;
	int PIC_TYPE_POP            = 1;
	int PIC_TYPE_CLOSE          = 2;
	int PIC_TYPE_PERSONAL_UPDATE= 3;
	int PIC_TYPE_POP_UPDATE     = 4;
	
	
	int FMT_SVG = 0;
	int FMT_PNG = 1;
	
	String CUR_SPEED            = "CurrentSpeed";
	String SPEED_LIMIT          = "SpeedLimit";
	String REMAIN_DIST          = "RemainDist";
	String CURRENT_ROAD_NAME    = "CurrentRoadName";
    String ICON_TYPE            = "IconType";
    String POP_NAME_VER         = "PopNamePicVersion";
    String PERSONAL_PIC_FILE    = "a325428a754645ca72b0a30bb9a0265a";
    String POP_PIC_FILE         = "d644b5e592e99631d9c86b2b16b721fe";
    String TV_PATH              = "/ucenter/trafficView/";
    String MESSAGE_CONTENT_ID   = "MessageContentId";
    String TTS                  = "Tts";
    
    String PIC_TYPE     = "PicType";
    String PIC_ID       = "PicId";
    String PIC_FMT      = "PicFmt";
    String OFFSET_X    = "OffsetX";
    String OFFSET_Y    = "OffsetY";
    /**
     * The index constants give positions in one four-element order: scale x at 0, scale y at 1,
     * offset x at 2 and offset y at 3. Each pairs with the key of the same stem.
     */
    int    OFFSET_X_INDEX = 2;
    int    OFFSET_Y_INDEX = 3;
    String SCALE_X      = "ScaleX";
    String SCALE_Y      = "ScaleY";
    int    SCALE_X_INDEX = 0;
    int    SCALE_Y_INDEX = 1;
    
    String RECT_LEFT    = "left";
    String RECT_TOP     = "top";
    String RECT_RIGHT   = "right";
    String RECT_BOTTOM  = "bottom";
    
    String PIC_DESC     = "PicDesc";
    String POP_PIC_TYPE = "PopPicType";
    
    String RADIUS       = "Radius";
    String SPEEDING       = "Speeding";
    String TP           = "Tp";
    String LNG          = "Lng";
    String LAT          = "Lat";
    String DIR_MIN      = "DirMin";
    String DIR_MAX      = "DirMax";

    String START_DIST   = "StartDist";
    String LANE_LINE   = "LaneLine";
    
    /**
     * These hold the same values as the BaseJNIKey codes but are declared here on their own,
     * because this interface does not extend BaseJNIKey.
     */
    int JNI_OK  = 0;
    int JNI_ERR = -1; 
}
