package com.tencent.navibiz.userfeedback.enumpack;

/**
 * 反馈入口定义
 */
public enum  UserFeedbackEntryEnum {
  ENTRY_ENUM(6101),
  SEARCH_ENUM(6102),
  ROUTE_LIST_ENUM(6103),
  NAVI_ENUM(6104),
  ERR_ENUM(-1);

  private final int value;

  UserFeedbackEntryEnum(int value) {
    this.value = value;
  }

  /**
   * Helper function to convert from an integer to the corresponding enum value.
   */
  public static UserFeedbackEntryEnum fromValue(int value) {
    // Unlike the status enums, an unknown value throws rather than mapping to ERR_ENUM.
    for (UserFeedbackEntryEnum ufee : UserFeedbackEntryEnum.values()) {
      if (ufee.value == value) {
        return ufee;
      }
    }
    throw new IllegalArgumentException("Invalid value: " + value);
  }

  public int getValue() {
    return value;
  }
}
