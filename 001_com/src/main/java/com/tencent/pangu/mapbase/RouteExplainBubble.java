/*
 * Carries one route bubble's display and timing data as public fields and gives it field-by-field
 * value equality, with a hash built from the same fields so that equal bubbles hash alike.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.RoutePos;

import java.util.ArrayList;
import java.util.Objects;

public class RouteExplainBubble {
	public String routeId;
	public String cloudKey;
	public String icon;
	public String content;
	public int priority;
	public int timer;
	public GeoCoordinateZ bubblePos;
	public int sceneType;
	public RoutePos routePos;
	public int bubbleType;
	public boolean disappearAfterPass;
	public boolean isClick;
	public String action;
	public String bubbleId;
	public String extra;
	public int showType;
	public ArrayList<String> secondLineContent;
	public int secondLineType;
	public String rpid;
	public String linkId;
	public RouteExplainLine jamCoors;
	public long validStartTime;
	public long validEndTime;
	public String picUrl;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Equality requires the exact same runtime class, so a subclass instance never equals a
		// plain bubble. The primitive comparisons come first and short-circuit before the nullable
		// references, which go through Objects.equals so that two nulls count as equal.
		if (o == null || getClass() != o.getClass()) return false;
		RouteExplainBubble that = (RouteExplainBubble) o;
		return priority == that.priority && timer == that.timer && sceneType == that.sceneType &&
				bubbleType == that.bubbleType && disappearAfterPass == that.disappearAfterPass &&
				isClick == that.isClick && showType == that.showType && secondLineType == that.secondLineType &&
				validStartTime == that.validStartTime && validEndTime == that.validEndTime &&
				Objects.equals(routeId, that.routeId) && Objects.equals(cloudKey, that.cloudKey) &&
				Objects.equals(icon, that.icon) && Objects.equals(content, that.content) &&
				Objects.equals(action, that.action) && Objects.equals(bubbleId, that.bubbleId) &&
				Objects.equals(extra, that.extra) && Objects.equals(bubblePos, that.bubblePos) &&
				Objects.equals(secondLineContent, that.secondLineContent) && Objects.equals(rpid, that.rpid) &&
				Objects.equals(linkId, that.linkId) && Objects.equals(jamCoors, that.jamCoors) &&
				Objects.equals(picUrl, that.picUrl) && Objects.equals(routePos, that.routePos);
	}

	@Override
	public int hashCode() {
		// Objects.hash boxes each primitive and hashes them as an ordered array, so field order
		// changes the value but not its consistency with equals. Every field is public and
		// mutable, so changing one after the bubble is placed in a hash set or map leaves it under
		// a stale hash.
		return Objects.hash(routeId, cloudKey, icon, content, priority, timer, bubblePos, sceneType, routePos, bubbleType,
				disappearAfterPass, isClick, action, bubbleId, extra, showType, secondLineContent, secondLineType,
				rpid, linkId, jamCoors, validStartTime, validEndTime, picUrl);
	}
}
