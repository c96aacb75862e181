package com.tencent.wecarspeech.model.srparser.dobby.factory;

/**
 * Focus names that a parsed Dobby result can carry. Several constant names differ from their
 * string values (traffic is "smart_car_traffic", program is "fm", navi is "navigation",
 * global_ctrl is "globalctrl"), so compare against the value, not the name.
 */
public interface DobbyFocusType {
    String traffic = "smart_car_traffic";//路况查询
    String smart_car_control = "smart_car_control";//车机控制
    String feedback = "feedback";//反馈
    String bot_settings = "bot_settings";//小微交互
    String help = "help";//小微帮助
    String astro = "astro";//星座查询
    String flight = "flight";//航班查询
    String fleet = "fleet";
    String game_idiom = "game_idiom";//成语接龙
    String finance = "finance";//金融
    String weather = "weather";//天气查询
    String restaurant = "restaurant";//菜谱
    String cityinfo = "cityinfo";//城市信息
    String history = "history";//历史上的今天
    String almanac = "almanac";//万年历
    String global_ctrl = "globalctrl";//网络电台控制
    String surround = "surround";//周边公共查询
    String sports = "sports";//体育相关查询
    String holiday = "holiday";//节假日
    String stock = "stock";//股票查询
    String geography = "geography";//地名
    String joke = "joke";//笑话
    String chat = "chat";//聊天
    String wechat = "wechat_on_board";//微信
    String program = "fm";//播放节目
    String cinema = "cinema";//电影院查询
    String phone_call = "phone_call";//电话拨打
    String canteen = "canteen";//食堂
    String translate = "translate";//翻译
    String navi = "navigation";//导航
    String video = "video";//视频
    String music = "music";//音乐
    String native_app = "native_app";//操作第三方应用
    String news = "news";//新闻
    String ancient_poem = "ancient_poem";//古诗
    String general_question_answering = "general_question_answering";//开放闲聊
    String baike = "baike";//百科
    String 	humanity = "humanity";//人文
    String science = "science";//科学
    String 	world_records = "world_records";//世界记录
    /**
     * Named default_ because default is a reserved word in Java.
     */
    String default_ = "default";//默认  开放闲聊，百科知识
    String other = "other";//对应Dobby的other类别
}
