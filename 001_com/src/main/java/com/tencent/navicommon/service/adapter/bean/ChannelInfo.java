/*
 * Wraps one channel string and answers whether it matches any of a fixed set of known channel
 * values. Each is* predicate calls equals on the constant, not on the field, so a null or empty
 * channel yields false instead of throwing. Some predicates accept several values, grouping
 * related channels under one check.
 */
package com.tencent.navicommon.service.adapter.bean;

import android.text.TextUtils;

/**
 * 渠道号信息
 */
public class ChannelInfo {
    private static final String CHANNEL_BYD_21H = "10002807406";
    private static final String CHANNEL_BYD = "40002801401";
    private static final String CHANNEL_LIONE = "178177";
    private static final String CHANNEL_SDM450 = "2408102";
    private static final String CHANNEL_NIO_ES8 = "10002312205";
    private static final String CHANNEL_NIO_ET5 = "10002312204";
    private static final String CHANNEL_NIO_ET7 = "10002312203";
    private static final String CHANNEL_NIO_ES7 = "10002312208";
    private static final String CHANNEL_NIO_EC7 = "10002312209";
    private static final String CHANNEL_NIO_ES6 = "10002312206";
    private static final String CHANNEL_NIO_EC6 = "10002312207";
    private static final String CHANNEL_NIO_EC5 = "10002312210";
    private static final String CHANNEL_MOTO_DEFAULT = "40009002201";
    private static final String CHANNEL_MENGBO_S56 = "10020113901";
    private static final String CHANNEL_MENGBO_S56_MAIN = "30020113902"; // icar0.3老车机
    private static final String CHANNEL_MENGBO_S56_ICAR03T = "30020113903"; // icar0.3T
    private static final String CHANNEL_JIANGHUAI = "10015700602";
    private static final String CHANNEL_JIANGHUAI_M116 = "10015712801"; // M116车机
    private static final String CHANNEL_JIANGHUAI_M116_LOW = "10015712806"; // M116车机 低配
    private static final String CHANNEL_X70_30R = "1001015245";

    /**
     * Null until setChannel is called; hasChannel treats null and empty the same.
     */
    private String channel;

    public String getChannel() {
        return this.channel;
    }

    public boolean hasChannel() {
        return !TextUtils.isEmpty(this.channel);
    }

    public boolean isBYD() {
        return CHANNEL_BYD.equals(channel);
    }

    public boolean isByd21H() {
        return CHANNEL_BYD_21H.equals(channel);
    }


    /**
     * True for any of three values: the base channel and its two variants.
     */
    public boolean isJiangHuai() {
        return CHANNEL_JIANGHUAI.equals(channel) || CHANNEL_JIANGHUAI_M116.equals(channel) || CHANNEL_JIANGHUAI_M116_LOW.equals(channel);
    }

    public boolean isLiOne() {
        return CHANNEL_LIONE.equals(channel);
    }

    /**
     * Accepts two of the three related values; the third has its own predicate,
     * isMengboS56Icar03t.
     */
    public boolean isMengboS56Icar03() {
        return CHANNEL_MENGBO_S56.equals(channel) || CHANNEL_MENGBO_S56_MAIN.equals(channel);
    }

    public boolean isMengboS56Icar03t() {
        return CHANNEL_MENGBO_S56_ICAR03T.equals(channel);
    }

    public boolean isMotoDefault() {
        return CHANNEL_MOTO_DEFAULT.equals(channel);
    }

    /**
     * True when any of the eight model-specific predicates below matches.
     */
    public boolean isNIOModel() {
        return isNIOModelEC6() || isNIOModelES6() || isNIOModelET5() || isNIOModelET7() || isNIOModelES7() || isNIOModelET5() || isNIOModelES8() || isNIOModelEC7() || isNIOModelEC5();
    }

    public boolean isNIOModelEC5() {
        return CHANNEL_NIO_EC5.equals(channel);
    }

    public boolean isNIOModelEC6() {
        return CHANNEL_NIO_EC6.equals(channel);
    }

    public boolean isNIOModelEC7() {
        return CHANNEL_NIO_EC7.equals(channel);
    }

    public boolean isNIOModelES6() {
        return CHANNEL_NIO_ES6.equals(channel);
    }

    public boolean isNIOModelES7() {
        return CHANNEL_NIO_ES7.equals(channel);
    }

    public boolean isNIOModelES8() {
        return CHANNEL_NIO_ES8.equals(channel);
    }

    public boolean isNIOModelET5() {
        return CHANNEL_NIO_ET5.equals(channel);
    }

    public boolean isNIOModelET7() {
        return CHANNEL_NIO_ET7.equals(channel);
    }

    public boolean isSDM450() {
        return CHANNEL_SDM450.equals(channel);
    }

    public boolean isX7030R() {
        return CHANNEL_X70_30R.equals(channel);
    }

    /**
     * Null or empty is accepted; hasChannel and every matching predicate then return false.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        // Prints the raw channel, including the text "null" when unset.
        return "Channel{channel='" + this.channel + '\'' + '}';
    }
}
