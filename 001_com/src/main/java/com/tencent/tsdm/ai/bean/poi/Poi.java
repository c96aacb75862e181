/*
 * Holds one point of interest as plain fields named in snake_case, with two nested holders for a
 * map icon and for mini program details. No method computes or checks anything: each getter
 * returns its field as stored and each setter replaces it, so lists and nested objects are shared
 * by reference with whoever set them. Numeric fields are primitives, so a value that was never set
 * reads as 0 or 0.0 and cannot be told apart from a real zero. BaseMapIcon is an inner class while
 * WxMiniAppInfo is static, which changes how each is created.
 */
package com.tencent.tsdm.ai.bean.poi;

import java.util.List;

//poi内容
public class Poi {
    private String address;
    private String ai_tag;
    /**
     * Primitive int, so an unset area code reads as 0.
     */
    private int area_code;
    private String bang_dan; //榜单
    /**
     * Reads as 0 when no rank was set; nothing here ties it to bang_dan or bangdan_url, which are
     * stored separately.
     */
    private int bangdan_rank; //榜单排名
    private String bangdan_url; //榜单地址
    /**
     * Typed as the inner class BaseMapIcon, so a value of this type can only be built through an
     * existing Poi instance.
     */
    private BaseMapIcon base_map_icon; //基础地图poi图标
    private String brand_id; //品牌id
    private String brand_name; //品牌名
    /**
     * category_id and category_name are independent fields; setting one never updates the other.
     */
    private int category_id;
    private String category_name; //分类名
    private int co_type;
    /**
     * comment_num, total_click and important_level are ints that default to 0.
     */
    private int comment_num; //评论数量
    private String discount_info; //优惠信息
    /**
     * discount_price and discount_value are ints while discount_ratio is a String, so the ratio is
     * held as text and is never computed from the price or the value.
     */
    private int discount_price; //优惠后价格
    private String discount_ratio; //优惠折扣率
    private String discount_tip; //优惠提示
    private String discount_title; //优惠标题
    private int discount_value; //优惠值
    /**
     * distance and distance_str are stored side by side with no conversion between them; setting
     * one leaves the other as it was.
     */
    private double distance;
    private String distance_str;
    private String extra_info;
    /**
     * 路由跳转地址
     */
    private String go_url;
    /**
     * head_picture is a single String kept apart from the pic_url list; neither is filled from the
     * other.
     */
    private String head_picture; //头图
    private String hit_tag; //命中词条
    private String id;
    private int important_level; //重要性等级
    /**
     * lat and lng are doubles that read as 0.0 when unset, which is also a valid coordinate, so
     * 0.0 alone does not mean the position is missing.
     */
    private double lat;
    private double lng;
    private String master_id; //商家id
    private String master_type; //商家类型
    private String merge_info; //merge信息
    /**
     * The five mini_app_* strings are separate from wx_mini_app_info; nothing here copies values
     * between them.
     */
    private String mini_app_icon; //小程序图标
    private String mini_app_id; //小程序id
    private String mini_app_name; //小程序名称
    private String mini_app_service; //小程序服务
    private String mini_app_url; //小程序跳转地址
    private String name;
    private int nco;
    private String one_sentence; //一句话描述
    /**
     * open_status and open_time are both plain text; no status is worked out from the time.
     */
    private String open_status; //营业状态
    private String open_time; //营业时间
    private String other_category_name; //其他类别
    /**
     * pic_url, recommend_tag and tag_list stay null until set, so a caller must handle null as
     * well as an empty list.
     */
    private List<String> pic_url; //图片列表
    /**
     * price, score and star_level are ints that read as 0 when unset, so a zero score does not
     * show whether a score was given.
     */
    private int price; //价格
    private String recommend_menu; //推荐菜
    private String recommend_reason;
    private List<String> recommend_tag; //推荐标签
    private int rich_data_type;
    /**
     * route_reason, recommend_reason and rt_reason are three separate strings with no fallback
     * from one to another.
     */
    private String route_reason; //路线推荐理由
    private String rt_reason;
    private int score; //评分
    private int star_level; //星级
    private String summary_info; //简介
    private List<String> tag_list; //标签列表
    private int total_click; //点击数
    private String travel_time; //旅行时间
    private String tx_tag;
    /**
     * Holds a nested WxMiniAppInfo object and stays null unless set.
     */
    private WxMiniAppInfo wx_mini_app_info; //微信 小程序
    private String zone; //地域

    public String getAddress() {
        return address;
    }

    public String getAi_tag() {
        return ai_tag;
    }

    public int getArea_code() {
        return area_code;
    }

    public String getBang_dan() {
        return bang_dan;
    }

    public int getBangdan_rank() {
        return bangdan_rank;
    }

    public String getBangdan_url() {
        return bangdan_url;
    }

    public BaseMapIcon getBase_map_icon() {
        return base_map_icon;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCo_type() {
        return co_type;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getDiscount_info() {
        return discount_info;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public String getDiscount_ratio() {
        return discount_ratio;
    }

    public String getDiscount_tip() {
        return discount_tip;
    }

    public String getDiscount_title() {
        return discount_title;
    }

    public int getDiscount_value() {
        return discount_value;
    }

    public double getDistance() {
        return distance;
    }

    public String getDistance_str() {
        return distance_str;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public String getGo_url() {
        return go_url;
    }

    public String getHead_picture() {
        return head_picture;
    }

    public String getHit_tag() {
        return hit_tag;
    }

    public String getId() {
        return id;
    }

    public int getImportant_level() {
        return important_level;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMaster_id() {
        return master_id;
    }

    public String getMaster_type() {
        return master_type;
    }

    public String getMerge_info() {
        return merge_info;
    }

    public String getMini_app_icon() {
        return mini_app_icon;
    }

    public String getMini_app_id() {
        return mini_app_id;
    }

    public String getMini_app_name() {
        return mini_app_name;
    }

    public String getMini_app_service() {
        return mini_app_service;
    }

    public String getMini_app_url() {
        return mini_app_url;
    }

    public String getName() {
        return name;
    }

    public int getNco() {
        return nco;
    }

    public String getOne_sentence() {
        return one_sentence;
    }

    public String getOpen_status() {
        return open_status;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getOther_category_name() {
        return other_category_name;
    }

    /**
     * Returns the list itself, so adding to or clearing the result changes this Poi's list.
     */
    public List<String> getPic_url() {
        return pic_url;
    }

    public int getPrice() {
        return price;
    }

    public String getRecommend_menu() {
        return recommend_menu;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public List<String> getRecommend_tag() {
        return recommend_tag;
    }

    public int getRich_data_type() {
        return rich_data_type;
    }

    public String getRoute_reason() {
        return route_reason;
    }

    public String getRt_reason() {
        return rt_reason;
    }

    public int getScore() {
        return score;
    }

    public int getStar_level() {
        return star_level;
    }

    public String getSummary_info() {
        return summary_info;
    }

    public List<String> getTag_list() {
        return tag_list;
    }

    public int getTotal_click() {
        return total_click;
    }

    public String getTravel_time() {
        return travel_time;
    }

    public String getTx_tag() {
        return tx_tag;
    }

    public WxMiniAppInfo getWx_mini_app_info() {
        return wx_mini_app_info;
    }

    public String getZone() {
        return zone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAi_tag(String ai_tag) {
        this.ai_tag = ai_tag;
    }

    public void setArea_code(int area_code) {
        this.area_code = area_code;
    }

    public void setBang_dan(String bang_dan) {
        this.bang_dan = bang_dan;
    }

    public void setBangdan_rank(int bangdan_rank) {
        this.bangdan_rank = bangdan_rank;
    }

    public void setBangdan_url(String bangdan_url) {
        this.bangdan_url = bangdan_url;
    }

    public void setBase_map_icon(BaseMapIcon base_map_icon) {
        this.base_map_icon = base_map_icon;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCo_type(int co_type) {
        this.co_type = co_type;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public void setDiscount_ratio(String discount_ratio) {
        this.discount_ratio = discount_ratio;
    }

    public void setDiscount_tip(String discount_tip) {
        this.discount_tip = discount_tip;
    }

    public void setDiscount_title(String discount_title) {
        this.discount_title = discount_title;
    }

    public void setDiscount_value(int discount_value) {
        this.discount_value = discount_value;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistance_str(String distance_str) {
        this.distance_str = distance_str;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    public void setGo_url(String go_url) {
        this.go_url = go_url;
    }

    public void setHead_picture(String head_picture) {
        this.head_picture = head_picture;
    }

    public void setHit_tag(String hit_tag) {
        this.hit_tag = hit_tag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImportant_level(int important_level) {
        this.important_level = important_level;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public void setMerge_info(String merge_info) {
        this.merge_info = merge_info;
    }

    public void setMini_app_icon(String mini_app_icon) {
        this.mini_app_icon = mini_app_icon;
    }

    public void setMini_app_id(String mini_app_id) {
        this.mini_app_id = mini_app_id;
    }

    public void setMini_app_name(String mini_app_name) {
        this.mini_app_name = mini_app_name;
    }

    public void setMini_app_service(String mini_app_service) {
        this.mini_app_service = mini_app_service;
    }

    public void setMini_app_url(String mini_app_url) {
        this.mini_app_url = mini_app_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNco(int nco) {
        this.nco = nco;
    }

    public void setOne_sentence(String one_sentence) {
        this.one_sentence = one_sentence;
    }

    public void setOpen_status(String open_status) {
        this.open_status = open_status;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setOther_category_name(String other_category_name) {
        this.other_category_name = other_category_name;
    }

    /**
     * Keeps the caller's list rather than a copy; later edits to that list show through
     * getPic_url.
     */
    public void setPic_url(List<String> pic_url) {
        this.pic_url = pic_url;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRecommend_menu(String recommend_menu) {
        this.recommend_menu = recommend_menu;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public void setRecommend_tag(List<String> recommend_tag) {
        this.recommend_tag = recommend_tag;
    }

    public void setRich_data_type(int rich_data_type) {
        this.rich_data_type = rich_data_type;
    }

    public void setRoute_reason(String route_reason) {
        this.route_reason = route_reason;
    }

    public void setRt_reason(String rt_reason) {
        this.rt_reason = rt_reason;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStar_level(int star_level) {
        this.star_level = star_level;
    }

    public void setSummary_info(String summary_info) {
        this.summary_info = summary_info;
    }

    public void setTag_list(List<String> tag_list) {
        this.tag_list = tag_list;
    }

    public void setTotal_click(int total_click) {
        this.total_click = total_click;
    }

    public void setTravel_time(String travel_time) {
        this.travel_time = travel_time;
    }

    public void setTx_tag(String tx_tag) {
        this.tx_tag = tx_tag;
    }

    public void setWx_mini_app_info(WxMiniAppInfo wx_mini_app_info) {
        this.wx_mini_app_info = wx_mini_app_info;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Being static, it holds no link to an enclosing Poi and is created with new
     * Poi.WxMiniAppInfo().
     */
    public static class WxMiniAppInfo {
        /**
         * app_name and name are two separate strings; neither is derived from the other.
         */
        private String app_name; //小程序名（app）
        private String img; //小程序图标
        private String name; //小程序名称
        private String qqmap;

        public String getApp_name() {
            return app_name;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getQqmap() {
            return qqmap;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQqmap(String qqmap) {
            this.qqmap = qqmap;
        }
    }

    /**
     * As a non-static inner class, each instance holds a hidden reference to a Poi and is created
     * as somePoi.new BaseMapIcon().
     */
    public class BaseMapIcon {
        /**
         * The four int fields read as 0 when unset.
         */
        private int d3h;
        private int d3w;
        /**
         * darkUrl and url are independent strings; nothing here chooses between them.
         */
        private String darkUrl;
        private int h3h;
        private int h3w;
        private String url;

        public int getD3h() {
            return d3h;
        }

        public int getD3w() {
            return d3w;
        }

        public String getDarkUrl() {
            return darkUrl;
        }

        public int getH3h() {
            return h3h;
        }

        public int getH3w() {
            return h3w;
        }

        public String getUrl() {
            return url;
        }

        public void setD3h(int d3h) {
            this.d3h = d3h;
        }

        public void setD3w(int d3w) {
            this.d3w = d3w;
        }

        public void setDarkUrl(String darkUrl) {
            this.darkUrl = darkUrl;
        }

        public void setH3h(int h3h) {
            this.h3h = h3h;
        }

        public void setH3w(int h3w) {
            this.h3w = h3w;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
