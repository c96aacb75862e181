/*
 * Configures how route-explanation overlays are shown: three visibility switches for standalone
 * lines, standalone areas and bubbles, priority maps keyed by integer id, and separate day and
 * night style maps for lines and areas. The nested style classes are value holders whose equals
 * and hashCode let whole configurations be compared by content. All maps start null and are
 * compared as maps, so insertion order never matters.
 */
package com.tencent.pangu.fendaren.api.layer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class RouteExplainConfig {
    /**
     * Line style value; equals checks every field, with floats compared by == and dash_pattern by
     * Arrays.equals, so two separately allocated arrays both holding {10, 5} count as the same
     * pattern.
     */
    public static class RouteExplainLineStyle {
        public int font_color;
        public float font_width;
        public int fill_type;
        public int border_color;
        public float border_width;
        public String dot_texture;
        public int[] dash_pattern;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RouteExplainLineStyle that = (RouteExplainLineStyle) o;
            return font_color == that.font_color &&
                    font_width == that.font_width &&
                    fill_type == that.fill_type &&
                    border_color == that.border_color &&
                    border_width == that.border_width &&
                    Arrays.equals(dash_pattern, that.dash_pattern) &&
                    Objects.equals(dot_texture, that.dot_texture);
        }

        @Override
        public int hashCode() {
            // Arrays.hashCode keeps the hash in step with the content-based array comparison;
            // hashing the array reference would give equal styles different hashes.
            return Objects.hash(font_color, font_width, fill_type, border_color, border_width, Arrays.hashCode(dash_pattern), dot_texture);
        }
    }

    /**
     * Area style value holding two colours and a border width, compared field by field.
     */
    public static class RouteExplainAreaStyle {
        public int border_color;
        public int fill_color;
        public float border_width;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RouteExplainAreaStyle that = (RouteExplainAreaStyle) o;
            return border_color == that.border_color &&
                    fill_color == that.fill_color &&
                    border_width == that.border_width;
        }

        @Override
        public int hashCode() {
            return Objects.hash(border_color, fill_color, border_width);
        }
    }

    /**
     * 查看独立图元线
     */
    public boolean explain_independent_line_visible = true;

    /**
     * 查看独立图元面
     */
    public boolean explain_independent_area_visible = true;

    /**
     * 查看气泡
     */
    public boolean explain_bubble_visible = true;

    /**
     * 线串id+优先级
     */
    public HashMap<Integer, Integer> explain_independent_line_priority;

    /**
     * 面id+优先级
     */
    public HashMap<Integer, Integer> explain_independent_area_priority;

    /**
     * 图元线样式：key为线串id；value为样式
     */
    public HashMap<Integer, RouteExplainLineStyle> route_explain_line_style_day;

    /**
     * 图元线样式：key为线串id；value为样式
     */
    public HashMap<Integer, RouteExplainLineStyle> route_explain_line_style_night;
    /**
     * 图元面样式：key为线串id；value为样式
     */
    public HashMap<Integer, RouteExplainAreaStyle> route_explain_area_style_day;
    /**
     * 图元面样式：key为线串id；value为样式
     */
    public HashMap<Integer, RouteExplainAreaStyle> route_explain_area_style_night;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RouteExplainConfig that = (RouteExplainConfig) o;
        // Visibility flags are compared directly. Each HashMap goes through HashMap.equals, which
        // requires the same key set with equal values, and the style values use the nested equals,
        // so maps rebuilt from the same data compare equal. A null map equals only another null
        // map.
        return explain_independent_line_visible == that.explain_independent_line_visible &&
                explain_independent_area_visible == that.explain_independent_area_visible &&
                explain_bubble_visible == that.explain_bubble_visible &&
                Objects.equals(explain_independent_line_priority, that.explain_independent_line_priority) &&
                Objects.equals(explain_independent_area_priority, that.explain_independent_area_priority) &&
                Objects.equals(route_explain_line_style_day, that.route_explain_line_style_day) &&
                Objects.equals(route_explain_line_style_night, that.route_explain_line_style_night) &&
                Objects.equals(route_explain_area_style_day, that.route_explain_area_style_day) &&
                Objects.equals(route_explain_area_style_night, that.route_explain_area_style_night);
    }

    @Override
    public int hashCode() {
        // Hashes the nine fields that equals compares.
        return Objects.hash(explain_independent_line_visible, explain_independent_area_visible, explain_bubble_visible, explain_independent_line_priority, explain_independent_area_priority, route_explain_line_style_day, route_explain_line_style_night, route_explain_area_style_day, route_explain_area_style_night);
    }
}
