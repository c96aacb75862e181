/*
 * Groups light attributes with a map from building ID to attribute index and serializes both for
 * the engine. Each time the map is set, idStr is rebuilt as every key followed by ';' in the map's
 * iteration order. toBytes later writes the map's values in that same order, so IDs and indices
 * line up only while the map is not changed in between.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.txmapsdk.ByteUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//室内地图建筑物光照具体参数，支持参数序列化，提供bytes[]接口
public class BuildingLightInfo {

    //光照具体参数，对应于 id
    private BuildingLightAttribute[] lightAttributes;
    //字符串保存建筑物的内部id，分号隔开
    private String idStr = "";
    //保存每一个光效对应的光源id，指向光源数组lightAttributes
    private HashMap<String, Integer> idIndexList;

    //建筑物光源配置
    public BuildingLightInfo() {

    }

    //建筑物光源配置
    public BuildingLightInfo(BuildingLightAttribute[] lightAttributes,
            HashMap<String, Integer> idIndexList) {
        super();
        this.lightAttributes = lightAttributes;
        this.idIndexList = idIndexList;
        StringBuilder buf = new StringBuilder();
        // Example: keys "a" and "b" give "a;b;" or "b;a;", as the HashMap orders them; an empty
        // map gives "".
        for (Map.Entry<String, Integer> item :
                idIndexList.entrySet()) {
            buf.append(item.getKey());
            buf.append(";");
        }
        idStr = buf.toString();
    }

    public HashMap<String, Integer> getIdIndexList() {
        return idIndexList;
    }

    public String getIdStr() {
        return idStr;
    }

    public BuildingLightAttribute[] getLightAttributes() {
        return lightAttributes;
    }

    public void setIdIndexList(HashMap<String, Integer> idIndexList) {
        this.idIndexList = idIndexList;
        StringBuilder buf = new StringBuilder();
        for (Map.Entry<String, Integer> item :
                idIndexList.entrySet()) {
            buf.append(item.getKey());
            buf.append(";");
        }
        idStr = buf.toString();
    }

    public void setLightAttributes(BuildingLightAttribute[] lightAttributes) {
        this.lightAttributes = lightAttributes;
    }

    /**
     *
     * 序列化接口
     *
     * @return byte[]
     */
    public byte[] toBytes() {

        // 为null 不进行序列化
        if (lightAttributes == null || lightAttributes.length == 0) {
            // The default constructor leaves lightAttributes null, so toBytes returns null until
            // attributes are set, and from then on idIndexList must be set as well.
            return null;
        }
        // 序列化字符串
        byte[] xStrByte = ByteUtils.stringToUtf8Bytes(idStr);

        // Three 4-byte counts, a 36-byte record per attribute, 4 bytes per index and the UTF-8 ID
        // string. Example: 2 attributes, idStr "a;b;" and 2 entries give 12 + 72 + 8 + 4 = 96
        // bytes.
        int size = 4 * 3 + lightAttributes.length * (4 * 3 + 4 * 5 + 4) + 4 * idIndexList
                .size() + xStrByte.length;
        byte[] lightInfoData = new byte[size];
        int start = 0;


        // Layout is attribute count, records, string length, string bytes, entry count, then each
        // index value.
        System.arraycopy(ByteUtils.intToBytes(lightAttributes.length), 0, lightInfoData, start, 4);
        start += 4;
        for (BuildingLightAttribute lightAttribute : lightAttributes) {

            // Each attribute adds its full 36-byte toBytes record.
            System.arraycopy(lightAttribute.toBytes(), 0, lightInfoData, start, (4 * 3 + 4 * 5 + 4));
            start += (4 * 3 + 4 * 5 + 4);
        }

        System.arraycopy(ByteUtils.intToBytes(xStrByte.length), 0, lightInfoData, start, 4);
        start += 4;
        System.arraycopy(xStrByte, 0, lightInfoData, start, xStrByte.length);
        start += xStrByte.length;

        System.arraycopy(ByteUtils.intToBytes(idIndexList.size()), 0, lightInfoData, start, 4);
        start += 4;

        Iterator<Map.Entry<String, Integer>> iterator =
                idIndexList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            System.arraycopy(ByteUtils.intToBytes(entry.getValue()), 0, lightInfoData, start, 4);
            start += 4;
        }

        return lightInfoData;
    }
}
