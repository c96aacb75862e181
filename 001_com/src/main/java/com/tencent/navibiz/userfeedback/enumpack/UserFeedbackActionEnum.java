package com.tencent.navibiz.userfeedback.enumpack;

/**
 * 外部调用动作
 */
public enum UserFeedbackActionEnum {
  /**
   * Actions passed in from outside the feedback module.
   */
  FEEDBACK_ACTION_COMMIT, //执行反馈提交
  FEEDBACK_ACTION_ASR_CANCEL, //退出ASR界面
  FEEDBACK_ACTION_SCREEN_SHOT_FINISH, //截屏完毕
  FEEDBACK_ACTION_SCREEN_SHOT_FAILED, //截屏失败
}
