/*
 * Groups integer codes for companion route types, guidance speech modes and guidance status. Each
 * set is held as constants in a nested class, beside a source-retention annotation of the matching
 * name.
 */
package com.tencent.pangu.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    /**
     * Retained only in source, so this marker leaves nothing in compiled classes. It has no
     * members and does no value checking of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CompanionRouteType
    {
    }

    public static class CompanionRouteTypeConstants
    {
        public  static final int NONE                          = 0;
        public  static final int RECOMMEND_AVOID_LIMIT         = 1;
        public  static final int RECOMMEND_AVOID_JAM           = 2;
        public  static final int SILENCE_FAST                  = 3;
        public  static final int SILENCE_SLOW                  = 4;

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideSpeechMode
    {
    }

    public static class GuideSpeechModeConstants
    {
        public  static final int FULL                          = 0;
        public  static final int BRIEF                         = 1;
        /**
         * Codes 2 and 3 are not defined in this set, so speech mode values are not contiguous.
         */
        public  static final int SIlENT                        = 4;
        public  static final int SMART                         = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuidanceStatus
    {
    }
    public static class GuidanceStatusConstants
    {
        public  static final int NONE                          = 0;
        public  static final int NORMAL                        = 1;
        public  static final int YAWING                        = 2;
        public  static final int ARRIVAL                       = 3;
        public  static final int DYNAMIC_ROUTE_SWITCH          = 4;
        public  static final int CRUISE                        = 5;
    }
}
