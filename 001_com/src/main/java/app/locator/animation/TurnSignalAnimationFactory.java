/*
 * Builds, through static factory methods, the configuration objects for a locator's turn-signal,
 * brake-light and plume animations. createLocatorAnimationConfig is the entry point: it sets the
 * enable, visible and distance fields, fills the left and right intersection-type lists, then
 * calls each other builder once to fill one field per animation. Every builder allocates new
 * objects on each call and the class holds no fields, so calls share no state and may come in any
 * order. A caller can change a returned object without affecting later results.
 */
package app.locator.animation;

import com.tencent.carmapbiz.animation.MaterialUVAnimationParams;
import com.tencent.carmapbiz.animation.MaterialsAnimation;
import com.tencent.carmapbiz.animation.OrdinaryLocatorAnimationConfig;
import com.tencent.carmapbiz.animation.PlumeSkeletonAnimationConfig;
import com.tencent.carmapbiz.animation.SkeletonAnimationParam;
import com.tencent.carmapbiz.animation.UVAnimationParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 转向灯动画工厂类
 */
public class TurnSignalAnimationFactory {
    
    /**
     * 创建骨骼动画参数
     */
    public static SkeletonAnimationParam createSkeletonParam(
            final int motion, 
            final String groupName, 
            final String animationName, 
            final int cycleCount, 
            final float transitionTime, 
            final float alpha) {
        
        // Copies the six arguments one-to-one into a new param object with no range or null
        // checks. A null groupName or animationName is assigned as it is.
        SkeletonAnimationParam item = new SkeletonAnimationParam();
        item.motionStatus = motion;
        item.groupName = groupName;
        item.animationName = animationName;
        item.cycle = cycleCount;
        item.transitionTime = transitionTime;
        item.minAlpha = alpha;
        return item;
    }
    
    /**
     * 创建刹车灯动画
     */
    public static MaterialsAnimation createBrakeLightAnimation() {
        // Brake light uses one material and a single UV entry with uvSingleStepY 0.125 and
        // uvStepCount 1, over a duration of 800 with no delay.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        
        // Key 1 is the same id assigned to param.materialId below. Change both together so the
        // material entry and the UV entry keep the same id.
        animation.materials = new HashMap<Integer, String>();
        animation.materials.put(1, "gameIp/light.png");
        
        animation.uvAnimationParams = new ArrayList<MaterialUVAnimationParams>();
        
        // The param is added to the list before its fields are set. The list holds the reference,
        // so the assignments that follow still reach the list entry.
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        param.materialId = 1;
        
        param.uvParams = new ArrayList<UVAnimationParams>();
        UVAnimationParams uvParam = new UVAnimationParams();
        uvParam.uvOffsetStartX = 0.f;
        uvParam.uvOffsetStartY = 0.f;
        uvParam.uvSingleStepX = 0.0f;
        uvParam.uvSingleStepY = 0.125f;
        uvParam.uvStepCount = 1;
        param.uvParams.add(uvParam);
        
        return animation;
    }
    
    /**
     * 创建基础定位配置
     */
    public static OrdinaryLocatorAnimationConfig createLocatorAnimationConfig() {
        OrdinaryLocatorAnimationConfig config = new OrdinaryLocatorAnimationConfig();
        config.enable = true;
        config.visible = true;
        config.showDistanceToIntersection = 150;
        
        // 创建左转路口类型列表
        config.turnLeftIntersectionType = new ArrayList<Integer>(
                Arrays.asList(2, 4, 6, 11, 12, 13, 14, 16, 30, 31, 32, 34)
        );
        
        // 创建右转路口类型列表
        config.turnRightIntersectionType = new ArrayList<Integer>(
                Arrays.asList(3, 5, 7, 21, 22, 23, 24, 27, 40, 41, 43, 46, 87)
        );
        
        // Each builder call returns freshly built objects, so none of these seven fields shares an
        // instance with another field or with an earlier config. Both intersection lists above are
        // copied into a new ArrayList, which can be resized, unlike the fixed-size list
        // Arrays.asList returns.
        config.turnLeftParams = createTurnLeftAnimation();
        config.turnRightParams = createTurnRightAnimation();
        config.brakeLightParams = createBrakeLightAnimation();
        config.turnLeftAndBrakeParams = createTurnLeftAndBrakeAnimation();
        config.turnRightAndBrakeParams = createTurnRightAndBrakeAnimation();
        config.plumeUvAnimationParams = createPlumeUvAnimation();
        config.plumeSkeletonAnimationParams = createPlumeSkeletonConfig();
        
        return config;
    }
    
    /**
     * 创建火焰骨骼配置
     */
    public static PlumeSkeletonAnimationConfig createPlumeSkeletonConfig() {
        // The entries are added in motionStatus order from -1 through 8, one each, giving ten
        // entries. All are in group Armature_fire with cycle 1, transitionTime 0.3 and minAlpha 0.
        PlumeSkeletonAnimationConfig config = new PlumeSkeletonAnimationConfig();
        config.enable = true;
        
        config.skeletonAnimationParams = new ArrayList<SkeletonAnimationParam>();
        // Several statuses reuse an animation name: fire_low for -1 and 4, fire_off for 0 and 8,
        // fire_stop for 1 and 3, and fire_up for 6 and 7. Nothing here enforces one entry per
        // status, so an added duplicate status would sit in the list beside the first.
        config.skeletonAnimationParams.add(createSkeletonParam(-1, "Armature_fire", "fire_low", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(0, "Armature_fire", "fire_off", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(1, "Armature_fire", "fire_stop", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(2, "Armature_fire", "fire_down", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(3, "Armature_fire", "fire_stop", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(4, "Armature_fire", "fire_low", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(5, "Armature_fire", "fire_high", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(6, "Armature_fire", "fire_up", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(7, "Armature_fire", "fire_up", 1, 0.3f, 0.f));
        config.skeletonAnimationParams.add(createSkeletonParam(8, "Armature_fire", "fire_off", 1, 0.3f, 0.f));
        
        return config;
    }
    
    /**
     * 创建羽流UV动画
     */
    public static MaterialsAnimation createPlumeUvAnimation() {
        // This builder uses material id 4, as both the map key and materialId, and a duration of
        // 60 instead of 800. Its single UV entry has the same 0.125 step but uvStepCount 3.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 60.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        
        animation.materials = new HashMap<Integer, String>();
        animation.materials.put(4, "gameIp/light.png");
        
        animation.uvAnimationParams = new ArrayList<MaterialUVAnimationParams>();
        
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        param.materialId = 4;
        
        param.uvParams = new ArrayList<UVAnimationParams>();
        UVAnimationParams uvParam = new UVAnimationParams();
        uvParam.uvOffsetStartX = 0.f;
        uvParam.uvOffsetStartY = 0.f;
        uvParam.uvSingleStepX = 0.0f;
        uvParam.uvSingleStepY = 0.125f;   
        uvParam.uvStepCount = 3;
        param.uvParams.add(uvParam);
        
        return animation;
    }
    
    /**
     * 创建左转和刹车同时动画
     */
    public static MaterialsAnimation createTurnLeftAndBrakeAnimation() {
        // Builds one material with two UV entries. The first starts at offset 0 with uvSingleStepY
        // 0.625 and one step. The second sets uvOffsetStartY 0.125 with zero step and zero count.
        // The four turn builders differ only in two values: the first step (0.25 left, 0.375
        // right, 0.625 left with brake, 0.75 right with brake) and the second offset (0 for plain
        // turns, 0.125 for the brake combinations).
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f; 
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        
        animation.materials = new HashMap<Integer, String>();
        animation.materials.put(1, "gameIp/light.png");
        
        animation.uvAnimationParams = new ArrayList<MaterialUVAnimationParams>();
        
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        
        param.materialId = 1;
        param.uvParams = new ArrayList<UVAnimationParams>();
        
        UVAnimationParams uvParam1 = new UVAnimationParams();
        uvParam1.uvOffsetStartX = 0.f;
        uvParam1.uvOffsetStartY = 0.f;
        uvParam1.uvSingleStepX = 0.0f;
        uvParam1.uvSingleStepY = 0.625f; 
        uvParam1.uvStepCount = 1;
        
        // uvOffsetStartX is not assigned on this second entry, so it keeps whatever value the
        // UVAnimationParams constructor leaves.
        UVAnimationParams uvParam2 = new UVAnimationParams();
        uvParam2.uvOffsetStartY = 0.125f;
        uvParam2.uvSingleStepX = 0.0f;
        uvParam2.uvSingleStepY = 0.0f;   
        uvParam2.uvStepCount = 0;
        
        // The entries are added as uvParam1, then uvParam2. Index 0 is the entry with a nonzero
        // step and count, and index 1 is the entry with zero step and count.
        param.uvParams.add(uvParam1);
        param.uvParams.add(uvParam2);
        
        return animation;
    }
    
    /**
     * 创建左转动画
     */
    public static MaterialsAnimation createTurnLeftAnimation() {
        // Same shape as the left-with-brake builder, but the first entry steps by 0.25 and the
        // second entry's offset is 0.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f; 
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        
        animation.materials = new HashMap<Integer, String>();
        animation.materials.put(1, "gameIp/light.png");
        
        animation.uvAnimationParams = new ArrayList<MaterialUVAnimationParams>();
        
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        
        param.materialId = 1;
        param.uvParams = new ArrayList<UVAnimationParams>();
        
        UVAnimationParams uvParam1 = new UVAnimationParams();
        uvParam1.uvOffsetStartX = 0.f;
        uvParam1.uvOffsetStartY = 0.f;
        uvParam1.uvSingleStepX = 0.0f;
        uvParam1.uvSingleStepY = 0.25f; 
        uvParam1.uvStepCount = 1;
        
        UVAnimationParams uvParam2 = new UVAnimationParams();
        uvParam2.uvOffsetStartY = 0;
        uvParam2.uvSingleStepX = 0.0f;
        uvParam2.uvSingleStepY = 0.0f;   
        uvParam2.uvStepCount = 0;
        
        param.uvParams.add(uvParam1);
        param.uvParams.add(uvParam2);
        
        return animation;
    }
    
    /**
     * 创建右转和刹车同时动画
     */
    public static MaterialsAnimation createTurnRightAndBrakeAnimation() {
        // The first entry steps by 0.75, and the second entry's offset is 0.125, as in the
        // left-with-brake case.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f; 
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        
        animation.materials = new HashMap<Integer, String>();
        animation.materials.put(1, "gameIp/light.png");
        
        animation.uvAnimationParams = new ArrayList<MaterialUVAnimationParams>();
        
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        
        param.materialId = 1;
        param.uvParams = new ArrayList<UVAnimationParams>();
        
        UVAnimationParams uvParam1 = new UVAnimationParams();
        uvParam1.uvOffsetStartX = 0.f;
        uvParam1.uvOffsetStartY = 0.f;
        uvParam1.uvSingleStepX = 0.0f;
        uvParam1.uvSingleStepY = 0.75f; 
        uvParam1.uvStepCount = 1;
        
        UVAnimationParams uvParam2 = new UVAnimationParams();
        uvParam2.uvOffsetStartY = 0.125f;
        uvParam2.uvSingleStepX = 0.0f;
        uvParam2.uvSingleStepY = 0.0f;   
        uvParam2.uvStepCount = 0;
        
        param.uvParams.add(uvParam1);
        param.uvParams.add(uvParam2);
        
        return animation;
    }
    
    /**
     * 创建右转动画
     */
    public static MaterialsAnimation createTurnRightAnimation() {
        // The first entry steps by 0.375, and the second entry's offset is 0, as in the plain
        // left-turn case.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f; 
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        
        animation.materials = new HashMap<Integer, String>();
        animation.materials.put(1, "gameIp/light.png");
        
        animation.uvAnimationParams = new ArrayList<MaterialUVAnimationParams>();
        
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        
        param.materialId = 1;
        param.uvParams = new ArrayList<UVAnimationParams>();
        
        UVAnimationParams uvParam1 = new UVAnimationParams();
        uvParam1.uvOffsetStartX = 0.f;
        uvParam1.uvOffsetStartY = 0.f;
        uvParam1.uvSingleStepX = 0.0f;
        uvParam1.uvSingleStepY = 0.375f; 
        uvParam1.uvStepCount = 1;
        
        UVAnimationParams uvParam2 = new UVAnimationParams();
        uvParam2.uvOffsetStartY = 0;
        uvParam2.uvSingleStepX = 0.0f;
        uvParam2.uvSingleStepY = 0.0f;   
        uvParam2.uvStepCount = 0;
        
        param.uvParams.add(uvParam1);
        param.uvParams.add(uvParam2);
        
        return animation;
    }
}
