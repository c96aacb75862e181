/*
 * Declares three upload kinds, LOG, IMG and AUDIO, as plain constants without fields.
 */
package com.tencent.navibiz.userfeedback.enumpack;

public enum CosUploadType {
  LOG,
  IMG,
  AUDIO,
}
