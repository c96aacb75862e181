/*
 * Turns engine event callbacks into calls on a MapEventNotifier. iValue2 picks the event kind, and
 * iValue1 and engineType carry small integer arguments. bytes1 and bytes2 carry payloads, decoded
 * per case as text, little-endian ints or encoded structures. One flag kept across calls makes the
 * first camera movement after a finish also fire a start notification. Statistics events go to the
 * registered statistics reporter instead of the notifier. The method returns null, and does
 * nothing when no notifier is set.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.listeners.provider.IStatisticsReporter;
import com.tencent.mapsdk2.api.models.data.BillboardInfo;
import com.tencent.mapsdk2.api.models.data.MercatorCoordinate;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.mapsdk2.api.models.enums.MapTaskType;
import com.tencent.mapsdk2.internal.util.log.TXLogUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MapEventCallback implements EngineCallback {

    public MapEventNotifier listener;

    /**
     * True at construction and after each camera-finish event; cleared by the first camera-change
     * event that follows.
     */
    public boolean pendingFirstUpdate = true;

    public MapEventCallback(MapEventNotifier listener) {
        this.listener = listener;
    }

    @Override
    public Object onEngineCallback(int what, int iValue1, int iValue2, int engineType, byte[] bytes1, byte[] bytes2) {
        if (listener == null) {
            return null;
        }

        // Despite its name, engineType carries different data per case: a marker id, group id,
        // controlled flag or record count.
        switch (iValue2) {
            // A finish event re-arms the flag, so the next movement event also reports a start.
            case 1:
                listener.notifyCameraChangeFinish(iValue2, iValue1);
                pendingFirstUpdate = true;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // For the event sequence 2, 3, 1, 4 the notifier sees start+change, change,
                // finish, then start+change.
                if (pendingFirstUpdate) {
                    listener.notifyCameraChangeStart(iValue2, iValue1);  // 首次加载
                    listener.notifyCameraChange(iValue2, iValue1); // 常规加载
                    pendingFirstUpdate = false;
                } else {
                    listener.notifyCameraChange(iValue2, iValue1);
                }
                break;
            case 6:
                listener.notifyMarkerPositionChange(engineType, MercatorCoordinate.fromBytes3D(bytes1));
                break;
            case 7:
                TXLogUtil.logErrorWithTag("indoorcallback", "notifyBuildingChange called type");
                // Cases 7, 25 and 26 all go through dispatchIndoorEvent, passing their own event
                // code so the notifier can tell them apart.
                listener.dispatchIndoorEvent(7, engineType, bytes1);
                break;
            case 8:
                listener.notifyError(ByteUtils.utf16BytesToString(bytes1));
                break;
            case 10:
                // The second int is treated as a flag: a value of 0 in bytes2 is passed as true.
                listener.notifyMarkerIconSwitch(ByteUtils.bytesToInt(bytes1), (ByteUtils.bytesToInt(bytes2) == 0));
                break;
            case 11:
                IStatisticsReporter ssr = ProviderRegistry.getInstance().getStatisticsReporter();
                if(ssr != null){
                    // Decoded with the platform default charset, unlike cases 8 and 17, which use
                    // the ByteUtils converters.
                    String statisticsJson = new String(bytes1);
                    ssr.onStatisticsInfo(statisticsJson);
                }
                break;
            case 12:
                listener.notifyStyleChanged();
                break;
            case 13:
                listener.notifyMapTaskCallback(MapTaskType.TASK_CHECK_MAP_LOAD_FINISH);
                break;
            case 14:
                // The bytes are read as little-endian 4-byte ints, so 8 bytes give two layer ids;
                // any trailing bytes past a multiple of four are dropped.
                IntBuffer intBuffer = ByteBuffer.wrap(bytes1).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
                int[] layerIdList = new int[intBuffer.remaining()];
                intBuffer.get(layerIdList);
                listener.notifyMarkerAvoidedOrAppeared(layerIdList);
                break;
            case 17:
                // The payload is expected to be "tid,id": "abc,12" gives tid abc and id 12, while
                // any other number of items drops the event.
                String[] items = ByteUtils.utf8BytesToString(bytes1).split(",");
                if (items.length == 2) {
                    int modelId = 0;
                    String modelTid = items[0];

                    try {
                        // A non-numeric id is logged and the event is still reported with id 0.
                        modelId = Integer.parseInt(items[1]);
                    } catch (NumberFormatException e) {
                        TXLogUtil.logError("MapEventCallBackModel3DResult Invalid ModelId:" + items[1]);
                    }

                    listener.notifyMapModel3DParseResult(modelTid, modelId, engineType);
                }
                break;
            case 23:
                listener.notifyCacheRemoved();
                break;
            case 24:
                listener.notifyJunctionCompleted(iValue1, engineType);
                break;
            case 25:
                TXLogUtil.logErrorWithTag("indoorcallback", "notifyBuildingChange indoor called");
                listener.dispatchIndoorEvent(25, engineType, bytes1);
                break;
            case 26:
                listener.dispatchIndoorEvent(26, engineType, bytes1);
                break;
            case 30:
                listener.notifySdHdSwitch(30, engineType, iValue1);
                break;
            case 31:
                listener.notifyMapLayerLoadingChanged(engineType);
                break;
            case 32:
                String landmarkId = new String(bytes1);
                TXLogUtil.logDebug("[Landmark] landmarkEvent :" + landmarkId + "," + iValue1);
                listener.notifyLandmarkStatus(landmarkId, iValue1);
                break;
            case 33:
                if (bytes1 != null) {
                    // engineType 0 marks the pick as controlled; any other value reports it as not
                    // controlled.
                    boolean isControlled = (engineType == 0);
                    Object3DInfo objectInfo = new Object3DInfo();
                    objectInfo.decode(bytes1);
                    listener.notifyObject3DPicked(objectInfo, isControlled);
                }
                break;
            case 34:
                if (bytes1 == null || bytes2 == null) {
                    break;
                }

                // The coordinates arrive as decimal text, one value per byte array, and are parsed
                // to floats.
                String mercatorXStr = new String(bytes1);
                String mercatorYStr = new String(bytes2);

                float mercatorX = Float.parseFloat(mercatorXStr);
                float mercatorY = Float.parseFloat(mercatorYStr);
                MercatorCoordinate centerPoint = new MercatorCoordinate(mercatorX, mercatorY);
                listener.setMapCenter(centerPoint);
                break;
            case 35:
                if (bytes1 == null) {
                    break;
                }
                String fobidTid = new String(bytes1);
                listener.notifyBuildingFirstVisited(engineType, fobidTid);
                break;
            case 36:
                if (bytes1 == null) {
                    break;
                }
                String point = new String(bytes1);
                listener.notifyBuildingHighLight(engineType, point);
                break;
            case 37:
                if (bytes1 == null) {
                    break;
                }

                BillboardInfo info = new BillboardInfo();
                List<BillboardInfo.ModelID> modelIds = info.decode(bytes1, engineType);
                listener.notifyBillBoardInfo(modelIds);
                break;
            case 38:
                if (bytes1 == null) {
                    break;
                }
                String modelInfoStr = new String(bytes1);
                listener.notifyLandmarkCollision(modelInfoStr, iValue1);
                break;
            case 40:
                if (bytes1 == null) {
                    break;
                }
                String resultStr = new String(bytes1);
                // The second argument is fixed at 0 for this event.
                listener.notifyModelComponentReport(resultStr, 0);
                break;
            case 42:
                if (bytes1 == null) {
                    break;
                }
                // 格式：callbackId&agileStyle&key1|key2|...
                String markersInfo = new String(bytes1);

                // "7&style&a|b" gives callId 7, style "style" and keys [a, b]; "7&style&" splits
                // into only two parts, since trailing empty strings are dropped, so it is ignored.
                String[] mainParts = markersInfo.split("&");

                if (mainParts.length == 3) {
                    String callbackId = mainParts[0];
                    String agileStyle = mainParts[1];
                    String allKeys = mainParts[2];

                    // The pipe is escaped because split takes a regular expression.
                    String[] idStrs = allKeys.split("\\|");
                    ArrayList<String> itemList = new ArrayList<>();
                    for (String idStr : idStrs) {
                        itemList.add(idStr);
                    }

                    int callId = -1;
                    // An empty callback id maps to -1; a non-numeric one makes parseInt throw out
                    // of the callback.
                    if (!callbackId.isEmpty()) {
                        callId = Integer.parseInt(callbackId);
                    }

                    TXLogUtil.logDebug("ClusterGroup groupId:" + engineType + "callbackId:" + callId + ",agileStyle:" + agileStyle + ",allKeys:" + allKeys + ",itemList count:" + itemList.size());
                    listener.notifyClusterAgileMarkerOption(engineType, agileStyle, itemList, callId);
                }
                break;
            case 41:
                if (bytes1 == null || bytes2 == null) {
                    break;
                }

                String customInfo = new String(bytes1);
                String mercatorStr = new String(bytes2);
                listener.notifyPedestrianReport(customInfo, mercatorStr);
                break;
            case 43:
                listener.notifyScanFinished();
                break;
            case 44:
                if (bytes1 == null) {
                    break;
                }
                String markerIdStr = new String(bytes1);
                TXLogUtil.logDebug("AgileMarkerAnimation markerId:" + engineType + ",markerIdStr:" + markerIdStr);
                listener.notifyAgileMarkerAnimationFinish(engineType, markerIdStr);
                break;
            case 45:
                // This event is only logged and is not forwarded to the notifier.
                TXLogUtil.logErrorWithTag("TXMapEventCallback", "TYPE_CAMERA_CENTER_RESTRICTED called type:" + iValue2);
                break;
            case 46: {
                if (bytes1 == null) {
                    break;
                }

                ByteBuffer buffer = ByteBuffer.wrap(bytes1).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < engineType; i++) {
                    // 读取 name: const char[32]
                    byte[] nameBytes = new byte[32];
                    buffer.get(nameBytes);

                    // 转换 name 字符串（去除多余的 '\0'）
                    int length = 0;
                    while (length < nameBytes.length && nameBytes[length] != 0) {
                        length++;
                    }
                    String name = new String(nameBytes, 0, length, StandardCharsets.UTF_8);

                    // 读取 floor: int
                    int floor = buffer.getInt();
                }
            }
            break;
            case 49:
                listener.notifyParticleEffectRunOver(engineType);
                break;
            default:
                break;
        }
        return null;
    }
}
