/*
 * Flattens one clustered marker into a fixed-size byte record: projects lonlat to Mercator, then
 * writes the marker id, the x and y doubles and the UTF-16 name at fixed offsets. The other public
 * fields are not written into the record.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.txmapsdk.ByteUtils;

public class ClusterData {
  /**
   * Sum of the layout: 4 + 8 + 8 + 512 = 532; it must stay at least 532 or the copies below
   * overrun the array.
   */
  public static int contentLen = 532;
  public String agile_option;
  public boolean avoid_3d;
  public GeoCoordinateZ lonlat;
  public int markerId;
  public String name;
  public int priority;

  // Layout: marker id at 0 (4 bytes), mercator x at 4 and y at 12 (8 bytes each), name from 20 (up to 512 bytes).
  public byte[] GetContent() {
    MercatorCoordinate coordinate = Projection.fromGeoToMercator(this.lonlat);
    byte[] content = new byte[contentLen];
    int index = 0;

    while (true) {
      int length = contentLen;
      if (index >= length) {
        break;
      }

      content[index] = 0;
      ++index;
    }

    // With no projected coordinate, the record comes back all zero, without the id or the name.
    if (coordinate == null) {
      return content;
    } else {
      System.arraycopy(ByteUtils.intToBytes(this.markerId), 0, content, 0, 4);
      System.arraycopy(ByteUtils.doubleToBytes(coordinate.getX()), 0, content, 4, 8);
      System.arraycopy(ByteUtils.doubleToBytes(coordinate.getY()), 0, content, 12, 8);
      byte[] nameBytes = ByteUtils.stringToUtf16Bytes(this.name);
      if (nameBytes.length > 0) {
        // Names longer than 512 bytes are cut, so a 600-byte name fills offsets 20 to 531 and
        // loses its last 88 bytes; an empty name leaves that area zero.
        System.arraycopy(nameBytes, 0, content, 20, Math.min(nameBytes.length, 512));
      }

      return content;
    }
  }
}
