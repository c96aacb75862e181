/*
 * Three plain notification constants: UPLOAD_SUCCESS, UPLOAD_FAILED and
 * SUBMIT_SUPPLEMENT_COMPLETED.
 */
package com.tencent.navibiz.userfeedback.enumpack;

public enum  UserFeedbackListNotifyStatus {
  UPLOAD_SUCCESS,
  UPLOAD_FAILED,
  SUBMIT_SUPPLEMENT_COMPLETED,
}
