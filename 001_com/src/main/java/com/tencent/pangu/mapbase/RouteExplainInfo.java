/*
 * Bundles the route-explanation lists (tips, markers, bubbles, lines, areas, events) and a raw
 * byte array, and compares them by content, so two separately built results holding the same data
 * are equal.
 */
package com.tencent.pangu.mapbase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class RouteExplainInfo {
	public ArrayList<RouteExplainTips> tips;
	public ArrayList<RouteExplainMarker> markers;
	public ArrayList<RouteExplainBubble> bubbles;
	public ArrayList<RouteExplainLine> lines;
	public ArrayList<RouteExplainArea> areas;

	public ArrayList<RouteExplainEventMarker> events;
	public byte[] overlayEvents;

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RouteExplainInfo)) {
			return false;
		}
		RouteExplainInfo that = (RouteExplainInfo) o;
		return Objects.equals(tips, that.tips) &&
				Objects.equals(markers, that.markers) &&
				Objects.equals(bubbles, that.bubbles) &&
				Objects.equals(lines, that.lines) &&
				Objects.equals(areas, that.areas) &&
				Objects.equals(events, that.events) &&
				Objects.deepEquals(overlayEvents, that.overlayEvents);
	}

	@Override
	public int hashCode() {
		// Arrays.hashCode is passed instead of the array because an array's own hash depends on
		// identity; this keeps the hash consistent with the content-based deepEquals check in
		// equals.
		return Objects.hash(
				tips, markers, bubbles, lines, areas, events,
				Arrays.hashCode(overlayEvents)
		);
	}
}
