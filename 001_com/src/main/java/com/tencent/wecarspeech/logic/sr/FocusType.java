package com.tencent.wecarspeech.logic.sr;

/**
 * Focus names for recognition results. The string value, not the field name, is what gets stored
 * in a result. For example, navi is "map", dialog is "chat", idiom_game is "game_idiom" and
 * smarthome is "smartHome" with a capital H.
 */
public interface FocusType {
	/** 小微在线 */
	String dobby_chat = "dobby_chat";

	/** 电话 */
	String telephone = "telephone";

	
	/** app */
	String app = "app";
	
	/** 微车 */
	String wecarlife = "wecarlife";
	
	/** 地图 */
	String navi = "map";
	
	/** 常规cmd */
	String cmd = "cmd";
	/** 常规cmd */
	String global_control = "global_control";
	/** wechat */
	String wechat = "wechat";
	/** 闲聊chat */
	String dialog = "chat";
	/** selection */
	String selection = "selection";
	/** weather */
	String weather = "weather";
	/** flight */
	String flight = "flight";
	/** hotel */
	String hotel = "hotel";
	/** traffic */
	String traffic = "traffic";
	/** qq */
	String qq = "qq";
	/** lbs */
	String lbs = "lbs";
	/** video */
	String video = "video";
	/** idiom_game */
	String idiom_game = "game_idiom";
	/** radio */
	String radio = "radio";
	/** 小微百科 */
	String baike = "baike";
	/** 搜索poi */
	String search_poi = "search_poi";
	
	/** poem */
	String poem = "poem";
	
	/** joke */
	String joke = "joke";

	/** contacts */
	String contacts = "contacts";

	/** media */
	String media = "media";

	/** music */
	String music = "music";
	
	/** sdkAccess */
	String sdkAccess = "sdkAccess";
	
	/** canteen */
	String canteen = "canteen";
	
	/** 二次确认 */
	String confirm = "confirm";

	/** sport */
	String sport = "sport";

	/** PM2.5 */
	String pm25 = "pm25";

	/** 股票 */
	String stock = "stock";

	/** program */
	String program = "program";

	/** 智联家居 */
	String smarthome = "smartHome";

	/** personalName */
	String personalName = "personalName";
	
	/** bot_settings */
	String bot_settings = "bot_settings";

	/** 翻译*/
	String translate = "translate";

	/** surround */
	String surround = "surround";

	/** 帮助 */
	String help = "help";
}
