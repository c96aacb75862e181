/*
 * Builds the animation settings for the self-vehicle locator icon. buildLocatorConfig fills one
 * ADLocatorAnimationConfig with seven light animations and eight safety-caliper radar lists. Each
 * light builder returns a new MaterialsAnimation that maps material id 1 to gameIp/light.png and
 * drives it with one MaterialUVAnimationParams holding one or two UVAnimationParams entries; the
 * builders differ only in the y step and y start values. Radar lists come from
 * createRadarAnimations, which calls createRadarMaterialsAnimation once per state image. No state
 * is kept between calls: every call allocates new objects, so a caller can change what it gets
 * without affecting later results.
 */
package app.locator.animation;

import com.tencent.carmapbiz.animation.ADLocatorAnimationConfig;
import com.tencent.carmapbiz.animation.MaterialUVAnimationParams;
import com.tencent.carmapbiz.animation.MaterialsAnimation;
import com.tencent.carmapbiz.animation.RadarMaterialsAnimation;
import com.tencent.carmapbiz.animation.UVAnimationParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定位点动画参数工厂
 */

public class LocatorAnimationFactory {

    /**
     * 构造自车图标的动画参数配置对象
     *
     * @return ADLocatorAnimationConfig对象
     */
    public static ADLocatorAnimationConfig buildLocatorConfig() {

        // Each field gets the result of its own builder call, so no two fields share an animation,
        // map or list instance.
        ADLocatorAnimationConfig locatorConfig = new ADLocatorAnimationConfig();

        // 左转灯
        locatorConfig.turnLeftParams = LocatorAnimationFactory.createTurnLeftAnimation();
        // 右转灯
        locatorConfig.turnRightParams = LocatorAnimationFactory.createTurnRightAnimation();
        // 刹车灯
        locatorConfig.brakeLightParams = LocatorAnimationFactory.createBrakeLightAnimation();
        // 双闪刹车灯
        locatorConfig.doubleFlashAndBrakeParams = LocatorAnimationFactory.createDoubleFlashAndBrakeAnimation();
        // 双闪灯
        locatorConfig.doubleFlashLightParams = LocatorAnimationFactory.createDoubleFlashLightAnimation();
        // 左转 + 刹车
        locatorConfig.turnLeftAndBrakeParams = LocatorAnimationFactory.createTurnLeftAndBrakeAnimation();
        // 右转+ 刹车
        locatorConfig.turnRightAndBrakeParams = LocatorAnimationFactory.createTurnRightAndBrakeAnimation();

        // 右下方
        locatorConfig.radarBottomRightParams = LocatorAnimationFactory.createRadarAnimations(
                2,
                "gameIp/normal/右下安全卡尺.png",
                "gameIp/warn/右下安全卡尺.png",
                "gameIp/error/右下安全卡尺.png");

        // 右侧
        locatorConfig.radarRightParams = LocatorAnimationFactory.createRadarAnimations(
                3,
                "gameIp/normal/右方安全卡尺.png",
                "gameIp/warn/右方安全卡尺.png",
                "gameIp/error/右方安全卡尺.png");

        // 右上方
        locatorConfig.radarTopRightParams = LocatorAnimationFactory.createRadarAnimations(
                5,
                "gameIp/normal/右上安全卡尺.png",
                "gameIp/warn/右上安全卡尺.png",
                "gameIp/error/右上安全卡尺.png");


        // 正上方
        locatorConfig.radarTopParams = LocatorAnimationFactory.createRadarAnimations(
                6,
                "gameIp/normal/中上安全卡尺.png",
                "gameIp/warn/中上安全卡尺.png",
                "gameIp/error/中上安全卡尺.png");

        // 左上方
        locatorConfig.radarTopLeftParams = LocatorAnimationFactory.createRadarAnimations(
                7,
                "gameIp/normal/左上安全卡尺.png",
                "gameIp/warn/左上安全卡尺.png",
                "gameIp/error/左上安全卡尺.png");


        // 左侧
        locatorConfig.radarLeftParams = LocatorAnimationFactory.createRadarAnimations(
                8,
                "gameIp/normal/左方安全卡尺.png",
                "gameIp/warn/左方安全卡尺.png",
                "gameIp/error/左方安全卡尺.png");

        // 左下方
        locatorConfig.radarBottomLeftParams = LocatorAnimationFactory.createRadarAnimations(
                9,
                "gameIp/normal/左下安全卡尺.png",
                "gameIp/warn/左下安全卡尺.png",
                "gameIp/error/左下安全卡尺.png");

        // 正下方
        locatorConfig.radarBottomParams = LocatorAnimationFactory.createRadarAnimations(
                10,
                "gameIp/normal/中下安全卡尺.png",
                "gameIp/warn/中下安全卡尺.png",
                "gameIp/error/中下安全卡尺.png");


        // The eight radar lists each use a different material id (2, 3, then 5 through 10). That
        // id is both the image-map key and the uv materialId, which keeps one direction's id and
        // its three images paired.
        return locatorConfig;
    }


    /**
     * 刹车灯动画
     *
     * @return 刹车灯动画
     */
    public static MaterialsAnimation createBrakeLightAnimation() {
        // The fields set here are duration 800, delay 0 and beginFromCurrentState 0, and every
        // other light builder below uses the same values. Only the uv entries tell the seven light
        // animations apart.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800;
        animation.delayDuration = 0;
        animation.beginFromCurrentState = 0;
        // 设置图片
        animation.materials = new HashMap<>();
        // Key 1 matches the materialId given to the uv parameters below. If either one changes,
        // the other must change with it or the image and its uv motion no longer line up.
        animation.materials.put(1, "gameIp/light.png");
        // 设置第1阶段动画的材质
        animation.uvAnimationParams = new ArrayList<>();
        // 替换第1阶段的纹理材质
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        // The params object is added to the list before its fields are set. This works because the
        // list holds the reference, so assignments made later are seen through the list.
        animation.uvAnimationParams.add(params);
        params.materialId = 1;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams = new UVAnimationParams();
        uvParams.uvOffsetStartX = 0;
        uvParams.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams.uvSingleStepX = 0;
        // This is one y step of 0.125 with count 1 from start (0, 0); x has step 0 and does not
        // move. Across the seven light builders, the first entry's y step is always a different
        // multiple of 0.125: brake 0.125, left 0.25, right 0.375, double flash 0.5, left+brake
        // 0.625, right+brake 0.75 and flash+brake 0.875.
        uvParams.uvSingleStepY = 0.125f;
        uvParams.uvStepCount = 1;
        params.uvParams.add(uvParams);
        return animation;
    }

    /**
     * 双闪 + 刹车灯的动态参数
     *
     * @return 双闪 + 刹车灯动画
     */
    public static MaterialsAnimation createDoubleFlashAndBrakeAnimation() {
        // Two uv entries act on material 1. The first takes a single 0.875 y step from (0, 0). The
        // second has a 0.125 y step but a step count of 0, so it differs from the brake light's
        // single entry only in that count.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800;
        animation.delayDuration = 0;
        animation.beginFromCurrentState = 0;
        // 设置图片
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        // 设置第1阶段动画的材质
        animation.uvAnimationParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(params);
        params.materialId = 1;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams1 = new UVAnimationParams();
        uvParams1.uvOffsetStartX = 0;
        uvParams1.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams1.uvSingleStepX = 0;
        uvParams1.uvSingleStepY = 0.875f;
        uvParams1.uvStepCount = 1;
        // uv背景图动画位移参数
        UVAnimationParams uvParams2 = new UVAnimationParams();
        uvParams2.uvOffsetStartX = 0;
        uvParams2.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams2.uvSingleStepX = 0;
        uvParams2.uvSingleStepY = 0.125f;
        uvParams2.uvStepCount = 0;
        // The list keeps insertion order, so the 0.875 entry sits at index 0 and the count-0 entry
        // at index 1.
        params.uvParams.add(uvParams1);
        params.uvParams.add(uvParams2);
        return animation;
    }


    /**
     * 双闪动画
     *
     * @return 双闪灯动画
     */
    public static MaterialsAnimation createDoubleFlashLightAnimation() {
        // This has the same two-entry layout as the flash-plus-brake builder, with two
        // differences. The first entry steps y by 0.5 instead of 0.875, and every value in the
        // second entry is zero (start, step and count).
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800;
        animation.delayDuration = 0;
        animation.beginFromCurrentState = 0;
        // 设置图片
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        // 设置第1阶段动画的材质
        animation.uvAnimationParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(params);
        params.materialId = 1;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams1 = new UVAnimationParams();
        uvParams1.uvOffsetStartX = 0;
        uvParams1.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams1.uvSingleStepX = 0;
        uvParams1.uvSingleStepY = 0.5f;
        uvParams1.uvStepCount = 1;
        // uv背景图动画位移参数
        UVAnimationParams uvParams2 = new UVAnimationParams();
        uvParams2.uvOffsetStartX = 0;
        uvParams2.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams2.uvSingleStepX = 0;
        uvParams2.uvSingleStepY = 0;
        uvParams2.uvStepCount = 0;
        // Index 0 holds the 0.5 step and index 1 holds the all-zero entry, in the order they are
        // added.
        params.uvParams.add(uvParams1);
        params.uvParams.add(uvParams2);
        return animation;
    }


    /**
     * 安全卡尺雷达动画
     *
     * @param materialId    材质id
     * @param materialImage 材质图片
     * @return 雷达动画参数
     */
    public static RadarMaterialsAnimation createRadarMaterialsAnimation(int materialId, String materialImage) {

        // Two uv lists are built against the caller's materialId. animationUvParams has two
        // entries and noAnimationUvParams has one. The image map also stores the image under that
        // same id, so all three stay tied to the one argument.
        RadarMaterialsAnimation radarViewParams = new RadarMaterialsAnimation();
        // Only the duration is set at this point. beginFromCurrentState, delayDuration and enable
        // are set further down, after the animated uv list. These are plain field writes, so their
        // order does not matter.
        radarViewParams.animationDuration = 800;
        //动画uv参数
        radarViewParams.animationUvParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        radarViewParams.animationUvParams.add(params);
        params.materialId = materialId;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams1 = new UVAnimationParams();
        uvParams1.uvOffsetStartX = 0;
        uvParams1.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams1.uvSingleStepX = 0;
        // The animated path uses one 0.25 y step with count 1, then an all-zero entry. These are
        // the same values as createTurnLeftAnimation.
        uvParams1.uvSingleStepY = 0.25f;
        uvParams1. uvStepCount = 1;
        UVAnimationParams uvParams2 = new UVAnimationParams();
        uvParams2.uvOffsetStartX = 0;
        uvParams2.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams2.uvSingleStepX = 0;
        uvParams2.uvSingleStepY = 0;
        uvParams2.uvStepCount = 0;
        params.uvParams.add(uvParams1);
        params.uvParams.add(uvParams2);
        //动画另外的参数
        radarViewParams.beginFromCurrentState = 0;
        radarViewParams.delayDuration = 0;
        radarViewParams.enable = true;
        //要替换的材质
        radarViewParams.materials = new HashMap<>();
        // Each call creates a new map holding exactly one entry. When createRadarAnimations passes
        // the same id for three images, the result is three separate maps, each keyed by that id.
        radarViewParams.materials.put(materialId, materialImage);
        //无动画时的uv参数
        radarViewParams.noAnimationUvParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams materialUVAnimationParams = new MaterialUVAnimationParams();
        radarViewParams.noAnimationUvParams.add(materialUVAnimationParams);
        materialUVAnimationParams.materialId = materialId;
        materialUVAnimationParams.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams = new UVAnimationParams();
        uvParams.uvOffsetStartX = 0;
        uvParams.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams.uvSingleStepX = 0;
        // The non-animated list repeats the first animated entry (y step 0.25, count 1) but has no
        // second entry.
        uvParams.uvSingleStepY = 0.25f;
        uvParams.uvStepCount = 1;
        materialUVAnimationParams.uvParams.add(uvParams);
        return radarViewParams;
    }

    /**
     * 安全卡尺参数生成
     *
     * @param materialId          材质id
     * @param normalMaterialImage 普通状态
     * @param warnMaterialImage   警告状态
     * @param errorMaterialImage  报错状态
     * @return 动画参数
     */
    public static ArrayList<RadarMaterialsAnimation> createRadarAnimations(int materialId, String normalMaterialImage, String warnMaterialImage, String errorMaterialImage) {
        // All three animations share materialId and differ only in image. The list order is
        // normal, warn, error, so index 0 is normal, 1 is warn and 2 is error.
        ArrayList<RadarMaterialsAnimation> animations = new ArrayList<>();
        // Each state gets its own object from a separate call, so changing one state's animation
        // leaves the other two unchanged.
        RadarMaterialsAnimation normalAnimation = createRadarMaterialsAnimation(materialId, normalMaterialImage);
        RadarMaterialsAnimation warnAnimation = createRadarMaterialsAnimation(materialId, warnMaterialImage);
        RadarMaterialsAnimation errorAnimation = createRadarMaterialsAnimation(materialId, errorMaterialImage);
        animations.add(normalAnimation);
        animations.add(warnAnimation);
        animations.add(errorAnimation);
        return animations;
    }

    /**
     * 左转+ 刹车
     *
     * @return 左转 + 刹车动画
     */

    public static MaterialsAnimation createTurnLeftAndBrakeAnimation() {
        // The first entry steps y by 0.625 from (0, 0). The second entry has no step and count 0
        // but starts y at 0.125, the same value as the brake light's single step.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800;
        animation.delayDuration = 0;
        animation.beginFromCurrentState = 0;
        // 设置图片
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        // 设置第1阶段动画的材质
        animation.uvAnimationParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(params);
        params.materialId = 1;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams1 = new UVAnimationParams();
        uvParams1.uvOffsetStartX = 0;
        uvParams1.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams1.uvSingleStepX = 0;
        uvParams1.uvSingleStepY = 0.625f;
        uvParams1.uvStepCount = 1;
        // uv背景图动画位移参数
        UVAnimationParams uvParams2 = new UVAnimationParams();
        // This entry sets only the y start; x keeps the value UVAnimationParams has after
        // construction.
        uvParams2.uvOffsetStartY = 0.125f;
        // x方向上每次移动的步长
        uvParams2.uvSingleStepX = 0;
        uvParams2.uvSingleStepY = 0;
        uvParams2.uvStepCount = 0;
        params.uvParams.add(uvParams1);
        params.uvParams.add(uvParams2);
        return animation;
    }


    /**
     * 左转动画
     *
     * @return 左转动画
     */

    public static MaterialsAnimation createTurnLeftAnimation() {
        // The first entry is a 0.25 y step with count 1. Compared with
        // createTurnLeftAndBrakeAnimation, only two values differ: the first step (0.25 vs 0.625)
        // and the second entry's y start (0 vs 0.125).
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800;
        animation.delayDuration = 0;
        animation.beginFromCurrentState = 0;
        // 设置图片
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        // 设置第1阶段动画的材质
        animation.uvAnimationParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(params);
        params.materialId = 1;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams1 = new UVAnimationParams();
        uvParams1.uvOffsetStartX = 0;
        uvParams1.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams1.uvSingleStepX = 0;
        uvParams1.uvSingleStepY = 0.25f;
        uvParams1.uvStepCount = 1;
        // uv背景图动画位移参数
        UVAnimationParams uvParams2 = new UVAnimationParams();
        // Like the right-turn builder, this entry sets no x start, and its y start is 0 rather
        // than the 0.125 used by the brake variants.
        uvParams2.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams2.uvSingleStepX = 0;
        uvParams2.uvSingleStepY = 0;
        uvParams2.uvStepCount = 0;
        params.uvParams.add(uvParams1);
        params.uvParams.add(uvParams2);
        return animation;
    }
    /**
     * 右转+ 刹车
     *
     * @return 右转 + 刹车动画
     */

    public static MaterialsAnimation createTurnRightAndBrakeAnimation() {
        // The first entry steps y by 0.75. The second entry starts y at 0.125 with no step, the
        // same as the left-turn-plus-brake case.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800;
        animation.delayDuration = 0;
        animation.beginFromCurrentState = 0;
        // 设置图片
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        // 设置第1阶段动画的材质
        animation.uvAnimationParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(params);
        params.materialId = 1;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams1 = new UVAnimationParams();
        uvParams1.uvOffsetStartX = 0;
        uvParams1.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams1.uvSingleStepX = 0;
        // The right variants are each 0.125 above their left counterparts in the first step: 0.75
        // - 0.625 = 0.125 here, and 0.375 - 0.25 = 0.125 for the plain turns.
        uvParams1.uvSingleStepY = 0.75f;
        uvParams1.uvStepCount = 1;
        // uv背景图动画位移参数
        UVAnimationParams uvParams2 = new UVAnimationParams();
        uvParams2.uvOffsetStartY = 0.125f;
        // x方向上每次移动的步长
        uvParams2.uvSingleStepX = 0;
        uvParams2.uvSingleStepY = 0;
        uvParams2.uvStepCount = 0;
        params.uvParams.add(uvParams1);
        params.uvParams.add(uvParams2);
        return animation;
    }

    /**
     * 右转动画
     *
     * @return 右转动画
     */

    public static MaterialsAnimation createTurnRightAnimation() {
        // The first entry is a 0.375 y step with count 1, followed by an entry with y start 0,
        // step 0 and count 0.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800;
        animation.delayDuration = 0;
        animation.beginFromCurrentState = 0;
        // 设置图片
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        // 设置第1阶段动画的材质
        animation.uvAnimationParams = new ArrayList<>();
        // 材质uv动画参数定义
        MaterialUVAnimationParams params = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(params);
        params.materialId = 1;
        params.uvParams = new ArrayList<>();
        // uv背景图动画位移参数
        UVAnimationParams uvParams1 = new UVAnimationParams();
        uvParams1.uvOffsetStartX = 0;
        uvParams1.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams1.uvSingleStepX = 0;
        uvParams1.uvSingleStepY = 0.375f;
        uvParams1.uvStepCount = 1;
        // uv背景图动画位移参数
        UVAnimationParams uvParams2 = new UVAnimationParams();
        uvParams2.uvOffsetStartY = 0;
        // x方向上每次移动的步长
        uvParams2.uvSingleStepX = 0;
        uvParams2.uvSingleStepY = 0;
        uvParams2.uvStepCount = 0;
        params.uvParams.add(uvParams1);
        params.uvParams.add(uvParams2);
        // The returned object is new on every call, as with every builder in this class; nothing
        // is cached or reused between calls.
        return animation;
    }

}
