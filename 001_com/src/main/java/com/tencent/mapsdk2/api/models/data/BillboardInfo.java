/*
 * Holds the cover-image description for billboards and decodes a native byte buffer into model POI
 * ids. decode reads a 4-byte status word, then size fixed 12-byte records, each an 8-byte id
 * string followed by a 4-byte class code.
 */
package com.tencent.mapsdk2.api.models.data;

import com.tencent.txmapsdk.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class BillboardInfo {

    public static class ModelID {
        public String model_poi_id;
        public int model_class_code;

        public ModelID() {
        }

        public ModelID(String poiId, int classId){
            this.model_poi_id = poiId;
            this.model_class_code = classId;
        }
    }

    public float mSliderShowOffset;
    /**
     * 封面图片，一维解译码数组的加载地址
     */
    public String mImageDataPath;
    public int mImageType;
    /**
     * 当使用 sprite 图片时，大于1
     */
    public int mSpriteColumn;
    public int mSpriteRow;
    /**
     * 当使用 Sprite 图类型的封面时有效
     */
    public int[] mSpriteSizeInfo;
    public int mCount;
    public long mCrcCode;
    /**
     * 封面的拍摄方向类型
     */
    public int mBillBoardType;
    /**
     * 封面图片的 POI 列表
     */
    public List<ModelID> mModelIds = new ArrayList<>();

    public List<ModelID> decode(byte[] data, int size) {
        List<ModelID> arrayList = new ArrayList<>();
        if (data == null) {
            return null;
        }

        // A zero leading int means no data, so null is returned rather than an empty list.
        int error = ByteUtils.bytesToInt(data);
        if(error == 0){
            return null;
        }

        ModelID[] ids = new ModelID[size];
        int startIndex = 4;
        // The caller's size must not exceed the records present: at size 3 the buffer needs 4 + 3
        // × 12 = 40 bytes, else arraycopy throws.
        for (int i = 0; i < size; i++) {
            ids[i] = new ModelID();

            byte[] bytes = new byte[8];
            System.arraycopy(data, startIndex, bytes, 0, 8);

            ids[i].model_poi_id = ByteUtils.bytesToUnsignedString(bytes);

            startIndex += 8;
            // The class code follows the id bytes, and startIndex ends each record 12 bytes
            // further on.
            ids[i].model_class_code = ByteUtils.bytesToIntAt(data, startIndex);
            startIndex += 4;

            arrayList.add(ids[i]);
        }
        return arrayList;
    }

    public BillboardInfo(){
    }

    /**
     * Billboard type, sprite grid and slider offset reset to zero; the id list is stored as
     * passed.
     */
    public BillboardInfo(List<ModelID> ids, int size, long crc, int imageType, String dataPath) {
        this.mModelIds = ids;
        this.mCount = size;
        this.mCrcCode = crc;
        this.mImageType = imageType;
        this.mImageDataPath = dataPath;
        this.mBillBoardType = 0;
        this.mSpriteRow = 0;
        this.mSpriteColumn = 0;
        this.mSliderShowOffset = 0.0f;
    }
}
