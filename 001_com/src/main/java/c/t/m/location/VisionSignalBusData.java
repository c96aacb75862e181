/*
 * Turns one VisionSignal frame into lane-line and obstacle summaries and serializes them to JSON.
 * convertLanes fills each raw line's per-point headings and merges fragments first by id, then by
 * geometric closeness. It sorts the lines by nearest point, uses the curvature of the nearest line
 * with at least five points to choose a region filter, and ranks the survivors by signed lateral
 * offset into the fixed left and right LocLine buffers. preprocess converts the same raw lines
 * into LineCurve objects, rasterizes them into a reusable LaneGrid, and runs each kept obstacle
 * through a pooled ObstacleTrack, whose perpendicular walk through the grid yields side-of-line
 * flags written into that obstacle's ObstacleInfo. The heading kept as the third value of each
 * point triple is written by collectHeadedLines and read by signedOffset and isSameLine, so within
 * convertLanes it must be filled before those run.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisionSignalBusData extends BaseBusData {
	
    /**
     * inRegion reads each region as {minX, minY, maxX, maxY} with strict bounds. filterByRange
     * uses regionLarge when the curvature estimate exceeds 0.02 and regionSmall otherwise.
     * Whatever the names suggest, regionLarge spans only -5 to 5 in x while regionSmall spans -20
     * to 20, and both span -15 to 15 in y.
     */
    public static final float[] regionSmall = new float[]{-20, -15, 20, 15};
    public static final float[] regionLarge = new float[]{-5, -15, 5, 15};


    /**
     * Mutable x/y pair used by convertLanes to sort the chosen line's points by x before
     * computeCurvature.
     */
    public static class Point2D{
         public float pointX;
         public float pointY;
        public Point2D (float x, float y) {
            pointX = x;
            pointY = y;
        }
    }

    // 同id车道线结构化
    public static class LineCurve {
        /**
         * Built by toCurve from one LocLinePts. xs and ys hold the first two values of each point
         * triple and must have equal length, since every loop indexes both by the same i and
         * headings is sized from xs. The loops use xs.size(), not ptsCnt.
         */
        public Integer id;
        public Integer type;
        public Integer color;
        public Integer ptsCnt;
        public List<Double> xs;
        public List<Double> ys;
        /**
         * rasterize appends the lower-left corner of each visited cell, which is the index times
         * cellSize plus the grid minimum. With cellSize 0.2 and minX -50, x = 1.07 gives column
         * (int)(51.07 / 0.2) = 255 and a stored x of 1.0. Adjacent segments share an end cell, so
         * that cell is appended once per segment.
         */
        public List<Double> cellXs; // 车道线经过的格子的x坐标
        public List<Double> cellYs; // 车道线经过的格子的y坐标
        /**
         * computeHeadings fills this with atan, so each value lies in (-π/2, π/2) and a segment
         * and its reverse get the same heading. LaneGrid uses these values as cell angles and to
         * orient the perpendicular walk in associateTrack.
         */
        public List<Double> headings;  // 对应两点间的朝向角
        public List<Double> sego_probs;
        /**
         * Total polyline length, accumulated by computeLength.
         */
        public double length;

        /**
         * headings is pre-filled with one zero per point so that computeHeadings can set values by
         * index. computeLength adds onto length, so it yields the true length only when length
         * starts at 0, as it does here.
         */
        public LineCurve(Integer id, Integer type, Integer color, Integer ptsCnt,
                  List<Double> xs, List<Double> ys){
            this.id = id;
            this.type = type;
            this.color = color;
            this.ptsCnt = ptsCnt;
            this.xs =xs;
            this.ys = ys;
            this.cellXs = new ArrayList<>();
            this.cellYs = new ArrayList<>();
            this.sego_probs = new ArrayList<>();
            this.headings = new ArrayList<>(Collections.nCopies(xs.size(), 0.0));
            this.length = 0;
            computeHeadings();
            computeLength();
        }
        /**
         * Heading i is atan(dy / (dx + 1e-6)) for the segment from point i to point i + 1. The
         * 1e-6 keeps a vertical segment (dx = 0) from dividing by zero, giving about +π/2 or -π/2
         * depending on the sign of dy. Example: (0,0) to (2,2) gives atan(2 / 2.000001) ≈ 0.785,
         * and (2,2) to (0,0) gives the same value. With fewer than two points no heading is
         * computed and the zeros remain.
         */
        public final void computeHeadings(){
            for (int i = 0; i < xs.size() -1; i++){
                double dx = xs.get(i + 1) - xs.get(i);
                double dy = ys.get(i + 1) - ys.get(i);
                headings.set(i, Math.atan(dy / (dx + 1e-6)));
            }
            // The last point has no following point, so it reuses the heading of the last segment.
            if (xs.size() > 1){
                headings.set(xs.size() - 1, headings.get(xs.size() - 2));
            }

        }
        /**
         * Sums Euclidean segment lengths. For points (0,0), (3,4), (3,10) it adds 5 and 6 for a
         * length of 11. Zero or one point leaves length unchanged.
         */
        public final void computeLength() {
            for (int i = 0; i < xs.size() - 1; i++) {
                length += Math.hypot(xs.get(i + 1) - xs.get(i), ys.get(i + 1) - ys.get(i));
            }
        }
    }

    // 栅格化车道线
    public static class GridCell {
        /**
         * Holds one entry per segment that touched this cell, so the same curve appears several
         * times when several of its segments pass through. associateTrack reads curves.get(0), and
         * scans the whole list when it has more than one entry.
         */
        public List<LineCurve> curves;
        /**
         * Heading of the most recent segment added here; later segments overwrite it. rebuildGrid
         * empties curves but leaves angle. Any cell with a non-empty curve list still had angle
         * set during the same rasterization, because rasterize always passes a non-null heading.
         */
        public Double angle;

        public GridCell() {
            this.curves = new ArrayList<>();
            this.angle = null;
        }
        /**
         * Null arguments are ignored individually, so a null angle keeps the previous one.
         */
        public void addCurve(LineCurve line, Double angle) {
            // 添加车道线和其在该格子上的夹角
            if (line != null) this.curves.add(line);
            if (angle != null) this.angle = angle;
        }
    }
    // 栅格化车道线->障碍物关联结构
    public static class LaneGrid {
        /**
         * The grid covers a fixed window, x from -50 to 200 and y from -50 to 50, in the same
         * frame as the line points. Anything outside is dropped during rasterization and
         * association. With the cellSize of 0.2 used by preprocess, this gives about 1251 columns
         * by 501 rows.
         */
        public double minX, maxX, minY, maxY;
        public double cellSize;
        public int rows, cols;
        /**
         * occupancy[row][col] is 1 where any curve segment passed, with the row derived from y and
         * the column from x. cells holds a GridCell only where a curve passed, and those objects
         * stay allocated across rebuilds.
         */
        public int[][] occupancy;
        public GridCell[][] cells;
        /**
         * Heading of the curve point closest to the origin, found by addCurves. It is not reset
         * when no curve has two or more points, so the previous value carries over. preprocess
         * passes it to every ObstacleTrack as the vehicle yaw.
         */
        public double nearestAngle;
        /**
         * tracks receives each track passed to finishTrack and is cleared by updateCurves. curves
         * is this grid's own list filled by addAll, so clearing it leaves the caller's list
         * intact.
         */
        public List<ObstacleTrack>  tracks;
        public List<LineCurve>  curves;
        /**
         * The constructor rasterizes the given curves immediately. preprocess then calls
         * updateCurves with the same list, which clears that work and rasterizes the curves again.
         */
        public LaneGrid(double cellSize, List<LineCurve> curves){
            this.minX = -50;
            this.maxX = 200;
            this.minY = -50;
            this.maxY = 50;
            this.cellSize = cellSize;
            this.cols = (int)((maxX - minX) / cellSize) + 1;
            this.rows = (int)((maxY - minY) / cellSize) + 1;
            this.occupancy = new int[rows][cols];
            this.cells = new GridCell[rows][cols];
            this.nearestAngle = 0.0;
            this.tracks = new ArrayList<>();
            this.curves = new ArrayList<>();
            addCurves(curves);
        }
        /**
         * Zeroes occupancy and empties every existing cell's curve list without dropping the
         * GridCell objects, then rasterizes the given curves. It does not clear this.curves, which
         * is why updateCurves clears that list first. Otherwise addCurves would rasterize the old
         * entries as well.
         */
        public final void rebuildGrid(List<LineCurve> curves) {
            // 清理网格数组
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    occupancy[i][j] = 0;
                    GridCell cell = cells[i][j];
                    if (cell != null) {
                        cell.curves.clear();
                    }
                }
            }
            addCurves(curves);
        }

        /**
         * Appends the new curves, then rasterizes every segment of every curve held in
         * this.curves, not only the new ones, while tracking the point nearest the origin. Curves
         * with fewer than two points contribute neither cells nor a nearest angle. Example: a
         * curve with points (3,4) and (6,8) has its first point at distance 5, so nearestAngle
         * becomes headings[0] unless some other point is nearer.
         */
        public final void addCurves(List<LineCurve> curves) {
            this.curves.addAll(curves);
            double min_dist = Double.MAX_VALUE;
            for (LineCurve cu: this.curves){
                for (int i =0; i < cu.xs.size() - 1; i++){
                    double current_x = cu.xs.get(i);
                    double current_y = cu.ys.get(i);
                    // Both ends of every segment are tested, so interior points are checked twice.
                    // The strict < keeps the first point found at the smallest distance.
                    if (Math.hypot(current_x, current_y) < min_dist) {
                        min_dist = Math.hypot(current_x, current_y);
                        nearestAngle = cu.headings.get(i);
                    }
                    double next_x = cu.xs.get(i+1);
                    double next_y = cu.ys.get(i+1);
                    if (Math.hypot(next_x, next_y) < min_dist) {
                        min_dist = Math.hypot(next_x, next_y);
                        nearestAngle = cu.headings.get(i+1);
                    }
                    // Each cell on the segment records this curve together with the heading of
                    // segment i.
                    rasterize(current_x, current_y, next_x, next_y, cu.headings.get(i), cu);
                }
            }
        }
        /**
         * Per-frame entry point: it drops the previous frame's tracks and curve copies before
         * rebuilding.
         */
        public void updateCurves(List<LineCurve> curves){
            if (tracks != null){
                tracks.clear();
            }
            if (this.curves != null){
                this.curves.clear();
            }
            rebuildGrid(curves);
        }
        // 使用 Bresenham 算法将线段栅格化到 occupancy 网格中
        public final void rasterize(double x0, double y0, double x1, double y1, Double angle, LineCurve cu) {
            int c0 = (int) ((x0 - minX) / cellSize);
            int r0 = (int) ((y0 - minY) / cellSize);
            // 计算线段终点的 grid 索引
            int c1 = (int) ((x1 - minX) / cellSize);
            int r1 = (int) ((y1 - minY) / cellSize);

            // Bresenham 算法
            int dc = Math.abs(c1 - c0);    // 列（x轴）索引的差值的绝对值
            int dr = Math.abs(r1 - r0);    // 行（y轴）索引的差值的绝对值
            int sc = c0 < c1 ? 1 : -1;     // 列步进方向
            int sr = r0 < r1 ? 1 : -1;     // 行步进方向
            int err = dc - dr;             // 误差项初始值

            // Example from (c,r) = (0,0) to (3,1): dc = 3, dr = 1, err = 2. The walk visits (0,0),
            // (1,0), (2,1) and (3,1), stepping the column every time and the row once, when e2 = 2
            // is below dc. Every step moves one index closer to the end cell, so the loop ends.
            while (true) {
                // 检查索引是否在网格范围内
                if (c0 >= 0 && c0 < cols && r0 >= 0 && r0 < rows) {
                    // A null cu marks occupancy only; no cell entry or cell coordinate is
                    // recorded.
                    occupancy[r0][c0] = 1;
                    // 如果有 curve 关联，则存入对应格子
                    if (cu != null) {
                        cu.cellXs.add(c0 * cellSize + minX);
                        cu.cellYs.add(r0 * cellSize + minY);
                        if (cells[r0][c0] == null) {
                            cells[r0][c0] = new GridCell();
                        }
                        cells[r0][c0].addCurve(cu, angle);
                    }

                }
                // 如果到达终点，结束循环
                if (c0 == c1 && r0 == r1) {
                    break;
                }

                // e2 > -dr allows a column step and e2 < dc allows a row step; when both hold, the
                // step is diagonal.
                int e2 = 2 * err;
                if (e2 > -dr) {
                    err -= dr;
                    c0 += sc;
                }
                if (e2 < dc) {
                    err += dc;
                    r0 += sr;
                }
            }
        }

        /**
         * Finds the curve point nearest the track over all points of all curves and takes its
         * heading. It then walks a 100-unit line through the track at right angles to that
         * heading, 50 on each side, using the same cell walk as rasterize. Each lane crossing
         * along the walk becomes a candidate on the track's left or right list. With no curves the
         * heading stays 0 and the walk runs parallel to the y axis.
         */
        public void associateTrack (ObstacleTrack track){
            // 计算最近邻夹角
            double closest_dist = Double.MAX_VALUE;
            double nearest_angle = 0;
            for (LineCurve cu: curves) {
                 for (int i = 0; i < cu.xs.size(); i++) {
                     double dis = Math.hypot(track.posX - cu.xs.get(i), track.posY - cu.ys.get(i));
                     if (dis < closest_dist){
                         closest_dist = dis;
                         nearest_angle = cu.headings.get(i);
                     }
                 }
            }
            // Curve headings come from atan and lie in (-π/2, π/2), so perp_angle lies in (0, π)
            // and dy is positive. x0 is therefore on the +y side of the track, the side that
            // yields positive align and leftCandidates. This matches signedOffset's rule that y ≥
            // 0 is left.
            double perp_angle = nearest_angle + Math.PI / 2;
            double dx = Math.cos(perp_angle);
            double dy = Math.sin(perp_angle);

            // 垂线两端沿法线方向向外延伸
            double extension = 50.0;
            // 左侧起点 -> 右侧终点
            double x0 = track.posX + extension * dx;
            double y0 = track.posY + extension * dy;
            double x1 = track.posX - extension * dx;
            double y1 = track.posY - extension * dy;

            // The walk starts at x0, so crossings are met from the far +y end toward the track,
            // then away from it on the other side. leftCandidates therefore gain entries with
            // roughly falling distance, and rightCandidates with roughly rising distance.
            int c0 = (int) ((x0 - minX) / cellSize);
            int r0 = (int) ((y0 - minY) / cellSize);
            // 计算线段终点的 grid 索引
            int c1 = (int) ((x1 - minX) / cellSize);
            int r1 = (int) ((y1 - minY) / cellSize);

            // Bresenham 算法
            int dc = Math.abs(c1 - c0);    // 列（x轴）索引的差值的绝对值
            int dr = Math.abs(r1 - r0);    // 行（y轴）索引的差值的绝对值
            int sc = c0 < c1 ? 1 : -1;     // 列步进方向
            int sr = r0 < r1 ? 1 : -1;     // 行步进方向
            int err = dc - dr;             // 误差项初始值

            while (true) {
                // 检查索引是否在网格范围内，并同时检查相邻的斜向格子
                if (c0 >= 1 && c0 < cols - 1 && r0 >= 1 && r0 < rows - 1) {
                    // prec and pcec hold the row and column of the matched cell; -1 means none of
                    // the three cells matched.
                    int prec = -1;
                    int pcec = -1;
                    if (occupancy[r0][c0] == 1 && cells[r0][c0] != null && !cells[r0][c0].curves.isEmpty()) {
                        prec = r0;
                        pcec = c0;
                    } else if (r0 + 1 < rows && occupancy[r0 + 1][c0 - 1] == 1 && cells[r0 + 1][c0 - 1] != null && !cells[r0 + 1][c0 - 1].curves.isEmpty()) {
                        prec = r0 + 1;
                        pcec = c0 - 1;
                    } else if (c0 + 1 < cols && occupancy[r0 - 1][c0 + 1] == 1 && cells[r0 - 1][c0 + 1] != null && !cells[r0 - 1][c0 + 1].curves.isEmpty()) {
                        prec = r0 - 1;
                        pcec = c0 + 1;
                    }
                    if (pcec >= 0 && occupancy[prec][pcec] == 1 && cells[prec][pcec] != null && !cells[prec][pcec].curves.isEmpty()) {
                        // Distance is measured from the track to the matched cell's lower-left
                        // corner, not to the line itself. It can therefore be off by up to one
                        // cell diagonal, about 0.28 at cellSize 0.2.
                        double pcx = pcec * cellSize + minX;
                        double pcy = prec * cellSize + minY;
                        // 判断正负
                        double[] vec = new double[]{pcx - track.posX, pcy - track.posY};
                        // Projection of the track-to-cell vector onto the unit normal (dx, dy).
                        // Its sign tells which side of the track the crossing lies on, and zero
                        // goes to the right branch.
                        double align = vec[0] * dx + vec[1] * dy;
                        boolean flag = true;
                        // When the cell holds more than one entry, the code keeps the curve whose
                        // first-segment heading has the largest absolute dot product with the
                        // normal; ties keep the earlier entry. Example: a heading of 0 against a
                        // normal of (0,1) scores 0, the lowest possible.
                        LineCurve cu = cells[prec][pcec].curves.get(0);
                        if (cells[prec][pcec].curves.size() > 1.0){
                            double align_curve = -1000;
                            for (LineCurve cul: cells[prec][pcec].curves){
                                double slope1 = cul.headings.get(0);
                                // 计算格网线方向（按斜率转为单位向量）
                                double vx1 = Math.cos(slope1);
                                double vy1 = Math.sin(slope1);
                                double dot = Math.abs(vx1 * dx + vy1 * dy);
                                if (dot > align_curve){
                                    align_curve = dot;
                                    cu = cul;
                                }
                            }
                        }
                        if (align > 0){
                            for (Object[] cu_prev: track.leftCandidates){
                                LineCurve lc = (LineCurve)(cu_prev[1]);
                                // 同线，跳过
                                if (lc.id.equals(cu.id)) {
                                    flag = false;
                                    break;
                                }
                                // 距离相近且非特殊类型，视作同线
                                double new_dis = Math.hypot(vec[0], vec[1]);
                                if (Math.abs((double) cu_prev[0] - new_dis) < 2 && lc.type != 0x8000  && cu.type != 0x8000
                                                && cu.type != 4 && cu.color != 2){
                                    flag = false;
                                    break;
                                }
                            }
                            // Each candidate is {distance as Double, LineCurve, angle difference},
                            // where the angle is the cell's segment heading minus the nearest
                            // heading, wrapped to [-π, π]. finishTrack casts the three slots by
                            // position, so this layout must not change.
                            if (flag) track.leftCandidates.add(new Object[]{Math.hypot(vec[0], vec[1]), cu,
                                    normalizeAngle((double) cells[prec][pcec].angle - nearest_angle)});
                        }else{
                            for (Object[] cu_prev: track.rightCandidates){
                                LineCurve lc = (LineCurve)(cu_prev[1]);
                                // 同线，跳过
                                if (lc.id.equals(cu.id)) {
                                    flag = false;
                                    break;
                                }
                                // 距离相近且非特殊类型，视作同线
                                double new_dis = -Math.hypot(vec[0], vec[1]);
                                if (Math.abs((double) cu_prev[0] - new_dis) < 2 && cu.type != 0x8000
                                        && cu.type != 4 && cu.color != 2){
                                    flag = false;
                                    break;
                                }
                            }
                            if (flag) track.rightCandidates.add(new Object[]{-Math.hypot(vec[0], vec[1]), cu,
                                    normalizeAngle((double) cells[prec][pcec].angle  - nearest_angle)});
                        }

                    }
                }
                // 如果到达终点，结束循环
                if (c0 == c1 && r0 == r1) break;

                int e2 = 2 * err;
                if (e2 > -dr) {
                    err -= dr;
                    c0 += sc;
                }
                if (e2 < dc) {
                    err += dc;
                    r0 += sr;
                }
            }
        }

        /**
         * Registers the track in the grid and fills its candidate lists through associateTrack. It
         * then scans each side from the far end toward the track, counting only candidates whose
         * angle difference is below a fixed bound. The counters, flags and nearest line distance
         * on each side go to info through setExtraInfo and are then logged. The candidate lists
         * must be empty on entry, as the constructor and resetTrack leave them.
         */
        public void finishTrack (ObstacleTrack track, VisionSignal.ObstacleInfo info){
            double c0_left = -1;
            double c0_right = 1;
            boolean reverse = false;
            int virtual_left = 0;
            int virtual_right = 0;
            int continuous_true = 0;
            boolean left_heal = false;
            int continuous_fake = 0;
            boolean right_heal = false;
            boolean cross = false;
            tracks.add(track);
            associateTrack(track);


            for (Object[] cu: track.leftCandidates){
                // Candidates whose angle-difference magnitude is not below this constant are
                // ignored for the counters and for c0_left.
                if (Math.abs((double) cu[2]) < 0.17452006980802792) {
                    LineCurve lc = (LineCurve) cu[1];
                    // A type 0x8000 line resets the count to 0 and sets both flags, and a type 4
                    // line with color 2 restarts the count at 1 and sets virtual_left. Any other
                    // type adds 1, and virtual_left is cleared once the count passes 4. Example:
                    // qualifying types 1, 0x8000, 1, 1 in scan order end with continuous_true = 2,
                    // virtual_left = 1 and left_heal true.
                    if (lc.type == 0x8000) {
                        continuous_true = 0;
                        left_heal = true;
                        virtual_left = 1;
                    }else if (lc.type == 4 && lc.color ==2){
                        continuous_true = 1;
                        virtual_left = 1;
                    }
                    else {
                        continuous_true += 1;
                    }
                    if (continuous_true > 4) {
                        virtual_left = 0;
                    }
                    // The scan runs far to near, so c0_left ends as the distance of the nearest
                    // qualifying line, or stays -1 when none qualifies.
                    c0_left = (double) cu[0];
                }
            }
            // continuous_true can be 0 here only when the last qualifying line was type 0x8000;
            // this turns that case into a count of 1.
            if (left_heal && continuous_true == 0){
                continuous_true = 1;
            }
            // rightCandidates is stored near to far, so reversing it makes this scan also run far
            // to near. The reverse below restores the stored order for the checks that follow.
            Collections.reverse(track.rightCandidates);
            for (Object[] cu: track.rightCandidates){
                if (Math.abs((double) cu[2]) < 0.17452006980802792) {
                    LineCurve  lc = (LineCurve) cu[1];
                    if (lc.type == 0x8000) {
                        continuous_fake = 0;
                        right_heal = true;
                        virtual_right = 1;
                    } else if (lc.type == 4 && lc.color ==2){
                        continuous_fake = 1;
                        // Only the right side sets reverse.
                        reverse = true;
                        virtual_right = 1;
                    }
                    else {
                        continuous_fake += 1;
                    }
                    if (continuous_fake > 4){
                        virtual_right = 0;
                    }
                    // Stays 1 when no right candidate qualifies; otherwise it is the negative
                    // offset of the nearest qualifying line.
                    c0_right = (double) cu[0];
                }
            }
            if (right_heal && continuous_fake == 0){
                continuous_fake = 1;
            }
            Collections.reverse(track.rightCandidates);
            // True when exactly one side's count is positive. Neither count can go negative, so
            // this acts as an exclusive or, and both zero gives false.
            boolean virtual_up = continuous_fake > 0 && continuous_true == 0 || continuous_true > 0 && continuous_fake == 0;
            // The last left entry and the first right entry are the crossings nearest the track,
            // so diff_space is the total gap between them. All candidates count here, not only
            // those within the angle bound. Example: a nearest left of 12.5 and a nearest right of
            // -9.0 give 21.5, which sets cross.
            if (!track.leftCandidates.isEmpty() && !track.rightCandidates.isEmpty()){
                double diff_space = (double)track.leftCandidates.get(track.leftCandidates.size() - 1)[0]
                        - (double)track.rightCandidates.get(0)[0];
                if (diff_space > 20){
                    cross = true;
                }
            }

            // 判断是否压线
            double closest_left_space = Double.MAX_VALUE;
            for (Object[] cu: track.leftCandidates){
                closest_left_space = Math.min(closest_left_space, (double)cu[0]);
            }
            for (Object[] cu: track.rightCandidates){
                closest_left_space = Math.min(closest_left_space, Math.abs((double)cu[0]));
            }
            // The track counts as covering a line when the nearest crossing is closer than half of
            // size[1]. For type 1, size[1] = 1.7325, so a crossing at 0.8 is below 0.86625 and
            // counts.
            boolean cover = closest_left_space < track.size[1] / 2.;
            info.setExtraInfo(continuous_true, virtual_left, continuous_fake, virtual_right, cover,
                    virtual_up, cross, reverse, c0_left, c0_right);
            // The log reads fields back from info after setExtraInfo, so it shows what was stored
            // there.
            Logger2.info(TAG, String.format(Locale.ENGLISH,
                    "%d lc:%d lb:%d rc:%d rb:%d p:(%6.2f,%6.2f) off:%5s cl:%5s,%6.2f,%6.2f ic:%5s rv:%5s c0_left:%6.2f c0_right:%6.2f%n",
                    info.uid, info.leftLaneCnt, info.leftLaneCntBelief,info.rightLaneCnt, info.rightLaneCntBelief, track.posX, track.posY, info.offRoad, info.coverLine, closest_left_space,
                    track.size[1], info.inCross, info.reverseWay, info.c0_left, info.c0_right));

        }

    }
    
    /**
     * Per-obstacle working state, reused across frames through the pool in obtainTrack.
     * associateTrack and finishTrack read posX, posY, size and the two candidate lists.
     */
    public static class ObstacleTrack {
        public int uid;
        public int type;
        public double yaw; // 位姿角
        public double posX, posY;
        public double[] size;
        public double[][] cornerPoints; // bounding box四个角点坐标
        public double[][] boundaryPoints; // bounding box四条边界点
        public int leftLaneCount;
        public int leftLaneBelief;
        public int rightLaneCount;
        public int rightLaneBelief;
        public boolean leftVisible;
        public boolean rightVisible;
        /**
         * Lists of {distance, LineCurve, angle difference} triples filled by associateTrack in
         * walk order. Left distances are positive; right distances are negative.
         */
        public List<Object[]> leftCandidates;
        public List<Object[]> rightCandidates;
        public boolean lineCovered;
        public boolean reversed;
        public double c0Left;
        public double c0Right;

        /**
         * For an obstacle with posX > 0, yaw becomes vehicleYaw - yaw; otherwise it becomes yaw +
         * vehicleYaw. Example: yaw 0.1 and vehicleYaw 0.3 give 0.2 at posX 10, and 0.4 at posX -5
         * or 0.
         */
        public ObstacleTrack(int uid, int type, double yaw, double posX, double posY, double vehicleYaw){
            this.uid = uid;
            this.type = type;
            // 位姿角
            this.yaw = posX > 0 ? -yaw + vehicleYaw : yaw + vehicleYaw;
            this.posX = posX;
            this.posY = posY;
            // size, cornerPoints and boundaryPoints are allocated once here. resetTrack reuses
            // size and never touches the two point arrays.
            this.size = new double[3];
            this.cornerPoints = new double[4][2];
            this.boundaryPoints = new double[4][2];
            this.leftLaneCount = 0;
            this.leftLaneBelief = 0;
            this.rightLaneCount = 0;
            this.rightLaneBelief = 0;
            this.leftVisible = false;
            this.rightVisible = false;
            this.leftCandidates = new ArrayList<>();
            this.rightCandidates = new ArrayList<>();
            lineCovered = false;
            reversed = false;
            c0Left = -1.0;
            c0Right = 1.0;
            setVehicleSize();
        }
        /**
         * Resets per-frame fields without reallocating. size is set only by setVehicleSize, which
         * the constructor and this method call.
         */
        public void resetTrack (int uid, int type, double yaw, double posX, double posY, double vehicleYaw){
            this.uid = uid;
            this.type = type;
            // Same yaw rule as the constructor.
            this.yaw = posX > 0 ? -yaw + vehicleYaw : yaw + vehicleYaw;
            this.posX = posX;
            this.posY = posY;
            this.leftLaneCount = 0;
            this.leftLaneBelief = 0;
            this.rightLaneCount = 0;
            this.rightLaneBelief = 0;
            this.leftVisible = false;
            this.rightVisible = false;
            lineCovered = false;
            reversed = false;
            c0Left = -1.0;
            c0Right = 1.0;
            // Clearing matters because associateTrack's duplicate checks scan these lists, so a
            // previous obstacle's candidates would suppress this one's.
            if (this.leftCandidates != null) this.leftCandidates.clear();
            if (this.rightCandidates != null) this.rightCandidates.clear();
            setVehicleSize();
        }
        /**
         * Fills the three size values from a fixed table keyed by type, using 4, 2, 2 for any
         * unlisted type. finishTrack uses size[1] for the cover test. Some types share identical
         * values, such as 6 and 54, or 19 and 26. This must run after type is set, as both the
         * constructor and resetTrack do.
         */
        public final void setVehicleSize(){
            switch (type){
                case 1:
                    size[0] = 4.668981; size[1] = 1.732500; size[2] = 2.385471;break;
                case 2:
                    size[0] = 10.398980; size[1] = 3.045679; size[2] = 3.720193;break;
                case 3:
                    size[0] = 7.981126; size[1] = 2.374927; size[2] = 3.490514;break;
                case 4:
                    size[0] = 5.345372; size[1] = 2.249496; size[2] = 3.272862;break;
                case 5:
                    size[0] = 4.755195; size[1] = 2.102489; size[2] = 2.250409;break;
                case 6:
                    size[0] = 4.664331; size[1] = 2.212476; size[2] = 2.608945;break;
                case 7:
                    size[0] = 7.981128; size[1] = 2.374935; size[2] = 4.041478;break;
                case 9:
                    size[0] = 2.054663; size[1] = 0.7787476; size[2] = 2.458165;break;
                case 11:
                    size[0] = 0.5996588; size[1] = 0.5996588; size[2] = 0.8099562;break;
                case 48:
                    size[0] = 15.241610; size[1] = 2.933744; size[2] = 3.971733;break;
                case 49:
                    size[0] = 13.101370; size[1] = 2.606964; size[2] = 3.651663;break;
                case 50:
                    size[0] = 2.369575; size[1] = 0.7167335; size[2] = 1.483972;break;
                case 51:
                    size[0] = 4.628362; size[1] = 2.102565; size[2] = 2.338719;break;
                case 52:
                    size[0] = 0.621578; size[1] = 1.142314; size[2] = 1.871899;break;
                case 53:
                    size[0] = 2.110981; size[1] = 0.8106075; size[2] = 2.546644;break;
                case 54:
                    size[0] = 4.664331; size[1] = 2.212476; size[2] = 2.608945;break;
                case 19:
                    size[0] = 2.054663; size[1] = 0.7787476; size[2] = 1.826657;break;
                case 20:
                    size[0] = 0.6215796; size[1] = 1.142315; size[2] = 1.826361;break;
                case 29:
                    size[0] = 0.3782068; size[1] = 1.544376; size[2] = 0.810576;break;
                case 37:
                    size[0] = 1.056020; size[1] = 0.523352; size[2] = 1.071658;break;
                case 46:
                    size[0] = 4.664330; size[1] = 2.212476; size[2] = 2.519170;break;
                case 26:
                    size[0] = 2.054663; size[1] = 0.7787476; size[2] = 1.826657;break;
                case 27:
                    size[0] = 3.174156; size[1] = 1.114695; size[2] = 2.458165;break;
                case 28:
                    size[0] = 1.717547; size[1] = 0.326210; size[2] = 1.059075;break;
                case 38:
                    size[0] = 0.9507627; size[1] = 0.4749768; size[2] = 1.059219;break;
                case 43:
                    size[0] = 0.5077039; size[1] = 0.2960379; size[2] = 0.4043244;break;
                case 45:
                    size[0] = 2.981821; size[1] = 1.692370; size[2] = 2.040060;  break;
                case 41:
                    size[0] = 0.02544685; size[1] = 0.5254356; size[2] = 0.4409672;break;
                case 22:
                    size[0] = 4.734340; size[1] = 2.160836; size[2] = 2.224203;break;
                default:
                    size[0] = 4.0; size[1] = 2.0; size[2] = 2.0;break;
            }
        }

    }

    /**
     * Pairs a line with its signedOffset; copyLine writes offset into the buffer entry's c[0].
     */
    public static class RankedLine{
        public final VisionSignal.LocLinePts line;
        public final float offset;

        public RankedLine (float offset, VisionSignal.LocLinePts line){
            this.offset = offset;
            this.line = line;
        }
    }
    /**
     * Rebuilt from locLinePts on each preprocess call and handed to laneGrid, which copies the
     * entries into its own list.
     */
    public final List<LineCurve> curves = new ArrayList<>();
    /**
     * Created by preprocess while still null, with cellSize 0.2, and reused afterwards, so its
     * cell arrays are allocated once per instance.
     */
    public LaneGrid laneGrid;
    /**
     * Left and right lines ranked nearest first, produced by splitByOffsetSign and consumed by
     * fillLaneLines.
     */
    public static class SplitLines{
        public final List<RankedLine> leftLines;
        public final List<RankedLine>  rightLines;

        public SplitLines(List<RankedLine>  leftLines, List<RankedLine>  rightLines) {
            this.leftLines = leftLines;
            this.rightLines = rightLines;
        }
    }
    /**
     * Pool of tracks reused by obtainTrack. trackIndex counts the tracks handed out in the current
     * preprocess call and is reset to 0 before its obstacle loop. obtainTrack never removes
     * tracks, so the pool grows to the largest number of obstacles processed in one call.
     */
    public final List<ObstacleTrack> tracks = new ArrayList<>();
    public int trackIndex = 0; // 用于复用 ObstacleTrack，避免分配
    private static final String TAG = "VisionSignalImpl";

    public final long timestamp;
    public final long utc;
    public final int leftLaneCount;
    public final float leftLaneQuality;
    public int leftLineCount;
    public int lineParaType;
    
    public final int rightLaneCount;
    public final float rightLaneQuality;
    public int rightLineCount;
    public final int sematicLaneCount;
    public final int surfaceSignCount;

    // 车道线与障碍物结构化变量
    public int lineCount;
    public VisionSignal.LocLinePts[] locLinePts;
    public VisionSignal.LocLine[] leftLines;
    public VisionSignal.LocLine[] rightLines;
    public VisionSignal.SematicLane[] sematicLanes;
    public VisionSignal.ObstacleInfo[] obstacleInfos;
    public VisionSignal.SurfaceInfo[] surfaceInfos;
    public VisionSignal.LaneChangeInfo laneChangeInfo;

    /**
     * Scalar values are copied, while the arrays are kept as the references VisionSignal's getters
     * return. Later steps write into their contents: collectHeadedLines sets headings in
     * locLinePts point arrays, and fillLaneLines writes into leftLines and rightLines entries
     * whenever ensureLineBuffers keeps those arrays.
     */
    public VisionSignalBusData(VisionSignal data) {
        this.timestamp = data.getTimeStamp();
        this.utc = data.getUtc();
        this.leftLaneCount = data.getLeftLaneNum();
        this.leftLaneQuality = data.getLeftLaneNumQuality();
        this.leftLineCount = data.getLeftLineCnt(); // 初始保持返回值，后处理可覆盖
        this.rightLaneCount = data.getRightLaneNum();
        this.rightLaneQuality = data.getRightLaneNumQuality();
        this.rightLineCount = data.getRightLineCnt(); // 初始保持返回值，后处理可覆盖
        this.sematicLaneCount = data.getSematicLaneCnt();
        this.surfaceSignCount = data.getSurfaceSignCnt();

        // 结构化字段
        this.leftLines = data.getLeftLines();
        this.rightLines = data.getRightLines();
        this.sematicLanes = data.getSematicLanes();
        this.obstacleInfos = data.getObstacleInfos();
        this.surfaceInfos = data.getSurfaceInfos();
        this.laneChangeInfo = data.getLaneChangeInfo();
        this.lineParaType = data.getLineParaType();
        this.lineCount = data.getLineCnt();
        
        this.locLinePts = data.getLocLinePts();
    }
    
    /**
     * Point arrays are triples whose third value is the heading; only x and y are taken, so pts
     * must hold at least 3 * ptsCnt values. A ptsCnt of 0 yields a curve with empty lists, zero
     * length and no headings.
     */
    public static LineCurve toCurve(VisionSignal.LocLinePts locLinePts){
        int cnt = locLinePts.ptsCnt;
        List<Double> xs = new ArrayList<>();
        List<Double> ys = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            xs.add((double) locLinePts.pts[i * 3]);
            ys.add((double) locLinePts.pts[i * 3 + 1]);
        }
        return new LineCurve(locLinePts.id, locLinePts.type, locLinePts.color,
                locLinePts.ptsCnt, xs, ys);
    }

    /**
     * Logs at most min(count, lines.length) entries, including each point's x and y. Null entries
     * are logged as null rather than skipped.
     */
    public final void logLinePts(String prefix, VisionSignal.LocLinePts[] lines, int count) {
        if (lines == null || count <= 0) {
            Logger2.debug(TAG, prefix + " - No data");
            return;
        }
        Logger2.debug(TAG, "length=" + lines.length + " time=" + timestamp);
        for (int i = 0; i < count && i < lines.length; i++) {
            if (lines[i] != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(prefix).append(" - L").append(i).append(":");
                sb.append("id=").append(lines[i].id).append(",");
                sb.append("t=").append(lines[i].type).append(",");
                sb.append("c=").append(lines[i].color).append(",");
                sb.append("n=").append(lines[i].ptsCnt).append(",");
                sb.append("w=").append(lines[i].width).append(",");
                sb.append("g=").append(lines[i].geometryQuality).append(",");
                sb.append("t=").append(lines[i].typeQuality);
                if (lines[i].pts != null && lines[i].ptsCnt > 0) {
                    sb.append(",pts=[");
                    for (int j = 0; j < lines[i].ptsCnt; j++) {
                        if (j > 0) sb.append(";");
                        sb.append("(").append(lines[i].pts[j * 3]).append(",").append(lines[i].pts[j * 3 + 1]).append(")");
                    }
                    sb.append("]");
                }
                Logger2.debug(TAG, sb.toString());
            } else {
                Logger2.debug(TAG, prefix + " - L" + i + ": null");
            }
        }
    }

    /**
     * Writes one debug line holding at most lCount left and rCount right entries. c0 is the first
     * coefficient, which after fillLaneLines is the signed offset; it is 0 when c is missing.
     */
    public final void logLines(String prefix, VisionSignal.LocLine[] left, int lCount,
                         VisionSignal.LocLine[] right, int rCount) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(" - L:").append(lCount).append(",R:").append(rCount);
        
        if (left != null && lCount > 0) {
            sb.append(" L:");
            for (int i = 0; i < lCount && i < left.length; i++) {
                if (left[i] != null) {
                    if (i > 0) sb.append(";");
                    sb.append("L").append(i).append(":");
                    sb.append("t=").append(left[i].type).append(",");
                    sb.append("c=").append(left[i].color).append(",");
                    sb.append("c0=").append(left[i].c != null && left[i].c.length > 0 ? left[i].c[0] : 0).append(",");
                    sb.append("w=").append(left[i].width).append(",");
                    sb.append("g=").append(left[i].geometryQuality).append(",");
                    sb.append("t=").append(left[i].typeQuality);
                }
            }
        }
        
        if (right != null && rCount > 0) {
            sb.append(" R:");
            for (int i = 0; i < rCount && i < right.length; i++) {
                if (right[i] != null) {
                    if (i > 0) sb.append(";");
                    sb.append("R").append(i).append(":");
                    sb.append("t=").append(right[i].type).append(",");
                    sb.append("c=").append(right[i].color).append(",");
                    sb.append("c0=").append(right[i].c != null && right[i].c.length > 0 ? right[i].c[0] : 0).append(",");
                    sb.append("w=").append(right[i].width).append(",");
                    sb.append("g=").append(right[i].geometryQuality).append(",");
                    sb.append("t=").append(right[i].typeQuality);
                }
            }
        }
        
        Logger2.debug(TAG, sb.toString());
    }
    
    /**
     * Fresh 10-slot buffers are allocated only when the current array is null or shorter than 10,
     * each entry with a one-element c so copyLine can write c[0]. An array of 10 or more from
     * VisionSignal is kept as is, and copyLine then requires its first entries to be non-null with
     * a non-empty c.
     */
    public final void ensureLineBuffers() {
        if (leftLines == null || leftLines.length < 10) {
            leftLines = new VisionSignal.LocLine[10];
            for (int i = 0; i < 10; i++) {
                leftLines[i] = new VisionSignal.LocLine();
                leftLines[i].c = new float[1];
            }
        }
        if (rightLines == null || rightLines.length < 10) {
            rightLines = new VisionSignal.LocLine[10];
            for (int i = 0; i < 10; i++) {
                rightLines[i] = new VisionSignal.LocLine();
                rightLines[i].c = new float[1];
            }
        }
    }
    /**
     * Keeps lines with at least one point strictly inside the region chosen by curvature. Example:
     * a line whose points all have x = 8 and y within -15 to 15 passes with curvature 0.01
     * (regionSmall), but is dropped with curvature 0.03 (regionLarge).
     */
    public final List<VisionSignal.LocLinePts> filterByRange(List<VisionSignal.LocLinePts> lines, float curvature){
        float[] region;
        List<VisionSignal.LocLinePts> filteredLines = new ArrayList<>();
        if (curvature > 0.02) region = regionLarge;
        else region = regionSmall;
        for (VisionSignal.LocLinePts line: lines){
            if (inRegion(line, region)){
                filteredLines.add(line);
            }
        }
        return filteredLines;
    }
    /**
     * A null line or null point array gives Double.MAX_VALUE, which sorts such lines last in
     * convertLanes.
     */
    public final double minPointDistance(VisionSignal.LocLinePts locLinePts){
        double minDistance = Double.MAX_VALUE;
        if (locLinePts != null && locLinePts.pts != null) {
            for (int i = 0; i < locLinePts.ptsCnt; i++) {
                float px = locLinePts.pts[i * 3];
                float py = locLinePts.pts[i * 3 + 1];
                double distance = Math.hypot(px, py);
                minDistance = Math.min(minDistance, distance);
            }
        }
        return minDistance;
    }
    /**
     * Maps the angle into [-π, π] by whole turns; 4.0 becomes 4.0 - 2π ≈ -2.283.
     */
    public static double normalizeAngle(double angle) {
        while (angle >  Math.PI) angle -= 2 * Math.PI;
        while (angle < -Math.PI) angle += 2 * Math.PI;
        return angle;
    }
    /**
     * A zero offset, which signedOffset also returns for a line without points, goes to the left
     * list. Example: offsets 3.5, -1.7, 0.2 and -5.0 give left [0.2, 3.5] and right [-1.7, -5.0],
     * both nearest first.
     */
    public final SplitLines splitByOffsetSign(List<VisionSignal.LocLinePts> winners) {
        List<RankedLine> left = new ArrayList<>();
        List<RankedLine> right = new ArrayList<>();

        for (VisionSignal.LocLinePts line : winners) {
            float offset = signedOffset(line);
            if (offset < 0f) {
                right.add(new RankedLine(offset, line));
            } else {
                left.add(new RankedLine(offset, line));
            }
        }
        // 左线：偏移从小到大（靠近自车在前）
        Collections.sort(left, new Comparator<RankedLine>() {
            @Override
            public int compare(RankedLine a, RankedLine b) {
                return Float.compare(a.offset, b.offset);
            }
        });
        // 右线：偏移从大到小（靠近自车在前）
        Collections.sort(right, new Comparator<RankedLine>() {
            @Override
            public int compare(RankedLine a, RankedLine b) {
                return Float.compare(b.offset, a.offset);
            }
        });
        return new SplitLines(left, right);
    }
    // 对一个 LocLinePts 计算"signed offset"（点到车中心 y≈0 的横向/法向有符号距离）
// 规则：遍历点，选择 |x| 最小的点作为基准，y>=0 记为 +，y<0 记为 -
    public final float signedOffset(VisionSignal.LocLinePts line) {
        // For the chosen point, xlong is the projection of (x, y) onto the heading direction
        // theta. The result is the remaining perpendicular component, the distance from the origin
        // to the line through that point along theta. Example: point (0.5, 2.0) with theta 0 gives
        // xlong 0.5 and sqrt(0.25 + 4 - 0.25) = 2, signed + because y ≥ 0. The strict < keeps the
        // first point on ties, and theta must already be filled in by collectHeadedLines.
        if (line == null || line.pts == null || line.ptsCnt <= 0) return 0f;
        float bestAbsX = Float.MAX_VALUE;
        float signedAtBest = 0f;

        for (int i = 0; i < line.ptsCnt; i++) {
            float x = line.pts[i * 3];
            float y = line.pts[i * 3 + 1];
            float theta = line.pts[i * 3 + 2];
            if (Math.abs(x) < bestAbsX) {
                float xlong = x*(float)Math.cos(theta) + y*(float)Math.sin(theta);
                signedAtBest = (float) Math.sqrt(x*x + y*y - xlong*xlong);
                if (y < 0) signedAtBest = -signedAtBest;
                bestAbsX = Math.abs(x);
            }
        }
        return signedAtBest;
    }
    
    /**
     * Each side is first cut after its first line of type 0x80, 0x100 or 0x8000, keeping that
     * line. Lines within 1.0 of the previous considered offset are then skipped unless they have
     * one of those types, and at most 10 per side are copied. The kept counts replace
     * leftLineCount and rightLineCount; buffer entries beyond them keep their old contents.
     */
    public final void fillLaneLines(SplitLines split) {
        ensureLineBuffers();
        
        // 找到第一个有效线类型的位置
        int maxLeft = split.leftLines.size();
        int maxRight = split.rightLines.size();
        
        // 找到左侧线的截止位置
        for (int i = 0; i < split.leftLines.size(); i++) {
            int t = split.leftLines.get(i).line.type;
            if (t == 0x00080 || t == 0x00100 || t == 0x08000) {
                maxLeft = i + 1;
                break;
            }
        }
        
        // 找到右侧线的截止位置
        for (int i = 0; i < split.rightLines.size(); i++) {
            int t = split.rightLines.get(i).line.type;
            if (t == 0x00080 || t == 0x00100 || t == 0x08000) {
                maxRight = i + 1;
                break;
            }
        }
        
        // 填充左侧线（偏移从小到大，已排序）
        int l = 0;
        float last_left_offset = 0.0f;
        // The reference offset moves even when a line is skipped, so a chain of close lines
        // collapses. Example: left offsets 1.0, 1.6, 2.3, 4.0 of ordinary types copy 1.0, skip 1.6
        // (0.6 apart) and 2.3 (0.7 from 1.6), and copy 4.0, giving leftLineCount 2.
        for (int i = 0; i < maxLeft && l < 10; i++) {
            RankedLine rl = split.leftLines.get(i);
            if (i == 0) {
                last_left_offset = rl.offset;
                copyLine(leftLines[l++], rl);
            } else {
                if ((rl.offset - last_left_offset < 1.0) &&
                    rl.line.type != 0x8000 && rl.line.type != 0x0100 && rl.line.type != 0x0080) {
                    // 跳过重复的线，但更新偏移基准
                    last_left_offset = rl.offset;
                } else {
                    last_left_offset = rl.offset;
                    copyLine(leftLines[l++], rl);
                }
            }
        }
        leftLineCount = l;
        int r = 0;
        float last_right_offset = 0.0f;
        for (int i = 0; i < maxRight && r < 10; i++) {
            RankedLine rl = split.rightLines.get(i);
            if (i == 0) {
                last_right_offset = rl.offset;
                copyLine(rightLines[r++], rl);
            } else {
                // Right offsets are negative and falling, so the previous offset minus the current
                // one is the positive gap. For example, -1.0 then -1.5 gives 0.5, and the second
                // line is skipped unless its type is one of the three.
                if ((-rl.offset + last_right_offset < 1.0) &&
                    rl.line.type != 0x8000 && rl.line.type != 0x0100 && rl.line.type != 0x0080) {
                    // 跳过重复的线，但更新偏移基准
                    last_right_offset = rl.offset;
                } else {
                    last_right_offset = rl.offset;
                    copyLine(rightLines[r++], rl);
                }
            }
        }

        rightLineCount = r;
    }
    
    /**
     * dst.c must be non-null with at least one element. Only c[0] is written, so any other
     * coefficients keep their prior values.
     */
    public final void copyLine(VisionSignal.LocLine dst, RankedLine src) {
        dst.type = src.line.type;
        dst.color = src.line.color;
        dst.c[0] = src.offset;
        dst.width = src.line.width;
        dst.geometryQuality = src.line.geometryQuality;
        dst.typeQuality = src.line.typeQuality;
    }

    /**
     * Metadata comes from src, except the type, which dst overrides when dst is 0x80, 0x100 or
     * 0x8000. The points are src's followed by dst's, without reordering, which is why
     * convertLanes sorts by x before measuring curvature. src.pts must hold at least 3 *
     * src.ptsCnt values, and a null argument returns the other unchanged.
     */
    public final VisionSignal.LocLinePts joinLines(VisionSignal.LocLinePts src, VisionSignal.LocLinePts dst) {
        if (src == null) return dst;
        if (dst == null) return src;
        VisionSignal.LocLinePts jointLine = new VisionSignal.LocLinePts();
        jointLine.id = src.id;
        jointLine.type = src.type;
        if (dst.type == 0x00080 || dst.type == 0x00100 || dst.type == 0x08000) jointLine.type = dst.type;
        jointLine.color = src.color;
        jointLine.width = src.width;
        jointLine.geometryQuality = src.geometryQuality;
        jointLine.typeQuality = src.typeQuality;

        jointLine.ptsCnt = src.ptsCnt + dst.ptsCnt;
        jointLine.pts = new float[jointLine.ptsCnt*3];
        System.arraycopy(src.pts, 0, jointLine.pts, 0, src.ptsCnt*3);
        if (dst.pts != null) {
            System.arraycopy(dst.pts,0, jointLine.pts, src.ptsCnt*3, dst.ptsCnt*3);
        }

        return jointLine;
    }
    /**
     * Uses strict inequalities, so a point on the border counts as outside; one inside point is
     * enough.
     */
    public final boolean inRegion(VisionSignal.LocLinePts line, float[] region) {
        if (line == null || line.pts == null) return false;
        for (int i = 0; i < line.ptsCnt; i++) {
            // 检测所有点
            float x = line.pts[i * 3];
            float y = line.pts[i * 3 + 1];
            if (x > region[0] && x < region[2] && y > region[1] && y < region[3]) {
                return true;
            }
        }
        return false;
    }
    /**
     * Fragments with the same non-zero id are concatenated into one copy, summing ptsCnt, and a
     * later fragment of type 0x80, 0x100 or 0x8000 sets the merged type. Each id-0 line gets its
     * own key: 0, -1, -2 and so on. The input objects are not modified. The result follows HashMap
     * iteration order, which is the order mergeSimilarLines then uses.
     */
    public final List<VisionSignal.LocLinePts> mergeById(List<VisionSignal.LocLinePts>  lines) {
        // 以 id 为键合并；id==0 视为断点/不同线，单独成线（负数自减分配）
        Map<Integer, VisionSignal.LocLinePts> map = new HashMap<>();
        int negativeAlloc = 0; // 0,-1,-2,...
        for (VisionSignal.LocLinePts l : lines) {
            if (l == null) continue;
            int key = l.id;
            if (key == 0) {
                key = negativeAlloc--; // 逐条独立
            }
            if (map.containsKey(key)) {
                VisionSignal.LocLinePts acc = map.get(key);
                acc.ptsCnt += l.ptsCnt;
                acc.pts = ListLoadHelper.concat(acc.pts, l.pts);
                if (l.type == 0x00080 || l.type == 0x00100 || l.type == 0x08000) acc.type = l.type;
            } else {
                // 深拷贝一份作为初始积累对象
                VisionSignal.LocLinePts copy = new VisionSignal.LocLinePts();
                copy.id = l.id;
                copy.type = l.type;
                copy.color = l.color;
                copy.width = l.width;
                copy.geometryQuality = l.geometryQuality;
                copy.typeQuality = l.typeQuality;
                copy.ptsCnt = l.ptsCnt;
                copy.pts = l.pts != null ? l.pts.clone() : null;
                map.put(key, copy);
            }
        }
        return new ArrayList<>(map.values());
    }
    
    /**
     * For each pair of points, the vector from b's point to a's point is split into a part along
     * a's heading (t_dis) and a perpendicular part. The along part is scaled by 0.1, so lateral
     * separation weighs ten times more. Lines match when their types are equal and some pair
     * scores below 0.5. Example: a at (10, 0) with heading 0 and b at (13, 0.2) give parts 0.3 and
     * 0.2, a hypot of about 0.36, which matches.
     */
    public final boolean isSameLine(VisionSignal.LocLinePts a, VisionSignal.LocLinePts b){
        if (a == null || b == null || a.pts == null || b.pts == null || a.ptsCnt <= 0 || b.ptsCnt <= 0) {
            return false;
        }
        double minDis = Double.MAX_VALUE;
        for (int i = 0; i < a.ptsCnt; i++) {
            float ax = a.pts[i * 3];
            float ay = a.pts[i * 3 + 1];
            float theta_a = a.pts[i * 3 + 2];
            for (int j = 0; j < b.ptsCnt; j++) {
                float bx = b.pts[j * 3];
                float by = b.pts[j * 3 + 1];
                float t_dis = (float)Math.cos(theta_a) * (ax - bx) +  (float)Math.sin(theta_a) * (ay - by);
                double tvdis = Math.hypot(t_dis * 0.1, (float)Math.sqrt(Math.max(0f, (ax - bx)*(ax - bx) + (ay - by)*(ay - by) - t_dis*t_dis)));
                minDis = Math.min(minDis, tvdis);
                if (minDis < .5 && a.type == b.type) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Greedy pass: each line not yet absorbed becomes a base and absorbs every later unabsorbed
     * line that isSameLine matches. Matching runs against the growing joined line, so chains of
     * fragments merge. Every line not absorbed by an earlier one appears once in the result, in
     * its joined form. A null or empty input returns a new empty list.
     */
    public final List<VisionSignal.LocLinePts> mergeSimilarLines(List<VisionSignal.LocLinePts> mergedLines){
        if (mergedLines == null || mergedLines.isEmpty()) {
            return new ArrayList<>();
        }
        List<VisionSignal.LocLinePts> allLines = new ArrayList<>(mergedLines);
        boolean[] merged = new boolean[allLines.size()];
        List<VisionSignal.LocLinePts> result = new ArrayList<>();
        for (int i = 0; i < allLines.size(); i++){
            if (!merged[i]) {
                VisionSignal.LocLinePts baseLine = allLines.get(i);
                boolean isMerged = false;
                for (int j = i+1; j < allLines.size(); j++){
                    if (!merged[j]) {
                        boolean isSame = isSameLine(baseLine, allLines.get(j));
                        if (isSame) {
                            VisionSignal.LocLinePts joinLine = joinLines(baseLine, allLines.get(j));
                            allLines.set(i, joinLine);
                            baseLine = joinLine;
                            isMerged = true;
                            merged[j] = true;
                        }
                    }
                }
                // 只有当该线没有被合并到其他地方时才加入结果
                if (!isMerged || !merged[i]) result.add(baseLine);
            }
        }
        return result;
    }
    
    /**
     * Writes each point's heading into the third slot of its triple in place, so locLinePts itself
     * changes. Point 0 takes the direction of segment 0→1, and every later point the direction
     * from its predecessor; atan2 keeps the full circle. Lines with fewer than two points or too
     * short an array are skipped and not returned. Example: (0,0), (1,1), (1,3) get 0.785, 0.785
     * and 1.571.
     */
    public final List<VisionSignal.LocLinePts> collectHeadedLines() {
        List<VisionSignal.LocLinePts> list = new ArrayList<>();
        if (locLinePts == null || lineCount <= 0) return list;
        for (int i = 0; i < lineCount && i < locLinePts.length; i++) {
            VisionSignal.LocLinePts a = locLinePts[i];
            if (a == null || a.ptsCnt <= 1 || a.pts == null || a.pts.length < a.ptsCnt * 3) continue;
                for (int j = 0; j < locLinePts[i].ptsCnt; j++){
                    if (j == 0) {
                        float delta_x = locLinePts[i].pts[3] - locLinePts[i].pts[0];
                        float delta_y = locLinePts[i].pts[4] - locLinePts[i].pts[1];
                        locLinePts[i].pts[2] = (float)Math.atan2(delta_y, delta_x);
                    } else {
                        float delta_x = locLinePts[i].pts[j*3] - locLinePts[i].pts[(j-1)*3];
                        float delta_y = locLinePts[i].pts[j*3+1] - locLinePts[i].pts[(j-1)*3+1];
                        locLinePts[i].pts[j*3+2] = (float)Math.atan2(delta_y, delta_x);
                    }
                }
                list.add(locLinePts[i]);
        }

        return list;
    }

    /**
     * Mean, over interior points, of the absolute turn angle divided by the mean length of the two
     * adjacent segments; turns are not wrapped to [-π, π]. Points whose mean segment length is
     * under 0.001 add 0 but still count in the divisor. Example: (0,0), (1,0), (2,0.1) give a turn
     * of about 0.0997 over about 1.0025, so about 0.0994, above the 0.02 threshold in
     * filterByRange. At least three points are needed; convertLanes passes five or more.
     */
    public final float computeCurvature(List<Point2D> pts, int ptsCnt){
        float sum_k = 0;
        for (int j = 1; j < ptsCnt-1; j++){
            float dx1 = pts.get(j).pointX - pts.get(j-1).pointX;
            float dy1 = pts.get(j).pointY - pts.get(j-1).pointY;
            float dx2 = pts.get(j+1).pointX - pts.get(j).pointX;
            float dy2 = pts.get(j+1).pointY - pts.get(j).pointY;
            float turn_delta = (float)Math.atan2(dy2, dx2)-(float)Math.atan2(dy1, dx1);
            float len = (float)(Math.hypot(dx1, dy1) + Math.hypot(dx2, dy2)) * 0.5f;
            float k = 0;
            if (len > 0.001f) k = Math.abs(turn_delta) / len;
            sum_k += k;
        }
        return sum_k / (ptsCnt - 2);
    }

    /**
     * Recomputes leftLines, rightLines and their counts from locLinePts. It returns early without
     * touching them when there are no lines.
     */
    public void convertLanes() {
        if (locLinePts == null || locLinePts.length == 0 || lineCount <= 0)
            return;
        
        logLinePts("Before conversion", locLinePts, lineCount);

        // collectHeadedLines must run first because isSameLine and signedOffset read the headings
        // it stores.
        List<VisionSignal.LocLinePts> merged = mergeSimilarLines(mergeById(collectHeadedLines()));
        
        // Sorting puts the nearest lines first, so the winner chosen below is the nearest line
        // with at least five points.
        Collections.sort(merged, new Comparator<VisionSignal.LocLinePts>() {
            @Override
            public int compare(VisionSignal.LocLinePts a, VisionSignal.LocLinePts b) {
                return Double.compare(minPointDistance(a), minPointDistance(b));
            }
        });
        // With no line of five or more points, the curvature stays 0 and regionSmall applies.
        int winnerIdx = -1;
        for (int i = 0; i < merged.size(); i++) {
            if (merged.get(i).ptsCnt >= 5) { winnerIdx = i; break; }
        }
        float average_curvature = 0;
        if (winnerIdx != -1) {
            List<Point2D> points_with_order = new ArrayList<>();
            VisionSignal.LocLinePts laneLine = merged.get(winnerIdx);
            int lanePoints = laneLine.ptsCnt;
            for (int j = 0; j < lanePoints; j++) {
                Point2D np = new Point2D(laneLine.pts[j*3], laneLine.pts[j*3+1]);
                points_with_order.add(np);
            }
            // Merged lines are concatenations in fragment order, so the points are sorted by x
            // before turn angles are taken between neighbours.
            Collections.sort(points_with_order, new Comparator<Point2D>() {
                @Override
                public int compare(Point2D a, Point2D b) {
                    // Simply compare the X coordinates of the two points
                    return Double.compare(a.pointX, b.pointX);
                }
            });
            average_curvature = computeCurvature(points_with_order, lanePoints);
        }
        // Curvature is measured on the winner alone, but the region filter and the split apply to
        // all merged lines.
        SplitLines sl = splitByOffsetSign(filterByRange(merged, average_curvature));
        fillLaneLines(sl);

        logLines("After conversion", leftLines, leftLineCount, rightLines, rightLineCount);
    }
    
    /**
     * 车道线和目标障碍物的预处理，计算障碍物两侧车道线信息及压线状态。
     */
    public void preprocess(){
        // Per frame, this rebuilds curves from locLinePts, refreshes the grid, then runs each kept
        // obstacle through obtainTrack and finishTrack. When there are no lines or no obstacles it
        // returns early and leaves earlier state in place.
        long startTime = System.currentTimeMillis();
        
        // 检查输入数据
        if (locLinePts == null || locLinePts.length == 0) {
            Logger2.warn(TAG, "No lines found! Skipping preprocessing!");
            return;
        }
        
        if (obstacleInfos == null || obstacleInfos.length == 0) {
            Logger2.warn(TAG, "No obstacles found! Skipping preprocessing!");
            return;
        }
        
        // 将车道线转为符合要求存储方式
        curves.clear();
        for (VisionSignal.LocLinePts points: this.locLinePts) {
            LineCurve lc = toCurve(points);
            curves.add(lc);
        }
        
        // 构建检测车道线栅格地图
        if (laneGrid == null){
            laneGrid = new LaneGrid(0.2, curves);
        }
        // On the first call the constructor has already rasterized curves; updateCurves clears
        // that work and rasterizes them again.
        laneGrid.updateCurves(curves);
        // Restarting the index reuses the pooled tracks from the previous call.
        trackIndex = 0;
        
        // 遍历障碍物信息，设置打压线状态
        int processedObstacles = 0;
        for (VisionSignal.ObstacleInfo obj: this.obstacleInfos) {
            // Obstacles with type 56 or above, or type 0x15, are skipped.
            if (obj.type >= 56 || obj.type == 0x15) continue;
            // Only obstacles with offsetPositions[0] in [-50, 50] are processed, although the grid
            // reaches x = 200.
            if (obj.offsetPositions[0] > 50 || obj.offsetPositions[0] < -50) continue;
            // The grid's nearest heading enters the track's yaw formula as the vehicle yaw.
            ObstacleTrack ts = obtainTrack(obj, laneGrid.nearestAngle);
            laneGrid.finishTrack(ts, obj);
            processedObstacles++;
        }
        long endTime = System.currentTimeMillis();
        long processingTime = endTime - startTime;
        Logger2.info(TAG, "Processing completed successfully! Lines processed: " + locLinePts.length +
                ", Obstacles processed: " + processedObstacles + ", Obstacles Cnt: " + obstacleInfos.length
                + ", Time: " + processingTime + "ms");
        
    }
    public void resetLineParaType(){
        lineParaType = 0;
    }
    // 使用预分配 ObstacleTrack 实例池，避免重复分配
    public final ObstacleTrack obtainTrack(VisionSignal.ObstacleInfo info, double nearestAngle) {
        ObstacleTrack ts;
        if (trackIndex < tracks.size()) {
            ts = tracks.get(trackIndex);
            ts.resetTrack(info.uid, info.type, info.yaw,
                info.offsetPositions[0], info.offsetPositions[1], nearestAngle);
        } else {
            ts = new ObstacleTrack(info.uid, info.type, info.yaw,
                info.offsetPositions[0], info.offsetPositions[1], nearestAngle);
            tracks.add(ts);
        }
        trackIndex++;
        return ts;
    }

    public int getLineParaType() {
        return lineParaType;
    }
    
    @Override
    public int getType() {
        return 13;
    }
    @Override
    public BaseBusData build(byte[] data) {
        // 本类不负责解析，返回null
        return null;
    }
    /**
     * Rounds half up at three decimals via Math.round, so 0.12345 becomes 0.123 and 0.0125 becomes
     * 0.013. Float arguments are widened to double first.
     */
    public static double roundTo3(double value) {
        return (double) Math.round(value * 1000) / 1000.0;
    }

    /**
     * Any exception while building is logged, and the keys put so far are still serialized, so the
     * output can be partial.
     */
    @Override
    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            json.put("utc", utc);
            json.put("leftLaneNum", leftLaneCount);
            json.put("leftLaneNumQuality", roundTo3(leftLaneQuality));
            json.put("leftLineCnt", leftLineCount);
            json.put("rightLaneNum", rightLaneCount);
            json.put("rightLaneNumQuality", roundTo3(rightLaneQuality));
            json.put("rightLineCnt", rightLineCount);
            json.put("sematicLaneCnt", sematicLaneCount);
            json.put("surfaceSignCnt", surfaceSignCount);
            json.put("lineParaType", lineParaType);
            // leftLines
            JSONArray arr = new JSONArray();
            // leftLines is only written when leftLineCount > 0, while rightLines is always
            // written. Only non-null entries among the first count of the buffer are written.
            if (leftLines != null && leftLineCount > 0) {
                for (int k = 0; k < leftLineCount && k < leftLines.length; k++) {
                    VisionSignal.LocLine line = leftLines[k];
                    if (line == null) continue;
                    JSONObject lobj = new JSONObject();
                    lobj.put("geometryQuality", roundTo3(line.geometryQuality));
                    lobj.put("typeQuality", roundTo3(line.typeQuality));
                    lobj.put("width", roundTo3(line.width));
                    lobj.put("type", line.type);
                    lobj.put("color", line.color);
                    JSONArray cArr = new JSONArray();
                    if (line.c != null) {
                        for (int i = 0; i < line.c.length; i++) cArr.put(i, line.c[i]);
                    }
                    lobj.put("c", cArr);
                    arr.put(lobj);
                }
                json.put("leftLines", arr);
            }
            // rightLines
            arr = new JSONArray();
            if (rightLines != null && rightLineCount > 0) {
                for (int k = 0; k < rightLineCount && k < rightLines.length; k++) {
                    VisionSignal.LocLine line = rightLines[k];
                    if (line == null) continue;
                    JSONObject lobj = new JSONObject();
                    lobj.put("geometryQuality", roundTo3(line.geometryQuality));
                    lobj.put("typeQuality", roundTo3(line.typeQuality));
                    lobj.put("width", roundTo3(line.width));
                    lobj.put("type", line.type);
                    lobj.put("color", line.color);
                    JSONArray cArr = new JSONArray();
                    if (line.c != null) {
                        for (int i = 0; i < line.c.length; i++) cArr.put(i, line.c[i]);
                    }
                    lobj.put("c", cArr);
                    arr.put(lobj);
                }
            }
            json.put("rightLines", arr);
            // linesWithPts
            arr = new JSONArray();
            // lineCnt in the output counts only the lines of type 0x8000 written to linesWithPts,
            // not the lineCount field. Each such line's whole pts array is written, including the
            // third value of every triple.
            int lineCntWithAttr = 0;
            if (locLinePts != null && lineCount > 0) {
                for (VisionSignal.LocLinePts line : locLinePts) {
                    if (line == null) continue;
                    if (line.type == 0b1000_0000_0000_0000){
                        lineCntWithAttr ++;
                        JSONObject lobj = new JSONObject();
                        lobj.put("geometryQuality", roundTo3(line.geometryQuality));
                        lobj.put("typeQuality", roundTo3(line.typeQuality));
                        lobj.put("width", roundTo3(line.width));
                        lobj.put("type", line.type);
                        lobj.put("color", line.color);
                        lobj.put("ptsCnt", line.ptsCnt);
                        JSONArray ptsArr = new JSONArray();
                        if (line.pts != null) {
                            for (int i = 0; i < line.pts.length; i++) ptsArr.put(i, line.pts[i]);
                        }
                        lobj.put("pts", ptsArr);
                        arr.put(lobj);
                    }
                }
            }
            json.put("linesWithPts", arr);
            json.put("lineCnt", lineCntWithAttr);
            // sematicLanes
            arr = new JSONArray();
            // Once sematicLaneCount is positive, every non-null entry of the array is written; the
            // count does not limit how many.
            if (sematicLanes != null && sematicLaneCount > 0) {
                for (VisionSignal.SematicLane lane : sematicLanes) {
                    if (lane == null) continue;
                    JSONObject lobj = new JSONObject();
                    lobj.put("probability", lane.probability);
                    lobj.put("type", lane.type);
                    lobj.put("oritation", lane.oritation);
                    lobj.put("range", lane.range);
                    arr.put(lobj);
                }
            }
            json.put("sematicLanes", arr);
            // obstacles
            arr = new JSONArray();
            // Every non-null obstacle is written, including those preprocess skipped by type or
            // position.
            if (obstacleInfos != null && obstacleInfos.length > 0) {
                for (VisionSignal.ObstacleInfo obs : obstacleInfos) {
                    if (obs == null) continue;
                    JSONObject obj = new JSONObject();
                    obj.put("uid", obs.uid);
                    obj.put("type", obs.type);
                    obj.put("status", obs.status);
                    obj.put("yaw", roundTo3(obs.yaw));
                    // dimension
                    JSONArray dimArr = new JSONArray();
                    if (obs.dimensions != null && obs.dimensions.length > 0) {
                        for (double d : obs.dimensions) dimArr.put(d);
                    }
                    obj.put("dimension", dimArr);
                    // offsetVelocitys
                    JSONArray offsetVelocityArr = new JSONArray();
                    if (obs.offsetVelocitys != null && obs.offsetVelocitys.length > 0) {
                        for (double d : obs.offsetVelocitys) offsetVelocityArr.put(d);
                    }
                    obj.put("offsetVelocity", offsetVelocityArr);
                    // offsetPositions
                    JSONArray offsetArr = new JSONArray();
                    if (obs.offsetPositions != null && obs.offsetPositions.length > 0) {
                        for (double d : obs.offsetPositions) offsetArr.put(d);
                    }
                    obj.put("offsetPosition", offsetArr);
                    // globalPositions
                    JSONArray globalArr = new JSONArray();
                    if (obs.globalPositions != null && obs.globalPositions.length > 0) {
                        for (double d : obs.globalPositions) globalArr.put(d);
                    }
                    obj.put("globalPosition", globalArr);
                    // confidence
                    obj.put("confidence", obs.confidence);
                    obj.put("referencePoint", obs.referencePoint);
                    obj.put("objDet", obs.objxDetection);
                    obj.put("objBsd", obs.objxBsdStatus);
                    obj.put("objSId", obs.objxSoundId);
                    obj.put("objLSt", obs.objxLightStatus);
                    obj.put("llCnt", obs.leftLineCnt);
                    obj.put("rlCnt", obs.rightLineCnt);
                    obj.put("lanePos", obs.posInLane);
                    obj.put("llc", obs.leftLaneCnt);
                    obj.put("llcb", roundTo3(obs.leftLaneCntBelief));
                    obj.put("rlc", obs.rightLaneCnt);
                    obj.put("rlcb", roundTo3(obs.rightLaneCntBelief));
                    obj.put("covLn", obs.coverLine);
                    obj.put("offRd", obs.offRoad);
                    obj.put("inCrs", obs.inCross);
                    obj.put("revWay", obs.reverseWay);
                    obj.put("c0l", roundTo3(obs.c0_left));
                    obj.put("c0r", roundTo3(obs.c0_right));
                    arr.put(obj);
                }
            }
            json.put("obstacles", arr);

            // surfaces
            arr = new JSONArray();
            // Requires both a non-empty array and a positive surfaceSignCount; every array entry
            // is then written.
            if (surfaceInfos != null && surfaceInfos.length > 0 && surfaceSignCount > 0) {
                for (VisionSignal.SurfaceInfo sur : surfaceInfos) {
                    JSONObject obj = new JSONObject();
                    obj.put("uid", sur.uid);
                    obj.put("type", sur.type);
                    JSONArray rectArr = new JSONArray();
                    if (sur.detectRect != null && sur.detectRect.length > 0) {
                        for (int i = 0; i < sur.detectRect.length; i++) {
                            JSONArray subArr = new JSONArray();
                            for (int j = 0; j < sur.detectRect[i].length; j++) {
                                subArr.put(sur.detectRect[i][j]);
                            }
                            rectArr.put(subArr);
                        }
                    }
                    obj.put("detectRect", rectArr);
                    JSONArray contourArr = new JSONArray();
                    if (sur.countourPoint != null && sur.countourPoint.length > 0) {
                        for (int i = 0; i < sur.countourPoint.length; i++) {
                            JSONArray subArr = new JSONArray();
                            for (int j = 0; j < sur.countourPoint[i].length; j++) {
                                subArr.put(sur.countourPoint[i][j]);
                            }
                            contourArr.put(subArr);
                        }
                    }
                    obj.put("countourPoint", contourArr);
                    obj.put("confidence", sur.confidence);
                    arr.put(obj);
                }
            }
            json.put("surfaces", arr);
            // laneChangeInfo
            JSONObject laneChangeObj = new JSONObject();
            if (laneChangeInfo != null) {
                laneChangeObj.put("probability", laneChangeInfo.probability);
                laneChangeObj.put("laneChange", laneChangeInfo.laneChange);
            }
            json.put("laneChangeInfo", laneChangeObj);
        } catch (Throwable e) {
            Logger2.error(TAG, getType() + " toByteArray() error.", e);
        }
        // getBytes without a charset argument uses the platform default encoding.
        return json.toString().getBytes();
    }
}
