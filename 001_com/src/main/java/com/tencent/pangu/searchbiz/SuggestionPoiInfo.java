/*
 * Holds one search-suggestion POI entry, adding display, indoor, region and nested-entry fields on
 * top of the CommonPoiInfo state it extends, and carries it across Android components as a
 * Parcelable. writeToParcel first lets the superclass write its part, then writes every field of
 * this class in one fixed order. The Parcel constructor calls super(in) and then reads the values
 * back in exactly that order, so the two methods must always be edited together. Entries nest
 * through subPoiList, which both the parcel code and toPaopJson walk recursively. The many getters
 * and setters are a second way to reach the same public fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is public and also has accessors, so reads and writes can come from either path; the
 * Parcel constructor and writeToParcel are the only methods that touch all fields at once.
 */
public class SuggestionPoiInfo extends CommonPoiInfo {
    public String districtName;
    public String cityName;
    public String className;
    public int poiType;
    /**
     * Child entries of the same type; parcelled as a typed list read back through this class's own
     * CREATOR, so each child runs the full constructor and can itself carry children.
     */
    public ArrayList<SuggestionPoiInfo> subPoiList;
    public String aliasType;           //poi类型：普通POI、搜索结果中的组团POI主、子POI
    /**
     * Has no accessor here but is still part of the parcel layout, written right after aliasType.
     */
    public ArrayList<RichReviewTag> recallTag;
    public String buildingId;          //楼宇Id
    public String shineiId;            //店内Id
    public String floorId;             //楼层Id
    public String floorName;           //楼层名称
    public String insideClass;         //店内分类信息,多个分类用竖线分隔
    public int isShinei;               //是否为店内poi,0代表否,1代表是
    public String insideCO;            //店内坐标串,多个分类用竖线分隔,格式为sx:ex:sy:ey
    public MiniApp miniApp;

    //Suggestion
    public String shortAddr; // 短地址
    public String picUrl; // 图片url
    public String showDis; // suggestion需要显示的距离描述
    public String priceInfo; // 左右平款排版时需要显示的文字内容
    public String labelType; // 标签的类型
    public String labelColor; // 标签颜色
    public String area; // 城区方位
    public String gate; // 左右平款排版中Poi的右侧显示地址
    /**
     * Kept as a short in memory but sent through the parcel as an int and cast back, so -1 comes
     * back as -1.
     */
    public short starLevel; // 酒店展示星级个数 -1代表无星级
    public int districtType; //区划类型(10为国家,11为省和直辖市,12为市和县,13为区县)
    public String nplColor; //高亮颜色
    public String highlightText; //Poi名字中高亮文本
    /**
     * Parcelled with the generic writeList/readArrayList pair, which tags each element with its
     * type, rather than a typed list.
     */
    public ArrayList<Integer> highlightList; //Poi名字中高亮索引
    public ArrayList<RichReviewTag> reviewTag;
    public String fullName; //全称,(省－市－区名称)
    public String strAccess; //1: 通用  2:室内 3:出入口 4:公交站/地铁站  5:停车场/出租车  6:门牌
    public String nationCode;   //国家Id
    public String nationName;   //国名
    public String areaName;     //此字段可能为区划名或品牌名。
    public String showTime;     //返回营业时间
    public int heatScore;         //热度
    public String statusTag;       //状态标签
    public String showPic;
    public String navName;
    public String pType;
    public String sugUrl;
    public ArrayList<TagInfoItem> tagInfoList;
    public ArrayList<SgPassLine> sugLines;
    public ArrayList<RichTag> sugIcons;
    public SugGuessInfo sugGuess;
    /**
     * Together with cityCode, written and read as a long so the full 64-bit value survives the
     * round trip.
     */
    public long uiAdcode;
    public long cityCode;
    public BusRealtimeInfo realtime;  // poi 若为公交站点
    public SearchDirect searchDirect;
    public ThemeTipInfo themeTipInfo;   //提醒tip信息
    /**
     * Free-form string pairs; the parcel form is a count followed by key then value for each
     * entry, so a map {a=1, b=2} becomes 2, "a", "1", "b", "2".
     */
    public HashMap<String, String> additionalInfo;
    public NewContainInfo poiInfo;      //城市名搜索POI点中城市级别的POI点，引导型query("全国", "世界")
    public ArrayList<NewContainInfo> poiInfoList;
    public Slave slave;
    public String dist;

    /**
     * Leaves every field at its Java default (null, 0 or 0L) for callers that fill the public
     * fields directly.
     */
    public SuggestionPoiInfo() {
    }

    public ArrayList<RichReviewTag> getReviewTag() {
        return reviewTag;
    }

    public void setReviewTag(ArrayList<RichReviewTag> reviewTag) {
        this.reviewTag = reviewTag;
    }

    public int getIsShinei() {
        return isShinei;
    }

    public void setIsShinei(int isShinei) {
        this.isShinei = isShinei;
    }

    public ArrayList<SuggestionPoiInfo> getSubPoiList() {
        return subPoiList;
    }

    public void setSubPoiList(ArrayList<SuggestionPoiInfo> subPoiList) {
        this.subPoiList = subPoiList;
    }

    public ArrayList<Integer> getHighlightList() {
        return highlightList;
    }

    public void setHighlightList(ArrayList<Integer> highlightList) {
        this.highlightList = highlightList;
    }


    public String getHighlightText() {
        return highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }


    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getPoiType() {
        return poiType;
    }

    public String getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }


    public MiniApp getMiniApp() {
        return miniApp;
    }

    public void setMiniApp(MiniApp miniApp) {
        this.miniApp = miniApp;
    }

    /**
     * Prints the inherited base fields plus the indoor fields (buildingId to insideCO) and
     * miniApp; the suggestion display fields such as shortAddr, subPoiList or additionalInfo do
     * not appear in the output.
     */
    @Override
    public String toString() {
        return "CommonPoiInfo{" +
                "poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", poiShowName='" + poiShowName + '\'' +
                ", address='" + address + '\'' +
                ", classes='" + classes + '\'' +
                ", richInfo=" + richInfo +
                ", coordinate=" + coordinate +
                ", arriveTime=" + arriveTime +
                ", routeDistance=" + routeDistance +
                ", distanceToCenter=" + distanceToCenter +
                ", coType=" + coType +
                ", arriveDisByWalk=" + arriveDisByWalk +
                ", arriveTimeByTime=" + arriveTimeByWalk +
                ", routePoiType=" + routePoiType +
                ", poiErrInfo=" + poiErrInfo +
                ", chargeTag=" + chargeTag +
                ", buildingId=" + buildingId +
                ", shineiId=" + shineiId +
                ", floorId=" + floorId +
                ", floorName=" + floorName +
                ", insideClass=" + insideClass +
                ", isShinei=" + isShinei +
                ", insideCO=" + insideCO +
                ", miniApp=" + miniApp +
                '}';
    }

    /**
     * Returns 0 because nothing written here is flagged as holding file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel is a flat stream of values with no field names, so the order below is the whole
     * format; inserting, dropping or reordering one write shifts every later read in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Goes first because the Parcel constructor calls super(in) before reading any field of
        // this class.
        super.writeToParcel(dest, flags);

        dest.writeString(districtName);
        dest.writeString(cityName);
        dest.writeString(className);
        dest.writeInt(poiType);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null, so null and empty lists stay distinct.
        dest.writeTypedList(subPoiList);
        dest.writeString(aliasType);
        dest.writeTypedList(recallTag);
        dest.writeString(buildingId);
        dest.writeString(shineiId);
        dest.writeString(floorId);
        dest.writeString(floorName);
        dest.writeString(insideClass);
        dest.writeInt(isShinei);
        dest.writeString(insideCO);
        // writeParcelable records the object's class name before its content and writes a null
        // marker for null, so each nested object may be absent.
        dest.writeParcelable(miniApp, flags);
        dest.writeString(shortAddr);
        dest.writeString(picUrl);
        dest.writeString(showDis);
        dest.writeString(priceInfo);
        dest.writeString(labelType);
        dest.writeString(labelColor);
        dest.writeString(area);
        dest.writeString(gate);
        // Widened to int here; the constructor narrows it back to short.
        dest.writeInt(starLevel);
        dest.writeInt(districtType);
        dest.writeString(nplColor);
        dest.writeString(highlightText);
        dest.writeList(highlightList);
        dest.writeTypedList(reviewTag);
        dest.writeString(fullName);
        dest.writeString(strAccess);
        dest.writeString(nationCode);
        dest.writeString(nationName);
        dest.writeString(areaName);
        dest.writeString(showTime);
        dest.writeInt(heatScore);
        dest.writeString(statusTag);
        dest.writeString(showPic);
        dest.writeString(navName);
        dest.writeString(pType);
        dest.writeString(sugUrl);
        dest.writeTypedList(tagInfoList);
        dest.writeTypedList(sugLines);
        dest.writeTypedList(sugIcons);
        dest.writeParcelable(sugGuess, flags);
        dest.writeLong(uiAdcode);
        dest.writeLong(cityCode);
        dest.writeParcelable(realtime, flags);
        dest.writeParcelable(searchDirect, flags);
        dest.writeParcelable(themeTipInfo, flags);

        // A null map and an empty map both write a count of 0, so either one comes back as null
        // from the Parcel constructor.
        if (additionalInfo == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(additionalInfo.size());
            // HashMap iteration order is not fixed, but the reader only relies on the count and
            // key/value pairing, not on the order of entries.
            for (Map.Entry<String, String> entry : additionalInfo.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }

        // These fields come after the variable-length map block, so the reader can only reach them
        // once it has consumed exactly count pairs.
        dest.writeParcelable(poiInfo, flags);
        dest.writeTypedList(poiInfoList);
        dest.writeParcelable(slave, flags);
        dest.writeString(dist);
    }

    /**
     * Used by Parcel to rebuild entries, including by the Parcel constructor itself when it reads
     * subPoiList.
     */
    public static final Parcelable.Creator<SuggestionPoiInfo> CREATOR = new Parcelable.Creator<SuggestionPoiInfo>() {
        @Override
        public SuggestionPoiInfo createFromParcel(final Parcel source) {
            return new SuggestionPoiInfo(source);
        }

        @Override
        public SuggestionPoiInfo[] newArray(final int size) {
            return new SuggestionPoiInfo[size];
        }
    };

    /**
     * Reads the values in the same order writeToParcel wrote them, after super(in) has consumed
     * the base fields.
     */
    public SuggestionPoiInfo(final Parcel in) {
        super(in);
        this.districtName = in.readString();
        this.cityName = in.readString();
        this.className = in.readString();
        this.poiType = in.readInt();
        // Returns null when the writer saw a null list, otherwise one fresh entry per written
        // child.
        this.subPoiList = in.createTypedArrayList(CREATOR);
        this.aliasType = in.readString();
        this.recallTag = in.createTypedArrayList(RichReviewTag.CREATOR);
        this.buildingId = in.readString();
        this.shineiId = in.readString();
        this.floorId = in.readString();
        this.floorName = in.readString();
        this.insideClass = in.readString();
        this.isShinei = in.readInt();
        this.insideCO = in.readString();
        // The class loader is needed to resolve the class name that writeParcelable stored; a null
        // marker yields null.
        this.miniApp = in.readParcelable(MiniApp.class.getClassLoader());
        this.shortAddr = in.readString();
        this.picUrl = in.readString();
        this.showDis = in.readString();
        this.priceInfo = in.readString();
        this.labelType = in.readString();
        this.labelColor = in.readString();
        this.area = in.readString();
        this.gate = in.readString();
        // Narrows the int written for starLevel back to short.
        this.starLevel = (short) in.readInt();
        this.districtType = in.readInt();
        this.nplColor = in.readString();
        this.highlightText = in.readString();
        // Returns an untyped ArrayList; the Integer class loader is passed to resolve the stored
        // elements.
        this.highlightList = in.readArrayList(Integer.class.getClassLoader());
        this.reviewTag = in.createTypedArrayList(RichReviewTag.CREATOR);
        this.fullName = in.readString();
        this.strAccess = in.readString();
        this.nationCode = in.readString();
        this.nationName = in.readString();
        this.areaName = in.readString();
        this.showTime = in.readString();
        this.heatScore = in.readInt();
        this.statusTag = in.readString();
        this.showPic = in.readString();
        this.navName = in.readString();
        this.pType = in.readString();
        this.sugUrl = in.readString();
        this.tagInfoList = in.createTypedArrayList(TagInfoItem.CREATOR);
        this.sugLines = in.createTypedArrayList(SgPassLine.CREATOR);
        this.sugIcons = in.createTypedArrayList((RichTag.CREATOR));
        this.sugGuess = in.readParcelable(SugGuessInfo.class.getClassLoader());
        this.uiAdcode = in.readLong();
        this.cityCode = in.readLong();
        this.realtime = in.readParcelable(BusRealtimeInfo.class.getClassLoader());
        this.searchDirect = in.readParcelable(SearchDirect.class.getClassLoader());
        this.themeTipInfo = in.readParcelable(ThemeTipInfo.class.getClassLoader());
        // The count is 0 for both a null and an empty map on the writer side, and any value of 0
        // or below leaves additionalInfo null.
        int size = in.readInt();
        if (size > 0) {
            // Sized to the known count so the map does not grow while the pairs are inserted.
            this.additionalInfo = new HashMap<>(size);
            for (int i = 0; i < size; ++i) {
                String key = in.readString();
                String value = in.readString();
                // Each pair is read key first, then value, matching the writer.
                additionalInfo.put(key, value);
            }
        }

        this.poiInfo = in.readParcelable(NewContainInfo.class.getClassLoader());
        this.poiInfoList = in.createTypedArrayList(NewContainInfo.CREATOR);
        this.slave = in.readParcelable(Slave.class.getClassLoader());
        this.dist = in.readString();
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getShineiId() {
        return shineiId;
    }

    public void setShineiId(String shineiId) {
        this.shineiId = shineiId;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    /**
     * Returns insideClass; note that this getter's spelling differs from setInsideClass.
     */
    public String getInsideCalss() {
        return insideClass;
    }

    public void setInsideClass(String insideClass) {
        this.insideClass = insideClass;
    }

    public String getInsideCO() {
        return insideCO;
    }

    public void setInsideCO(String insideCO) {
        this.insideCO = insideCO;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(String shortAddr) {
        this.shortAddr = shortAddr;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGate() {
        return gate;
    }

    public void setGate(String gate) {
        this.gate = gate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getShowDis() {
        return showDis;
    }

    public void setShowDis(String showDis) {
        this.showDis = showDis;
    }

    public short getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(short starLevel) {
        this.starLevel = starLevel;
    }

    public int getDistrictType() {
        return districtType;
    }

    public void setDistrictType(int districtType) {
        this.districtType = districtType;
    }

    public String getNplColor() {
        return nplColor;
    }

    public void setNplColor(String nplColor) {
        this.nplColor = nplColor;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getHeatScore() {
        return heatScore;
    }

    public String getStrAccess() {
        return strAccess;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    public void setStrAccess(String strAccess) {
        this.strAccess = strAccess;
    }

    public void setHeatScore(int heatScore) {
        this.heatScore = heatScore;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowPic() {
        return showPic;
    }

    public String getStatusTag() {
        return statusTag;
    }

    public void setStatusTag(String statusTag) {
        this.statusTag = statusTag;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getPType () {
        return pType;
    }

    public void setPType (String pType) {
        this.pType = pType;
    }

    public String getSugUrl() {
        return sugUrl;
    }

    public void setSugUrl(String sugUrl) {
        this.sugUrl = sugUrl;
    }

    /**
     * Builds a small nested JSON object keyed by this object's runtime simple class name, holding
     * poiId, poiName and, when present, the children converted the same way. For an entry with two
     * children the result is {"SuggestionPoiInfo": {"poiId": ..., "poiName": ..., "subPoiList":
     * [{"SuggestionPoiInfo": {...}}, {"SuggestionPoiInfo": {...}}]}}. Any exception is swallowed,
     * so the caller gets an empty object if a failure happens before the final put.
     */
    public JSONObject toPaopJson() {
        JSONObject resultJson = new JSONObject();

        try {
            JSONObject paopJson = new JSONObject();

            // With org.json, putting a null value removes the key, so a null poiId or poiName is
            // simply left out of the object.
            paopJson.put("poiId", poiId);
            paopJson.put("poiName", poiName);

            // A null or empty child list leaves the subPoiList key out entirely rather than
            // writing an empty array.
            if (null != subPoiList && !subPoiList.isEmpty()) {
                JSONArray array = new JSONArray();
                for (SuggestionPoiInfo poiInfo : this.subPoiList) {
                    // Null children are skipped, so the array can be shorter than subPoiList.
                    if (poiInfo != null) {
                        array.put(poiInfo.toPaopJson());
                    }
                }

                paopJson.put("subPoiList", array);
            }

            // Uses the runtime class, so a subclass instance is wrapped under its own simple name
            // rather than this class's name.
            resultJson.put(this.getClass().getSimpleName(), paopJson);
        } catch (Exception ignored) {

        }

        return resultJson;
    }

}
