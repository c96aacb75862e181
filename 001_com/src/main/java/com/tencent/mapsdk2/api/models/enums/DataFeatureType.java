/*
 * Typed feature identifiers for the data feature wizards. Each nested class wraps a value in
 * FeatureType and records every constant it declares in its own static list, in declaration order,
 * exposed through a getter. FeatureMainType values are small Integers naming a feature group, and
 * the wizards cast them to Integer when calling the engine; the other classes hold Long bit masks.
 * In the main-keyed wizard an auxiliary mask is added to a main mask; the building masks use
 * disjoint bits, so that sum equals their bitwise OR.
 */
package com.tencent.mapsdk2.api.models.enums;

import java.util.ArrayList;

/**
 * 标识各种feature
 */
public class DataFeatureType {
    /**
     * FeatureType itself can be built with any value. Each subclass has a private constructor, so
     * its only instances are the constants it declares. value is public and not final.
     */
    public static class FeatureType<T> {
        public T value;

        public FeatureType(T value) {
            this.value = value;
        }
    }

    /**
     * The wizards take this type raw and cast value to Integer. Every main type must therefore be
     * built with an Integer; the six here are, with codes 0 to 4 and 17.
     */
    public static class FeatureMainType<T> extends FeatureType<T> {
        /**
         * This list must stay above the constants. Static fields initialize in text order, so a
         * constant declared earlier would run the constructor while the list is still null, and
         * class initialization would fail. Every nested class here keeps this order.
         */
        private static ArrayList<FeatureMainType> mFeatureMainTypes = new ArrayList<>();

        /**
         * 主feature 道路
         */
        public static final FeatureMainType<Integer> KLANE = new FeatureMainType<Integer>(0);

        /**
         * 主feature 模版模型
         */
        public static final FeatureMainType<Integer> KTEMPLATEMODEL = new FeatureMainType<Integer>(1);

        /**
         * 主feature 楼宇
         */
        public static final FeatureMainType<Integer> KBUILDDING = new FeatureMainType<Integer>(2);

        /**
         * 主feature 土地利用
         */
        public static final FeatureMainType<Integer> KLANDUSE = new FeatureMainType<Integer>(3);

        /**
         * 主feature 地面对象
         */
        public static final FeatureMainType<Integer> kSURFACEOBJECT = new FeatureMainType<Integer>(4);

        /**
         * 多class 3d
         */
        public static final FeatureMainType<Integer> kObject3DModelFeatureType = new FeatureMainType<Integer>(17);

        /**
         * Registering in the constructor adds each constant once, while its class initializes, in
         * declaration order: KLANE first and kObject3DModelFeatureType last.
         */
        private FeatureMainType(T b) {
            super(b);
            mFeatureMainTypes.add(this);
        }

        /**
         * Returns the registry itself, not a copy, so anything a caller adds or removes changes
         * the list for every user. Each getter below does the same.
         */
        public static ArrayList<FeatureMainType> getFeatureMainTypes() {
            return mFeatureMainTypes;
        }
    }

    /**
     * Lane auxiliary masks: bit 0 gives 1 and bit 1 gives 2. Every LaneSurfaceObjectFeature value
     * carries one of these same two low bits.
     */
    public static class LaneAuxFeature extends FeatureType<Long> {
        private static ArrayList<LaneAuxFeature> mLaneAuxFeatures = new ArrayList<>();

        private LaneAuxFeature(long b) {
            super(b);
            mLaneAuxFeatures.add(this);
        }
        //道路附属特征(导航线)
        public static final LaneAuxFeature LANE_FEATURE_NAVIGATION_GUIDE = new LaneAuxFeature(0x0001 << 0);

        //道路附属特征(非导航)
        public static final LaneAuxFeature LANE_FEATURE_NONE_NAVIGATION = new LaneAuxFeature(0x0001 << 1);

        public static ArrayList<LaneAuxFeature> getLaneAuxFeatures() {
            return mLaneAuxFeatures;
        }
    }

    public static class TemplateAuxFeature extends FeatureType<Long> {
        private static ArrayList<TemplateAuxFeature> mTemplateAuxFeatures = new ArrayList<>();

        private TemplateAuxFeature(long b) {
            super(b);
            mTemplateAuxFeatures.add(this);
        }
        /**
         * Tree densities use bits 0 to 5, giving 1, 2, 4, 8, 16 and 32. Each value has a single
         * bit, so several can be combined in one mask and still told apart.
         */
        public static final TemplateAuxFeature TREE_TYPE_STREET_TREE_LOW_DENSITY = new TemplateAuxFeature(0x0001 << 0);
        public static final TemplateAuxFeature TREE_TYPE_STREET_TREE_MIDDLE_DENSITY = new TemplateAuxFeature(0x0001 << 1);
        public static final TemplateAuxFeature TREE_TYPE_STREET_TREE_HIGH_DENSITY = new TemplateAuxFeature(0x0001 << 2);
        public static final TemplateAuxFeature TREE_TYPE_REGIONALTREE_LOW_DENSITY = new TemplateAuxFeature(0x0001 << 3);
        public static final TemplateAuxFeature TREE_TYPE_REGIONALTREE_MIDDLE_DENSITY = new TemplateAuxFeature(0x0001 << 4);
        public static final TemplateAuxFeature TREE_TYPE_REGIONALTREE_HIGH_DENSITY = new TemplateAuxFeature(0x0001 << 5);
        /**
         * The object kinds run from bit 16 (65536) to bit 24 (16777216), skipping bit 19. The
         * shifts are done in int, which stays exact because none reaches bit 31 before widening to
         * long.
         */
        public static final TemplateAuxFeature FERRIS_WHEEL_LIGHT_HOUSE = new TemplateAuxFeature(0x0001 << 16);
        public static final TemplateAuxFeature SUBWAY_EXIT_ENTRANCE = new TemplateAuxFeature(0x0001 << 17);
        public static final TemplateAuxFeature GAS_STATION = new TemplateAuxFeature(0x0001 << 18);
        public static final TemplateAuxFeature CHARGING_PILE = new TemplateAuxFeature(0x0001 << 20);
        public static final TemplateAuxFeature OTHER = new TemplateAuxFeature(0x0001 << 21);
        public static final TemplateAuxFeature REPAIR_STATION = new TemplateAuxFeature(0x0001 << 22);
        public static final TemplateAuxFeature PARKING_SIGNPOST = new TemplateAuxFeature(0x0001 << 23);
        public static final TemplateAuxFeature BUS_STATION = new TemplateAuxFeature(0x0001 << 24);

        public static ArrayList<TemplateAuxFeature> getTemplateAuxFeatures() {
            return mTemplateAuxFeatures;
        }
    }

    public static class LandUseAuxFeatureType extends FeatureType<Long> {
        private static ArrayList<LandUseAuxFeatureType> mLandUseAuxFeatureTypes = new ArrayList<>();

        private LandUseAuxFeatureType(long b) {
            super(b);
            mLandUseAuxFeatureTypes.add(this);
        }

        /**
         * This is bit 8, so the value is 256. It is an int shift, widened to long by the
         * constructor's parameter.
         */
        public static final LandUseAuxFeatureType HAYSTACK_SCARECROW_HQ = new LandUseAuxFeatureType(0x0001 << 8);

        public static ArrayList<LandUseAuxFeatureType> getLandUseAuxFeatureTypes() {
            return mLandUseAuxFeatureTypes;
        }
    }

    public static class LandUseMainFeatureType extends FeatureType<Long> {
        private static ArrayList<LandUseMainFeatureType> mLandUseMainFeatureTypes = new ArrayList<>();

        private LandUseMainFeatureType(Long b) {
            super(b);
            mLandUseMainFeatureTypes.add(this);
        }

        /**
         * Long shifts give 1 and 16. The constructor takes a Long, so each value is boxed and
         * passed straight to FeatureType<Long>.
         */
        public static final LandUseMainFeatureType LANDUSE_TYPE_FARMLAND_HQ_PRODUCED = new LandUseMainFeatureType(0x0001L << 0);
        public static final LandUseMainFeatureType LANDUSE_TYPE_GRASS_LAND = new LandUseMainFeatureType(0x0001L << 4);

        public static ArrayList<LandUseMainFeatureType> getLandUseMainFeatureTypes() {
            return mLandUseMainFeatureTypes;
        }
    }

    /**
     * 楼宇附属特征
     */
    public static class BuildingAuxFeatureType extends FeatureType<Long> {
        private static ArrayList<BuildingAuxFeatureType> mBuildingAuxFeatureTypes = new ArrayList<>();

        private BuildingAuxFeatureType(Long b) {
            super(b);
            mBuildingAuxFeatureTypes.add(this);
        }

        /**
         * 8L << n equals 1 << (n + 3), so these masks sit on bits 8, 9, 10, 11, 14 and 15: ROOF is
         * 256, BILL_BOARD_SCREEN 512, DOOR 1024, GROUND_STORE 2048, STREET_SUBWAY 16384 and
         * UNIT_DOOR 32768. Bits 12 and 13 are left to the ancillary building masks below.
         */
        public static final BuildingAuxFeatureType ROOF = new BuildingAuxFeatureType(8L << 5);
        public static final BuildingAuxFeatureType BILL_BOARD_SCREEN = new BuildingAuxFeatureType(8L << 6); //外墙广告
        public static final BuildingAuxFeatureType DOOR = new BuildingAuxFeatureType(8L << 7);
        public static final BuildingAuxFeatureType GROUND_STORE = new BuildingAuxFeatureType(8L << 8);
        public static final BuildingAuxFeatureType STREET_SUBWAY = new BuildingAuxFeatureType(8L << 11);
        public static final BuildingAuxFeatureType UNIT_DOOR = new BuildingAuxFeatureType(8L << 12);

        public static ArrayList<BuildingAuxFeatureType> getBuildingAuxFeatureTypes() {
            return mBuildingAuxFeatureTypes;
        }
    }

    /**
     * 楼宇主特征
     */
    public static class BuildingMainFeatureType extends FeatureType<Long> {
        private static ArrayList<BuildingMainFeatureType> mBuildingMainFeatureTypes = new ArrayList<>();

        private BuildingMainFeatureType(Long b) {
            super(b);
            mBuildingMainFeatureTypes.add(this);
        }

        /**
         * Shift binds tighter than |, so 4L << 0 | 1 is 4 | 1 = 5 and 4L << 1 | 1 is 8 | 1 = 9;
         * the LQ forms end in 2 instead, giving 6 and 10. Added in FeatureWithMainWizard, 5 plus
         * ROOF's 256 is 261, the same as an OR because the bits are disjoint.
         */
        public static final BuildingMainFeatureType BUILDING_TYPE_MAIN_HQ_ROUND_ANGLE = new BuildingMainFeatureType(4L << 0 | 1);
        public static final BuildingMainFeatureType BUILDING_TYPE_MAIN_LQ_ROUND_ANGLE = new BuildingMainFeatureType(4L << 0 | 2); //逻辑值 高清/低清选择会重载成默认
        public static final BuildingMainFeatureType BUILDING_TYPE_MAIN_HQ_RECT_ANGLE = new BuildingMainFeatureType(4L << 1 | 1);
        public static final BuildingMainFeatureType BUILDING_TYPE_MAIN_LQ_RECT_ANGLE = new BuildingMainFeatureType(4L << 1 | 2); //逻辑值 高清/低清选择会重载成默认

        // 上下位feature
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_HQ_ROUND_ANGLE_ANCIENT = new BuildingMainFeatureType(8L << 9 |4 << 0 | 1);
        /**
         * 8L << 9 is 4096 (bit 12), so the ancient masks are 4101, 4102, 4105 and 4106. The int
         * part, such as 4 << 0 | 2, is widened to long by the OR with the long shift.
         */
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_LQ_ROUND_ANGLE_ANCIENT = new BuildingMainFeatureType(8L << 9 |4 << 0 | 2); //逻辑值 高清/低清选择会重载成默认
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_HQ_RECT_ANGLE_ANCIENT = new BuildingMainFeatureType(8L << 9 |4 << 1 | 1);
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_LQ_RECT_ANGLE_ANCIENT = new BuildingMainFeatureType(8L << 9 |4 << 1 | 2); //逻辑值 高清/低清选择会重载成默认

        /**
         * 8L << 10 is 8192 (bit 13), giving 8197, 8198, 8201 and 8202. Each keeps the same low-bit
         * pattern as the plain main masks.
         */
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_HQ_ROUND_ANGLE_SEMANTIC = new BuildingMainFeatureType(8L << 10 |4 << 0 | 1);
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_LQ_ROUND_ANGLE_SEMANTIC = new BuildingMainFeatureType(8L << 10 |4 << 0 | 2); //逻辑值 高清/低清选择会重载成默认
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_HQ_RECT_ANGLE_SEMANTIC = new BuildingMainFeatureType(8L << 10 |4 << 1 | 1);
        public static final BuildingMainFeatureType BUILDING_TYPE_ANCILLARY_LQ_RECT_ANGLE_SEMANTIC = new BuildingMainFeatureType(8L << 10 |4 << 1 | 2); //逻辑值 高清/低清选择会重载成默认

        public static ArrayList<BuildingMainFeatureType> getBuildingMainFeatureTypes() {
            return mBuildingMainFeatureTypes;
        }
    }

    public static class LaneSurfaceObjectFeature extends FeatureType<Long> {
        private static ArrayList<LaneSurfaceObjectFeature> mLaneSurfaceObjectFeatures = new ArrayList<>();

        private LaneSurfaceObjectFeature(long b) {
            super(b);
            mLaneSurfaceObjectFeatures.add(this);
        }
        /**
         * 2D 跨线桥
         */
        public static final LaneSurfaceObjectFeature LANE_FEATURE_SURFACEOBJECT_NAVIGATION_GANTRY = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 9); // 地面对象（门架等）
        /**
         * Each surface object value ORs one lane bit, 1 or 2, with one higher bit. The gantry is 1
         * | 512 = 513, and this bridge component is 1 | 1024 = 1025.
         */
        public static final LaneSurfaceObjectFeature LANE_FEATURE_SURFACEOBJECT_NAVIGATION_BRIDGECOMPONENT = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 10); // 地面对象（桥组件等）

        /**
         * 3D精修桥
         */
        public static final LaneSurfaceObjectFeature LANE_FEATURE_SURFACEOBJECT_NAVIGATION_REFINED_BRIDGE_MODEL = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 11);

        /*
         2D桥梁（不参与导航）
         */
        public static final LaneSurfaceObjectFeature LANE_FEATURE_SURFACEOBJECT_NONE_NAVIGATION_BRIDGE_GECOMPONENT = new LaneSurfaceObjectFeature(0x0001 << 1 | 0x0001 << 11);

        /**
         * 绿化带绿植
         */
        public static final LaneSurfaceObjectFeature GREEN_BELT_PLANTS_FEATURE = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 13);

        /**
         * 行人护栏
         */
        public static final LaneSurfaceObjectFeature PEDESTRIAN_GUARDRAIL_FEATURE = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 14);

        /**
         * 车位线
         */
        public static final LaneSurfaceObjectFeature LANE_FEATURE_NAVIGATION_GUIDE_PARKING_SPACE = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 15);
        /**
         * This shares bit 15 with the line above but uses bit 1 instead of bit 0, giving 32770
         * against 32769. The street lamp pair splits the same way on bit 12, as 4097 and 4098.
         */
        public static final LaneSurfaceObjectFeature LANE_FEATURE_NONE_NAVIGATION_PARKING_SPACE = new LaneSurfaceObjectFeature(0x0001 << 1| 0x0001 << 15);

        /**
         * 安全岛
         */
        public static final LaneSurfaceObjectFeature SAFETY_ISLAND_PILE_FEATURE = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 16);

        /**
         * 路灯
         */
        public static final LaneSurfaceObjectFeature SURFACEOBJECT_NAVIGATION_GUIDE_STREET_LAMP = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 12); // 地面对象拉平数据（路灯）
        public static final LaneSurfaceObjectFeature SURFACEOBJECT_NONE_NAVIGATION_STREET_LAMP = new LaneSurfaceObjectFeature(0x0001 << 1 | 0x0001 << 12); // 地面对象拉平数据（路灯）

        /**
         * 垂直绿化绿植
         */
        public static final LaneSurfaceObjectFeature SECOND_GREEN_BELT_PLANTS_FEATURE = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 17);

        /**
         * 泛模型
         */
        public static final LaneSurfaceObjectFeature GENERAL_MODEL_FEATURE = new LaneSurfaceObjectFeature(0x0001 << 0 | 0x0001 << 18);

        /**
         * Returns this class's own registry, mLaneSurfaceObjectFeatures. LaneAuxFeature's list
         * comes from LaneAuxFeature.getLaneAuxFeatures.
         */
        public static ArrayList<LaneSurfaceObjectFeature> getLaneAuxFeatures() {
            return mLaneSurfaceObjectFeatures;
        }
    }

    public static class Object3DModelFeature extends FeatureType<Long> {
        /**
         * Declared before OBJECTS3D_FEATURE_TYPE_AI, so the list exists when that constant
         * registers itself, even though the constructor appears further down.
         */
        private static ArrayList<Object3DModelFeature> mObject3DModelFeatures = new ArrayList<>();

        /**
         * AI
         */
        public static final Object3DModelFeature OBJECTS3D_FEATURE_TYPE_AI = new Object3DModelFeature(0x0001);

        private Object3DModelFeature(long b) {
            super(b);
            mObject3DModelFeatures.add(this);
        }

        public static ArrayList<Object3DModelFeature> getObject3DModelFeatures() {
            return mObject3DModelFeatures;
        }
    }
}
