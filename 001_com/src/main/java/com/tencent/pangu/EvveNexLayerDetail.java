/*
 * Immutable holder for one layer's template path, template name and config text, as returned by
 * Pangu's native layer lookup. The constructor turns null arguments into empty strings, so all
 * three fields can be read without null checks.
 */
package com.tencent.pangu;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public final class EvveNexLayerDetail {
    public final  String templatePath;
    public final String templateName;
    public final String layerConfig;

    @Keep
    public EvveNexLayerDetail(String templatePath,
                               String templateName,
                               String layerConfig) {
        this.templatePath = Objects.isNull(templatePath) ? "" : templatePath;
        this.templateName = Objects.isNull(templateName) ? "" : templateName;
        this.layerConfig = Objects.isNull(layerConfig) ? "" : layerConfig;
    }
    /**
     * Ready only when both path and name are non-empty; an empty layerConfig does not block
     * readiness.
     */
    public boolean isReady() {
        return !templatePath.isEmpty() && !templateName.isEmpty();
    }
    @Override
    public String toString() {
        return "EvveNexLayerDetail{" +
                "templatePath='" + templatePath + '\'' +
                ", templateName='" + templateName + '\'' +
                ", layerConfig.len=" + layerConfig.length() +
                '}';
    }
}
