/*
 * Like BuildingLightInfo but for spotlights: it keeps the attributes, the ID-to-index map, an int
 * copy of the map's values and the keys joined with no separator, and serializes them for the
 * engine. The constructor and setIdIndexList fill idStr and idIndex in one pass over the map, so
 * key order and index order match. Each attribute adds only the first 20 bytes of its record.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.txmapsdk.ByteUtils;

import java.util.HashMap;
import java.util.Map;

//室内地图建筑物聚光灯具体参数，支持聚光灯参数序列化，提供bytes[]接口
public class BuildingSpotLightInfo {


    //聚光灯具体参数，对应于 id
    private BuildingLightAttribute[] spotAttributes;

    //字符串保存建筑物的内部id
    private StringBuffer idStr = new StringBuffer();

    //保存每一个光效对应的光源id，指向光源数组spotAttributes
    private HashMap<String, Integer> idIndexList;

    //基本类型方便序列化
    private int[] idIndex;

    /**
     * 建筑物聚光灯配置
     *
     * @param spotAttributes 聚光灯属性数组
     * @param idIndexList 聚光灯索引Map<String, Integer> 需要使用 HashMap
     */
    public BuildingSpotLightInfo(BuildingLightAttribute[] spotAttributes,
            HashMap<String, Integer> idIndexList) {
        this.spotAttributes = spotAttributes;
        this.idIndexList = idIndexList;
        // Example: {"a":0, "b":1} may give idStr "ab" with idIndex [0, 1], or "ba" with [1, 0].
        // The order follows HashMap iteration, but keys and values stay paired.
        this.idIndex = new int[idIndexList.size()];

        int index =0;
        for(Map.Entry<String, Integer> item :
                idIndexList.entrySet()) {
            idStr.append(item.getKey());
            idIndex[index] = item.getValue();
            index += 1;
        }
    }

    public HashMap<String, Integer> getIdIndexList() {
        return idIndexList;
    }

    public BuildingLightAttribute[] getSpotAttributes() {
        return spotAttributes;
    }

    public void setIdIndexList(HashMap<String, Integer> idIndexList) {
        this.idIndexList = idIndexList;

        // The old array is reused when the entry count is unchanged and replaced otherwise; the
        // loop then overwrites every slot.
        if (null == idIndex || idIndex.length != idIndexList.size()) {
            idIndex = new int[idIndexList.size()];
        }

        // idStr is cleared first so the old keys do not stay in front of the new ones.
        if (idStr.length() != 0) {
            idStr.delete(0, idStr.length());
        }

        int index = 0;

        for (Map.Entry<String, Integer> item :
                idIndexList.entrySet()) {
            idStr.append(item.getKey());
            idIndex[index] = item.getValue();
            index += 1;
        }
    }

    public void setSpotAttributes(
            BuildingLightAttribute[] spotAttributes) {
        this.spotAttributes = spotAttributes;
    }

    /**
     *
     * 序列化接口
     *
     *  @return byte[]
     */
    public byte[] toBytes() {

        // 序列化字符串，长度按UTF-8字节数计算
        byte[] xStrByte = ByteUtils.stringToUtf8Bytes(idStr.toString());
        // The length counts UTF-8 bytes, so non-ASCII IDs are copied whole.
        int strLength = xStrByte.length;

        // Example: 1 attribute and keys "a" and "b" give 12 + 20 + 8 + 2 = 42 bytes.
        // spotAttributes must be set, and an empty array is still written, with a count of 0.
        int size = 4 * 3 + spotAttributes.length * (4 * 3 + 4 * 2) + 4 * idIndex.length + strLength;
        byte[] spotInfoData = new byte[size];
        int start = 0;


        System.arraycopy(ByteUtils.intToBytes(spotAttributes.length), 0, spotInfoData, start, 4);
        start += 4;
        for (BuildingLightAttribute spotAttribute : spotAttributes) {

            // Only bytes 0 to 19 of each 36-byte record are copied: spotColor, spotAngle,
            // spotHeight, spotEdgeLineColor and spotEdgeLineWidth.
            System.arraycopy(spotAttribute.toBytes(), 0, spotInfoData, start, (4 * 3 + 4 * 2));
            start += (4 * 3 + 4 * 2);
        }

        System.arraycopy(ByteUtils.intToBytes(strLength), 0, spotInfoData, start, 4);
        start += 4;
        System.arraycopy(xStrByte, 0, spotInfoData, start, strLength);
        start += strLength;

        // Ends with the index count and then each idIndex value, in the order the keys were
        // appended to idStr.
        System.arraycopy(ByteUtils.intToBytes(idIndex.length), 0, spotInfoData, start, 4);
        start += 4;

        for (int anIdIndex : idIndex) {
            System.arraycopy(ByteUtils.intToBytes(anIdIndex), 0, spotInfoData, start, 4);
            start += 4;
        }

        return spotInfoData;
    }
}
