/*
 * Holds one point-of-interest detail record as a JCE struct with 45 public fields, and converts it
 * to and from the JCE binary form. writeTo writes each field under a fixed numeric tag from 0 to
 * 44, in the order the fields are declared. readFrom reads the same tags back, so these two
 * methods, and any peer that exchanges this struct, must agree on every tag number and type. The
 * static cache_ objects are built once when the class loads, and every instance shares them as
 * type samples when readFrom decodes the struct and list fields. The constructor, equals, writeTo,
 * readFrom, display and displaySimple each walk the full field set one by one, so a new field has
 * to be added to every one of them.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

import java.util.ArrayList;

/**
 * Every field is public and also has a getter and setter. The accessors only read or assign the
 * field, so code may use either route and get the same effect on what writeTo later sends.
 */
public final class NewRich extends JceStruct implements Cloneable {
    /**
     * Sample Point passed to readFrom for tag 14 so the input stream knows which struct type to
     * decode. It is static, so one sample serves every instance and is never stored into a
     * record's own point field by reference from here.
     */
    static Point cache_point;
    /**
     * Each list sample receives exactly one element in the static block. That element tells the
     * reader what type the list items are, because the generic type argument is erased at run time
     * and an empty list would carry no item type.
     */
    static ArrayList<ImpressionFeature> cache_impression_feature;
    /**
     * Sample for the review tag list read under tag 31; the single RichReviewTag element inside it
     * gives the item type.
     */
    static ArrayList<RichReviewTag> cache_review_tag;
    /**
     * Sample for the album list read under tag 34; the single RichAlbumInfo element inside it
     * gives the item type.
     */
    static ArrayList<RichAlbumInfo> cache_album_info_new;
    /**
     * Sample RichParkInfo passed to readFrom for tag 43, playing the same role for that nested
     * struct as cache_point does for tag 14.
     */
    static RichParkInfo cache_parkInfo;
    /**
     * Sample for the list read under tag 44; its single richTag element gives the item type.
     */
    static ArrayList<richTag> cache_tags;

    static {
        // Runs once when the class is loaded, so the samples exist before any readFrom call can
        // use them. Each list must get its one element here; the order of these statements does
        // not matter because none depends on another.
        cache_point = new Point();
        cache_impression_feature = new ArrayList<>();
        cache_impression_feature.add(new ImpressionFeature());
        cache_review_tag = new ArrayList<>();
        cache_review_tag.add(new RichReviewTag());
        cache_album_info_new = new ArrayList<>();
        cache_album_info_new.add(new RichAlbumInfo());
        cache_parkInfo = new RichParkInfo();
        cache_tags = new ArrayList<>();
        cache_tags.add(new richTag());
    }

    /**
     * Returns a fixed struct name without the package prefix that fullClassName carries. The
     * string is a literal, so renaming the class does not change it.
     */
    public String className() {
        return "poiquery.NewRich";
    }

    /**
     * Returns the fully qualified name as a literal. Moving or renaming the class leaves this
     * string unchanged until it is edited by hand.
     */
    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.NewRich";
    }

    // 地址
    public String address = "";
    // 平均得分
    public float avg_rating = 0.0f;
    // 商圈名中的商圈
    public String business_area = "";
    // 商圈名中的名字
    public String business_name = "";
    // 营业状态
    public int business_status = 0;
    // 城市
    public String city = "";
    // 点评提供的团购数
    public int dianping_groupbuy = 0;
    // 环境评分
    public int env_level = 0;
    // 优惠item数量
    public int good_num = 0;
    // 是否有团购
    public int group_buy = 0;
    // 是否有优惠券
    public int has_coupon = 0;
    // 是否支持在线预订
    public int has_online_reservation = 0;
    // 商家介绍
    public String introduction = "";
    // 是否下线
    public int is_offline = 0;
    // 坐标
    public Point point = null;
    // 在线预定链接
    public String online_reservation_url = "";
    // 营业时间
    public String open_time = "";
    // 显示类型
    public int poi_display_type = 0;
    // 平均价格
    public int price = 0;
    // 省份
    public String province = "";
    // 最新点评/推荐菜
    public String recommend = "";
    // 地域信息
    public String regions = "";
    // 评论数
    public int review_count = 0;
    // 父分类
    public String rich_category1 = "";
    // 子分类
    public String rich_category2 = "";
    // 服务得分
    public int service_level = 0;
    // 小图pid
    public String small_pic_id = "";
    // 口味评分
    public int taste_level = 0;
    // 电话
    public String telphone = "";
    // 印象标签信息
    public ArrayList<ImpressionFeature> impression_feature = null;
    // 用户评星
    public int user_star_level = 0;
    // 评论标签信息
    public ArrayList<RichReviewTag> review_tag = null;
    // 头图
    public String head_pic = "";
    // 人气指数
    public String heat_info = "";
    // 图片信息
    public ArrayList<RichAlbumInfo> album_info_new = null;
    // 酒店列表是否有房间
    public String has_room = "";
    // 酒店等级
    public String hotal_star = "";
    // 最低价格
    public int lowest_price = 0;
    // 是否支持在线预订
    public int has_online_book = 0;
    // 门票价格
    public int ticket_price = 0;
    // 景点评分
    public String scence_grade = "";
    // 星级信息
    public int star_level = -1;
    // 是否支持电信预定
    public int has_telecom_order = 0;
    // 停车场信息
    public RichParkInfo parkInfo = null;
    // 标签信息
    public ArrayList<richTag> tags = null;

    /**
     * Leaves every field at its declared default: empty strings, zero numbers, star_level at -1,
     * and null for point, parkInfo and the four lists. readFrom passes the current primitive
     * values as defaults, so a fresh object read from a stream that lacks tag 41 still ends with
     * star_level -1.
     */
    public NewRich() {
    }

    /**
     * Assigns the 45 arguments in declaration order, with no null checks and no copies. The new
     * object therefore shares the caller's Point, RichParkInfo and list objects, and later changes
     * to them show through here. A null String or reference argument is accepted, and writeTo then
     * leaves that tag out of the stream.
     */
    public NewRich(String address, float avg_rating, String business_area, String business_name,
                   int business_status, String city, int dianping_groupbuy, int env_level, int good_num,
                   int group_buy, int has_coupon, int has_online_reservation, String introduction,
                   int is_offline, Point point, String online_reservation_url, String open_time,
                   int poi_display_type, int price, String province, String recommend, String regions,
                   int review_count, String rich_category1, String rich_category2, int service_level,
                   String small_pic_id, int taste_level, String telphone,
                   ArrayList<ImpressionFeature> impression_feature, int user_star_level,
                   ArrayList<RichReviewTag> review_tag, String head_pic, String heat_info,
                   ArrayList<RichAlbumInfo> album_info_new, String has_room, String hotal_star,
                   int lowest_price, int has_online_book, int ticket_price, String scence_grade,
                   int star_level, int has_telecom_order, RichParkInfo parkInfo, ArrayList<richTag> tags) {
        this.address = address;
        this.avg_rating = avg_rating;
        this.business_area = business_area;
        this.business_name = business_name;
        this.business_status = business_status;
        this.city = city;
        this.dianping_groupbuy = dianping_groupbuy;
        this.env_level = env_level;
        this.good_num = good_num;
        this.group_buy = group_buy;
        this.has_coupon = has_coupon;
        this.has_online_reservation = has_online_reservation;
        this.introduction = introduction;
        this.is_offline = is_offline;
        this.point = point;
        this.online_reservation_url = online_reservation_url;
        this.open_time = open_time;
        this.poi_display_type = poi_display_type;
        this.price = price;
        this.province = province;
        this.recommend = recommend;
        this.regions = regions;
        this.review_count = review_count;
        this.rich_category1 = rich_category1;
        this.rich_category2 = rich_category2;
        this.service_level = service_level;
        this.small_pic_id = small_pic_id;
        this.taste_level = taste_level;
        this.telphone = telphone;
        this.impression_feature = impression_feature;
        this.user_star_level = user_star_level;
        this.review_tag = review_tag;
        this.head_pic = head_pic;
        this.heat_info = heat_info;
        this.album_info_new = album_info_new;
        this.has_room = has_room;
        this.hotal_star = hotal_star;
        this.lowest_price = lowest_price;
        this.has_online_book = has_online_book;
        this.ticket_price = ticket_price;
        this.scence_grade = scence_grade;
        this.star_level = star_level;
        this.has_telecom_order = has_telecom_order;
        this.parkInfo = parkInfo;
        this.tags = tags;
    }

    /**
     * May return null if setAddress(null) was called, because the setter stores whatever it is
     * given; code that concatenates or compares the result should allow for that.
     */
    public String getAddress() {
        return address;
    }

    /**
     * A null here makes writeTo skip tag 0 entirely rather than write an empty string.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * A float, unlike the other numeric fields, which are ints; it is always written under tag 1,
     * including when it is 0.0.
     */
    public float getAvg_rating() {
        return avg_rating;
    }

    public void setAvg_rating(float avg_rating) {
        this.avg_rating = avg_rating;
    }

    public String getBusiness_area() {
        return business_area;
    }

    public void setBusiness_area(String business_area) {
        this.business_area = business_area;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getDianping_groupbuy() {
        return dianping_groupbuy;
    }

    public void setDianping_groupbuy(int dianping_groupbuy) {
        this.dianping_groupbuy = dianping_groupbuy;
    }

    public int getEnv_level() {
        return env_level;
    }

    public void setEnv_level(int env_level) {
        this.env_level = env_level;
    }

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public int getGroup_buy() {
        return group_buy;
    }

    public void setGroup_buy(int group_buy) {
        this.group_buy = group_buy;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public int getHas_online_reservation() {
        return has_online_reservation;
    }

    public void setHas_online_reservation(int has_online_reservation) {
        this.has_online_reservation = has_online_reservation;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIs_offline() {
        return is_offline;
    }

    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }

    /**
     * Returns the stored Point itself, so changing its contents changes this record and what
     * writeTo sends under tag 14.
     */
    public Point getPoint() {
        return point;
    }

    /**
     * Stores the reference as given; passing null makes writeTo omit tag 14.
     */
    public void setPoint(Point point) {
        this.point = point;
    }

    public String getOnline_reservation_url() {
        return online_reservation_url;
    }

    public void setOnline_reservation_url(String online_reservation_url) {
        this.online_reservation_url = online_reservation_url;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public int getPoi_display_type() {
        return poi_display_type;
    }

    public void setPoi_display_type(int poi_display_type) {
        this.poi_display_type = poi_display_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getRegions() {
        return regions;
    }

    public void setRegions(String regions) {
        this.regions = regions;
    }

    public int getReview_count() {
        return review_count;
    }

    public void setReview_count(int review_count) {
        this.review_count = review_count;
    }

    public String getRich_category1() {
        return rich_category1;
    }

    public void setRich_category1(String rich_category1) {
        this.rich_category1 = rich_category1;
    }

    public String getRich_category2() {
        return rich_category2;
    }

    public void setRich_category2(String rich_category2) {
        this.rich_category2 = rich_category2;
    }

    public int getService_level() {
        return service_level;
    }

    public void setService_level(int service_level) {
        this.service_level = service_level;
    }

    public String getSmall_pic_id() {
        return small_pic_id;
    }

    public void setSmall_pic_id(String small_pic_id) {
        this.small_pic_id = small_pic_id;
    }

    public int getTaste_level() {
        return taste_level;
    }

    public void setTaste_level(int taste_level) {
        this.taste_level = taste_level;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing items changes this record and
     * what writeTo sends under tag 29.
     */
    public ArrayList<ImpressionFeature> getImpression_feature() {
        return impression_feature;
    }

    /**
     * Stores the reference as given. Null makes writeTo skip tag 29, while an empty non-null list
     * is still written under that tag.
     */
    public void setImpression_feature(ArrayList<ImpressionFeature> impression_feature) {
        this.impression_feature = impression_feature;
    }

    public int getUser_star_level() {
        return user_star_level;
    }

    public void setUser_star_level(int user_star_level) {
        this.user_star_level = user_star_level;
    }

    /**
     * Live list, as with the other list getters; changes to it affect tag 31 on the next writeTo.
     */
    public ArrayList<RichReviewTag> getReview_tag() {
        return review_tag;
    }

    public void setReview_tag(ArrayList<RichReviewTag> review_tag) {
        this.review_tag = review_tag;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getHeat_info() {
        return heat_info;
    }

    public void setHeat_info(String heat_info) {
        this.heat_info = heat_info;
    }

    /**
     * Live list, as with the other list getters; changes to it affect tag 34 on the next writeTo.
     */
    public ArrayList<RichAlbumInfo> getAlbum_info_new() {
        return album_info_new;
    }

    public void setAlbum_info_new(ArrayList<RichAlbumInfo> album_info_new) {
        this.album_info_new = album_info_new;
    }

    public String getHas_room() {
        return has_room;
    }

    public void setHas_room(String has_room) {
        this.has_room = has_room;
    }

    public String getHotal_star() {
        return hotal_star;
    }

    public void setHotal_star(String hotal_star) {
        this.hotal_star = hotal_star;
    }

    public int getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(int lowest_price) {
        this.lowest_price = lowest_price;
    }

    public int getHas_online_book() {
        return has_online_book;
    }

    public void setHas_online_book(int has_online_book) {
        this.has_online_book = has_online_book;
    }

    public int getTicket_price() {
        return ticket_price;
    }

    public void setTicket_price(int ticket_price) {
        this.ticket_price = ticket_price;
    }

    public String getScence_grade() {
        return scence_grade;
    }

    public void setScence_grade(String scence_grade) {
        this.scence_grade = scence_grade;
    }

    /**
     * Starts at -1, the only field with a non-zero default. Because ints are written
     * unconditionally, -1 is still sent under tag 41 when the value is never set.
     */
    public int getStar_level() {
        return star_level;
    }

    public void setStar_level(int star_level) {
        this.star_level = star_level;
    }

    public int getHas_telecom_order() {
        return has_telecom_order;
    }

    public void setHas_telecom_order(int has_telecom_order) {
        this.has_telecom_order = has_telecom_order;
    }

    /**
     * Returns the stored RichParkInfo itself, or null when none was set or read; null makes
     * writeTo omit tag 43.
     */
    public RichParkInfo getParkInfo() {
        return parkInfo;
    }

    public void setParkInfo(RichParkInfo parkInfo) {
        this.parkInfo = parkInfo;
    }

    /**
     * Returns the stored list itself; it is written last, under tag 44.
     */
    public ArrayList<richTag> getTags() {
        return tags;
    }

    /**
     * Stores the reference as given; null makes writeTo omit tag 44.
     */
    public void setTags(ArrayList<richTag> tags) {
        this.tags = tags;
    }

    /**
     * Compares all 45 fields pairwise with JceUtil.equals, in declaration order, and stops at the
     * first mismatch. Nested Point, RichParkInfo and list fields are compared through JceUtil too,
     * so their result depends on how those types compare. A field left out of this chain would let
     * two records that differ only in it compare equal.
     */
    public boolean equals(Object obj) {
        // A null argument skips all comparisons and falls through to the final return false.
        if (obj != null) {
            NewRich newRich = (NewRich) obj;
            // The chain short-circuits. For example, two records with different addresses return
            // false after the first call, without comparing the other 44 fields.
            if (JceUtil.equals(address, newRich.address) &&
                    JceUtil.equals(avg_rating, newRich.avg_rating) &&
                    JceUtil.equals(business_area, newRich.business_area) &&
                    JceUtil.equals(business_name, newRich.business_name) &&
                    JceUtil.equals(business_status, newRich.business_status) &&
                    JceUtil.equals(city, newRich.city) &&
                    JceUtil.equals(dianping_groupbuy, newRich.dianping_groupbuy) &&
                    JceUtil.equals(env_level, newRich.env_level) &&
                    JceUtil.equals(good_num, newRich.good_num) &&
                    JceUtil.equals(group_buy, newRich.group_buy) &&
                    JceUtil.equals(has_coupon, newRich.has_coupon) &&
                    JceUtil.equals(has_online_reservation, newRich.has_online_reservation) &&
                    JceUtil.equals(introduction, newRich.introduction) &&
                    JceUtil.equals(is_offline, newRich.is_offline) &&
                    JceUtil.equals(point, newRich.point) &&
                    JceUtil.equals(online_reservation_url, newRich.online_reservation_url) &&
                    JceUtil.equals(open_time, newRich.open_time) &&
                    JceUtil.equals(poi_display_type, newRich.poi_display_type) &&
                    JceUtil.equals(price, newRich.price) &&
                    JceUtil.equals(province, newRich.province) &&
                    JceUtil.equals(recommend, newRich.recommend) &&
                    JceUtil.equals(regions, newRich.regions) &&
                    JceUtil.equals(review_count, newRich.review_count) &&
                    JceUtil.equals(rich_category1, newRich.rich_category1) &&
                    JceUtil.equals(rich_category2, newRich.rich_category2) &&
                    JceUtil.equals(service_level, newRich.service_level) &&
                    JceUtil.equals(small_pic_id, newRich.small_pic_id) &&
                    JceUtil.equals(taste_level, newRich.taste_level) &&
                    JceUtil.equals(telphone, newRich.telphone) &&
                    JceUtil.equals(impression_feature, newRich.impression_feature) &&
                    JceUtil.equals(user_star_level, newRich.user_star_level) &&
                    JceUtil.equals(review_tag, newRich.review_tag) &&
                    JceUtil.equals(head_pic, newRich.head_pic) &&
                    JceUtil.equals(heat_info, newRich.heat_info) &&
                    JceUtil.equals(album_info_new, newRich.album_info_new) &&
                    JceUtil.equals(has_room, newRich.has_room) &&
                    JceUtil.equals(hotal_star, newRich.hotal_star) &&
                    JceUtil.equals(lowest_price, newRich.lowest_price) &&
                    JceUtil.equals(has_online_book, newRich.has_online_book) &&
                    JceUtil.equals(ticket_price, newRich.ticket_price) &&
                    JceUtil.equals(scence_grade, newRich.scence_grade) &&
                    JceUtil.equals(star_level, newRich.star_level) &&
                    JceUtil.equals(has_telecom_order, newRich.has_telecom_order) &&
                    JceUtil.equals(parkInfo, newRich.parkInfo) &&
                    JceUtil.equals(tags, newRich.tags)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Each call builds an exception, catches it at once, prints its stack trace and returns 0.
     * Every instance therefore hashes to 0, whatever its fields hold, and each hash lookup also
     * produces a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Delegates to the superclass clone and copies no field by hand. Point, RichParkInfo and the
     * lists are therefore not duplicated by this method itself, and with the shallow copy of
     * Object.clone they stay shared between the copy and the source. The try block exists because
     * CloneNotSupportedException is a checked exception.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // should not happen
        }
        return o;
    }

    /**
     * Writes tags in ascending order from 0 to 44, each tag equal to the field's position in the
     * declaration list. Reference fields (strings, Point, RichParkInfo and lists) are written only
     * when non-null, so a null leaves its tag out of the stream. The float and the ints are
     * written every time, zeros included. For example, a default object writes every string tag,
     * because the strings start as empty rather than null, plus all numeric tags, but no tag 14,
     * 29, 31, 34, 43 or 44.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0. Changing any tag number here without the same change in readFrom and on the peer
        // side makes the field arrive under the wrong tag or not at all.
        if (this.address != null) {
            jceOutputStream.write(this.address, 0);
        }
        // Primitive, so there is no null check; 0.0 is still written under tag 1.
        jceOutputStream.write(this.avg_rating, 1);
        if (this.business_area != null) {
            jceOutputStream.write(this.business_area, 2);
        }
        if (this.business_name != null) {
            jceOutputStream.write(this.business_name, 3);
        }
        jceOutputStream.write(this.business_status, 4);
        if (this.city != null) {
            jceOutputStream.write(this.city, 5);
        }
        jceOutputStream.write(this.dianping_groupbuy, 6);
        jceOutputStream.write(this.env_level, 7);
        jceOutputStream.write(this.good_num, 8);
        jceOutputStream.write(this.group_buy, 9);
        jceOutputStream.write(this.has_coupon, 10);
        jceOutputStream.write(this.has_online_reservation, 11);
        if (this.introduction != null) {
            jceOutputStream.write(this.introduction, 12);
        }
        jceOutputStream.write(this.is_offline, 13);
        // Written as a nested struct under tag 14 and decoded in readFrom with cache_point as the
        // sample.
        if (this.point != null) {
            jceOutputStream.write(this.point, 14);
        }
        if (this.online_reservation_url != null) {
            jceOutputStream.write(this.online_reservation_url, 15);
        }
        if (this.open_time != null) {
            jceOutputStream.write(this.open_time, 16);
        }
        jceOutputStream.write(this.poi_display_type, 17);
        jceOutputStream.write(this.price, 18);
        if (this.province != null) {
            jceOutputStream.write(this.province, 19);
        }
        if (this.recommend != null) {
            jceOutputStream.write(this.recommend, 20);
        }
        if (this.regions != null) {
            jceOutputStream.write(this.regions, 21);
        }
        jceOutputStream.write(this.review_count, 22);
        if (this.rich_category1 != null) {
            jceOutputStream.write(this.rich_category1, 23);
        }
        if (this.rich_category2 != null) {
            jceOutputStream.write(this.rich_category2, 24);
        }
        jceOutputStream.write(this.service_level, 25);
        if (this.small_pic_id != null) {
            jceOutputStream.write(this.small_pic_id, 26);
        }
        jceOutputStream.write(this.taste_level, 27);
        if (this.telphone != null) {
            jceOutputStream.write(this.telphone, 28);
        }
        // The list goes out under tag 29 even when it is empty; only null suppresses it.
        if (this.impression_feature != null) {
            jceOutputStream.write(this.impression_feature, 29);
        }
        jceOutputStream.write(this.user_star_level, 30);
        if (this.review_tag != null) {
            jceOutputStream.write(this.review_tag, 31);
        }
        if (this.head_pic != null) {
            jceOutputStream.write(this.head_pic, 32);
        }
        if (this.heat_info != null) {
            jceOutputStream.write(this.heat_info, 33);
        }
        if (this.album_info_new != null) {
            jceOutputStream.write(this.album_info_new, 34);
        }
        if (this.has_room != null) {
            jceOutputStream.write(this.has_room, 35);
        }
        if (this.hotal_star != null) {
            jceOutputStream.write(this.hotal_star, 36);
        }
        jceOutputStream.write(this.lowest_price, 37);
        jceOutputStream.write(this.has_online_book, 38);
        jceOutputStream.write(this.ticket_price, 39);
        if (this.scence_grade != null) {
            jceOutputStream.write(this.scence_grade, 40);
        }
        // Written even when it is the default -1, so a reader cannot tell an unset value from an
        // explicit -1.
        jceOutputStream.write(this.star_level, 41);
        jceOutputStream.write(this.has_telecom_order, 42);
        if (this.parkInfo != null) {
            jceOutputStream.write(this.parkInfo, 43);
        }
        // Last tag, 44; a new field would take tag 45 here and in readFrom.
        if (this.tags != null) {
            jceOutputStream.write(this.tags, 44);
        }
    }

    /**
     * Every read passes false as the required flag, so a stream missing any tag is accepted rather
     * than rejected. Primitive reads receive the field's current value as the default, so absent
     * numeric tags keep what the object already held. Struct and list reads pass the shared cache_
     * sample to name the type to build, and assign the returned object. Tags must match writeTo
     * one for one.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Strings are read by tag alone, with no current value passed in, unlike the numeric reads
        // below.
        this.address = jceInputStream.readString(0, false);
        // The current avg_rating is handed in as the default, so on a fresh object a missing tag 1
        // leaves 0.0.
        this.avg_rating = jceInputStream.read(this.avg_rating, 1, false);
        this.business_area = jceInputStream.readString(2, false);
        this.business_name = jceInputStream.readString(3, false);
        this.business_status = jceInputStream.read(this.business_status, 4, false);
        this.city = jceInputStream.readString(5, false);
        this.dianping_groupbuy = jceInputStream.read(this.dianping_groupbuy, 6, false);
        this.env_level = jceInputStream.read(this.env_level, 7, false);
        this.good_num = jceInputStream.read(this.good_num, 8, false);
        this.group_buy = jceInputStream.read(this.group_buy, 9, false);
        this.has_coupon = jceInputStream.read(this.has_coupon, 10, false);
        this.has_online_reservation = jceInputStream.read(this.has_online_reservation, 11, false);
        this.introduction = jceInputStream.readString(12, false);
        this.is_offline = jceInputStream.read(this.is_offline, 13, false);
        // The sample cache_point only names the type; the decoded result is cast back to Point and
        // stored in this record's own field.
        this.point = (Point) jceInputStream.read(cache_point, 14, false);
        this.online_reservation_url = jceInputStream.readString(15, false);
        this.open_time = jceInputStream.readString(16, false);
        this.poi_display_type = jceInputStream.read(this.poi_display_type, 17, false);
        this.price = jceInputStream.read(this.price, 18, false);
        this.province = jceInputStream.readString(19, false);
        this.recommend = jceInputStream.readString(20, false);
        this.regions = jceInputStream.readString(21, false);
        this.review_count = jceInputStream.read(this.review_count, 22, false);
        this.rich_category1 = jceInputStream.readString(23, false);
        this.rich_category2 = jceInputStream.readString(24, false);
        this.service_level = jceInputStream.read(this.service_level, 25, false);
        this.small_pic_id = jceInputStream.readString(26, false);
        this.taste_level = jceInputStream.read(this.taste_level, 27, false);
        this.telphone = jceInputStream.readString(28, false);
        // The cast to a typed list is not checked at run time, because of erasure; the item type
        // comes from the one element placed in the sample list.
        this.impression_feature = (ArrayList<ImpressionFeature>) jceInputStream.read(cache_impression_feature, 29, false);
        this.user_star_level = jceInputStream.read(this.user_star_level, 30, false);
        this.review_tag = (ArrayList<RichReviewTag>) jceInputStream.read(cache_review_tag, 31, false);
        this.head_pic = jceInputStream.readString(32, false);
        this.heat_info = jceInputStream.readString(33, false);
        this.album_info_new = (ArrayList<RichAlbumInfo>) jceInputStream.read(cache_album_info_new, 34, false);
        this.has_room = jceInputStream.readString(35, false);
        this.hotal_star = jceInputStream.readString(36, false);
        this.lowest_price = jceInputStream.read(this.lowest_price, 37, false);
        this.has_online_book = jceInputStream.read(this.has_online_book, 38, false);
        this.ticket_price = jceInputStream.read(this.ticket_price, 39, false);
        this.scence_grade = jceInputStream.readString(40, false);
        // The current value is passed as the default, so a stream without tag 41 leaves star_level
        // at -1 on a fresh object, or at whatever it held before the read.
        this.star_level = jceInputStream.read(this.star_level, 41, false);
        this.has_telecom_order = jceInputStream.read(this.has_telecom_order, 42, false);
        // Decoded with cache_parkInfo as the sample and cast back to RichParkInfo, the same
        // pattern as tag 14.
        this.parkInfo = (RichParkInfo) jceInputStream.read(cache_parkInfo, 43, false);
        // This read uses the sample's declared type for its result, so no cast is written, unlike
        // the other list fields.
        this.tags = jceInputStream.read(cache_tags, 44, false);
    }

    /**
     * Appends every field with its name as a label to sb, in tag order, by passing sb and i to a
     * JceDisplayer. A field added to the struct shows up in this output only once a line is added
     * here as well.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.address, "address");
        jceDisplayer.display(this.avg_rating, "avg_rating");
        jceDisplayer.display(this.business_area, "business_area");
        jceDisplayer.display(this.business_name, "business_name");
        jceDisplayer.display(this.business_status, "business_status");
        jceDisplayer.display(this.city, "city");
        jceDisplayer.display(this.dianping_groupbuy, "dianping_groupbuy");
        jceDisplayer.display(this.env_level, "env_level");
        jceDisplayer.display(this.good_num, "good_num");
        jceDisplayer.display(this.group_buy, "group_buy");
        jceDisplayer.display(this.has_coupon, "has_coupon");
        jceDisplayer.display(this.has_online_reservation, "has_online_reservation");
        jceDisplayer.display(this.introduction, "introduction");
        jceDisplayer.display(this.is_offline, "is_offline");
        // Point is handed to the displayer as a whole struct; a null point is passed as is.
        jceDisplayer.display(this.point, "point");
        jceDisplayer.display(this.online_reservation_url, "online_reservation_url");
        jceDisplayer.display(this.open_time, "open_time");
        jceDisplayer.display(this.poi_display_type, "poi_display_type");
        jceDisplayer.display(this.price, "price");
        jceDisplayer.display(this.province, "province");
        jceDisplayer.display(this.recommend, "recommend");
        jceDisplayer.display(this.regions, "regions");
        jceDisplayer.display(this.review_count, "review_count");
        jceDisplayer.display(this.rich_category1, "rich_category1");
        jceDisplayer.display(this.rich_category2, "rich_category2");
        jceDisplayer.display(this.service_level, "service_level");
        jceDisplayer.display(this.small_pic_id, "small_pic_id");
        jceDisplayer.display(this.taste_level, "taste_level");
        jceDisplayer.display(this.telphone, "telphone");
        jceDisplayer.display(this.impression_feature, "impression_feature");
        jceDisplayer.display(this.user_star_level, "user_star_level");
        jceDisplayer.display(this.review_tag, "review_tag");
        jceDisplayer.display(this.head_pic, "head_pic");
        jceDisplayer.display(this.heat_info, "heat_info");
        jceDisplayer.display(this.album_info_new, "album_info_new");
        jceDisplayer.display(this.has_room, "has_room");
        jceDisplayer.display(this.hotal_star, "hotal_star");
        jceDisplayer.display(this.lowest_price, "lowest_price");
        jceDisplayer.display(this.has_online_book, "has_online_book");
        jceDisplayer.display(this.ticket_price, "ticket_price");
        jceDisplayer.display(this.scence_grade, "scence_grade");
        jceDisplayer.display(this.star_level, "star_level");
        jceDisplayer.display(this.has_telecom_order, "has_telecom_order");
        jceDisplayer.display(this.parkInfo, "parkInfo");
        jceDisplayer.display(this.tags, "tags");
    }

    /**
     * Appends the values without labels, in the same order as display. The boolean says whether a
     * separator follows the value: every call passes true except the last.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.address, true);
        jceDisplayer.displaySimple(this.avg_rating, true);
        jceDisplayer.displaySimple(this.business_area, true);
        jceDisplayer.displaySimple(this.business_name, true);
        jceDisplayer.displaySimple(this.business_status, true);
        jceDisplayer.displaySimple(this.city, true);
        jceDisplayer.displaySimple(this.dianping_groupbuy, true);
        jceDisplayer.displaySimple(this.env_level, true);
        jceDisplayer.displaySimple(this.good_num, true);
        jceDisplayer.displaySimple(this.group_buy, true);
        jceDisplayer.displaySimple(this.has_coupon, true);
        jceDisplayer.displaySimple(this.has_online_reservation, true);
        jceDisplayer.displaySimple(this.introduction, true);
        jceDisplayer.displaySimple(this.is_offline, true);
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.online_reservation_url, true);
        jceDisplayer.displaySimple(this.open_time, true);
        jceDisplayer.displaySimple(this.poi_display_type, true);
        jceDisplayer.displaySimple(this.price, true);
        jceDisplayer.displaySimple(this.province, true);
        jceDisplayer.displaySimple(this.recommend, true);
        jceDisplayer.displaySimple(this.regions, true);
        jceDisplayer.displaySimple(this.review_count, true);
        jceDisplayer.displaySimple(this.rich_category1, true);
        jceDisplayer.displaySimple(this.rich_category2, true);
        jceDisplayer.displaySimple(this.service_level, true);
        jceDisplayer.displaySimple(this.small_pic_id, true);
        jceDisplayer.displaySimple(this.taste_level, true);
        jceDisplayer.displaySimple(this.telphone, true);
        jceDisplayer.displaySimple(this.impression_feature, true);
        jceDisplayer.displaySimple(this.user_star_level, true);
        jceDisplayer.displaySimple(this.review_tag, true);
        jceDisplayer.displaySimple(this.head_pic, true);
        jceDisplayer.displaySimple(this.heat_info, true);
        jceDisplayer.displaySimple(this.album_info_new, true);
        jceDisplayer.displaySimple(this.has_room, true);
        jceDisplayer.displaySimple(this.hotal_star, true);
        jceDisplayer.displaySimple(this.lowest_price, true);
        jceDisplayer.displaySimple(this.has_online_book, true);
        jceDisplayer.displaySimple(this.ticket_price, true);
        jceDisplayer.displaySimple(this.scence_grade, true);
        jceDisplayer.displaySimple(this.star_level, true);
        jceDisplayer.displaySimple(this.has_telecom_order, true);
        jceDisplayer.displaySimple(this.parkInfo, true);
        // Passes false because tags is the final value. If a field is appended after it, this call
        // must switch to true and the new last call must pass false.
        jceDisplayer.displaySimple(this.tags, false);
    }
}
