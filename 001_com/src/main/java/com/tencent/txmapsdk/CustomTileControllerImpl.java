/*
 * Lets callers add, update, query and remove custom tile layers on a map engine. It converts style
 * objects and geographic bounds into the byte and double arrays that the engine's map settings
 * accept. Every method first resolves the weakly held engine and does nothing, or returns -1 or
 * null, once it has been collected. The add and update calls serialize styles with
 * serializeStyleVec and convert bounds with toMercatorCoords. After the engine returns a layer id,
 * they register each style image under that id with an extra cache reference. removeLayer later
 * drops those references and the map entry under a shared lock.
 */
package com.tencent.txmapsdk;

import android.util.Pair;

import com.tencent.mapsdk2.api.controllers.layers.CustomTileController;
import com.tencent.mapsdk2.api.controllers.layers.ICustomTilePointCallback;
import com.tencent.mapsdk2.api.controllers.layers.ICustomTileRichImageGenerator;
import com.tencent.mapsdk2.api.controllers.layers.RasterPriority;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.layers.CustomTileLineStyle;
import com.tencent.mapsdk2.api.models.layers.CustomTileModel3DStyle;
import com.tencent.mapsdk2.api.models.layers.CustomTilePointQueryResult;
import com.tencent.mapsdk2.api.models.layers.CustomTilePointStyle;
import com.tencent.mapsdk2.api.models.layers.CustomTileRegionStyle;
import com.tencent.mapsdk2.api.models.layers.CustomTileStyle;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CustomTileControllerImpl implements CustomTileController {
    /**
     * Held weakly so this controller does not keep the engine alive; each method reads it once
     * into a local and works only on that local.
     */
    public WeakReference<MapEngineController> mapRef;

    // 缓存icon队列
    public HashMap<Integer, ArrayList<BitmapDescriptor>> iconsByLayer = new HashMap<>();
    /**
     * Guards iconsByLayer, which add, update and remove calls all modify; the addCache and engine
     * calls themselves run outside it.
     */
    public final Lock lock = new ReentrantLock();

    public CustomTileControllerImpl(MapEngineController map) {
        mapRef = new WeakReference<>(map);
    }

    /**
     * Builds one buffer: a 4-byte style count from ByteUtils.intToBytes, then every style's buffer
     * copied back to back using its getBufferLength. For two styles of lengths 10 and 6 the result
     * is 20 bytes, with the count at 0, the first style at 4 and the second at 14. An empty list
     * yields just the 4-byte count of zero.
     */
    public static byte[] serializeStyleVec(ArrayList<CustomTileStyle> tileStyles) {
        int size = 4;
        for (int i = 0; i < tileStyles.size(); ++i) {
            size += tileStyles.get(i).getBufferLength();
        }
        byte[] result = new byte[size];
        byte[] bcount = ByteUtils.intToBytes(tileStyles.size());
        System.arraycopy(bcount, 0, result, 0, 4);
        int counter = 4;
        for (int i = 0; i < tileStyles.size(); ++i) {
            int bufferLength = tileStyles.get(i).getBufferLength();
            // Only the first getBufferLength bytes of each style's buffer are copied, matching the
            // size summed above.
            System.arraycopy(tileStyles.get(i).getBuffer(), 0, result, counter, bufferLength);
            counter += bufferLength;
        }
        return result;
    }

    /**
     * Writes four doubles per bound: x and y of the pair's first coordinate, then x and y of its
     * second. Two bounds give eight values, with the second bound filling indices 4 to 7.
     */
    public final double[] toMercatorCoords(ArrayList<Pair<GeoCoordinate, GeoCoordinate>> bounds) {
        int size = bounds.size() * 4;
        double[] mercators = new double[size];
        for (int i = 0; i < bounds.size(); ++i) {
            MercatorCoordinate northeast = Projection.fromGeoToMercator(bounds.get(i).first);
            MercatorCoordinate southwest = Projection.fromGeoToMercator(bounds.get(i).second);
            mercators[i * 4] = northeast.getX();
            mercators[i * 4 + 1] = northeast.getY();
            mercators[i * 4 + 2] = southwest.getX();
            mercators[i * 4 + 3] = southwest.getY();
        }
        return mercators;
    }

    @Override
    public int addLayer(String url, ArrayList<Pair<GeoCoordinate, GeoCoordinate>> geoCoordinates,
                        int maxLevel, int minLevel, ArrayList<CustomTileStyle> customTileStyles) {
        // Returns -1 without touching the engine when the map has been collected.
        MapEngineController map = mapRef.get();
        if(map != null) {
            // Styles are split by runtime type into line, region and point lists; any other
            // subclass is left out of all three buffers.
            ArrayList<CustomTileStyle> lineStyles = new ArrayList<CustomTileStyle>();
            ArrayList<CustomTileStyle> faceStyles = new ArrayList<CustomTileStyle>();
            ArrayList<CustomTileStyle> iconStyles = new ArrayList<CustomTileStyle>();
            if(customTileStyles != null) {
                for (int i = 0; i < customTileStyles.size(); ++i) {
                    CustomTileStyle style = customTileStyles.get(i);
                    if (style instanceof CustomTileLineStyle) {
                        lineStyles.add((CustomTileLineStyle) style);
                    } else if (style instanceof  CustomTileRegionStyle) {
                        faceStyles.add((CustomTileRegionStyle) style);
                    } else if(style instanceof  CustomTilePointStyle) {
                        iconStyles.add((CustomTilePointStyle) style);
                    }
                }
            }
            // Each buffer is built even when its list is empty, so the engine always receives
            // three buffers holding at least the 4-byte count.
            byte[] lineBuffer = serializeStyleVec(lineStyles);
            byte[] faceBuffer = serializeStyleVec(faceStyles);
            byte[] iconBuffer = serializeStyleVec(iconStyles);
            // A null or empty bounds list is passed as null coordinates rather than an empty
            // array.
            double[] coords = geoCoordinates != null && !geoCoordinates.isEmpty() ? toMercatorCoords(geoCoordinates) : null;
            int layerid = map.getMapSettings().addCustomTileLayer(url, coords, maxLevel, minLevel, lineBuffer, faceBuffer, iconBuffer);

            // Images can only be registered after the engine has returned the layer id that keys
            // them.
            if(customTileStyles != null) {
                for (int i = 0; i < customTileStyles.size(); ++i) {
                    CustomTileStyle style = customTileStyles.get(i);
                    if (style instanceof CustomTilePointStyle) {
                        CustomTilePointStyle pointStyle = (CustomTilePointStyle)style;
                        BitmapDescriptor icon = pointStyle.icon;
                        if(null != icon) {
                            // The cache reference taken here is balanced by deleteCacheRef in
                            // removeLayer. The same image used in two styles is added and counted
                            // twice.
                            icon.addCache(icon.getKey());
                            lock.lock();
                            // The list for a layer is created on first use, so a layer without
                            // point images has no entry.
                            if(!iconsByLayer.containsKey(layerid)) {
                                iconsByLayer.put(layerid, new ArrayList<BitmapDescriptor>());
                            }
                            iconsByLayer.get(layerid).add(pointStyle.icon);
                            lock.unlock();
                        }

                    }
                }
            }
            return layerid;
        }
        return -1;
    }

    @Override
    public int add3DObjLayer(String str, ArrayList<Pair<GeoCoordinate, GeoCoordinate>> geoCoordinates,
                             int maxLevel, int minLevel, ArrayList<CustomTileStyle> customTileStyles) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            // Unlike addLayer, every style goes into one buffer; a null list is sent as an empty
            // one.
            byte[] buffer = serializeStyleVec(customTileStyles != null ? customTileStyles : new ArrayList<CustomTileStyle>());
            double[] coords = geoCoordinates != null && !geoCoordinates.isEmpty() ? toMercatorCoords(geoCoordinates) : null;
            // The returned id is used as the cache key as it is, just as in addLayer.
            int layerid = map.getMapSettings().addCustomTile3DObjLayer(str, coords, maxLevel, minLevel, buffer);

            if(customTileStyles != null) {
                for (int i = 0; i < customTileStyles.size(); ++i) {
                    CustomTileStyle style = customTileStyles.get(i);
                    // Only 3D model styles have an image to register here; their image field plays
                    // the role that the icon plays for point styles.
                    if (style instanceof CustomTileModel3DStyle) {
                        CustomTileModel3DStyle model3DStyle = (CustomTileModel3DStyle)style;
                        BitmapDescriptor icon = model3DStyle.image;
                        if(null != icon) {
                            icon.addCache(icon.getKey());
                            lock.lock();
                            if(!iconsByLayer.containsKey(layerid)) {
                                iconsByLayer.put(layerid, new ArrayList<BitmapDescriptor>());
                            }
                            iconsByLayer.get(layerid).add(model3DStyle.image);
                            lock.unlock();
                        }

                    }
                }
            }
            return layerid;
        }
        return -1;
    }

    @Override
    public void setRichGenerateFun(ICustomTileRichImageGenerator generator) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            // The generator is stored on the engine controller rather than in this class.
            map.setRichImageGenerator(generator);
        }
    }

    @Override
    public CustomTilePointQueryResult queryCustomTilePointByID(int layerid, String id) {
        // A null id returns null before the engine is queried.
        if(null == id) return null;
        MapEngineController map = mapRef.get();
        if(map != null) {
            byte[] buffer = map.getMapSettings().queryCustomTilePointInfoByID(layerid, id);
            ArrayList<CustomTilePointQueryResult> customTilePointQueryResults = CustomTilePointQueryResult.decodeQueryResult(buffer);
            if(null != customTilePointQueryResults && !customTilePointQueryResults.isEmpty()) {
                // Only the first decoded result is returned; a missing or empty list gives null.
                return customTilePointQueryResults.get(0);
            }
        }
        return null;
    }

    @Override
    public ArrayList<CustomTilePointQueryResult> queryCustomTilePointInfo(int[] tilekeys, int tp, int level, int y, int x) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            byte[] buffer = map.getMapSettings().queryCustomTilePointInfo(tilekeys, tp, level, y, x);
            // The decoded list is returned as it is, without the emptiness check that the other
            // queries apply.
            return CustomTilePointQueryResult.decodeQueryResult(buffer);
        }
        return null;
    }

    @Override
    public ArrayList<CustomTilePointQueryResult> queryCustomTilePointLoadedInScreen(int layerid) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            byte[] buffer = map.getMapSettings().queryCustomTilePointLoadedInScreen(layerid);
            if(null != buffer) {
                ArrayList<CustomTilePointQueryResult> customTilePointQueryResults = CustomTilePointQueryResult.decodeQueryResult(buffer);
                // An empty result is turned into null, so callers get null both when nothing is
                // loaded and when the map is gone.
                if(null != customTilePointQueryResults && !customTilePointQueryResults.isEmpty()) {
                    return customTilePointQueryResults;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshLayer(int layerid) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().refreshCustomTileLayer(layerid);
        }
    }

    @Override
    public void removeComponentOperationRegion(int[] tilekeys) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().removeComponentOperationRegion(tilekeys);
        }
    }

    @Override
    public void removeLayer(int layerid) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            // Releases this layer's cached images before the native layer is deleted. If the map
            // has been collected, neither the cache nor the entry is touched.
            lock.lock();
            if(iconsByLayer.containsKey(layerid)) {
                for(BitmapDescriptor icon : iconsByLayer.get(layerid)) {
                    icon.deleteCacheRef();
                }
                iconsByLayer.remove(layerid);
            }
            lock.unlock();
            map.getMapSettings().deleteCustomTileLayer(layerid);
        }
    }

    @Override
    public void removeRasterLayerFileCache(String url) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            // A null or empty url is ignored without calling the engine.
            if(url != null && url.length() > 0) {
                map.getMapSettings().removeRasterLayerFileCache(url);
            }
        }
    }

    @Override
    public void removeTreeOperationRegion(int[] tilekeys) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().removeTreeOperationRegion(tilekeys);
        }
    }

    @Override
    public int addRasterLayer(String url, RasterPriority priority, String inviolabilityFieldNames, int textureBytesPerPixel, int nodataRgba, GeoCoordinate northeast, GeoCoordinate southwest) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            // A missing url, field names or either corner returns -1 instead of calling the
            // engine; priority and the numeric arguments are passed through unchecked.
            if(url == null || url.length() == 0 || inviolabilityFieldNames == null || northeast == null || southwest == null) {
                return -1;
            } else {
                return map.getMapSettings().addCustomRasterTileLayer(url, priority, inviolabilityFieldNames, textureBytesPerPixel, nodataRgba, northeast, southwest);
            }
        }
        return -1;
    }

    @Override
    public void setAgileMarkerInfo(String str, String str2, String str3) {
        MapEngineController map = mapRef.get();
        if(map != null) {
           map.getMapSettings().setAgileMarkerInfo(str, str2, str3);
        }
    }

    @Override
    public void setAgileRichInfo(String str, String str2, String str3, String str4, String str5) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().setAgileRichInfo(str, str2, str3, str4, str5);
        }
    }

    @Override
    public void setComponentOperationRegion(String componentOperationRegion) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().setComponentOperationRegion(componentOperationRegion);
        }
    }

    @Override
    public void setCustomTileLayerAttachPoi(int layerId) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().setCustomTileLayerAttachPoi(layerId);
        }
    }

    @Override
    public void setCustomTilePointCallback(ICustomTilePointCallback callback) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.setTilePointCallback(callback);
        }
    }

    @Override
    public void setCustomTileUseLodCull(int layerid, int enable) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().setCustomTileUseLodCull(layerid, enable);
        }
    }

    @Override
    public void setLayerAttachInfo(int layerid, int type) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().setCustomTileLayerAttachInfo(layerid, type);
        }
    }

    @Override
    public void setTreeOperationRegion(String treeOperationRegion) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().setTreeOperationRegion(treeOperationRegion);
        }
    }

    @Override
    public void setVisible(int layerid, boolean visible) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            map.getMapSettings().setCustomTileLayerVisible(layerid, visible);
        }
    }

    @Override
    public void updateLayer(int layerid, ArrayList<CustomTileStyle> customTileStyles) {
        MapEngineController map = mapRef.get();
        if(map != null) {
            // The styles go to the 3D object update call, so only the images of model styles are
            // registered below, matching add3DObjLayer.
            byte[] buffer = serializeStyleVec(customTileStyles != null ? customTileStyles : new ArrayList<CustomTileStyle>());
            map.getMapSettings().updateCustomTile3DObjLayer(layerid, buffer);

            if(customTileStyles != null) {
                for (int i = 0; i < customTileStyles.size(); ++i) {
                    CustomTileStyle style = customTileStyles.get(i);
                    if (style instanceof CustomTileModel3DStyle) {
                        CustomTileModel3DStyle model3DStyle = (CustomTileModel3DStyle)style;
                        BitmapDescriptor icon = model3DStyle.image;
                        if(null != icon) {
                            icon.addCache(icon.getKey());
                            lock.lock();
                            // Images are appended to the layer's existing list, so images
                            // registered by an earlier add or update stay there until removeLayer.
                            if(!iconsByLayer.containsKey(layerid)) {
                                iconsByLayer.put(layerid, new ArrayList<BitmapDescriptor>());
                            }
                            iconsByLayer.get(layerid).add(model3DStyle.image);
                            lock.unlock();
                        }

                    }
                }
            }
        }
    }
}
