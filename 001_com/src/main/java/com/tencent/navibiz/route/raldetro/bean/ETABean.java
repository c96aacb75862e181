/*
 * Holds the remaining and whole-route distance and time of a navigation as public int fields.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

@Keep
public class ETABean {
    /**
     * 剩余里程
     */
    public int remainCourseDis;
    /**
     * 剩余所需时间
     */
    public int remainCourseTime;
    /**
     * 全程里程
     */
    public int fullCourseDis;
    /**
     * 全程所需时间
     */
    public int fullCourseTime;
}
