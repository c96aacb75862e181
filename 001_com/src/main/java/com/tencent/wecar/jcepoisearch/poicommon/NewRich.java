/*
 * Holds one place's detail record as a flat JCE struct of 45 fields and converts it to and from
 * the JCE binary form. writeTo sends each field under a fixed numeric tag from 0 to 44, and
 * readFrom pulls each back by the same tag number, so the tag on both sides of a field must stay
 * paired or values land in the wrong field. display and displaySimple walk the fields in that same
 * tag order to build readable text. The static cache_ objects are shared by every instance and are
 * only handed to the input stream as type templates for the nested structs and lists.
 */
package com.tencent.wecar.jcepoisearch.poicommon;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.poiquery.richTag;

import java.util.ArrayList;

public final class NewRich extends JceStruct
  implements Cloneable
{
  /**
   * Template passed to stream.read for tag 14; it is never assigned to an instance, so every
   * readFrom call shares this one object.
   */
  static Point cache_point;
  /**
   * Template for tag 29; its single ImpressionFeature element tells the stream what type each list
   * entry is.
   */
  static ArrayList<ImpressionFeature> cache_impression_feature;
  /**
   * Template for tag 31, holding one RichReviewTag element as the entry type.
   */
  static ArrayList<RichReviewTag> cache_review_tag;
  /**
   * Template for tag 34, holding one RichAlbumInfo element as the entry type.
   */
  static ArrayList<RichAlbumInfo> cache_album_info_new;
  /**
   * Template for tag 43, shared by all instances like the other cache_ fields.
   */
  static RichParkInfo cache_parkInfo;
  /**
   * Template for tag 44, holding one richTag element as the entry type.
   */
  static ArrayList<richTag> cache_tags;
  /**
   * String fields start as empty strings rather than null, so a fresh instance writes each of them
   * under its tag.
   */
  public String address = "";
  /**
   * The only float field; it is written and read under tag 1.
   */
  public float avg_rating = 0.0F;
  public String business_area = "";
  public String business_name = "";
  public int business_status = 0;
  public String city = "";
  public int dianping_groupbuy = 0;
  public int env_level = 0;
  public int good_num = 0;
  public int group_buy = 0;
  public int has_coupon = 0;
  public int has_online_reservation = 0;
  public String introduction = "";
  public int is_offline = 0;
  /**
   * Struct and list fields start as null, and writeTo leaves out the tag of any such field that is
   * still null.
   */
  public Point point = null;
  public String online_reservation_url = "";
  public String open_time = "";
  public int poi_display_type = 0;
  public int price = 0;
  public String province = "";
  public String recommend = "";
  public String regions = "";
  public int review_count = 0;
  public String rich_category1 = "";
  public String rich_category2 = "";
  public int service_level = 0;
  public String small_pic_id = "";
  public int taste_level = 0;
  public String telphone = "";
  public ArrayList<ImpressionFeature> impression_feature = null;
  public int user_star_level = 0;
  public ArrayList<RichReviewTag> review_tag = null;
  public String head_pic = "";
  public String heat_info = "";
  public ArrayList<RichAlbumInfo> album_info_new = null;
  public String has_room = "";
  public String hotal_star = "";
  public int lowest_price = 0;
  public int has_online_book = 0;
  public int ticket_price = 0;
  public String scence_grade = "";
  /**
   * Unlike every other number field, this one starts at -1 instead of 0; readFrom passes the
   * current value as the fallback, so a fresh instance read from a stream without tag 41 keeps -1.
   */
  public int star_level = -1;
  public int has_telecom_order = 0;
  public RichParkInfo parkInfo = null;
  public ArrayList<richTag> tags = null;

  // Prototype instances used by JceInputStream to determine element types when reading
  static
  {
    // Only the type of this Point matters to the reader; its contents are not copied into decoded
    // records by this class.
    cache_point = new Point();

    // Each list template gets exactly one element so the stream can learn the element type from
    // it; an empty template would give it nothing to go on.
    cache_impression_feature = new ArrayList();
    ImpressionFeature feature = new ImpressionFeature();
    cache_impression_feature.add(feature);

    cache_review_tag = new ArrayList();
    RichReviewTag reviewTag = new RichReviewTag();
    cache_review_tag.add(reviewTag);

    cache_album_info_new = new ArrayList();
    RichAlbumInfo albumInfo = new RichAlbumInfo();
    cache_album_info_new.add(albumInfo);

    // Single struct template, like cache_point, used for tag 43.
    cache_parkInfo = new RichParkInfo();

    // Built last; the order of these blocks does not matter, because each template is independent
    // of the others.
    cache_tags = new ArrayList();
    richTag tag = new richTag();
    cache_tags.add(tag);
  }

  /**
   * Leaves every field at its declared default: empty strings, zero numbers, star_level at -1, and
   * null for point, parkInfo and the four lists.
   */
  public NewRich()
  {
  }

  /**
   * Assigns each argument straight to its field, so the lists and nested structs passed in are
   * shared with the caller, not copied, and later changes on either side show in both. Null
   * arguments are stored as given; writeTo then omits those tags.
   */
  public NewRich(String address, float avg_rating, String business_area, String business_name, int business_status, String city, int dianping_groupbuy, int env_level, int good_num, int group_buy, int has_coupon, int has_online_reservation, String introduction, int is_offline, Point point, String online_reservation_url, String open_time, int poi_display_type, int price, String province, String recommend, String regions, int review_count, String rich_category1, String rich_category2, int service_level, String small_pic_id, int taste_level, String telphone, ArrayList<ImpressionFeature> impression_feature, int user_star_level, ArrayList<RichReviewTag> review_tag, String head_pic, String heat_info, ArrayList<RichAlbumInfo> album_info_new, String has_room, String hotal_star, int lowest_price, int has_online_book, int ticket_price, String scence_grade, int star_level, int has_telecom_order, RichParkInfo parkInfo, ArrayList<richTag> tags)
  {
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
   * Returns the short package-plus-name form; fullClassName gives the complete package path.
   */
  public String className()
  {
    return "poicommon.NewRich";
  }

  /**
   * Because the class implements Cloneable, Object.clone makes a field-by-field shallow copy, so
   * the copy shares point, parkInfo and all four lists with the original; changing a list entry
   * through one shows in the other.
   */
  public Object clone()
  {
    Object copy = null;
    try
    {
      copy = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // This assert only has an effect when assertions are enabled; otherwise the method goes on
      // and returns the still-null copy.
      assert (false);
    }
    return copy;
  }

  /**
   * Writes each field with its name through a JceDisplayer set to the given indent level, in the
   * same order as the tags. Nested structs and lists are passed to the displayer as whole values.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.address, "address");
    displayer.display(this.avg_rating, "avg_rating");
    displayer.display(this.business_area, "business_area");
    displayer.display(this.business_name, "business_name");
    displayer.display(this.business_status, "business_status");
    displayer.display(this.city, "city");
    displayer.display(this.dianping_groupbuy, "dianping_groupbuy");
    displayer.display(this.env_level, "env_level");
    displayer.display(this.good_num, "good_num");
    displayer.display(this.group_buy, "group_buy");
    displayer.display(this.has_coupon, "has_coupon");
    displayer.display(this.has_online_reservation, "has_online_reservation");
    displayer.display(this.introduction, "introduction");
    displayer.display(this.is_offline, "is_offline");
    displayer.display(this.point, "point");
    displayer.display(this.online_reservation_url, "online_reservation_url");
    displayer.display(this.open_time, "open_time");
    displayer.display(this.poi_display_type, "poi_display_type");
    displayer.display(this.price, "price");
    displayer.display(this.province, "province");
    displayer.display(this.recommend, "recommend");
    displayer.display(this.regions, "regions");
    displayer.display(this.review_count, "review_count");
    displayer.display(this.rich_category1, "rich_category1");
    displayer.display(this.rich_category2, "rich_category2");
    displayer.display(this.service_level, "service_level");
    displayer.display(this.small_pic_id, "small_pic_id");
    displayer.display(this.taste_level, "taste_level");
    displayer.display(this.telphone, "telphone");
    displayer.display(this.impression_feature, "impression_feature");
    displayer.display(this.user_star_level, "user_star_level");
    displayer.display(this.review_tag, "review_tag");
    displayer.display(this.head_pic, "head_pic");
    displayer.display(this.heat_info, "heat_info");
    displayer.display(this.album_info_new, "album_info_new");
    displayer.display(this.has_room, "has_room");
    displayer.display(this.hotal_star, "hotal_star");
    displayer.display(this.lowest_price, "lowest_price");
    displayer.display(this.has_online_book, "has_online_book");
    displayer.display(this.ticket_price, "ticket_price");
    displayer.display(this.scence_grade, "scence_grade");
    displayer.display(this.star_level, "star_level");
    displayer.display(this.has_telecom_order, "has_telecom_order");
    displayer.display(this.parkInfo, "parkInfo");
    displayer.display(this.tags, "tags");
  }

  /**
   * Writes the values only, without field names, in tag order.
   */
  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.address, true);
    displayer.displaySimple(this.avg_rating, true);
    displayer.displaySimple(this.business_area, true);
    displayer.displaySimple(this.business_name, true);
    displayer.displaySimple(this.business_status, true);
    displayer.displaySimple(this.city, true);
    displayer.displaySimple(this.dianping_groupbuy, true);
    displayer.displaySimple(this.env_level, true);
    displayer.displaySimple(this.good_num, true);
    displayer.displaySimple(this.group_buy, true);
    displayer.displaySimple(this.has_coupon, true);
    displayer.displaySimple(this.has_online_reservation, true);
    displayer.displaySimple(this.introduction, true);
    displayer.displaySimple(this.is_offline, true);
    displayer.displaySimple(this.point, true);
    displayer.displaySimple(this.online_reservation_url, true);
    displayer.displaySimple(this.open_time, true);
    displayer.displaySimple(this.poi_display_type, true);
    displayer.displaySimple(this.price, true);
    displayer.displaySimple(this.province, true);
    displayer.displaySimple(this.recommend, true);
    displayer.displaySimple(this.regions, true);
    displayer.displaySimple(this.review_count, true);
    displayer.displaySimple(this.rich_category1, true);
    displayer.displaySimple(this.rich_category2, true);
    displayer.displaySimple(this.service_level, true);
    displayer.displaySimple(this.small_pic_id, true);
    displayer.displaySimple(this.taste_level, true);
    displayer.displaySimple(this.telphone, true);
    displayer.displaySimple(this.impression_feature, true);
    displayer.displaySimple(this.user_star_level, true);
    displayer.displaySimple(this.review_tag, true);
    displayer.displaySimple(this.head_pic, true);
    displayer.displaySimple(this.heat_info, true);
    displayer.displaySimple(this.album_info_new, true);
    displayer.displaySimple(this.has_room, true);
    displayer.displaySimple(this.hotal_star, true);
    displayer.displaySimple(this.lowest_price, true);
    displayer.displaySimple(this.has_online_book, true);
    displayer.displaySimple(this.ticket_price, true);
    displayer.displaySimple(this.scence_grade, true);
    displayer.displaySimple(this.star_level, true);
    displayer.displaySimple(this.has_telecom_order, true);
    displayer.displaySimple(this.parkInfo, true);
    // tags is the last field and the only one passed false, so the separator flag is true for
    // every value but the final one.
    displayer.displaySimple(this.tags, false);
  }

  /**
   * A null argument gives false. Otherwise the argument is cast to NewRich, and all 45 fields,
   * including the nested structs and lists, must match through JceUtil.equals. The && chain stops
   * at the first field that differs.
   */
  public boolean equals(Object other)
  {
    boolean result = false;
    if (other != null)
    {
      NewRich rich = (NewRich)other;
      if ((JceUtil.equals(this.address, rich.address)) && (JceUtil.equals(this.avg_rating, rich.avg_rating)) && (JceUtil.equals(this.business_area, rich.business_area)) && (JceUtil.equals(this.business_name, rich.business_name)) && (JceUtil.equals(this.business_status, rich.business_status)) && (JceUtil.equals(this.city, rich.city)) && (JceUtil.equals(this.dianping_groupbuy, rich.dianping_groupbuy)) && (JceUtil.equals(this.env_level, rich.env_level)) && (JceUtil.equals(this.good_num, rich.good_num)) && (JceUtil.equals(this.group_buy, rich.group_buy)) && (JceUtil.equals(this.has_coupon, rich.has_coupon)) && (JceUtil.equals(this.has_online_reservation, rich.has_online_reservation)) && (JceUtil.equals(this.introduction, rich.introduction)) && (JceUtil.equals(this.is_offline, rich.is_offline)) && (JceUtil.equals(this.point, rich.point)) && (JceUtil.equals(this.online_reservation_url, rich.online_reservation_url)) && (JceUtil.equals(this.open_time, rich.open_time)) && (JceUtil.equals(this.poi_display_type, rich.poi_display_type)) && (JceUtil.equals(this.price, rich.price)) && (JceUtil.equals(this.province, rich.province)) && (JceUtil.equals(this.recommend, rich.recommend)) && (JceUtil.equals(this.regions, rich.regions)) && (JceUtil.equals(this.review_count, rich.review_count)) && (JceUtil.equals(this.rich_category1, rich.rich_category1)) && (JceUtil.equals(this.rich_category2, rich.rich_category2)) && (JceUtil.equals(this.service_level, rich.service_level)) && (JceUtil.equals(this.small_pic_id, rich.small_pic_id)) && (JceUtil.equals(this.taste_level, rich.taste_level)) && (JceUtil.equals(this.telphone, rich.telphone)) && (JceUtil.equals(this.impression_feature, rich.impression_feature)) && (JceUtil.equals(this.user_star_level, rich.user_star_level)) && (JceUtil.equals(this.review_tag, rich.review_tag)) && (JceUtil.equals(this.head_pic, rich.head_pic)) && (JceUtil.equals(this.heat_info, rich.heat_info)) && (JceUtil.equals(this.album_info_new, rich.album_info_new)) && (JceUtil.equals(this.has_room, rich.has_room)) && (JceUtil.equals(this.hotal_star, rich.hotal_star)) && (JceUtil.equals(this.lowest_price, rich.lowest_price)) && (JceUtil.equals(this.has_online_book, rich.has_online_book)) && (JceUtil.equals(this.ticket_price, rich.ticket_price)) && (JceUtil.equals(this.scence_grade, rich.scence_grade)) && (JceUtil.equals(this.star_level, rich.star_level)) && (JceUtil.equals(this.has_telecom_order, rich.has_telecom_order)) && (JceUtil.equals(this.parkInfo, rich.parkInfo)) && (JceUtil.equals(this.tags, rich.tags)))
        result = true;
    }
    return result;
  }

  /**
   * Returns the package-qualified name, unlike the shorter string from className.
   */
  public String fullClassName()
  {
    return "com.tencent.wecar.jcepoisearch.poicommon.NewRich";
  }

  public String getAddress()
  {
    return this.address;
  }

  /**
   * Returns the stored list itself, not a copy, so a caller that adds to it changes what writeTo
   * will send.
   */
  public ArrayList<RichAlbumInfo> getAlbum_info_new()
  {
    return this.album_info_new;
  }

  public float getAvg_rating()
  {
    return this.avg_rating;
  }

  public String getBusiness_area()
  {
    return this.business_area;
  }

  public String getBusiness_name()
  {
    return this.business_name;
  }

  public int getBusiness_status()
  {
    return this.business_status;
  }

  public String getCity()
  {
    return this.city;
  }

  public int getDianping_groupbuy()
  {
    return this.dianping_groupbuy;
  }

  public int getEnv_level()
  {
    return this.env_level;
  }

  public int getGood_num()
  {
    return this.good_num;
  }

  public int getGroup_buy()
  {
    return this.group_buy;
  }

  public int getHas_coupon()
  {
    return this.has_coupon;
  }

  /**
   * Reads the same way as every other getter: it returns the field with no conversion and no
   * default applied.
   */
  public int getHas_online_book()
  {
    return this.has_online_book;
  }

  public int getHas_online_reservation()
  {
    return this.has_online_reservation;
  }

  public String getHas_room()
  {
    return this.has_room;
  }

  public int getHas_telecom_order()
  {
    return this.has_telecom_order;
  }

  public String getHead_pic()
  {
    return this.head_pic;
  }

  public String getHeat_info()
  {
    return this.heat_info;
  }

  public String getHotal_star()
  {
    return this.hotal_star;
  }

  /**
   * Returns the live list, which may be null when tag 29 was absent or was never set.
   */
  public ArrayList<ImpressionFeature> getImpression_feature()
  {
    return this.impression_feature;
  }

  public String getIntroduction()
  {
    return this.introduction;
  }

  public int getIs_offline()
  {
    return this.is_offline;
  }

  public int getLowest_price()
  {
    return this.lowest_price;
  }

  public String getOnline_reservation_url()
  {
    return this.online_reservation_url;
  }

  public String getOpen_time()
  {
    return this.open_time;
  }

  /**
   * May return null; after readFrom this is the object built from tag 43, not the shared
   * cache_parkInfo template.
   */
  public RichParkInfo getParkInfo()
  {
    return this.parkInfo;
  }

  public Point getPoint()
  {
    return this.point;
  }

  public int getPoi_display_type()
  {
    return this.poi_display_type;
  }

  public int getPrice()
  {
    return this.price;
  }

  public String getProvince()
  {
    return this.province;
  }

  public String getRecommend()
  {
    return this.recommend;
  }

  public String getRegions()
  {
    return this.regions;
  }

  public int getReview_count()
  {
    return this.review_count;
  }

  public ArrayList<RichReviewTag> getReview_tag()
  {
    return this.review_tag;
  }

  public String getRich_category1()
  {
    return this.rich_category1;
  }

  public String getRich_category2()
  {
    return this.rich_category2;
  }

  public String getScence_grade()
  {
    return this.scence_grade;
  }

  public int getService_level()
  {
    return this.service_level;
  }

  public String getSmall_pic_id()
  {
    return this.small_pic_id;
  }

  /**
   * Returns -1 on an instance that was neither given a star level nor read one from tag 41.
   */
  public int getStar_level()
  {
    return this.star_level;
  }

  public ArrayList<richTag> getTags()
  {
    return this.tags;
  }

  public int getTaste_level()
  {
    return this.taste_level;
  }

  public String getTelphone()
  {
    return this.telphone;
  }

  public int getTicket_price()
  {
    return this.ticket_price;
  }

  public int getUser_star_level()
  {
    return this.user_star_level;
  }

  /**
   * Returns 0 for every instance, whatever the field values. Each call also prints the stack trace
   * of an exception it throws and catches itself.
   */
  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Reads all 45 tags as optional, so a tag missing from the stream causes no error. Number reads
   * pass the field's current value as the fallback, while string reads pass none. For example,
   * reading a stream that holds only tag 0 and tag 41 with value 3 into a fresh instance sets
   * address and sets star_level to 3, while avg_rating stays 0.0.
   */
  public void readFrom(JceInputStream stream)
  {
    this.address = stream.readString(0, false);
    // Passing this.avg_rating both gives the stream the float type and acts as the value kept when
    // tag 1 is absent.
    this.avg_rating = stream.read(this.avg_rating, 1, false);
    this.business_area = stream.readString(2, false);
    this.business_name = stream.readString(3, false);
    this.business_status = stream.read(this.business_status, 4, false);
    this.city = stream.readString(5, false);
    this.dianping_groupbuy = stream.read(this.dianping_groupbuy, 6, false);
    this.env_level = stream.read(this.env_level, 7, false);
    this.good_num = stream.read(this.good_num, 8, false);
    this.group_buy = stream.read(this.group_buy, 9, false);
    this.has_coupon = stream.read(this.has_coupon, 10, false);
    this.has_online_reservation = stream.read(this.has_online_reservation, 11, false);
    this.introduction = stream.readString(12, false);
    this.is_offline = stream.read(this.is_offline, 13, false);
    // cache_point only supplies the type; the struct returned by the stream is cast back to Point
    // and stored.
    this.point = ((Point)stream.read(cache_point, 14, false));
    this.online_reservation_url = stream.readString(15, false);
    this.open_time = stream.readString(16, false);
    this.poi_display_type = stream.read(this.poi_display_type, 17, false);
    this.price = stream.read(this.price, 18, false);
    this.province = stream.readString(19, false);
    this.recommend = stream.readString(20, false);
    this.regions = stream.readString(21, false);
    this.review_count = stream.read(this.review_count, 22, false);
    this.rich_category1 = stream.readString(23, false);
    this.rich_category2 = stream.readString(24, false);
    this.service_level = stream.read(this.service_level, 25, false);
    this.small_pic_id = stream.readString(26, false);
    this.taste_level = stream.read(this.taste_level, 27, false);
    this.telphone = stream.readString(28, false);
    // The raw ArrayList returned for tag 29 is stored without checking its elements; their type
    // comes from the single ImpressionFeature in cache_impression_feature.
    this.impression_feature = ((ArrayList)stream.read(cache_impression_feature, 29, false));
    this.user_star_level = stream.read(this.user_star_level, 30, false);
    this.review_tag = ((ArrayList)stream.read(cache_review_tag, 31, false));
    this.head_pic = stream.readString(32, false);
    this.heat_info = stream.readString(33, false);
    // Same pattern as the other lists, with cache_album_info_new as the template for tag 34.
    this.album_info_new = ((ArrayList)stream.read(cache_album_info_new, 34, false));
    this.has_room = stream.readString(35, false);
    this.hotal_star = stream.readString(36, false);
    this.lowest_price = stream.read(this.lowest_price, 37, false);
    this.has_online_book = stream.read(this.has_online_book, 38, false);
    this.ticket_price = stream.read(this.ticket_price, 39, false);
    this.scence_grade = stream.readString(40, false);
    // When tag 41 is absent, star_level keeps its current value, which is -1 on a fresh instance.
    this.star_level = stream.read(this.star_level, 41, false);
    this.has_telecom_order = stream.read(this.has_telecom_order, 42, false);
    // Uses the shared cache_parkInfo template; the result is cast to RichParkInfo and stored.
    this.parkInfo = ((RichParkInfo)stream.read(cache_parkInfo, 43, false));
    // Last read, matching the last write in writeTo; both use tag 44.
    this.tags = ((ArrayList)stream.read(cache_tags, 44, false));
  }

  /**
   * Like every setter here, it stores the argument as is, with no check; a null string later means
   * tag 0 is left out of writeTo's output.
   */
  public void setAddress(String address)
  {
    this.address = address;
  }

  /**
   * Stores the caller's list itself, so later changes to it by the caller show in this record.
   */
  public void setAlbum_info_new(ArrayList<RichAlbumInfo> album_info_new)
  {
    this.album_info_new = album_info_new;
  }

  public void setAvg_rating(float avg_rating)
  {
    this.avg_rating = avg_rating;
  }

  public void setBusiness_area(String business_area)
  {
    this.business_area = business_area;
  }

  public void setBusiness_name(String business_name)
  {
    this.business_name = business_name;
  }

  public void setBusiness_status(int business_status)
  {
    this.business_status = business_status;
  }

  public void setCity(String city)
  {
    this.city = city;
  }

  public void setDianping_groupbuy(int dianping_groupbuy)
  {
    this.dianping_groupbuy = dianping_groupbuy;
  }

  public void setEnv_level(int env_level)
  {
    this.env_level = env_level;
  }

  public void setGood_num(int good_num)
  {
    this.good_num = good_num;
  }

  public void setGroup_buy(int group_buy)
  {
    this.group_buy = group_buy;
  }

  public void setHas_coupon(int has_coupon)
  {
    this.has_coupon = has_coupon;
  }

  public void setHas_online_book(int has_online_book)
  {
    this.has_online_book = has_online_book;
  }

  public void setHas_online_reservation(int has_online_reservation)
  {
    this.has_online_reservation = has_online_reservation;
  }

  public void setHas_room(String has_room)
  {
    this.has_room = has_room;
  }

  public void setHas_telecom_order(int has_telecom_order)
  {
    this.has_telecom_order = has_telecom_order;
  }

  public void setHead_pic(String head_pic)
  {
    this.head_pic = head_pic;
  }

  public void setHeat_info(String heat_info)
  {
    this.heat_info = heat_info;
  }

  public void setHotal_star(String hotal_star)
  {
    this.hotal_star = hotal_star;
  }

  public void setImpression_feature(ArrayList<ImpressionFeature> impression_feature)
  {
    this.impression_feature = impression_feature;
  }

  public void setIntroduction(String introduction)
  {
    this.introduction = introduction;
  }

  public void setIs_offline(int is_offline)
  {
    this.is_offline = is_offline;
  }

  public void setLowest_price(int lowest_price)
  {
    this.lowest_price = lowest_price;
  }

  public void setOnline_reservation_url(String online_reservation_url)
  {
    this.online_reservation_url = online_reservation_url;
  }

  public void setOpen_time(String open_time)
  {
    this.open_time = open_time;
  }

  /**
   * Null is accepted here; writeTo then omits tag 43.
   */
  public void setParkInfo(RichParkInfo parkInfo)
  {
    this.parkInfo = parkInfo;
  }

  /**
   * Null is accepted here; writeTo then omits tag 14.
   */
  public void setPoint(Point point)
  {
    this.point = point;
  }

  public void setPoi_display_type(int poi_display_type)
  {
    this.poi_display_type = poi_display_type;
  }

  public void setPrice(int price)
  {
    this.price = price;
  }

  public void setProvince(String province)
  {
    this.province = province;
  }

  public void setRecommend(String recommend)
  {
    this.recommend = recommend;
  }

  public void setRegions(String regions)
  {
    this.regions = regions;
  }

  public void setReview_count(int review_count)
  {
    this.review_count = review_count;
  }

  public void setReview_tag(ArrayList<RichReviewTag> review_tag)
  {
    this.review_tag = review_tag;
  }

  public void setRich_category1(String rich_category1)
  {
    this.rich_category1 = rich_category1;
  }

  public void setRich_category2(String rich_category2)
  {
    this.rich_category2 = rich_category2;
  }

  public void setScence_grade(String scence_grade)
  {
    this.scence_grade = scence_grade;
  }

  public void setService_level(int service_level)
  {
    this.service_level = service_level;
  }

  public void setSmall_pic_id(String small_pic_id)
  {
    this.small_pic_id = small_pic_id;
  }

  /**
   * Any int is stored, -1 included, and writeTo always sends it under tag 41.
   */
  public void setStar_level(int star_level)
  {
    this.star_level = star_level;
  }

  /**
   * Stores the list without copying it; a null value leaves tag 44 out of the output.
   */
  public void setTags(ArrayList<richTag> tags)
  {
    this.tags = tags;
  }

  public void setTaste_level(int taste_level)
  {
    this.taste_level = taste_level;
  }

  public void setTelphone(String telphone)
  {
    this.telphone = telphone;
  }

  public void setTicket_price(int ticket_price)
  {
    this.ticket_price = ticket_price;
  }

  public void setUser_star_level(int user_star_level)
  {
    this.user_star_level = user_star_level;
  }

  /**
   * Writes fields in tag order from 0 to 44. Number fields are always written, even when zero,
   * while strings, structs and lists are written only when non-null. For example, with address
   * null and the other fields at their defaults, the output has no tag 0 but still has tag 1
   * holding 0.0 and tag 41 holding -1.
   */
  public void writeTo(JceOutputStream stream)
  {
    // Skipping null here means a reader gets no tag 0 and handles address as a missing optional
    // field.
    if (this.address != null)
      stream.write(this.address, 0);
    // Written without a null check because a float field can never be null.
    stream.write(this.avg_rating, 1);
    if (this.business_area != null)
      stream.write(this.business_area, 2);
    if (this.business_name != null)
      stream.write(this.business_name, 3);
    stream.write(this.business_status, 4);
    if (this.city != null)
      stream.write(this.city, 5);
    stream.write(this.dianping_groupbuy, 6);
    stream.write(this.env_level, 7);
    stream.write(this.good_num, 8);
    stream.write(this.group_buy, 9);
    stream.write(this.has_coupon, 10);
    stream.write(this.has_online_reservation, 11);
    if (this.introduction != null)
      stream.write(this.introduction, 12);
    stream.write(this.is_offline, 13);
    // The nested Point is written as a struct under tag 14 only when one has been set.
    if (this.point != null)
      stream.write(this.point, 14);
    if (this.online_reservation_url != null)
      stream.write(this.online_reservation_url, 15);
    if (this.open_time != null)
      stream.write(this.open_time, 16);
    stream.write(this.poi_display_type, 17);
    stream.write(this.price, 18);
    if (this.province != null)
      stream.write(this.province, 19);
    if (this.recommend != null)
      stream.write(this.recommend, 20);
    if (this.regions != null)
      stream.write(this.regions, 21);
    stream.write(this.review_count, 22);
    if (this.rich_category1 != null)
      stream.write(this.rich_category1, 23);
    if (this.rich_category2 != null)
      stream.write(this.rich_category2, 24);
    stream.write(this.service_level, 25);
    if (this.small_pic_id != null)
      stream.write(this.small_pic_id, 26);
    stream.write(this.taste_level, 27);
    if (this.telphone != null)
      stream.write(this.telphone, 28);
    // An empty but non-null list is still written under tag 29; only null leaves the tag out.
    if (this.impression_feature != null)
      stream.write(this.impression_feature, 29);
    stream.write(this.user_star_level, 30);
    if (this.review_tag != null)
      stream.write(this.review_tag, 31);
    if (this.head_pic != null)
      stream.write(this.head_pic, 32);
    if (this.heat_info != null)
      stream.write(this.heat_info, 33);
    if (this.album_info_new != null)
      stream.write(this.album_info_new, 34);
    if (this.has_room != null)
      stream.write(this.has_room, 35);
    if (this.hotal_star != null)
      stream.write(this.hotal_star, 36);
    stream.write(this.lowest_price, 37);
    stream.write(this.has_online_book, 38);
    stream.write(this.ticket_price, 39);
    if (this.scence_grade != null)
      stream.write(this.scence_grade, 40);
    // Sent as is, so the default -1 goes out unless it was changed.
    stream.write(this.star_level, 41);
    stream.write(this.has_telecom_order, 42);
    // Nested struct under tag 43, written only when present.
    if (this.parkInfo != null)
      stream.write(this.parkInfo, 43);
    // Last tag written; readFrom reads it under the same number 44 with cache_tags as the
    // template.
    if (this.tags != null)
      stream.write(this.tags, 44);
  }
}
