/*
 * Marker options that add a CustomMarkerInfo, held in the inherited mCustomInfo field, with a
 * setter that returns this as CustomMarkerOptions for chaining. The nested info class groups a POI
 * id to attach to, a 3D point and the avoid-3D settings.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class CustomMarkerOptions extends MarkerOptions {
  public CustomMarkerInfo getCustomMarkerInfo() {
    return this.mCustomInfo;
  }

  public CustomMarkerOptions setCustomMarkerInfo(CustomMarkerInfo customInfo) {
    this.mCustomInfo = customInfo;
    return this;
  }

  public static class CustomMarkerInfo {
    /**
     * Defaults are an empty POI id, a point at (0, 0, 0), avoid3D off and avoid3DType 2; the info
     * setters return nothing, so they cannot be chained.
     */
    private String attachPoiId = "";
    private Point3D coordinate = new Point3D(0.0D, 0.0D, 0.0D);

    private boolean avoid3D = false;

    private int avoid3DType = 2;

    public String getAttachPoiId() {
      return this.attachPoiId;
    }

    public int getAvoid3DType() {
      return this.avoid3DType;
    }

    public Point3D getCoordinate() {
      return this.coordinate;
    }

    public boolean isAvoid3D() {
      return this.avoid3D;
    }

    public void setAttachPoiId(String attachPoiId) {
      this.attachPoiId = attachPoiId;
    }

    public void setAvoid3D(boolean avoid3D) {
      this.avoid3D = avoid3D;
    }

    public void setAvoid3DType(int avoid3DType) {
      this.avoid3DType = avoid3DType;
    }

    public void setCoordinate(Point3D coordinate) {
      this.coordinate = coordinate;
    }
  }
}
