/*
 * Holds integer error codes between 3000 and 3021 in the nested ErrorCode class; Constants is
 * final and has no instance members.
 */
package com.tencent.pangu.scene;

public final class Constants {

    /**
     * Codes run without gaps from 3000 to 3013, then 3015 to 3017, then 3021. A value of 3014 or
     * 3018 to 3020 has no name in this class.
     */
    static public class ErrorCode {
        public static final int RepeatedRequest             = 3000;
        public static final int SceneIsDead                 = 3001;
        public static final int InvalidRouteId              = 3002;
        public static final int SimulateLocationFinished    = 3003;
        public static final int InitFailed                  = 3004;
        public static final int InvalidScene                = 3005;
        public static final int InvalidStatus               = 3006;
        public static final int InvalidParam                = 3007;
        public static final int RouteFailedForForbidden     = 3008;
        public static final int RouteFailedForRejected      = 3009;
        public static final int Network                     = 3010;
        public static final int JceParseFailed              = 3011;
        public static final int CruiseFailed                = 3012; // 巡航失败
        public static final int LackGuideData               = 3013; // 引导数据不足

        /**
         * Numbering skips 3014 here, so this code is not the next after LackGuideData.
         */
        public static final int RouteMatchedAfterYaw        = 3015;

        public static final int ServerError                 = 3016;
        public static final int AccountAlreadyBound         = 3017;
        /**
         * Jumps from AccountAlreadyBound at 3017 to 3021.
         */
        public static final int RequestExceedsLimit         = 3021;

    }
}
