/*
 * Exposes feature-layer config as collections returned by getters, plus a Builder that edits those
 * collections in place. Each builder method writes feature values straight into one config
 * collection and records which main type it touched. apply() then calls applyLayer once per
 * recorded type. The config therefore changes as soon as a builder method runs, even if apply() is
 * never called.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.models.datafeatures.FeatureWithMainWizard;
import com.tencent.mapsdk2.api.models.datafeatures.FeatureWithoutMainWizard;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.BuildingAuxFeatureType;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.BuildingMainFeatureType;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.FeatureMainType;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.FeatureType;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.LandUseAuxFeatureType;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.LandUseMainFeatureType;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.LaneAuxFeature;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.LaneSurfaceObjectFeature;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.Object3DModelFeature;
import com.tencent.mapsdk2.api.models.enums.DataFeatureType.TemplateAuxFeature;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface DataFeatureController {
    /**
     * The Builder mutates the returned map directly, so implementations must return their own
     * mutable map, not a copy or an unmodifiable view; otherwise the edits are lost or put throws
     * UnsupportedOperationException.
     */
    Map<Long, Set<Long>> getBuildingConfig();
    Map<Long, Set<Long>> getLandUseConfig();

    /**
     * The same rule applies to these sets: the builder calls add on them, so each getter must
     * return the live mutable set.
     */
    Set<Long> getLaneConfig();

    Set<Long> getObject3DL4ObjectConfig();
    Set<Long> getSurfaceObjectConfig();
    Set<Long> getTemplateConfig();

    /**
     * Collects config edits for one controller. The recorded main types build up across calls and
     * apply() does not clear them, so calling apply() twice applies every type again.
     */
    class Builder {
        /**
         * A HashSet, so repeated calls of one kind record their main type once, and apply() visits
         * the types in no fixed order.
         */
        private final Set<FeatureMainType<Integer>> setLayers = new HashSet<>();
        private final DataFeatureController controller;

        public Builder(DataFeatureController controller) {
            this.controller = controller;
        }

        /**
         * Replaces rather than merges: the entry for topType.value becomes a new set built from
         * featureTypes. For example, calls with (T, a, b) and then (T, c) leave T mapped to {c}.
         * With no featureTypes the entry becomes an empty set.
         */
        public Builder addLandUseLayer(LandUseMainFeatureType topType, LandUseAuxFeatureType... featureTypes) {
            Set<Long> aux_features  = new HashSet<Long>();
            StringBuilder strLog = new StringBuilder("SPLIT:Builder:addLandUseLayer:" + topType.value + " subTypes:");
            for (FeatureType it : featureTypes) {
                // Each feature value must be a Long at runtime, or this cast throws
                // ClassCastException.
                aux_features.add((Long) it.value);
                strLog.append(it.value + ",");
            }
            controller.getLandUseConfig().put(topType.value, aux_features);
            TXLogUtil.logInfo(strLog.append("size:"+controller.getLandUseConfig().size()+";").toString());
            setLayers.add(FeatureMainType.KLANDUSE);
            return this;
        }

        /**
         * Follows the same replace-per-main-type rule as addLandUseLayer, but writes into the
         * building map.
         */
        public Builder addBuildingLayer(BuildingMainFeatureType topType, BuildingAuxFeatureType... featureTypes) {
            Set<Long> aux_features = new HashSet<Long>();
            StringBuilder strLog = new StringBuilder("SPLIT::Builder:addBuildingLayer:" + topType.value +" subTypes:");
            for (FeatureType it : featureTypes) {
                aux_features.add((Long) it.value);
                strLog.append(it.value + ",");
            }

            controller.getBuildingConfig().put(topType.value, aux_features);
            TXLogUtil.logInfo(strLog.append(" main_feature_size:" + controller.getBuildingConfig().size() + ";").toString());
            setLayers.add(FeatureMainType.KBUILDDING);
            return this;
        }

        /**
         * Adds to the 3D object set without clearing it and, unlike the other builder methods,
         * writes no log line.
         */
        public Builder setModel3DObject(Object3DModelFeature... mainTypes) {

            for (FeatureType type: mainTypes) {
                controller.getObject3DL4ObjectConfig().add((Long) type.value);
            }
            setLayers.add(FeatureMainType.kObject3DModelFeatureType);
            return this;
        }

        /**
         * Accumulates: sub-types from earlier calls stay in the lane set, and even a call with no
         * arguments records KLANE for apply().
         */
        public Builder setLane(LaneAuxFeature... subTypes) {
            StringBuilder strLog = new StringBuilder("SPLIT:setLane:subTypes: ");
            for (FeatureType type : subTypes) {
                controller.getLaneConfig().add((Long) type.value);
                strLog.append(type.value + ",");
            }

            TXLogUtil.logInfo(strLog.append("size:" +controller.getLaneConfig().size() + ";").toString());
            setLayers.add(FeatureMainType.KLANE);
            return this;
        }

        public Builder set4KSurfaceObject(LaneSurfaceObjectFeature... subTypes) {
            StringBuilder strLog = new StringBuilder("SPLIT:set4KSurfaceObject:subTypes: ");
            for (FeatureType type : subTypes) {
                controller.getSurfaceObjectConfig().add((Long) type.value);
                strLog.append(type.value + ", ");
            }
           TXLogUtil.logInfo(strLog.append("size:" + controller.getSurfaceObjectConfig().size() + ";").toString());
            setLayers.add(FeatureMainType.kSURFACEOBJECT);
            return this;
        }

        public Builder setTemplate(TemplateAuxFeature... subTypes) {
            StringBuilder strLog = new StringBuilder("SPLIT:setTemplate:  subTypes:");
            for (FeatureType type :subTypes) {
                controller.getTemplateConfig().add((Long) type.value);
                strLog.append(type.value +",");
            }
           TXLogUtil.logInfo(strLog.append("size:"+controller.getTemplateConfig().size()+";").toString());
            setLayers.add(FeatureMainType.KTEMPLATEMODEL);
            return this;
        }

        /**
         * Only here does applyLayer run, once per distinct recorded main type, after the
         * collections were already filled.
         */
        public void apply() {
           TXLogUtil.logInfo("SPLIT:apply:size:" + setLayers.size());
            for (FeatureMainType<Integer> subtype : setLayers) {
                controller.applyLayer(subtype);
            }

        }
    }

    Builder newConfigBuilder();
    FeatureWithMainWizard setLandUseLayer(LandUseMainFeatureType topType);

    FeatureWithMainWizard removeLaneUseLayer(LandUseMainFeatureType topType);

    FeatureWithMainWizard setBuildingLayer(BuildingMainFeatureType topType);

    FeatureWithMainWizard removeBuildingLayer(BuildingMainFeatureType topType);


    FeatureWithoutMainWizard setLaneLayer();
    FeatureWithoutMainWizard setSurfaceObjectLayer();

    FeatureWithoutMainWizard setTemplateLayer();

    void applyLayer(FeatureMainType<Integer> topMainType);

    void clearLayer(FeatureMainType<Integer> topMainType);

    void clearAllLayer();
}
