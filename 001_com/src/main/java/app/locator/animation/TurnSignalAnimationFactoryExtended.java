/*
 * Builds locator animation settings through static factory methods. createLocatorAnimationConfig
 * sets enable, visible, both show-distance fields (150 and 20) and the left and right
 * intersection-type lists. It then fills seven animation fields by calling the other builders once
 * each. Every builder creates new objects on each call and the class has no fields, so returned
 * configs share nothing and calls may come in any order. The turn, brake and plume builders all
 * use the same texture path and differ only in material id, duration, UV offsets and steps.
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

public class TurnSignalAnimationFactoryExtended {
    /**
     * Plain field copy of the six arguments into a new SkeletonAnimationParam, with no checks on
     * range or null.
     */
    public static SkeletonAnimationParam createSkeletonParam(int motion, String groupName, String animationName, int cycleCount, float transitionTime, float alpha) {
        SkeletonAnimationParam item = new SkeletonAnimationParam();
        item.motionStatus = motion;
        item.groupName = groupName;
        item.animationName = animationName;
        item.cycle = cycleCount;
        item.transitionTime = transitionTime;
        item.minAlpha = alpha;
        return item;
    }

    public static MaterialsAnimation createBrakeLightAnimation() {
        // One UV entry on material 1 with uvSingleStepY 0.125 and uvStepCount 1, a duration of 800
        // and no delay.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        animation.materials = new HashMap<>();
        // The map key 1 matches param.materialId below; edit the two together.
        animation.materials.put(1, "gameIp/light.png");
        animation.uvAnimationParams = new ArrayList();
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        // The param joins the list before its fields are set. The list holds the reference, so the
        // later assignments still apply to the entry.
        animation.uvAnimationParams.add(param);
        param.materialId = 1;
        param.uvParams = new ArrayList();
        UVAnimationParams uvParam = new UVAnimationParams();
        uvParam.uvOffsetStartX = 0.f;
        uvParam.uvOffsetStartY = 0.f;
        uvParam.uvSingleStepX = 0.0f;
        uvParam.uvSingleStepY = 0.125f;
        uvParam.uvStepCount = 1;
        param.uvParams.add(uvParam);
        return animation;
    }

    public static OrdinaryLocatorAnimationConfig createLocatorAnimationConfig() {
        OrdinaryLocatorAnimationConfig config = new OrdinaryLocatorAnimationConfig();
        config.enable = true;
        config.visible = true;
        config.showDistanceToIntersection = 150;

        // showDistancePassIntersection is set to 20, alongside showDistanceToIntersection at 150.
        config.showDistancePassIntersection = 20;

        // The explicit Integer[] makes Arrays.asList return a list of Integer elements. Wrapping
        // it in new ArrayList gives a resizable copy in place of the fixed-size view.
        config.turnLeftIntersectionType = new ArrayList(Arrays.asList(new Integer[]{2, 4, 6, 11, 12, 13, 14, 16, 30, 31, 32, 34}));
        config.turnRightIntersectionType = new ArrayList(Arrays.asList(new Integer[]{3, 5, 7, 21, 22, 23, 24, 27, 40, 41, 43, 46, 87}));
        // Each call builds new objects, so no two animation fields share an instance.
        config.turnLeftParams = createTurnLeftAnimation();
        config.turnRightParams = createTurnRightAnimation();
        config.brakeLightParams = createBrakeLightAnimation();
        config.turnLeftAndBrakeParams = createTurnLeftAndBrakeAnimation();
        config.turnRightAndBrakeParams = createTurnRightAndBrakeAnimation();
        config.plumeUvAnimationParams = createPlumeUvAnimation();
        config.plumeSkeletonAnimationParams = createPlumeSkeletonConfig();
        return config;
    }

    public static PlumeSkeletonAnimationConfig createPlumeSkeletonConfig() {
        PlumeSkeletonAnimationConfig config = new PlumeSkeletonAnimationConfig();
        config.enable = true;
        // Ten entries are added in motionStatus order from -1 through 8. All are in group
        // Armature_fire with cycle 1, transitionTime 0.3 and minAlpha 0.
        config.skeletonAnimationParams = new ArrayList();
        // Animation names repeat across statuses: fire_low for -1 and 4, fire_off for 0 and 8,
        // fire_stop for 1 and 3, and fire_up for 6 and 7. Nothing here checks that each status
        // appears once.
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

    public static MaterialsAnimation createPlumeUvAnimation() {
        // Material id 4 is used as both the map key and materialId, with a duration of 60. The
        // single UV entry steps by 0.125 with uvStepCount 3.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 60.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        animation.materials = new HashMap<>();
        animation.materials.put(4, "gameIp/light.png");
        animation.uvAnimationParams = new ArrayList();
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        param.materialId = 4;
        param.uvParams = new ArrayList();
        UVAnimationParams uvParam = new UVAnimationParams();
        uvParam.uvOffsetStartX = 0.f;
        uvParam.uvOffsetStartY = 0.f;
        uvParam.uvSingleStepX = 0.0f;
        uvParam.uvSingleStepY = 0.125f;
        uvParam.uvStepCount = 3;
        param.uvParams.add(uvParam);
        return animation;
    }

    public static MaterialsAnimation createTurnLeftAndBrakeAnimation() {
        // Two UV entries on material 1. The first starts at 0 with uvSingleStepY 0.625 and one
        // step. The second has uvOffsetStartY 0.125 and zero step and count. The turn builders
        // vary only the first step (0.25, 0.375, 0.625, 0.75) and the second offset (0 or 0.125).
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        animation.uvAnimationParams = new ArrayList();
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        param.materialId = 1;
        param.uvParams = new ArrayList();
        UVAnimationParams uvParam1 = new UVAnimationParams();
        uvParam1.uvOffsetStartX = 0.f;
        uvParam1.uvOffsetStartY = 0.f;
        uvParam1.uvSingleStepX = 0.0f;
        uvParam1.uvSingleStepY = 0.625f;
        uvParam1.uvStepCount = 1;
        // uvOffsetStartX is not assigned on this entry, so it keeps the constructor's value.
        UVAnimationParams uvParam2 = new UVAnimationParams();
        uvParam2.uvOffsetStartY = 0.125f;
        uvParam2.uvSingleStepX = 0.0f;
        uvParam2.uvSingleStepY = 0.0f;
        uvParam2.uvStepCount = 0;
        // Adding uvParam1 before uvParam2 puts the stepping entry at index 0 and the static entry
        // at index 1.
        param.uvParams.add(uvParam1);
        param.uvParams.add(uvParam2);
        return animation;
    }

    public static MaterialsAnimation createTurnLeftAnimation() {
        // Left turn: the first entry steps by 0.25 and the second entry's offset is 0.0.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        animation.uvAnimationParams = new ArrayList();
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        param.materialId = 1;
        param.uvParams = new ArrayList();
        UVAnimationParams uvParam1 = new UVAnimationParams();
        uvParam1.uvOffsetStartX = 0.f;
        uvParam1.uvOffsetStartY = 0.f;
        uvParam1.uvSingleStepX = 0.0f;
        uvParam1.uvSingleStepY = 0.25f;
        uvParam1.uvStepCount = 1;
        UVAnimationParams uvParam2 = new UVAnimationParams();
        uvParam2.uvOffsetStartY = 0.0f;
        uvParam2.uvSingleStepX = 0.0f;
        uvParam2.uvSingleStepY = 0.0f;
        uvParam2.uvStepCount = 0;
        param.uvParams.add(uvParam1);
        param.uvParams.add(uvParam2);
        return animation;
    }

    public static MaterialsAnimation createTurnRightAndBrakeAnimation() {
        // Right turn with brake: the first entry steps by 0.75 and the second entry's offset is
        // 0.125.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        animation.uvAnimationParams = new ArrayList();
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        param.materialId = 1;
        param.uvParams = new ArrayList();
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

    public static MaterialsAnimation createTurnRightAnimation() {
        // Right turn: the first entry steps by 0.375 and the second entry's offset is 0.0.
        MaterialsAnimation animation = new MaterialsAnimation();
        animation.enable = true;
        animation.animationDuration = 800.0f;
        animation.delayDuration = 0.f;
        animation.beginFromCurrentState = 0;
        animation.materials = new HashMap<>();
        animation.materials.put(1, "gameIp/light.png");
        animation.uvAnimationParams = new ArrayList();
        MaterialUVAnimationParams param = new MaterialUVAnimationParams();
        animation.uvAnimationParams.add(param);
        param.materialId = 1;
        param.uvParams = new ArrayList();
        UVAnimationParams uvParam1 = new UVAnimationParams();
        uvParam1.uvOffsetStartX = 0.f;
        uvParam1.uvOffsetStartY = 0.f;
        uvParam1.uvSingleStepX = 0.0f;
        uvParam1.uvSingleStepY = 0.375f;
        uvParam1.uvStepCount = 1;
        UVAnimationParams uvParam2 = new UVAnimationParams();
        uvParam2.uvOffsetStartY = 0.0f;
        uvParam2.uvSingleStepX = 0.0f;
        uvParam2.uvSingleStepY = 0.0f;
        uvParam2.uvStepCount = 0;
        param.uvParams.add(uvParam1);
        param.uvParams.add(uvParam2);
        return animation;
    }
}
