/*
 * Holds the result of a tap on the map. The constructor turns a 3D Mercator tap position at a
 * given map level into a longitude/latitude pair plus altitude, and stores the hit type and the
 * IDs passed in. onSelectInfos then reads a native byte buffer in order, using one running offset.
 * It first fills the POI type, class code, ID string, name, layer ID and two byte blobs. It then
 * reads optional trailing sections, chosen by mType (cluster, outdoor parking) and by the indoor
 * flag. Because mType selects those sections, any setType call must come before onSelectInfos for
 * the buffer to be read in the matching layout.
 */
package com.tencent.mapsdk2.internal.gesture;

import com.tencent.mapsdk2.api.listeners.click.ClusterTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.ByteUtils;

import java.util.ArrayList;

/**
 * 点击信息
 */
public class TappedInfo {
    /**
     * 无点击
     */
    public static final int NONE_TAP_TYPE = 0;
    /**
     * 单击
     */
    public static final int SINGLE_TAP_TYPE = 1;
    /**
     * 双击
     */
    public static final int DOUBLE_TAP_TYPE = 2;
    /**
     * 三击
     */
    public static final int TRIPLE_TAP_TYPE = 3;
    /**
     * 未点中建筑物等
     */
    public static final int TYPE_NONE = 0;
    /**
     * 点击注记
     */
    public static final int TYPE_ANNO = 1;
    /**
     * 点击道路标注
     */
    public static final int TYPE_CLOSURE_ANNO = 2;
    /**
     * 点击指南针
     */
    public static final int TYPE_COMPASS = 3;
    /**
     * 点击用户添加的摆放物
     */
    public static final int TYPE_Marker = 4;
    /**
     * 点击用户添加的线
     */
    public static final int TYPE_LINE = 5;
    /**
     * 点击定位蓝点
     */
    public static final int TYPE_LOCATOR = 6;
    /**
     * 点击施工路线点
     */
    public static final int TYPE_BLOCKROUTE_ANNO = 7;
    /**
     * 点击室内建筑物
     */
    public static final int TYPE_INDOOR_BUILDING = 8;
    /**
     * 点击高精度模型
     */
    public static final int TYPE_4K_MODEL = 9;
    /**
     * 点击标点聚合
     */
    public static final int TYPE_CLUSTER = 10;
    /**
     * 点击circle类型
     */
    public static final int TYPE_CIRCLE = 12;
    /**
     * 点击车位类型
     */
    public static final int TYPE_OUTDOOR_PARKING = 14;
    /**
     * Built only inside onSelectInfos, when the indoor flag is set and the buffer holds a positive
     * point count; otherwise it stays null.
     */
    private IndoorTappedInfo indoorTappedInfo;
    private int mClassCode;
    private byte[] mExtInfo;
    private byte[] mRenderDetailInfo;
    private GeoCoordinate mCoordinate;
    /**
     * Taken from the Z component of the 3D projection done in the constructor.
     */
    private double mAltitude = 0;
    // 楼层ID
    private int mLayerID = 0;
    private String mName;
    private int mParam;
    private byte mPoiType;
    private int mType;
    private long mPoiId;
    private String mPoiIdString;
    private int mItemType;
    /**
     * Changed only through setGestureTapType; until then it equals NONE_TAP_TYPE (0).
     */
    private int tapType = 0;
    private String mIdArray;
    /**
     * Starts as an empty string and is overwritten by the constructor argument, which may be null.
     */
    private String mEvvenexID = "";
    private ClusterTappedInfo mClusterInfo;
    /**
     * Decides whether onSelectInfos reads the indoor section after the cluster section.
     */
    private boolean mHasIndoorTappedInfo = false;

    /**
     * These two fields stay 0 unless mType is TYPE_OUTDOOR_PARKING and bytes remain after the
     * earlier sections.
     */
    private int mOutdoorParkingType = 0;
    private long mOutdoorParkingFeatureId = 0;

    /**
     * 得到AgileMapID
     * @return
     */
    public String getEvvenexID() {
        return mEvvenexID;
    }

    /**
     * 地图上的点的高度值
     * @return
     */
    public double getAltitude() {
        return mAltitude;
    }

    public IndoorTappedInfo getIndoorTappedInfo() { return indoorTappedInfo; }

    /**
     * 获取类别代码
     * @return
     */
    public int getClassCode() {
        return mClassCode;
    }

    public ClusterTappedInfo getClusterInfo() {
        return mClusterInfo;
    }

    public GeoCoordinate getCoordinate() {
        return mCoordinate;
    }

    /**
     * 获取模型扩展信息
     * @return 扩展信息数组
     */
    public byte[] getExtInfo() {
        return mExtInfo;
    }

    public String getIdArray() {
        return mIdArray;
    }

    public int getItemType() {
        return mItemType;
    }

    /**
     * 楼层ID
     * @return
     */
    public int getLayerID() {
        return mLayerID;
    }

    public String getName() {
        return mName;
    }

    public long getOutdoorParkingFeatureId() {
        return mOutdoorParkingFeatureId;
    }

    public int getOutdoorParkingType() {
        return mOutdoorParkingType;
    }

    public int getParam() {
        return mParam;
    }

    public byte getPoiType() {
        return mPoiType;
    }

    public long getPoiid() {
        return mPoiId;
    }

    public String getPoiidString() {
        return mPoiIdString;
    }

    /**
     * 获取点击回显地标消息
     * @return
     */
    public byte[] getRenderDetailInfo() {
        return mRenderDetailInfo;
    }

    /**
     * 获取点击的类型
     * @return
     */
    public int getTapType() {
        return tapType;
    }

    public int getType() {
        return mType;
    }

    public TappedInfo(int type, int x, int y, int mapLevel, int itemType, int param, String idArray, String evveNexID, boolean hasIndoorTappedInfo) {
        mType = type;
        TXLogUtil.logDebug("onSelectInfos TappedInfo mCoordinatex:" + x + ",mCoordinatey:" + y);
        mItemType = itemType;
        mParam = param;
        mIdArray = idArray;
        // The map level is passed along with the integer x/y, so the same screen-independent
        // Mercator pair yields different geographic results per level.
        GeoCoordinateZ zGeoCoord = Projection.fromMercator3DToGeo3D(new MercatorCoordinate(x, y), mapLevel);
        mAltitude = zGeoCoord.getZ();
        // The Z value is split off into mAltitude, and only longitude then latitude go into the 2D
        // coordinate.
        mCoordinate = new GeoCoordinate(zGeoCoord.getLng(), zGeoCoord.getLat());
        mEvvenexID = evveNexID;
        mHasIndoorTappedInfo = hasIndoorTappedInfo;
    }

    /**
     * 设置类别代码
     * @param classCode
     */
    public void setClassCode(int classCode) {
        this.mClassCode = classCode;
    }

    public void setExtInfo(byte[] extInfo) {
        // Stores a copy, so later edits to the caller's array do not show through. A null argument
        // throws NullPointerException from clone.
        mExtInfo = extInfo.clone();
    }

    /**
     * 是否单击是双击
     * @param type
     */
    public void setGestureTapType(int type) {
        this.tapType = type;
    }

    /**
     * A null or empty array leaves mName unchanged. Otherwise the bytes are copied and decoded as
     * UTF-16.
     */
    public void setName(byte[] nameBytes) {
        if (nameBytes != null && nameBytes.length > 0) {
            byte[] nameBytesActual = new byte[nameBytes.length];
            System.arraycopy(nameBytes, 0, nameBytesActual, 0, nameBytes.length);
            mName = ByteUtils.utf16BytesToString(nameBytesActual);
        }
    }

    /**
     * 设置点击回显地标消息
     * @param extInfo 回显地标消息数组
     */
    public void setRenderDetailInfo(byte[] extInfo) {
        // Stores a copy; a null argument throws NullPointerException.
        mRenderDetailInfo = extInfo.clone();
    }

    public void setType(int type) {
        mType = type;
    }

    public void setEvvenexID(String evvenexID) {
        mEvvenexID = evvenexID;
    }

    /**
     * 选择的信息
     * @param buffer
     */
    public void onSelectInfos(byte[] buffer) {
        // A null buffer returns at once and leaves every field as it was.
        if (buffer == null) {
            return;
        }
        int pos = 0;

        // The first 4 bytes give a declared size. If the array is shorter than that size, nothing
        // else is read and all fields keep their earlier values.
        int bufferSize =ByteUtils.bytesToIntAt(buffer, pos);
        pos += 4;
        if (buffer.length < bufferSize) {
            return;
        }

        // Fixed header: the POI type byte is at offset 4 and the class code int at 5, so the ID
        // length prefix is read at offset 9.
        mPoiType = buffer[pos];
        pos += 1;
        mClassCode = ByteUtils.bytesToIntAt(buffer, pos);
        pos += 4;
        
        int poiIdSize = ByteUtils.bytesToIntAt(buffer, pos);
        pos += 4;
        // 解析UTF8PoiId
        if (poiIdSize > 0) {
            // A size of zero or less skips the string, leaves mPoiIdString unchanged and does not
            // move pos. For example, a size of 6 read at offset 9 takes bytes 13 to 18 and moves
            // pos to 19.
            byte[] dst = ByteUtils.copyBytes(buffer, pos, poiIdSize);
            pos += poiIdSize;
            mPoiIdString = ByteUtils.utf8BytesToString(dst);
        }
        int nameSize = ByteUtils.bytesToIntAt(buffer, pos);
        pos +=4;
        //解析UTF16Name
        if (nameSize > 0) {
            // The size counts bytes, not characters, and the bytes are decoded as UTF-16. When the
            // size is zero or less, mName keeps any value set by setName.
            byte[] dst = ByteUtils.copyBytes(buffer, pos, nameSize);
            //转换UTF16Name
            String nameTmp = ByteUtils.utf16BytesToString(dst);
            mName = nameTmp;
            pos += nameSize;
        }
        // Integer.SIZE / Byte.SIZE is 32 / 8 = 4. The layer ID is always read, with no length
        // prefix.
        byte[] arrTmpInt = ByteUtils.copyBytes(buffer, pos, Integer.SIZE / Byte.SIZE);
        pos += Integer.SIZE / Byte.SIZE;
        mLayerID = ByteUtils.bytesToInt(arrTmpInt);

        // The extension blob and the render-detail blob below share one format: a 4-byte length
        // followed by that many bytes. A non-positive length leaves the field unchanged.
        int extinfoSize = ByteUtils.bytesToIntAt(buffer, pos);
        pos += 4;
        if (extinfoSize > 0) {
            byte[] dst = ByteUtils.copyBytes(buffer, pos, extinfoSize);
            pos += extinfoSize;
            // The copy result is checked for null before cloning into the field.
            if (dst != null) {
                mExtInfo = dst.clone();
            }
        }

        int renderDetailSize = ByteUtils.bytesToIntAt(buffer, pos);
        pos += 4;
        if (renderDetailSize > 0) {
            byte[] dst = ByteUtils.copyBytes(buffer, pos, renderDetailSize);
            pos += renderDetailSize;
            if (dst != null) {
                mRenderDetailInfo = dst.clone();
            }
        }
        // 解析聚合点信息
        if (mType == TYPE_CLUSTER) {
            // The cluster section is: marker ID int; center x and y doubles in Mercator; item ID
            // count followed by that many ints; scatter count followed by that many double pairs;
            // target level int; group ID int. With 2 item IDs and 1 scatter point it spans
            // 4+16+4+8+4+16+4+4 = 60 bytes.
            mClusterInfo = new ClusterTappedInfo();
            mClusterInfo.itemIDs = new ArrayList<>();
            mClusterInfo.scatterCoords = new ArrayList<>();

            //标点ID
            mClusterInfo.markerID = ByteUtils.bytesToIntAt(buffer, pos);
            pos += 4;
            //markers中心点标点位置
            double x = ByteUtils.bytesToDoubleAt(buffer, pos);
            pos += 8;
            double y = ByteUtils.bytesToDoubleAt(buffer, pos);
            pos += 8;
            mClusterInfo.markerPosition = Projection.fromMercatorToGeo(new MercatorCoordinate(x, y));

            //标点itemID
            int itemIDCount = ByteUtils.bytesToIntAt(buffer, pos);
            pos += 4;
            for (int i = 0; i < itemIDCount; i++) {
                int addID = ByteUtils.bytesToIntAt(buffer, pos);
                pos += 4;
                mClusterInfo.itemIDs.add(addID);
            }

            //聚合中心点信息
            int scatterCount = ByteUtils.bytesToIntAt(buffer, pos);
            pos += 4;
            for (int i = 0; i < scatterCount; i++) {
                double lng = ByteUtils.bytesToDoubleAt(buffer, pos);
                pos += 8;
                double lat = ByteUtils.bytesToDoubleAt(buffer, pos);
                pos += 8;
                // Each pair is handled as Mercator x, y and converted to geographic coordinates,
                // like the marker center.
                mClusterInfo.scatterCoords.add(Projection.fromMercatorToGeo(new MercatorCoordinate(lng, lat)));
            }

            mClusterInfo.targetLevel = ByteUtils.bytesToIntAt(buffer, pos);
            pos += 4;
            mClusterInfo.groupID = ByteUtils.bytesToIntAt(buffer, pos);
            pos += 4;

            // The bytes left after the cluster section are only logged and do not affect parsing.
            int leftbyte = buffer.length - pos;
            TXLogUtil.logDebug("cluster_buffer:" + buffer.length + ", leftbyte:" + leftbyte);
        }

        if (mHasIndoorTappedInfo) {
            // The indoor section starts with an 8-byte double height, narrowed to float for
            // IndoorTappedInfo.
            double height_ll = ByteUtils.bytesToDoubleAt(buffer, pos);
            float height = (float) height_ll;
            pos += 8;

            // The 4-byte count is moved past only when it is positive. The object is built from
            // the POI ID string, an empty string, the tap coordinate and the height, and then
            // points and a name are appended.
            int nTotalPointSize = ByteUtils.bytesToIntAt(buffer, pos);
            if (nTotalPointSize > 0) {
                this.indoorTappedInfo = new IndoorTappedInfo(mPoiIdString, "", this.mCoordinate, new ArrayList<>(), height);
                pos += 4;
                for (int i = 0; i < nTotalPointSize; ++i) {
                    double x_ll = ByteUtils.bytesToDoubleAt(buffer, pos);
                    pos += 8;
                    double y_ll = ByteUtils.bytesToDoubleAt(buffer, pos);
                    pos += 8;

                    // Each point is a Mercator x, y double pair, converted to geographic
                    // coordinates.
                    this.indoorTappedInfo.getPoints().add(
                            Projection.fromMercatorToGeo(new MercatorCoordinate(x_ll, y_ll)));
                }
                // Same length-prefixed UTF-16 format as the main name; a non-positive size leaves
                // poiName unset.
                int iNameSize = ByteUtils.bytesToIntAt(buffer, pos);
                pos += 4;
                //解析UTF16Name
                if (iNameSize > 0) {
                    byte[] dst = ByteUtils.copyBytes(buffer, pos, iNameSize);
                    //转换UTF16Name
                    String nameTmp = ByteUtils.utf16BytesToString(dst);
                    this.indoorTappedInfo.poiName = nameTmp;
                    pos += iNameSize;
                }
            }
            if (this.indoorTappedInfo != null) {
                TXLogUtil.logDebug("onSelectInfos indoorTappedInfo: height: " + this.indoorTappedInfo.getHeight() + ", PoiID:" + this.indoorTappedInfo.getPoiID()
                        + ", PoiName:" + this.indoorTappedInfo.getPoiName() + ", poiCoord:" + this.indoorTappedInfo.getPoiCoordinate() + ", points:" + this.indoorTappedInfo.getPoints());
            }
        }

        // The parking fields are read only when bytes remain: a 4-byte int type, then an 8-byte
        // long feature ID.
        if (mType == TYPE_OUTDOOR_PARKING && pos < buffer.length) {
            mOutdoorParkingType = ByteUtils.bytesToIntAt(buffer, pos);
            pos += 4;
            mOutdoorParkingFeatureId = ByteUtils.bytesToLongAt(buffer, pos);
        }

        // Logs the geographic tap coordinate set in the constructor, not one read from the buffer.
        TXLogUtil.logDebug("onSelectInfos mCoordinatex:" + mCoordinate.getLng() + ",mCoordinatey:" + mCoordinate.getLat());

        // 加上name
        String msg = "onSelectInfos buffersize:" + bufferSize + " poitype:" + mPoiType +
                " mPoiid:" + mPoiIdString +
                " name:"+ mName +
                " classcode:" + mClassCode;
        // The parse summary is written at error level, although it is not an error.
        TXLogUtil.logError(msg);
    }


}
