/*
 * Adds no members to BaseArUploadConfigInfo; it is a separate type so it can be requested as its
 * own config class.
 */
package com.tencent.navibiz.bean.config;

public class ArUploadConfigDebugInfo extends BaseArUploadConfigInfo {
}
