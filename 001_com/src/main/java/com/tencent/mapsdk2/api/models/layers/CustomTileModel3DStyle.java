/*
 * Serializes a 3D model style for custom tiles into a variable-length buffer. It holds a 4-byte
 * style id, then the mesh name as a 4-byte length plus UTF-8 bytes. The image key follows in the
 * same form, or only a zero length when no image is set. getBufferLength encodes both strings
 * again to size the array, so its sum must track getBuffer's layout.
 */
package com.tencent.mapsdk2.api.models.layers;

import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.txmapsdk.ByteUtils;

public class CustomTileModel3DStyle extends CustomTileStyle {
    /**
     * Redeclared here, so getBuffer writes this field, not the styleID inherited from
     * CustomTileStyle; levelRangeMin and levelRangeMax are not written at all.
     */
    public int styleID;
    public String meshName;
    public BitmapDescriptor image;

    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[getBufferLength()];
        int offset = 0;
        System.arraycopy(ByteUtils.intToBytes(styleID), 0, buffer, offset, 4);
        offset += 4;

        byte[] meshNameBytes = ByteUtils.stringToUtf8Bytes(meshName);
        int meshNameBytesLength = meshNameBytes.length;
        System.arraycopy(ByteUtils.intToBytes(meshNameBytesLength), 0, buffer, offset, 4);
        offset += 4;
        System.arraycopy(meshNameBytes, 0, buffer, offset, meshNameBytesLength);
        offset += meshNameBytesLength;

        if (image != null) {
            byte[] imageBytes = ByteUtils.stringToUtf8Bytes(image.getKey());
            int imageBytesLength = imageBytes.length;
            System.arraycopy(ByteUtils.intToBytes(imageBytesLength), 0, buffer, offset, 4);
            offset += 4;
            System.arraycopy(imageBytes, 0, buffer, offset, imageBytesLength);
        } else {
            System.arraycopy(ByteUtils.intToBytes(0), 0, buffer, offset, 4);
        }
        return buffer;
    }

    @Override
    public int getBufferLength() {
        byte[] meshNameBytes = ByteUtils.stringToUtf8Bytes(meshName);
        int meshNameBytesLength = meshNameBytes.length;
        int imgLength = 0;
        if(image != null){
            byte[] imageBytes = ByteUtils.stringToUtf8Bytes(image.getKey());
            imgLength += imageBytes.length;
        }
        // With a 5-byte mesh name and no image this gives 4 + 4 + 5 + 4 + 0 = 17 bytes, unpadded.
        return 4 + 4 + meshNameBytesLength + 4 + imgLength;
    }
}
