package com.tencent.pangu.mapbase.common.guidance;

/**
 * A high-definition guide area that guidance adds, updates or removes.
 */
public class DIHDAreaOperation {
    public HDGuideArea guideArea;
}
