package com.tencent.navicommon.service.partner.cos;

/**
 * 合作方自己的默认cos桶，用于不填写 bucket 参数时的默认值
 */
public interface BucketNameSet {
    /**
     * Default bucket for the SMART_DEFAULT cos type.
     */
    String SMART_DEFAULT_BUCKET = "smart-navi-0000000000";
    // 没有指定bucket的情况下使用的 tailog 桶
    String TAI_LOG_BUCKET = "wecar-tacs-navi-fileupload-0000000000";
    // 埋点日志cos桶
    String TRACK_DATA_DEFAULT_BUCKET = "csig-mmap-track-0000000000";
}
