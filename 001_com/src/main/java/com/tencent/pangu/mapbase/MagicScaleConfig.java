/*
 * Read-only holder of six JSON strings for the magic camera scale: landscape and portrait, each in
 * a normal and a low variant, plus an Sr scale for each orientation. The fields have no setters,
 * and the getters return the strings unparsed.
 */
package com.tencent.pangu.mapbase;

/**
 * Cloud configuration of the magic camera scale, for landscape and portrait screens.
 */
public class MagicScaleConfig {
    private String magicScaleHorizonJson;
    private String magicScaleHorizonLowJson;
    private String magicScaleVerticalJson;
    private String magicScaleVerticalLowJson;
    private String magicScaleSrHorizonScaleJson;
    private String magicScaleSrVerticalScaleJson;

    public String getMagicScaleHorizonJson() {
        return magicScaleHorizonJson;
    }

    public String getMagicScaleHorizonLowJson() {
        return magicScaleHorizonLowJson;
    }

    public String getMagicScaleVerticalJson() {
        return magicScaleVerticalJson;
    }

    public String getMagicScaleVerticalLowJson() {
        return magicScaleVerticalLowJson;
    }

    public String getMagicScaleSrHorizonScaleJson() {
        return magicScaleSrHorizonScaleJson;
    }

    public String getMagicScaleSrVerticalScaleJson() {
        return magicScaleSrVerticalScaleJson;
    }
}
