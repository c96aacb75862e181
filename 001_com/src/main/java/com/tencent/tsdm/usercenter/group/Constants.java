/*
 * Groups the integer codes used by the team check-in plan feature. Each nested Constants class
 * holds plain int values, and a matching @IntDef annotation lists the same values so Android lint
 * can flag an annotated int that takes anything else. Because the annotations have SOURCE
 * retention, they exist only at compile time, and nothing checks values at runtime. Data read from
 * JSON or a Parcel can therefore hold any int. A constant added to a class must also be added to
 * its @IntDef list, or lint rejects it wherever the annotation is used.
 */
package com.tencent.tsdm.usercenter.group;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @className: Constants.java
 * @packageName: com.tencent.tsdm.usercenter.group
 * @description: 组队打卡 功能相关常量定义
 **/
public class Constants {
    /**
     * Stage states 0 to 2. An int field that nothing has assigned holds 0, which here reads as
     * STAGE_STATUS_UNKNOWN.
     */
    public static class StageStatusConstants {
        public static final int STAGE_STATUS_UNKNOWN = 0;
        public static final int STAGE_STATUS_VALID = 1;
        public static final int STAGE_STATUS_INVALID = 2;
    }

    @IntDef({StageStatusConstants.STAGE_STATUS_UNKNOWN,
            StageStatusConstants.STAGE_STATUS_VALID,
            StageStatusConstants.STAGE_STATUS_INVALID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StageStatus {
    }

    // 经纬度坐标类型定义
    public static class PositionTypeConstants {
        /**
         * Coordinate types run from 0 to 5 without gaps, with DEFAULT at 0.
         */
        public static final int POSITION_TYPE_DEFAULT = 0;
        public static final int POSITION_TYPE_ACTIVITY = 1;
        public static final int POSITION_TYPE_FAVORITE = 2;
        public static final int POSITION_TYPE_TRACK = 3;
        public static final int POSITION_TYPE_GREENWAY = 4;
        public static final int POSITION_TYPE_CUSTOM = 5;
    }

    /**
     * The trailing comma after the last entry is legal in a Java annotation array and adds no
     * element, so six values are allowed.
     */
    @IntDef({PositionTypeConstants.POSITION_TYPE_DEFAULT,
            PositionTypeConstants.POSITION_TYPE_ACTIVITY,
            PositionTypeConstants.POSITION_TYPE_FAVORITE,
            PositionTypeConstants.POSITION_TYPE_TRACK,
            PositionTypeConstants.POSITION_TYPE_GREENWAY,
            PositionTypeConstants.POSITION_TYPE_CUSTOM,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PositionType {
    }

    /**
     * Marker kinds 0 to 2. NORMAL is also the value of an unset int.
     */
    public static class MarkerConstants {
        public static final int MARKER_NORMAL = 0;
        public static final int MARKER_MEETING = 1;
        public static final int MARKER_RECOMMEND = 2;
    }

    @IntDef({MarkerConstants.MARKER_NORMAL,
            MarkerConstants.MARKER_MEETING,
            MarkerConstants.MARKER_RECOMMEND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker {
    }

    /**
     * Recruit states 0 to 2, where 0 means unknown.
     */
    public static class RecruitStatusConstants {
        public static final int RECRUIT_STATUS_UNKNOWN = 0;
        public static final int RECRUIT_STATUS_ONGOING = 1;
        public static final int RECRUIT_STATUS_FINISHED = 2;
    }

    /**
     * Restricts annotated ints to 0, 1 or 2.
     */
    @IntDef({RecruitStatusConstants.RECRUIT_STATUS_UNKNOWN,
            RecruitStatusConstants.RECRUIT_STATUS_ONGOING,
            RecruitStatusConstants.RECRUIT_STATUS_FINISHED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecruitStatus {
    }

    // 组队计划信息 动态描述信息
    public static class ActivityTypeConstants {
        /**
         * Activity kinds 0 to 6, each distinct. 0 marks an unknown kind.
         */
        public static final int ACTIVITY_TYPE_UNKNOWN = 0;
        public static final int ACTIVITY_TYPE_AUTO_CHECK = 1;
        public static final int ACTIVITY_TYPE_PAT = 2;
        public static final int ACTIVITY_TYPE_PHOTO = 3;
        public static final int ACTIVITY_TYPE_PLAN_CHANGE = 4;
        public static final int ACTIVITY_TYPE_MEMBER_CHANGE = 5;
        public static final int ACTIVITY_TYPE_LEADER_MESSAGE = 6;
    }

    /**
     * All seven activity values are listed, so any of 0 to 6 passes lint.
     */
    @IntDef({ActivityTypeConstants.ACTIVITY_TYPE_UNKNOWN,
            ActivityTypeConstants.ACTIVITY_TYPE_AUTO_CHECK,
            ActivityTypeConstants.ACTIVITY_TYPE_PAT,
            ActivityTypeConstants.ACTIVITY_TYPE_PHOTO,
            ActivityTypeConstants.ACTIVITY_TYPE_PLAN_CHANGE,
            ActivityTypeConstants.ACTIVITY_TYPE_MEMBER_CHANGE,
            ActivityTypeConstants.ACTIVITY_TYPE_LEADER_MESSAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityType {
    }

    // 组队计划模板类型
    public static class TemplateTypeConstants {
        /**
         * Template kinds 0 to 6, where 0 means unknown.
         */
        public static final int TEMPLATE_TYPE_UNKNOWN = 0;
        public static final int TEMPLATE_TYPE_NORMAL = 1;
        public static final int TEMPLATE_TYPE_RECRUIT = 2;
        public static final int TEMPLATE_TYPE_TRAVEL = 3;
        public static final int TEMPLATE_TYPE_WISH = 4;
        public static final int TEMPLATE_TYPE_COMMON = 5;
        public static final int TEMPLATE_TYPE_SAMPLE = 6;
    }

    @IntDef({TemplateTypeConstants.TEMPLATE_TYPE_UNKNOWN,
            TemplateTypeConstants.TEMPLATE_TYPE_NORMAL,
            TemplateTypeConstants.TEMPLATE_TYPE_RECRUIT,
            TemplateTypeConstants.TEMPLATE_TYPE_TRAVEL,
            TemplateTypeConstants.TEMPLATE_TYPE_WISH,
            TemplateTypeConstants.TEMPLATE_TYPE_SAMPLE,
            TemplateTypeConstants.TEMPLATE_TYPE_COMMON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TemplateType {
    }

    // 组队计划时间源
    public static class TimeSourceConstants {
        /**
         * Time sources 0 to 3, where 0 means unknown.
         */
        public static final int TIME_SOURCE_UNKNOWN = 0;
        public static final int TIME_SOURCE_PLAN_END = 1;
        public static final int TIME_SOURCE_USER_SET = 2;
        public static final int TIME_SOURCE_USER_CUSTOM_DATE = 3;
    }

    @IntDef({TimeSourceConstants.TIME_SOURCE_UNKNOWN,
            TimeSourceConstants.TIME_SOURCE_PLAN_END,
            TimeSourceConstants.TIME_SOURCE_USER_SET,
            TimeSourceConstants.TIME_SOURCE_USER_CUSTOM_DATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeSource {
    }

    // 组队计划相关周期定义
    public static class CycleTypeConstants {
        public static final int CYCLE_TYPE_UNKNOWN = 0;     // UnKnow
        public static final int CYCLE_TYPE_DAY = 1;         // 天
        public static final int CYCLE_TYPE_WORKDAY = 2;     // 工作日
        public static final int CYCLE_TYPE_WEEK = 3;        // 周
        public static final int CYCLE_TYPE_MONTH = 4;       // 月
        public static final int CYCLE_TYPE_YEAR = 5;        // 年
    }

    /**
     * All six cycle kinds are allowed, including UNKNOWN at 0.
     */
    @IntDef({CycleTypeConstants.CYCLE_TYPE_UNKNOWN,
            CycleTypeConstants.CYCLE_TYPE_DAY,
            CycleTypeConstants.CYCLE_TYPE_WORKDAY,
            CycleTypeConstants.CYCLE_TYPE_WEEK,
            CycleTypeConstants.CYCLE_TYPE_MONTH,
            CycleTypeConstants.CYCLE_TYPE_YEAR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CycleType {
    }

    // 组队计划打卡类型
    public static class CheckInTypeConstants {
        /**
         * Check-in types start at 1, and no constant has the value 0. A field left at the default
         * 0 therefore matches neither type.
         */
        public static final int AUTO_CHECK_IN  = 1;             // 自动打卡类型
        public static final int PHOTO_CHECK_IN = 2;            // 照片类型
    }

    @IntDef({CheckInTypeConstants.AUTO_CHECK_IN,
            CheckInTypeConstants.PHOTO_CHECK_IN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckInType {
    }

    /**
     * Visibility 0 to 2, where 0 means unknown.
     */
    public static class VisibilityConstants {
        public static final int VISIBILITY_UNKNOWN = 0;
        public static final int VISIBILITY_PUBLIC = 1;
        public static final int VISIBILITY_PRIVATE = 2;
    }

    /**
     * Only the three visibility values pass lint.
     */
    @IntDef({VisibilityConstants.VISIBILITY_UNKNOWN,
            VisibilityConstants.VISIBILITY_PUBLIC,
            VisibilityConstants.VISIBILITY_PRIVATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }

    /**
     * The numbers do not follow the order of a plan's progress: NOT_STARTED is 2 and FINISHED is
     * 3. A check such as status > STATUS_ONGOING therefore matches not-started plans as well as
     * finished and deleted ones.
     */
    public static class StatusConstants {
        public static final int STATUS_UNKNOWN = 0;
        public static final int STATUS_ONGOING = 1;
        public static final int STATUS_NOT_STARTED = 2;
        public static final int STATUS_FINISHED = 3;
        public static final int STATUS_DELETED = 4;
    }

    /**
     * All five statuses, 0 to 4, are allowed.
     */
    @IntDef({StatusConstants.STATUS_UNKNOWN,
            StatusConstants.STATUS_ONGOING,
            StatusConstants.STATUS_NOT_STARTED,
            StatusConstants.STATUS_FINISHED,
            StatusConstants.STATUS_DELETED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    /**
     * Source codes 0 to 4, where 0 means unknown.
     */
    public static class SourceConstants {
        public static final int SOURCE_UNKNOWN = 0;
        public static final int SOURCE_MANUAL = 1;
        public static final int SOURCE_IMPORT = 2;
        public static final int SOURCE_EXPLORE = 3;
        public static final int SOURCE_PLAN_LIST = 4;
    }

    @IntDef({SourceConstants.SOURCE_UNKNOWN,
            SourceConstants.SOURCE_MANUAL,
            SourceConstants.SOURCE_IMPORT,
            SourceConstants.SOURCE_EXPLORE,
            SourceConstants.SOURCE_PLAN_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {
    }

    /**
     * Plan kinds 0 to 2, where 0 means unknown.
     */
    public static class PlanTypeConstants {
        public static final int PLAN_TYPE_UNKNOWN = 0;
        public static final int PLAN_TYPE_CHECKIN = 1;
        public static final int PLAN_TYPE_TRAVEL = 2;
    }

    @IntDef({PlanTypeConstants.PLAN_TYPE_UNKNOWN,
            PlanTypeConstants.PLAN_TYPE_CHECKIN,
            PlanTypeConstants.PLAN_TYPE_TRAVEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlanType {
    }

    // 二维码 扫码场景定义
    public static class QRCodeSceneConstants {
        /**
         * Scan scenes 0 to 5, where UN_KNOW is 0.
         */
        public static final int UN_KNOW = 0;
        public static final int WX_BIND = 1;
        public static final int APP_BIND = 2;
        public static final int CREATE_TEAM = 3;
        public static final int JOIN_FRIEND = 4;
        public static final int TRAVEL = 5;
    }

    /**
     * All six scene codes, 0 to 5, are allowed.
     */
    @IntDef({QRCodeSceneConstants.UN_KNOW,
            QRCodeSceneConstants.WX_BIND,
            QRCodeSceneConstants.APP_BIND,
            QRCodeSceneConstants.CREATE_TEAM,
            QRCodeSceneConstants.JOIN_FRIEND,
            QRCodeSceneConstants.TRAVEL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QRCodeScene {
    }

    /**
     * These codes start at 25 rather than 0 and have no unknown entry, so an unset int of 0 is not
     * a valid scene.
     */
    public static class SceneConstants {
        // 定义组队打卡UI 相关Scene
        public static final int SCENE_SHARED_TIME = 25;
        public static final int SCENE_SHARED_STATUS = 26;
    }

    @IntDef({SceneConstants.SCENE_SHARED_TIME,
            SceneConstants.SCENE_SHARED_STATUS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {
    }
}
