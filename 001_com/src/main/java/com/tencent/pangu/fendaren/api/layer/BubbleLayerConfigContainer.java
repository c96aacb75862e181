/*
 * Holds one configuration object for each kind of map bubble that a bubble layer can draw,
 * covering standard, HD, cruise, indoor and traffic-light variants. Every config class extends
 * BubbleLayerBaseConfig, which carries a numeric type code, how many candidate positions to offer,
 * which candidate directions to try, and whether candidate positions should be called back.
 * Subclass constructors first get the base defaults and then overwrite the type and often the
 * count and directions, and the container constructor tunes some instances further. Each class
 * defines equals and hashCode over its non-deprecated settings, so two configs can be compared by
 * value.
 */
package com.tencent.pangu.fendaren.api.layer;

import java.util.Arrays;
import java.util.Objects;

public class BubbleLayerConfigContainer {

    /**
     * Java runs the field initializers below (routeNameBubbleConfig through
     * hdRouteCameraBubbleConfig) before this body, so those eight objects already exist. The body
     * creates the remaining fields, which have no initializer and would otherwise stay null, and
     * overrides some per-instance defaults. Each container builds its own objects, so changing one
     * container's configs never touches another's.
     */
    public BubbleLayerConfigContainer() {
        hdRouteTrafficBubbleConfig = new HDRouteTrafficBubbleConfig();
        // Keeps the inherited position count of 4 but offers only direction 1 instead of the base
        // {0, 1, 2, 3}.
        hdRouteTrafficBubbleConfig.displayCandidateDirectionVector = new int[]{1};
        hdDestNameEtaBubbleConfig = new DestNameEtaBubbleConfig();
        hdRouteNameBubbleConfig = new RouteNameBubbleConfig();
        // Narrows the HD route-name bubble to direction 3 only, with the default count of 4.
        hdRouteNameBubbleConfig.displayCandidateDirectionVector = new int[]{3};

        // Shares type 3 with routeCameraBubbleConfig, so the type code alone cannot tell these two
        // fields apart.
        cruiseRouteCameraBubbleConfig = new RouteCameraBubbleConfig();
        // Standard, HD and both cruise countdown fields all use this class and so all carry type
        // 11.
        lightCountdownTimerBubbleConfig = new LightCountdownTimerBubbleConfig();
        hdLongSolidBubbleConfig = new HDLongSolidBubbleConfig();

        indoorEntriesBubbleConfig = new IndoorEntriesBubbleConfig();

        hdLightCountdownTimerBubbleConfig = new LightCountdownTimerBubbleConfig();
        // Cuts the HD countdown bubble from the base four directions to {0, 1}, with its single
        // position unchanged.
        hdLightCountdownTimerBubbleConfig.displayCandidateDirectionVector = new int[]{0, 1};

        hdRouteCompanionBubbleConfig = new HDRouteCompanionBubbleConfig();
        // HDRouteCompanionBubbleConfig sets nothing itself, so it keeps type 0 and directions {0,
        // 1, 2, 3}. Only the count changes here, from 4 to 8, compared with 6 for the standard
        // companion bubble.
        hdRouteCompanionBubbleConfig.displayCandidatePositionCount = 8;

        cruiseLightCountdownTimerBubbleConfig = new LightCountdownTimerBubbleConfig();

        hdCruiseLightCountdownTimerBubbleConfig = new LightCountdownTimerBubbleConfig();
        // This lists the same four directions the base constructor already sets, as a new array
        // assigned explicitly.
        hdCruiseLightCountdownTimerBubbleConfig.displayCandidateDirectionVector = new int[]{0,
                1,
                2,
                3};
        // Uses the plain traffic class, so this field carries type 1 rather than 26 and has no
        // car-move tolerance or step settings.
        hdCruiseRouteTrafficBubbleConfig = new RouteTrafficBubbleConfig();
        hdCruiseRouteTrafficBubbleConfig.displayCandidateDirectionVector = new int[]{1};

    }

    /**
     * The fields from here through hdRouteCameraBubbleConfig are built by their initializers with
     * each class's own defaults and are not changed by the constructor.
     */
    public RouteNameBubbleConfig routeNameBubbleConfig = new RouteNameBubbleConfig();
    public RouteTrafficBubbleConfig routeTrafficBubbleConfig = new RouteTrafficBubbleConfig();

    public RouteCompanionBubbleConfig routeCompanionBubbleConfig = new RouteCompanionBubbleConfig();

    public RouteCameraBubbleConfig routeCameraBubbleConfig = new RouteCameraBubbleConfig();

    public DestNameEtaBubbleConfig destNameEtaBubbleConfig = new DestNameEtaBubbleConfig();

    public RouteLabelBubbleConfig routeLabelBubbleConfig = new RouteLabelBubbleConfig();

    public TurnArrowBubbleConfig turnArrowBubbleConfig = new TurnArrowBubbleConfig();

    /**
     * Same class and type 3 as routeCameraBubbleConfig, and set up identically; nothing in this
     * class treats the two differently.
     */
    public RouteCameraBubbleConfig hdRouteCameraBubbleConfig = new RouteCameraBubbleConfig();

    public HDRouteTrafficBubbleConfig hdRouteTrafficBubbleConfig;

    public DestNameEtaBubbleConfig hdDestNameEtaBubbleConfig;
    public RouteNameBubbleConfig hdRouteNameBubbleConfig;

    public RouteCameraBubbleConfig cruiseRouteCameraBubbleConfig;

    public LightCountdownTimerBubbleConfig lightCountdownTimerBubbleConfig;

    public HDLongSolidBubbleConfig hdLongSolidBubbleConfig;

    public IndoorEntriesBubbleConfig indoorEntriesBubbleConfig;

    public LightCountdownTimerBubbleConfig hdLightCountdownTimerBubbleConfig;
    public HDRouteCompanionBubbleConfig hdRouteCompanionBubbleConfig;

    public LightCountdownTimerBubbleConfig cruiseLightCountdownTimerBubbleConfig;
    public LightCountdownTimerBubbleConfig hdCruiseLightCountdownTimerBubbleConfig;
    public RouteTrafficBubbleConfig hdCruiseRouteTrafficBubbleConfig;

    /**
     * Shared base for all bubble configs. Its constructor sets a default of 4 positions and
     * directions {0, 1, 2, 3}. Subclass constructors run after it and replace only what they need
     * to change.
     */
    public static class BubbleLayerBaseConfig {
        /**
         * Kind code set by each subclass constructor: 0, 1, 2, 3, 6, 7, 10, 11, 12, 13 or 26 in
         * this class. Fields left at 0 match the route-name code.
         */
        public int type;
        /**
         * How many candidate positions a bubble may be given. Subclasses use 1, 2, 4, 6 or 8.
         */
        public int displayCandidatePositionCount;
        /**
         * Candidate direction codes, compared by content in equals. Each constructor allocates a
         * new array, so instances never share one unless a caller passes the same array to the
         * setter.
         */
        public int[] displayCandidateDirectionVector;
        /**
         * Deprecated and left out of equals and hashCode, so two configs that differ only in
         * fontName still compare equal.
         */
        @Deprecated
        public String fontName;

        /**
         * Defaults to false, and no constructor in this class changes it.
         */
        public boolean needCallbackCandidatePositions;

        public BubbleLayerBaseConfig() {
            displayCandidatePositionCount = 4;
            displayCandidateDirectionVector = new int[]{0, 1, 2, 3};
        }

        /**
         * Uses Arrays.hashCode so that vectors with equal contents hash the same, which matches
         * equals. A null vector hashes to 0.
         */
        @Override
        public int hashCode() {
            return Objects.hash(type, displayCandidatePositionCount, needCallbackCandidatePositions, Arrays.hashCode(displayCandidateDirectionVector));
        }

        /**
         * Compares the direction arrays element by element; two null vectors count as equal.
         * Accepts any BubbleLayerBaseConfig subclass, so subclass-only fields are not checked
         * here.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof BubbleLayerBaseConfig)) return false;
            BubbleLayerBaseConfig that = (BubbleLayerBaseConfig) o;
            return type == that.type &&
                    displayCandidatePositionCount == that.displayCandidatePositionCount &&
                    Arrays.equals(displayCandidateDirectionVector, that.displayCandidateDirectionVector) &&
                    needCallbackCandidatePositions == that.needCallbackCandidatePositions;
        }

        public int[] getDisplayCandidateDirectionVector() {
            return displayCandidateDirectionVector;
        }

        public int getDisplayCandidatePositionCount() {
            return displayCandidatePositionCount;
        }

        public int getType() {
            return type;
        }

        public boolean isNeedCallbackCandidatePositions() {
            return needCallbackCandidatePositions;
        }

        /**
         * Stores the caller's array reference without copying it, so later writes to that array
         * change this config and its equality.
         */
        public void setDisplayCandidateDirectionVector(int[] displayCandidateDirectionVector) {
            this.displayCandidateDirectionVector = displayCandidateDirectionVector;
        }

        public void setDisplayCandidatePositionCount(int displayCandidatePositionCount) {
            this.displayCandidatePositionCount = displayCandidatePositionCount;
        }

        public void setNeedCallbackCandidatePositions(boolean needCallbackCandidatePositions) {
            this.needCallbackCandidatePositions = needCallbackCandidatePositions;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Type 0 bubble whose only extra setting is one font color, defaulting to
     * MapLayerDefine.Style.FONT_COLOR_DEFAULT.
     */
    public static class RouteNameBubbleConfig extends BubbleLayerBaseConfig {

        public RouteNameBubbleConfig() {
            setType(0);
            setFontColor(MapLayerDefine.Style.FONT_COLOR_DEFAULT);
        }

        /**
         * Deprecated and ignored by equals and hashCode.
         */
        @Deprecated
        public int fontSize;
        public int fontColor;

        public int getFontColor() {
            return fontColor;
        }

        /**
         * Returns this so calls can be chained, which the constructor relies on only for its side
         * effect.
         */
        public RouteNameBubbleConfig setFontColor(int fontColor) {
            this.fontColor = fontColor;
            return this;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColor);
        }

        /**
         * Requires the other object to be a RouteNameBubbleConfig, then checks the base fields and
         * fontColor.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof RouteNameBubbleConfig) {
                RouteNameBubbleConfig that = (RouteNameBubbleConfig) o;
                return super.equals(o) && fontColor == that.fontColor;
            }
            return false;
        }
    }


    /**
     * Type 1 bubble with separate day and night colors for a main-title part and a sub-title part,
     * each with its own font and background.
     */
    public static class RouteTrafficBubbleConfig extends BubbleLayerBaseConfig {

        public RouteTrafficBubbleConfig() {
            setType(1);
        }

        /**
         * The two deprecated single values are not part of equals or hashCode; the eight day/night
         * colors replace them.
         */
        @Deprecated
        public int fontColor;

        @Deprecated
        public int fontSize;

        /**
         * With the day defaults the two parts mirror each other: the main font equals the sub
         * background, and the main background equals the sub font. At night only the sub font
         * matches the main background.
         */
        public int fontColorForMainTitleDay = 0xFFFFFFFF;
        public int fontColorForSubTitleDay = 0xFFFF2A00;
        public int backgroundColorForMainTitleDay = 0xFFFF2A00;
        public int backgroundColorForSubTitleDay = 0xFFFFFFFF;

        public int fontColorForMainTitleNight = 0xFFF67575;
        public int fontColorForSubTitleNight = 0xFF691E1E;
        public int backgroundColorForMainTitleNight = 0xFF691E1E;
        public int backgroundColorForSubTitleNight = 0xFFC4C4C4;

        /**
         * Checks the base fields and all eight day/night colors. The deprecated fontColor and
         * fontSize do not affect the result.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof RouteTrafficBubbleConfig) {
                RouteTrafficBubbleConfig that = (RouteTrafficBubbleConfig) o;
                return super.equals(o) &&
                        fontColorForMainTitleDay == that.fontColorForMainTitleDay &&
                        fontColorForSubTitleDay == that.fontColorForSubTitleDay &&
                        backgroundColorForMainTitleDay == that.backgroundColorForMainTitleDay &&
                        backgroundColorForSubTitleDay == that.backgroundColorForSubTitleDay &&
                        fontColorForMainTitleNight == that.fontColorForMainTitleNight &&
                        fontColorForSubTitleNight == that.fontColorForSubTitleNight &&
                        backgroundColorForMainTitleNight == that.backgroundColorForMainTitleNight &&
                        backgroundColorForSubTitleNight == that.backgroundColorForSubTitleNight;
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColorForMainTitleDay, fontColorForSubTitleDay, backgroundColorForMainTitleDay, backgroundColorForSubTitleDay, fontColorForMainTitleNight, fontColorForSubTitleNight, backgroundColorForMainTitleNight, backgroundColorForSubTitleNight);
        }
    }


    /**
     * HD traffic bubble. The parent constructor first sets type 1, and this constructor then
     * overwrites it to 26.
     */
    public static class HDRouteTrafficBubbleConfig extends RouteTrafficBubbleConfig {

        public HDRouteTrafficBubbleConfig() {
            setType(26);
        }

        /**
         * Field initializers (50 and 10) run before this body, so the arguments replace them. For
         * example, (80, 5) leaves tolerance 80 and step 5, still with type 26.
         */
        public HDRouteTrafficBubbleConfig(int carMoveTolerance, int avoidedMoveStep) {
            this.carMoveTolerance = carMoveTolerance;
            this.avoidedMoveStep = avoidedMoveStep;
            setType(26);
        }

        /**
         * 避撞小车运动容差  单位像素
         */
        public int carMoveTolerance = 50;

        /**
         * 避撞时移动步长  单位像素
         */
        public int avoidedMoveStep = 10;

        public int getCarMoveTolerance() {
            return carMoveTolerance;
        }

        public void setCarMoveTolerance(int carMoveTolerance) {
            this.carMoveTolerance = carMoveTolerance;
        }

        public int getAvoidedMoveStep() {
            return avoidedMoveStep;
        }

        public void setAvoidedMoveStep(int avoidedMoveStep) {
            this.avoidedMoveStep = avoidedMoveStep;
        }

        /**
         * The super call checks the base fields and every traffic color before the two HD-only
         * values are compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HDRouteTrafficBubbleConfig)) return false;
            if (!super.equals(o)) return false;
            HDRouteTrafficBubbleConfig that = (HDRouteTrafficBubbleConfig) o;
            return carMoveTolerance == that.carMoveTolerance && avoidedMoveStep == that.avoidedMoveStep;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), carMoveTolerance, avoidedMoveStep);
        }

        /**
         * Uses Arrays.toString so the direction vector prints its contents, such as [1], instead
         * of an array identity.
         */
        @Override
        public String toString() {
            return "HDRouteTrafficBubbleConfig{" +
                    "avoidedMoveStep=" + avoidedMoveStep +
                    ", fontColorForMainTitleDay=" + fontColorForMainTitleDay +
                    ", fontColorForSubTitleDay=" + fontColorForSubTitleDay +
                    ", backgroundColorForMainTitleDay=" + backgroundColorForMainTitleDay +
                    ", backgroundColorForSubTitleDay=" + backgroundColorForSubTitleDay +
                    ", fontColorForMainTitleNight=" + fontColorForMainTitleNight +
                    ", fontColorForSubTitleNight=" + fontColorForSubTitleNight +
                    ", backgroundColorForMainTitleNight=" + backgroundColorForMainTitleNight +
                    ", backgroundColorForSubTitleNight=" + backgroundColorForSubTitleNight +
                    ", type=" + type +
                    ", displayCandidatePositionCount=" + displayCandidatePositionCount +
                    ", displayCandidateDirectionVector=" + Arrays.toString(displayCandidateDirectionVector) +
                    ", needCallbackCandidatePositions=" + needCallbackCandidatePositions +
                    '}';
        }
    }

    /**
     * Type 2 bubble with 6 positions. The four colors start as the field initializers below and
     * are then overwritten with MapLayerDefine.Style.FONT_COLOR_DEFAULT, because initializers run
     * before the constructor body.
     */
    public static class RouteCompanionBubbleConfig extends BubbleLayerBaseConfig {

        public RouteCompanionBubbleConfig() {
            setType(2);
            setDisplayCandidatePositionCount(6);
            int fontDefaultColor = MapLayerDefine.Style.FONT_COLOR_DEFAULT;
            setFontColorForNormalDay(fontDefaultColor);
            setFontColorForBetterDay(fontDefaultColor);
            setFontColorForNormalNight(fontDefaultColor);
            setFontColorForBetterNight(fontDefaultColor);

        }

        public int getFontColorForNormalDay() {
            return fontColorForNormalDay;
        }

        public int getFontColorForBetterDay() {
            return fontColorForBetterDay;
        }

        public int getFontColorForNormalNight() {
            return fontColorForNormalNight;
        }

        public int getFontColorForBetterNight() {
            return fontColorForBetterNight;
        }

        /**
         * The four setters each return this, so they can be chained as in new
         * RouteCompanionBubbleConfig().setFontColorForNormalDay(a).setFontColorForBetterNight(b).
         */
        public RouteCompanionBubbleConfig setFontColorForNormalDay(int fontColorForNormalDay) {
            this.fontColorForNormalDay = fontColorForNormalDay;
            return this;
        }

        public RouteCompanionBubbleConfig setFontColorForBetterDay(int fontColorForBetterDay) {
            this.fontColorForBetterDay = fontColorForBetterDay;
            return this;
        }

        public RouteCompanionBubbleConfig setFontColorForNormalNight(int fontColorForNormalNight) {
            this.fontColorForNormalNight = fontColorForNormalNight;
            return this;
        }

        public RouteCompanionBubbleConfig setFontColorForBetterNight(int fontColorForBetterNight) {
            this.fontColorForBetterNight = fontColorForBetterNight;
            return this;
        }

        /**
         * These initial values are replaced in the constructor, so changing them here alone
         * changes nothing at runtime.
         */
        public int fontColorForNormalDay = 0xFFFFFFFF;
        public int fontColorForBetterDay = 0xFFFFFFFF;
        public int fontColorForNormalNight = 0xFFFFFFFF;
        public int fontColorForBetterNight = 0xFFFFFFFF;
        /**
         * Both deprecated title sizes are left out of equals and hashCode.
         */
        @Deprecated
        public int fontSizeForMainTitle;
        @Deprecated
        public int fontSizeForSubTitle;

        /**
         * Requires a RouteCompanionBubbleConfig, then checks the base fields and the four
         * normal/better day/night font colors.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof RouteCompanionBubbleConfig) {
                RouteCompanionBubbleConfig that = (RouteCompanionBubbleConfig) o;
                return super.equals(o) &&
                        fontColorForNormalDay == that.fontColorForNormalDay &&
                        fontColorForBetterDay == that.fontColorForBetterDay &&
                        fontColorForNormalNight == that.fontColorForNormalNight &&
                        fontColorForBetterNight == that.fontColorForBetterNight;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColorForNormalDay, fontColorForBetterDay, fontColorForNormalNight, fontColorForBetterNight);
        }
    }

    /**
     * Adds no members, so it uses the base equals and hashCode and keeps the base type 0 and
     * direction defaults.
     */
    public static class HDRouteCompanionBubbleConfig extends BubbleLayerBaseConfig {
    }

    /**
     * Type 3 bubble with a single position and directions {1, 0}, tried in that order if the
     * vector is read in sequence.
     */
    public static class RouteCameraBubbleConfig extends BubbleLayerBaseConfig {

        public RouteCameraBubbleConfig() {
            setType(3);
            setDisplayCandidatePositionCount(1);
            setDisplayCandidateDirectionVector(new int[]{1, 0});
        }

        /**
         * Camera sizing, count limits, distance thresholds and colors. Units are not stated here,
         * so keep any new value in the same units as its neighbours.
         */
        public int smallCameraMargin = 0;
        public float smallCameraScale = 0.65f;
        public int maxPositionCountForLargeCamera = 2;
        public int maxCameraCountAtSamePosition = 2;
        public int maxNumForSmallCamera = 2;
        public int distanceForShowLargeCamera = 850;
        /**
         * Set 100 above distanceForShowLargeCamera (950 against 850). Keep the pair in step when
         * either one changes.
         */
        public int distanceForShowLargeCameraWithBuffer = 950;
        public int distanceForShowCamera = 2000;
        public int distanceForSamePositionCamera = 50;
        /**
         * HD counterparts of the show and same-position distances: the show distance matches at
         * 2000, while the same-position distance drops from 50 to 5.
         */
        public int distanceForShowCameraHD = 2000;
        public int distanceForSamePositionCameraHD = 5;
        public int distanceAvoidTurnArrowForSmallCamera = 60;
        public int fontColorForNormalType = 0xFF333333;
        public int backgroundColorForNormalType = 0xFFFFFFFF;
        public int titleColorForSpeedTestType = 0xFFFFFFFF;
        public int fontColorForSpeedTestTypeDay = 0xE6000000;
        public int fontColorForSpeedTestTypeNight = 0xFFFFFFFF;

        /**
         * Compares smallCameraScale with ==, so 0.65f matches only the exact same float value.
         * Every listed field takes part, including both HD distances.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof RouteCameraBubbleConfig) {
                RouteCameraBubbleConfig that = (RouteCameraBubbleConfig) o;
                return super.equals(o) &&
                        smallCameraMargin == that.smallCameraMargin &&
                        smallCameraScale == that.smallCameraScale &&
                        maxPositionCountForLargeCamera == that.maxPositionCountForLargeCamera &&
                        maxCameraCountAtSamePosition == that.maxCameraCountAtSamePosition &&
                        maxNumForSmallCamera == that.maxNumForSmallCamera &&
                        distanceForShowLargeCamera == that.distanceForShowLargeCamera &&
                        distanceForShowLargeCameraWithBuffer == that.distanceForShowLargeCameraWithBuffer &&
                        distanceForShowCamera == that.distanceForShowCamera &&
                        distanceForShowCameraHD == that.distanceForShowCameraHD &&
                        distanceForSamePositionCameraHD == that.distanceForSamePositionCameraHD &&
                        distanceForSamePositionCamera == that.distanceForSamePositionCamera &&
                        distanceAvoidTurnArrowForSmallCamera == that.distanceAvoidTurnArrowForSmallCamera &&
                        fontColorForNormalType == that.fontColorForNormalType &&
                        backgroundColorForNormalType == that.backgroundColorForNormalType &&
                        titleColorForSpeedTestType == that.titleColorForSpeedTestType &&
                        fontColorForSpeedTestTypeDay == that.fontColorForSpeedTestTypeDay &&
                        fontColorForSpeedTestTypeNight == that.fontColorForSpeedTestTypeNight;
            }
            return false;
        }

        /**
         * Lists the same fields as equals, so configs that compare equal always get equal hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), smallCameraMargin, smallCameraScale, maxPositionCountForLargeCamera, maxCameraCountAtSamePosition, maxNumForSmallCamera, distanceForShowLargeCamera, distanceForShowLargeCameraWithBuffer, distanceForShowCamera, distanceForShowCameraHD, distanceForSamePositionCameraHD, distanceForSamePositionCamera, distanceAvoidTurnArrowForSmallCamera, fontColorForNormalType, backgroundColorForNormalType, titleColorForSpeedTestType, fontColorForSpeedTestTypeDay, fontColorForSpeedTestTypeNight);
        }
    }

    /**
     * Type 6 bubble with one position and directions {8, 7, 5}, which are outside the 0 to 3 range
     * the other defaults use.
     */
    public static class DestNameEtaBubbleConfig extends BubbleLayerBaseConfig {

        public DestNameEtaBubbleConfig() {
            setType(6);
            setDisplayCandidatePositionCount(1);
            setDisplayCandidateDirectionVector(new int[]{8, 7, 5});
        }

        // 终点名称文字颜色
        public int destNameTextColorDay = 0xFF1C1C1C;
        /**
         * Each color setting is a day/night pair, and equals compares all eight values.
         */
        public int destNameTextColorNight = 0xFFFFFFFF;
        // 终点名称文字描边颜色
        public int destNameStrokeColorDay = 0xFFFFFFFF;
        public int destNameStrokeColorNight = 0xFF1A1A1A;
        // 到达时间文字颜色
        public int arriveTextColorDay = 0xFFFFFFFF;
        public int arriveTextColorNight = 0xFFFFFFFF;
        // 到达时间文字背景色
        public int arriveBackgroundColorDay = 0xB3000000;
        public int arriveBackgroundColorNight = 0xB33E4A5E;
        // 废弃
        @Deprecated
        public int destNameTextSize;      // 终点名称字体大小
        /**
         * The deprecated sizes and stroke width are kept for compatibility but are not compared or
         * hashed.
         */
        @Deprecated
        public int destNameStrokeWidth;   // 终点名称描边
        @Deprecated
        public int arriveTextSize;        // 到达时间字体大小

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof DestNameEtaBubbleConfig) {
                DestNameEtaBubbleConfig that = (DestNameEtaBubbleConfig) o;
                return super.equals(o) &&
                        destNameTextColorDay == that.destNameTextColorDay &&
                        destNameTextColorNight == that.destNameTextColorNight &&
                        destNameStrokeColorDay == that.destNameStrokeColorDay &&
                        destNameStrokeColorNight == that.destNameStrokeColorNight &&
                        arriveTextColorDay == that.arriveTextColorDay &&
                        arriveTextColorNight == that.arriveTextColorNight &&
                        arriveBackgroundColorDay == that.arriveBackgroundColorDay &&
                        arriveBackgroundColorNight == that.arriveBackgroundColorNight;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), destNameTextColorDay, destNameTextColorNight, destNameStrokeColorDay, destNameStrokeColorNight, arriveTextColorDay, arriveTextColorNight, arriveBackgroundColorDay, arriveBackgroundColorNight);
        }

    }

    /**
     * Type 7 bubble with 6 positions and day/night font colors taken from the MapLayerDefine
     * "Better" style constants.
     */
    public static class RouteLabelBubbleConfig extends BubbleLayerBaseConfig {

        public RouteLabelBubbleConfig() {
            setType(7);
            setDisplayCandidatePositionCount(6);
            fontColorDay = MapLayerDefine.Style.FONT_COLOR_Day_Better;
            fontColorNight = MapLayerDefine.Style.FONT_COLOR_Night_Better;
        }

        public int fontColorDay;
        public int fontColorNight;
        /**
         * Deprecated and excluded from equals and hashCode.
         */
        @Deprecated
        public int fontSize;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof RouteLabelBubbleConfig) {
                RouteLabelBubbleConfig that = (RouteLabelBubbleConfig) o;
                return super.equals(o) &&
                        fontColorDay == that.fontColorDay && fontColorNight == that.fontColorNight;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColorDay, fontColorNight);
        }
    }

    /**
     * Type 10 bubble with one position and directions {0, 1}. It adds no fields, so the base
     * equals applies.
     */
    public static class TurnArrowBubbleConfig extends BubbleLayerBaseConfig {
        public TurnArrowBubbleConfig() {
            setType(10);
            setDisplayCandidatePositionCount(1);
            setDisplayCandidateDirectionVector(new int[]{0, 1});
        }
    }

    /**
     * Type 11 bubble with one position and the base directions {0, 1, 2, 3}. The container narrows
     * only the HD instance, to {0, 1}.
     */
    public static class LightCountdownTimerBubbleConfig extends BubbleLayerBaseConfig {
        public LightCountdownTimerBubbleConfig() {
            setType(11);
            setDisplayCandidatePositionCount(1);
        }
    }

    /**
     * Type 12 bubble with one position. setFontColor here overwrites the field initializer with
     * MapLayerDefine.Style.FONT_COLOR_NORMAl.
     */
    public static class HDLongSolidBubbleConfig extends BubbleLayerBaseConfig {

        public HDLongSolidBubbleConfig() {
            setType(12);
            setDisplayCandidatePositionCount(1);
            setFontColor(MapLayerDefine.Style.FONT_COLOR_NORMAl);
        }

        @Deprecated
        public int fontSize;
        /**
         * This literal is replaced in the constructor, because initializers run before the
         * constructor body.
         */
        public int fontColor = 0XFFFFFFFF;

        public int getFontColor() {
            return fontColor;
        }

        public HDLongSolidBubbleConfig setFontColor(int fontColor) {
            this.fontColor = fontColor;
            return this;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColor);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof HDLongSolidBubbleConfig) {
                HDLongSolidBubbleConfig that = (HDLongSolidBubbleConfig) o;
                return super.equals(o) && fontColor == that.fontColor;
            }
            return false;
        }
    }

    /**
     * Type 13 bubble with 2 positions and directions {0, 1}. fontColor has no initializer, so it
     * holds 0 until the constructor sets the default.
     */
    public static class IndoorEntriesBubbleConfig extends BubbleLayerBaseConfig {

        public IndoorEntriesBubbleConfig() {
            setType(13);
            setFontColor(MapLayerDefine.Style.FONT_COLOR_DEFAULT);
            setDisplayCandidatePositionCount(2);
            setDisplayCandidateDirectionVector(new int[]{0, 1});
        }

        @Deprecated
        public int fontSize;
        public int fontColor;

        public int getFontColor() {
            return fontColor;
        }

        /**
         * Returns this for chaining. The constructor calls it before the base setters, and the
         * order does not matter because they write separate fields.
         */
        public IndoorEntriesBubbleConfig setFontColor(int fontColor) {
            this.fontColor = fontColor;
            return this;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), fontColor);
        }

        /**
         * Requires an IndoorEntriesBubbleConfig, then checks the base fields and fontColor; the
         * deprecated fontSize is ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o instanceof IndoorEntriesBubbleConfig) {
                IndoorEntriesBubbleConfig that = (IndoorEntriesBubbleConfig) o;
                return super.equals(o) && fontColor == that.fontColor;
            }
            return false;
        }
    }

}
