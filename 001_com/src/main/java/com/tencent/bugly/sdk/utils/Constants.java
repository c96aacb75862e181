/*
 * Holds shared string constants: property key names for bug, app and file fields, the two bug type
 * values, an HTML consent notice, and a log path fragment with its extension. Nothing here runs;
 * other code refers to these values by name.
 */
package com.tencent.bugly.sdk.utils;

public class Constants {

	
	/**
	 * Bug property keys; every value except the one for PROP_BUG_UUID starts with bug_, which
	 * keeps them apart from the app_ keys below.
	 */
	public final static String PROP_BUG_TITLE = "bug_title";
	public final static String PROP_BUG_UUID = "uuid";
	public final static String PROP_BUG_SPEED = "bug_speed";
	public final static String PROP_BUG_DESC = "bug_desc";
	public final static String PROP_BUG_LOCATION = "bug_location";
	public final static String PROP_BUG_CREATOR = "bug_creator";
	public final static String PROP_BUG_CREATOR_WX = "bug_creator_wx";
	public final static String PROP_BUG_CREATOR_QQ = "bug_creator_qq";
	public final static String PROP_BUG_CREATE_TIME = "bug_create_time";
	public final static String PROP_BUG_NOTIFIER = "bug_notifier";
	public final static String PROP_BUG_TYPE = "bug_type";
	public final static String PROP_BUG_ADDRESS = "bug_address";
	public final static String PROP_BUG_PROJECT = "bug_project";
	public final static String PROP_BUG_PROJECT_PRIORITY = "bug_project_priority";
	public final static String PROP_BUG_PROJECT_SEVERITY = "bug_project_severity";
	public final static String PROP_BUG_TASK = "bug_task";
	public final static String PROP_BUG_DETAIL = "bug_detail";
	public final static String PROP_BUG_GUID = "bug_guid";
	
	public final static String PROP_BUG_DURATION = "bug_duration";
	
	/**
	 * App property keys use the app_ prefix; PROP_APP_PACKAGE maps to the shorter key app_pkg, so
	 * code that reads the raw key must use that spelling.
	 */
	public final static String PROP_APP_NAME = "app_name";
	public final static String PROP_APP_PACKAGE = "app_pkg";
	public final static String PROP_APP_VERSION_NAME = "app_version_name";
	public final static String PROP_APP_VERSION_CODE = "app_version_code";
	public final static String PROP_APP_BUILD_TIME = "app_build_time";
	
	/**
	 * File keys all start with bug_file_; PROP_FILE_EXTRA_LOGCAT maps to bug_file_extra_log, with
	 * no logcat in the key itself.
	 */
	public final static String PROP_FILE_ATTACHMENT = "bug_file_attachment";
	
	public final static String PROP_FILE_EXTRA_LOGCAT = "bug_file_extra_log";
	
	public final static String PROP_FILE_LOG = "bug_file_log";
	
	public final static String PROP_FILE_IMAGE = "bug_file_image";
	
	public final static String PROP_FILE_MUSIC = "bug_file_music";
	
	public final static String PROP_FILE_VIDEO = "bug_file_video";
	
	public final static String PROP_FILE_PCAP = "bug_file_pcap";
	
	/**
	 * Values for a bug type field; they share the android_ prefix and differ only in the suffix
	 * after it.
	 */
	public final static String  BUG_TYPE_SDK = "android_sdk";
	
	public final static String BUG_TYPE_APP = "android_app";
	
	/**
	 * HTML shown as the consent notice; the &nbsp; and <br> tags need an HTML-capable view.
	 */
	public final static String TEXT_COPY_RIGHT = "&nbsp;&nbsp;&nbsp;&nbsp;选择[提交]即表示您承认并同意Bugly使用在反馈报告中的任何信息，但Bugly将遵循您在报告中所涉及的应用相关的隐私权政策来使用这些信息。您还同意Bugly可以使用您提供的任何反馈，以便改进我们的产品或服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;Bugly是一个帮助用户快速提交反馈的组件。您可以登陆Bugly主页 http://t.bugly.qq.com 来查看您的反馈。";
	
	/**
	 * Has a slash at both ends, so it can sit between a root folder and a file name with no extra
	 * separators; LOG_EXT here differs from FileUtils.LOG_EXT (.bugly.log.txt).
	 */
	public final static String LOG_PRIFIX = "/tesly/sdk/";
	
	public final static String LOG_EXT = ".log";
}
