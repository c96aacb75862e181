/*
 * Bundle key names for team-trip data passed to and from the native layer: trip id and password,
 * error code, and user lists with each user's position, heading, type, state and head image. It
 * also names keys for target points of interest with their name and address.
 */
package com.tencent.wecarnavi.navisdk.jni.teamtrip;

import com.tencent.wecarnavi.navisdk.jni.BaseJNIKey;

public interface JNITeamTripKey extends BaseJNIKey {
    
    String TEAMTRIPID = "tempTripId";

    String TEAMTRIPPASSWORD = "temTripPassword";

    String ERROR_CODE = "error_code";

    String USERS = "userList";

    String USERID = "userId";

    String POSITION = "position";

    String POSITIONLIST = "positionList";

    String LONGITUDE = "longitude";

    String LATITUDE = "latitude";

    String USERTYPE = "userType";

    String USERSTATE = "userState";

    String HEADURL = "headUrl";

    String ANGLE = "angle";

    String POINAME = "poiName";

    String POIADDRESS = "poiAddress";

    String TARGET = "target";

    String TARGETID = "targetid";

    String NAME = "name";

    String VERSION = "version";
    
    String WECARID = "wecarId";
}
