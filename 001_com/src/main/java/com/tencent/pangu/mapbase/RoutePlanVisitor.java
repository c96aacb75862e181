/*
 * Wraps a route-planning result that is parsed and queried through native methods. A static
 * factory creates an instance, hands it the response bytes to parse, and returns it only if
 * parsing succeeded. Callers then read route counts, id lists and per-route data by passing a
 * route id to the native getters, and toPaopJson combines several of those getters into one JSON
 * summary. The constructor is private, so Java callers outside this class get instances from the
 * two factories or from clone.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.plog.NativeClassBase;

import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuideSliceInfo;
import com.tencent.pangu.mapbase.common.OlRouteExplain;
import com.tencent.pangu.mapbase.common.RoutePlanLimitInfo;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.UgsGuideExtRes;
import com.tencent.pangu.mapbase.common.guidance.ForkRouteInfo;
import com.tencent.pangu.mapbase.common.hd.HDTrafficLightInfo;
import com.tencent.pangu.mapbase.heterologousmatch.MMRouteExtraInfo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 路线规划结果访问器
 */
public class RoutePlanVisitor extends NativeClassBase {

	private RoutePlanVisitor() {
	}

	/**
	 * 根据回包创建规划结果对象
	 *
	 * @param bytes 车端路线规划的回包bytes
	 * @return 规划结果对象，解析失败时为null
	 */
	public static RoutePlanVisitor createWithCarRouteRsp(final byte[] bytes, boolean frozenRouteId) {
		// A null response returns null without reaching native code; bytes.length below would
		// otherwise throw.
		if (bytes == null) {
			return null;
		}

		RoutePlanVisitor visitor = new RoutePlanVisitor();
		// Parsing runs on the newly created instance. When parseCarRouteRsp reports false, that
		// instance is dropped and null is returned, so a non-null result from this factory always
		// means a successful parse.
		boolean paras = visitor.parseCarRouteRsp(bytes, bytes.length, frozenRouteId);
		return paras ? visitor : null;
	}

	/**
	 * 根据Tmap回包创建规划结果对象
	 *
	 * @param bytes 车端路线规划的回包bytes
	 * @return 规划结果对象，解析失败时为null
	 */
	public static RoutePlanVisitor createWithTmapCarRouteRsp(final byte[] bytes, boolean frozenRouteId) {
		if (bytes == null) {
			return null;
		}

		RoutePlanVisitor visitor = new RoutePlanVisitor();
		// Follows the same flow as createWithCarRouteRsp, except that the Tmap parser decides
		// success. The full array length is always passed, so callers cannot parse only part of
		// the array.
		boolean paras = visitor.parseTmapCarRouteRsp(bytes, bytes.length, frozenRouteId);
		return paras ? visitor : null;
	}

	/**
	 * 解析路线规划数据
	 *
	 * @return 是否解析成功
	 */
	public native boolean parse(byte[] bytes, int length, boolean frozenRouteId);

	/**
	 * 解析并合并路线规划附加数据
	 */
	public native int mergeGuidanceRoutePlanPlusData(byte[] bytes, int length, boolean frozenRouteId);

	/**
	 * 解析车端算路响应包
	 *
	 * @return 是否解析成功
	 */
	public native boolean parseCarRouteRsp(final byte[] rsp, int length, boolean frozenRouteId);

	/**
	 * 解析Tmap车端算路响应包
	 *
	 * @return 是否解析成功
	 */
	public native boolean parseTmapCarRouteRsp(final byte[] rsp, int length, boolean frozenRouteId);

	@SuppressWarnings({"java:S3577"})
	public native RouteVisitor getRoute(String routeId);

	/**
	 * 返回可用路线数量
	 */
	public native int getRouteCount();

	public native int getExpRouteCount();

	/**
	 * 触发本次路线规划的原因
	 */
	public native int getRouteForWhat();

	/**
	 * 返回路线规划限行信息
	 */
	@Deprecated
	public native RoutePlanLimitInfo getLimitInfo();

	/**
	 * 返回可用路线IDList
	 */
	public native ArrayList<String> getRouteIdList();

	/**
	 * 获取当前导航sessionId
	 */
	public native String getSessionId();

	/**
	 * 返回目的地信息
	 */
	public native DestinationInfo getDestinationInfo();

	/**
	 * 返回当前yaw是否被拒绝
	 */
	public native boolean isRejectedYaw();

	/**
	 * 获取ol路线解释结果
	 */
	public native OlRouteExplain getOlRouteExplain();

	/**
	 * frozenRouteId路系上startPos到endPos的行车距离
	 */
	public native double getDistOnRoute(String frozenRouteId, RoutePos startPos, RoutePos endPos);

	/**
	 * frozenRouteId路系上startPos到endPos的行车时间
	 */
	public native int getEstimatedTimeOnRoute(String frozenRouteId, RoutePos startPos, RoutePos endPos);

	/**
	 * 计算 pos 起到 frozenRouteId 路系终点的距离
	 */
	public native double getDistToEnd(String frozenRouteId, RoutePos pos);

	/**
	 * 返回路线上HD资源的状态
	 */
	public native int getHDResStatusOnRoute(String frozenRouteId);

	/**
	 * 返回路线的能量消耗信息
	 */
	public native EnergyConsumeInfo getEnergyConsumeInfo(String frozenRouteId);

	/**
	 * 返回路线的引导扩展资源
	 */
	public native UgsGuideExtRes getGuideExtRes(String frozenRouteId);

	/**
	 * 克隆本RoutePlanVisitor的内容并返回新的RoutePlanVisitor
	 */
	@Override
	public native RoutePlanVisitor clone();

	/**
	 * 返回指定id的exp路线，并将其标记为exp路线
	 *
	 * @return exp路线，不存在时为null
	 */
	public RouteVisitor getExpRoute(String frozenRouteId) {
		// The native lookup returns null for an id with no matching route. Only a found route is
		// flagged with setExpRoute(true), and a null result is passed through unchanged.
		RouteVisitor visitor = nativeGetExpRoute(frozenRouteId);
		if (visitor != null) {
			visitor.setExpRoute(true);
		}
		return visitor;
	}

	private native RouteVisitor nativeGetExpRoute(String frozenRouteId);

	/**
	 * 返回exp路线的id列表
	 */
	public native ArrayList<String> getExpRouteIdList();

	public native ArrayList<ForkRouteInfo> getForkRouteInfo();

	/**
	 * 获取MM路线额外信息
	 * @return 额外信息结构体
	 */
	public native MMRouteExtraInfo getExtraMMRouteInfo();

	/**
	 * 获取途经点列表
	 */
	@Deprecated
	public native ArrayList<RouteResultNode> getViaList();

	/**
	 * 获取路线的起点
	 */
	public native RouteResultNode getStart();

	/**
	 * 是否处于禁止偏航边界
	 */
	public native boolean isForbiddenYawBoundary();

	public native ArrayList<GeoCoordinate> getForbiddenYawBoundaryPoints();

	/**
	 * 获取大引导场景化数据
	 * @return 大引导数据
	 */
	public native GuideSliceInfo getGuideSliceInfo();


	/**
	 * 路线结果是否为在线算路
	 */
	public native boolean isOnline();

	/**
	 * 获取routeId的红绿灯数据
	 */
	public native ArrayList<HDTrafficLightInfo> getHDTrafficLightData(String frozenRouteId);

	/**
	 * 将规划结果转为jsonObject
	 */
	public JSONObject toPaopJson() {
		// Any exception thrown while assembling, whether from JSONObject.put or from a getter, is
		// caught below. Because the outer object is filled only at the very end, a failure
		// anywhere leaves it empty rather than partly filled.
		JSONObject jsonObject = new JSONObject();
		try {
			// 组装 RoutePlanVisitor 相关字段
			JSONObject innerJson = new JSONObject();
			// 添加 RoutePlanVisitor 内部字段
			innerJson.put("isOnline", isOnline());
			innerJson.put("destinationInfo", getDestinationInfo().toPaopJson());
			innerJson.put("reason", getRouteForWhat());
			// 获取 RouteVisitor 路径相关字段信息
			ArrayList<String> idList = getRouteIdList();
			JSONObject routeInfo = new JSONObject();
			// Each id from getRouteIdList becomes a key in routeInfo that holds that route's
			// guide-extension and energy data. A repeated id overwrites the earlier entry, and an
			// empty list gives an empty routeInfo.
			for (String routeId : idList) {
				JSONObject tmpJson = new JSONObject();
				// 添加 UgsGuideExtRes 相关字段
				tmpJson.put("guideExtRes", getGuideExtRes(routeId).toPaopJson());
				// 添加 EnergyConsumeInfo 相关字段
				tmpJson.put("energyConsumeInfo", getEnergyConsumeInfo(routeId).toPaopJson());
				routeInfo.put(routeId, tmpJson);

			}
			// 添加 RouteInfo
			innerJson.put("routeInfo", routeInfo);
			// 包装一下
			jsonObject.put(this.getClass().getSimpleName(), innerJson);
		} catch (Exception ignored) {
		}
		// The result has a single key, the runtime class's simple name (RoutePlanVisitor for this
		// class), or no keys at all if assembly failed.
		return jsonObject;
	}
}
