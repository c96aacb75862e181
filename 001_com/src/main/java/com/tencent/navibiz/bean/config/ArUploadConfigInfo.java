package com.tencent.navibiz.bean.config;

/**
 * 云控-数据上传配置文件
 */
public class ArUploadConfigInfo extends BaseArUploadConfigInfo {
}
