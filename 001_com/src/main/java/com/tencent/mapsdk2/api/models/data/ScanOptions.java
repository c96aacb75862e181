/*
 * Configures a scan effect: its duration, the textures and sizes of a scan line, area and frame,
 * and whether it draws under the guide area. Instances come from Builder.build, which passes the
 * builder to the private constructor to copy its values. build requires all three texture
 * addresses to be non-null and non-empty. Otherwise it logs and returns null, so callers must
 * check the result.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

/**
 * @brief 扫描效果参数
 */
public class ScanOptions {

    //duration 扫描动画持续时长
    private int duration = 1000;
    //line_texture_addr 扫描线纹理
    private String line_texture_addr;
    //line_height 扫描线高度
    private float line_height = 0;
    //area_texture_addr 扫描区域纹理
    private String area_texture_addr;
    //area_height 扫描区域高度
    private float area_height = 0;
    //frame_texture_addr 扫描区域外围框纹理
    private String frame_texture_addr;
    //frame_width 扫描区域外围框宽度
    private float frame_width = 0;
    //is_under_guide_area 扫描是否在引导区域下方
    private boolean is_under_guide_area = true;

    /**
     * Copies every value, so later changes to the builder do not affect an object already built.
     */
    private ScanOptions(Builder builder) {
        duration = builder.duration;

        line_texture_addr = builder.line_texture_addr;
        line_height = builder.line_height;

        area_texture_addr = builder.area_texture_addr;
        area_height = builder.area_height;

        frame_texture_addr = builder.frame_texture_addr;
        frame_width = builder.frame_width;

        is_under_guide_area = builder.is_under_guide_area;
    }

    /**
     * Defaults are a duration of 1000, sizes of 0 and under-guide-area true. Heights, widths and
     * duration are not validated, so zero or negative values pass.
     */
    public static class Builder {

        //duration 扫描动画持续时长
        private int duration = 1000;
        //line_texture_addr 扫描线纹理
        private String line_texture_addr;
        //line_height 扫描线高度
        private float line_height = 0;
        //area_texture_addr 扫描区域纹理
        private String area_texture_addr;
        //area_height 扫描区域高度
        private float area_height = 0;
        //frame_texture_addr 扫描区域外围框纹理
        private String frame_texture_addr;
        //frame_width 扫描区域外围框宽度
        private float frame_width = 0;
        //is_under_guide_area 扫描是否在引导区域下方
        private boolean is_under_guide_area = true;

        /**
         * Each add method overwrites rather than accumulates; calling one twice keeps the last
         * value.
         */
        public Builder addDuration(int duration){
            this.duration = duration;
            return this;
        }

        /**
         * Texture and height are set together; a null or empty texture here makes build return
         * null.
         */
        public Builder addScanLine(String line_texture_addr, float line_height) {
            this.line_texture_addr = line_texture_addr;
            this.line_height = line_height;
            return this;
        }

        public Builder addScanArea(String area_texture_addr, float area_height) {
            this.area_texture_addr = area_texture_addr;
            this.area_height = area_height;
            return this;
        }

        public Builder addScanFrame(String frame_texture_addr, float frame_width) {
            this.frame_texture_addr = frame_texture_addr;
            this.frame_width = frame_width;
            return this;
        }

        public Builder addIsUnderGuideArea(boolean is_under_guide_area) {
            this.is_under_guide_area = is_under_guide_area;
            return this;
        }

        public ScanOptions build() {
            // The null check runs first so the isEmpty calls below cannot throw. Example: calling
            // only addScanLine and addScanArea leaves the frame texture null, so build logs and
            // returns null.
            if (line_texture_addr == null||area_texture_addr==null||frame_texture_addr==null) {
                TXLogUtil.logInfoWithTag("ScanOptions","addScanLine, addScanArea, addScanFrame is needed please check the builder");
                return null;
            }
            if (line_texture_addr.isEmpty()||area_texture_addr.isEmpty()||frame_texture_addr.isEmpty()) {
                TXLogUtil.logInfoWithTag("ScanOptions","addScanLine, addScanArea, addScanFrame is needed and shouldn't be empty, please check the builder");
                return null;
            }
            // Creates a new object on each call, so one builder can produce several instances.
            return new ScanOptions(this);
        }
    }
}
