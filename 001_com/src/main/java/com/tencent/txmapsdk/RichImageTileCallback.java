/*
 * Answers engine callbacks that ask for rich-info images of custom tile points by decoding the
 * query bytes, passing them to the generator set through setRichImageGenerator, and returning the
 * result to the engine. Until a generator is set, or when the data is null, every callback yields
 * null, as does any subtype other than 0 or 1.
 */
package com.tencent.txmapsdk;

import android.content.Context;

import com.tencent.mapsdk2.api.controllers.layers.ICustomTileRichImageGenerator;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.layers.CustomTilePointQueryResult;

import java.util.ArrayList;

public class RichImageTileCallback implements EngineCallback {
    public ICustomTileRichImageGenerator generator;
    public Context context;
    
    public float scale;

    public RichImageTileCallback(Context context, float scale) {
        this.context = context;
        this.scale = scale;
    }

    public void setRichImageGenerator(ICustomTileRichImageGenerator generator) {
        this.generator = generator;
    }

    @Override
    public Object onEngineCallback(int taskType, int nCallbackId, int nSubType, int nX, byte[] data, byte[] extra) {
        if (generator == null || data == null) {
            return null;
        }

        // 单点查询
        if (nSubType == 0) {
            CustomTilePointQueryResult queryResult = CustomTilePointQueryResult.deSerialize(data);
            BitmapDescriptor bmp = generator.generateRichInfoBitmap(queryResult);
            if (bmp == null) {
                return null;
            } else {
                // The descriptor is rendered with the stored context and scale and returned to the
                // engine as raw bytes, not as a bitmap object.
                return bmp.getTXBitmap(context, scale).toBytes();
            }

        }
        //批量查询
        else if (nSubType == 1) {
            ArrayList<CustomTilePointQueryResult> queryResultList = CustomTilePointQueryResult.decodeQueryResult(data);
            // The batch result goes back to the engine exactly as the generator returns it, with
            // no conversion.
            return generator.generateRichInfoBitmapBatch(queryResultList);
        }

        return null;
    }
}
