/*
 * Tracks an indoor position with a particle filter over a walkability grid of 0.2-unit cells
 * measured from LocalOrigin. onSensorUpdate is the entry point. The first input passing
 * isValidInput loads floor and map data and, when a layout is found, scatters 250 particles around
 * it. Later calls check the floor by altitude and hand step data plus any accepted fix to
 * processMeasurement. processMeasurement moves, reweights and resamples the particles, then stores
 * their mean in state, heading and covariance. noiseScale is shared by these steps: it jumps to 10
 * after a scatter or floor change and decays toward 1 with each accepted fix.
 */
package c.t.m.location;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class ParticleFilterEstimator {
    /**
     * Resolved once when the class loads; all map and floor files are read below it.
     */
    public static final File dataDir = FileUtils2.getDir(AppContext.getContext(), "data");
    public MapLayout mapLayout;// map layout, includes barricades
    public int particleCount;
    public int stateDim;
    /**
     * Each row holds x, y, a speed factor near 0.7, and a heading in radians.
     */
    public double[][] particles;
    /**
     * Scratch copy that resampleParticles draws from; initParticles allocates it.
     */
    public double[][] particleBackup;
    /**
     * Reset to 1 after each resampling, and multiplied down by moves and fixes in between.
     */
    public double[] weights;
    public Matrix3 state;// state estimate
    public Matrix3 covariance;// covariance (Px, Vx, Py, Vy)
    public double stdPx;
    public double stdPy;
    /**
     * The last accepted fix, used as the centre whenever particles must be scattered again.
     */
    public double lastX;
    public double lastY;
    /**
     * Motion noise grows with its square root. Both the fix weighting and the direction weighting
     * get steeper as it grows.
     */
    public double noiseScale = 1;
    /**
     * Mean particle heading from estimateState; NaN until the first step is estimated.
     */
    public double heading = Double.NaN;
    public String floorId;
    public FloorModel floorModel;
    public boolean initialized = false;
    public Random rand = new Random();

    public ParticleFilterEstimator() {
        reset();
    }

    /**
     * Redraws every particle from a Gaussian with standard deviation 5 around the start. Only
     * draws whose cell lies inside the grid and is walkable are kept. Speeds fall in 0.2 to 1.2,
     * and headings span a full turn. Needs mapLayout, particles and weights from initParticles.
     * Throws after 300 ms if the walkable area near the start cannot fill the set.
     */
    public final void scatterParticles(double startX, double startY) throws IllegalStateException {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        while (i < particleCount) {
            double px = startX + rand.nextGaussian() * 5;
            double py = startY + rand.nextGaussian() * 5;
            // Grid index from position; for example, an offset of 3.05 from the origin gives
            // floor(15.25) = 15.
            int gx = (int) Math.floor((px - LocalOrigin.getOrigin()[0]) / 0.2);
            int gy = (int) Math.floor((py - LocalOrigin.getOrigin()[1]) / 0.2);
            if (gx >= 0 && gy >= 0 && gx < mapLayout.getGridSize()[0] && gy < mapLayout.getGridSize()[1]) {
                boolean checkWalkable = mapLayout.getWalkable()[gx][gy];
                if (checkWalkable) {
                    particles[i][0] = px;
                    particles[i][1] = py;
                    particles[i][2] = 0.7 + (rand.nextDouble() - 0.5) * 1.0;
                    particles[i][3] = (rand.nextDouble() - 0.5) * Math.PI * 2;
                    weights[i] = 1.0;
                    i++;
                }
            }
            if (System.currentTimeMillis() - currentTimeMillis > 300) {
                throw new IllegalStateException("timeout! init failed!");
            }
        }
        // Freshly scattered particles restart the noise schedule at its widest.
        noiseScale = 10.0;
        Logger2.debug("#GRIND#DtPfEstimator", "particle filter soft reset!");
    }

    public String currentFloorId() {
        return floorModel != null && floorModel.getCurrentFloor() != null ? floorModel.getCurrentFloor().getId() : null;
    }

    public Matrix3 getCovariance() {
        return covariance;
    }

    /**
     * Shifts heading by a quarter turn and wraps negative results into [0, 2π). For example, −π
     * gives 3π/2. NaN stays NaN.
     */
    public double getWrappedHeading() {
        double val = heading + Math.PI / 2.0;
        return val < 0 ? val + Math.PI * 2.0 : val;
    }

    public Matrix3 getState() {
        return state;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns to uninitialized so the next valid input rebuilds the floor model, map and
     * particles; rand is kept.
     */
    public void reset() {
        initialized = false;
        mapLayout = null;
        particleCount = 0;
        stateDim = 0;
        particles = null;
        particleBackup = null;
        weights = null;
        state = null;
        covariance = null;
        stdPy = 0.0D;
        stdPx = 0.0D;
        lastY = 0.0D;
        lastX = 0.0D;
        noiseScale = 1.0D;
        heading = Double.NaN;
        floorId = null;
        floorModel = null;
    }

    public final void loadMapData(LocationInfo2 info) {
        try {
            // A null layout is only logged. initFromLocation then skips particle setup, and
            // moveParticles skips barricade checks.
            mapLayout = MapDataManager.getInstance().loadMapLayout(dataDir, info.getBuildingId(), info.getFloor());
            if (mapLayout == null) {
                Logger2.info("DTPF", "no data," + info.getBuildingId() + "," + info.getFloor());
            } else {// origin
                double[] origin = LocalOrigin.getOrigin();
                Logger2.info("PDR", String.format(Locale.ENGLISH, "lloShift,%.3f,%.3f", origin[0], origin[1]));
            }
            if (Logger2.isEnabled()) {
                Logger2.debug("#GRIND#DtPfEstimator", "Finished loading map data, " + (mapLayout == null ? "failed" : "succeed"));
            }
        } catch (Exception e) {
            DataBusGuardLog.logCrash("DTPF", "ld map", e);
        }
    }

    /**
     * Accuracy of exactly 10.0 marks an input usable as a fix; onSensorUpdate turns other inputs
     * into motion-only updates.
     */
    public final boolean isValidInput(LocationInfo2 info) {
        return info != null && info.getBuildingId() != null && info.getFloor() != null && info.getAccuracy() == 10.0;
    }

    /**
     * Allocates the arrays and scatters particles around (initLat, initLon). It then sets the
     * state to that point with zero velocity and a diagonal covariance of 10, 1, 10, 1. If
     * scatterParticles throws, initialized stays false, so a later valid input retries.
     */
    public void initParticles(int particleCount, double initLat, double initLon, double initX, double initY, MapLayout mapLayout)
            throws IllegalStateException {
        stateDim = 4;
        this.particleCount = particleCount;
        this.mapLayout = mapLayout;
        particles = new double[particleCount][4];
        weights = new double[particleCount];
        int icr;
        int icc;
        icr = (int) Math.floor((initLat - LocalOrigin.getOrigin()[0]) / 0.2);
        icc = (int) Math.floor((initLon - LocalOrigin.getOrigin()[1]) / 0.2);
        if (Logger2.isEnabled()) {
            Logger2.debug("#GRIND#DtPfEstimator", "timetick! " + System.currentTimeMillis() + "Init XY and grid:" + initLat + "," + initLon + "," + icr + "," + icc);
        }

        scatterParticles(initLat, initLon);
        if (Logger2.isEnabled()) {
            Logger2.debug("#GRIND#DtPfEstimator", "timetick! " + System.currentTimeMillis() + " init DtPf init after while");
        }
        state = new Matrix3(new double[][]{ { initLat }, { 0.0 }, { initLon }, { 0.0 } });
        covariance = Matrix3.diagonal(new double[] { 10.0, 1.0, 10.0, 1.0 });
        heading = Double.NaN;
        if (Logger2.isEnabled()) {
            Logger2.debug("#GRIND#DtPfEstimator", "PF has X" + state.get(0, 0));
        }
        lastX = initLat;
        lastY = initLon;
        particleBackup = new double[particleCount][stateDim];
        initialized = true;
        // Matches the standard deviation of 5 used when scattering.
        stdPx = 5.0;
        stdPy = 5.0;
        if (Logger2.isEnabled()) {
            Logger2.debug("#GRIND#DtPfEstimator", "indoor pf estimator initialized\uff1a" + initLat + ", " + initLon);
        }
    }

    /**
     * Reads envelope entries 0 to 3 and 7, so the array needs at least eight entries. Entries 0
     * and 1 form a direction vector, 2 is the turn and 3 is the step length. Returns 1.0 on every
     * path.
     */
    public final double processMeasurement(double[] envelope, LocationInfo2 location_info, boolean location_changed) {
        if (location_info != null) {
            if (Logger2.isEnabled()) {
                Logger2.debug("#GRIND#DtPfEstimator", "nlpDataInfo for PF: " + location_info.toString());
            }
            if (location_info.getAccuracy() != 10.0) {
                Logger2.debug("#GRIND#DtPfEstimator", "nlpDataInfo discarded since accuracy is not 10");
            }
            // A floor change restarts the noise schedule at 10, just as a scatter does.
            if (location_changed) {
                noiseScale = 10.0;
            }
        }
        // Angle of the direction vector after a quarter-turn shift, wrapped into (−π, π]. For
        // example, (1, 0) gives atan2(1, −0) − π/2 = 0.
        double dRotation = Math.atan2(envelope[0], -envelope[1]);
        dRotation -= Math.PI / 2.0;
        dRotation = Math.atan2(Math.sin(dRotation), Math.cos(dRotation));
        // envelope[2] is the turn for this step, converted to radians; moveParticles divides by
        // it unless it is zero, in which case particles move in a straight line.
        double dDegree = ArrayStats.toRadians(envelope[2]);
        double dStep = envelope[3];
        double reserved = envelope[7];
        boolean processIndoor = true;
        double headingDeg = envelope[0];
        double headingDeg2 = envelope[1];
        moveParticles(dStep, dRotation, dDegree, mapLayout != null, processIndoor, headingDeg,
                headingDeg2);// barricade checks only when map data is present
        if (location_info != null && location_info.getAccuracy() == 10.0) {
            lastX = location_info.getX();
            lastY = location_info.getY();
            double nlpLat = location_info.getX();
            double nlpLon = location_info.getY();
            double nlpAccuracy = location_info.getAccuracy();
            // Moves noiseScale halfway toward 1 on each accepted fix: 10, 5.5, 3.25, 2.125, and so
            // on.
            noiseScale = 0.5 * noiseScale + 0.5;
            // reweightParticles as shown returns true, so an accepted fix is followed by
            // resampling.
            processIndoor = reweightParticles(nlpLat, nlpLon, nlpAccuracy);
            if (processIndoor)
                resampleParticles(1);
            else
                scatterParticles(lastX, lastY);
        } else if (dStep != 0.0 && mapLayout != null) {
            resampleParticles(0);
        }
        // A zero-length step leaves state and heading unchanged.
        if (dStep != 0.0) {
            estimateState();
        }
        return 1.0;
    }

    // Moves every particle along its arc with added noise. With map data, particles whose
    // path crosses a barricade lose their weight; the step direction reweights the rest.
    public final void moveParticles(double dMagnitude, double heading, double headingDegree, boolean mapLayout, boolean checkDirection, double headingDeg, double headingDeg2) {
        // Example: speed factor 0.7, step 1 and heading 0 with no turn move a particle 0.7 along x
        // before noise. A nonzero turn ω switches to the arc formula.
        double movedSinTheta;
        double movedCosTheta;
        double startX;
        double startY;
        boolean hasParticleInMap = false;
        double dot;
        for (int i = 0; i < particleCount; ++i) {
            startX = particles[i][0];
            startY = particles[i][1];
            if (headingDegree == 0.0) {
                movedCosTheta = particles[i][2] * dMagnitude * Math.cos(particles[i][3]);
                movedSinTheta = particles[i][2] * dMagnitude * Math.sin(particles[i][3]);
            } else {
            movedCosTheta = particles[i][2] * dMagnitude / headingDegree
                    * (Math.sin(particles[i][3] + headingDegree) - Math.sin(particles[i][3]));
            movedSinTheta = (-particles[i][2] * dMagnitude / headingDegree)
                    * (Math.cos(particles[i][3] + headingDegree) - Math.cos(particles[i][3]));
            }
            // Position noise has standard deviation 0.2·√noiseScale·step, so a zero step adds
            // none.
            particles[i][0] += movedCosTheta + rand.nextGaussian() * 0.2 * Math.sqrt(noiseScale) * dMagnitude;
            particles[i][1] += movedSinTheta + rand.nextGaussian() * 0.2 * Math.sqrt(noiseScale) * dMagnitude;
            // The speed factor is redrawn on every step within 0.7 ± 0.1·√noiseScale rather than
            // carried over.
            particles[i][2] = 0.7 + (rand.nextDouble() - 0.5) * 0.2 * Math.sqrt(noiseScale);
            particles[i][3] = particles[i][3] + headingDegree + rand.nextGaussian() * 0.2 * Math.sqrt(noiseScale);
            if (mapLayout) {
                // Grid cells of the particle before and after the move; a blocked path zeroes its
                // weight.
                if (isPathBlocked((int) Math.floor((startX - LocalOrigin.getOrigin()[0]) / 0.2),
                        (int) Math.floor((startY - LocalOrigin.getOrigin()[1]) / 0.2),
                        (int) Math.floor((particles[i][0] - LocalOrigin.getOrigin()[0]) / 0.2),
                        (int) Math.floor((particles[i][1] - LocalOrigin.getOrigin()[1]) / 0.2))) {
                    weights[i] *= 0.0;
                }
                hasParticleInMap |= weights[i] != 0.0;
            }
            if (dMagnitude != 0.0 && checkDirection) {
                // Cosine between the reported direction and the particle's move, mapped to [0, 1].
                // For example, a perpendicular move gives 0.5, which with noiseScale 1 becomes a
                // factor of 0.5^0.2 ≈ 0.87. An opposite move gives 0.
                dot = (headingDeg * movedCosTheta + headingDeg2 * movedSinTheta)
                        / ArrayStats.norm(new double[] { headingDeg, headingDeg2 })
                        / ArrayStats.norm(new double[] { movedCosTheta, movedSinTheta });
                double order = (dot + 1) / 2.0;
                weights[i] *= Math.pow(order, noiseScale * 0.2);
            }
        }
        // If barricades have zeroed every weight, the set restarts around the last accepted fix.
        if (mapLayout && !hasParticleInMap) {
            scatterParticles(lastX, lastY);
        }
    }

    // Returns true when the grid line between the two cells leaves the map or crosses a barricade.
    public final boolean isPathBlocked(int x_start, int y_start, int x_end, int y_end) {
        // A start or end outside the grid counts as blocked, and so does a non-walkable end cell.
        // The start cell itself is not tested.
        if (x_start >= 0 && y_start >= 0 && x_end >= 0 && y_end >= 0) {
            if (x_start <= mapLayout.getGridSize()[0] - 1 && y_start <= mapLayout.getGridSize()[1] - 1
                    && x_end <= mapLayout.getGridSize()[0] - 1 && y_end <= mapLayout.getGridSize()[1] - 1) {
                if (!mapLayout.getWalkable()[x_end][y_end]) {// end cell is a barricade
                    return true;
                }
                int startX = x_end - x_start;
                int absStartX = Math.abs(startX);
                int startY = y_end - y_start;
                // Samples max(|dx|, |dy|) − 1 points between the ends. For example, (2,3) to (6,3)
                // tests cells (3,3), (4,3) and (5,3). Neighbouring or identical cells test no
                // points between.
                double maxStart = Math.max(absStartX, Math.abs(startY));
                double d_inc_x = (double) (x_end - x_start) * mapLayout.getResolution()
                        / maxStart;
                double d_inc_y = (double) (y_end - y_start) * mapLayout.getResolution() / maxStart;

                for (int i = 1; i < maxStart; ++i) {
                    double x0_start = (x_start + 0.5) * mapLayout.getResolution() + i * d_inc_x;
                    double y0_start = (y_start + 0.5) * mapLayout.getResolution() + i * d_inc_y;
                    int x_start_ind = (int) Math.floor(x0_start / mapLayout.getResolution());
                    int y_start_ind = (int) Math.floor(y0_start / mapLayout.getResolution());
                    if (!mapLayout.getWalkable()[x_start_ind][y_start_ind]) {// barricade on the path
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Multiplies each weight by exp(−d·noiseScale / (10·accuracy)) / accuracy, where d is the
     * distance to the fix. For example, accuracy 10, noiseScale 1 and d 10 give exp(−0.1)/10 ≈
     * 0.0905. Returns true on every path.
     */
    public final boolean reweightParticles(double nlpLat, double nlpLon, double accuracy) {
        double minDistance = (1.0/0.0);
        int i = 0;
        double d_i;
        for (; i < particleCount; ++i) {
            d_i = ArrayStats.magnitude(new double[] { nlpLat - particles[i][0],
                    nlpLon - particles[i][1] });
            weights[i] *= Math.exp((-d_i / accuracy) / (10.0 / noiseScale))
                    / accuracy;
            if (d_i < minDistance) {
                minDistance = d_i;
            }
        }
        return true;
    }

    /**
     * Systematic resampling: normalises the weights, then for each target (i + u)/N copies the
     * first backup particle whose cumulative weight exceeds it. For example, N 4, u 0.3 and
     * weights .1 .2 .3 .4 give targets .075, .325, .575 and .825, which pick particles 0, 2, 2 and
     * 3. Each target rescans from index 0, so cost grows with N².
     */
    public final void resampleParticles(int mode) {
        int i = 0;
        for (; i < particleCount; ++i) {
            System.arraycopy(particles[i], 0, particleBackup[i], 0, 4);
        }
        double particleWeightSum = ArrayStats.sum(weights);
        for (i = 0; i < particleCount; ++i) {
            weights[i] = weights[i] / particleWeightSum;
        }
        // systematic resampling with a single random offset
        double resamplingRand = rand.nextDouble();
        double weightedStateX, weightedStateY, weightedStateSquareX, weightedStateSquareY;
        boolean unsampled = true;
        weightedStateSquareY = (weightedStateSquareX = weightedStateY = weightedStateX = 0.0);
        i = 0;
        while (i < particleCount)
        {
            double findWeightFrom = (i + resamplingRand) / ((double) (particleCount));
            int pflag = 0;
            double sumWeight = 0.0;
            while (unsampled && pflag < particleCount) {
                sumWeight += weights[pflag];
                if (sumWeight > findWeightFrom) {
                    unsampled = false;
                    System.arraycopy(particleBackup[pflag], 0, particles[i], 0, 4);
                    weightedStateX += particles[i][0];
                    weightedStateY += particles[i][1];
                    weightedStateSquareX += particles[i][0] * particles[i][0];
                    weightedStateSquareY += particles[i][1] * particles[i][1];
                }
                ++pflag;
            }
            unsampled = true;
            ++i;
        }
        Arrays.fill(weights, 1.0);
        // Spread of the resampled positions, computed as √(E[x²] − E[x]²).
        stdPx = Math.sqrt(weightedStateSquareX / particleCount - weightedStateX * weightedStateX / particleCount / particleCount);
        stdPy = Math.sqrt(weightedStateSquareY / particleCount - weightedStateY * weightedStateY / particleCount / particleCount);
        if (Logger2.isEnabled()) {
            Logger2.debug("#GRIND#DtPfEstimator", "stdPx and stdPy: " + stdPx + "," + stdPy);
        }
        Arrays.fill(weights, 1.0);
    }

    // mean position and circular mean heading of all particles
    public final void estimateState() {
        int i = 0;
        double sx = 0.0;
        double cx = 0.0;
        double xx = 0.0;
        double yy = 0.0;
        for (; i < particleCount; ++i) {
            double[] particle = particles[i];
            xx += particle[0];
            yy += particle[1];
            sx += Math.sin(particle[3]);
            cx += Math.cos(particles[i][3]);
        }
        // Velocities are written as 0. The covariance diagonal receives stdPx and stdPy from the
        // last resampling, with 1 for both velocities.
        state.set(0, 0, xx / particleCount);
        state.set(1, 0, 0.0);
        state.set(2, 0, yy / particleCount);
        state.set(3, 0, 0.0);
        // atan2 of the summed sines and cosines averages on the circle, so π−0.1 and −π+0.1
        // average to π rather than 0.
        heading = Math.atan2(sx, cx);
        covariance.set(0, 0, stdPx);
        covariance.set(1, 1, 1.0);
        covariance.set(2, 2, stdPy);
        covariance.set(3, 3, 1.0);
    }

    /**
     * needsReset is honoured only for valid inputs. An uninitialized filter ignores the step data
     * and only tries to initialize. Once initialized, every call runs processMeasurement; info
     * becomes null when it is invalid or when the floor model disagrees with it.
     */
    public void onSensorUpdate(double[] data, LocationInfo2 info, long timestamp) {
        boolean reset = false;
        boolean isLocationChanged = false;
        if (isValidInput(info)) {
            reset = info.needsReset();
        }

        if (reset) {
            this.reset();
        }

        if (!this.isInitialized()) {
            if (this.isValidInput(info)) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("#GRIND#DtPfEstimator", "building_floor: " + info.getBuildingId() + "_" + info.getFloor());
                }
                boolean initFloorModelResult = this.initFloorPlan(info, timestamp);
                Logger2.info("FLR", "init=" + initFloorModelResult);
                // Uses the floor model's floor when its init succeeded, and the reported floor
                // otherwise.
                this.floorId = initFloorModelResult && this.floorModel != null ? this.floorModel.getCurrentFloor().getId() : info.getFloor();
                this.initFromLocation(info);
            }
        } else {
            boolean validInput = this.isValidInput(info);

            if (validInput) {
                String currentFloorId = info.getFloor();

                try {
                    if (this.floorModel != null && this.floorModel.isReady()) {
                        FloorData floorData = MapDataManager.getInstance().loadFloorData(dataDir, info.getBuildingId());
                        if (floorData != null) {
                            // A floor missing from the altitude table makes this unboxing throw,
                            // and the catch then falls back to the reported floor.
                            double targetAltitude = (Double) floorData.getFloorAltitudes().get(info.getFloor());
                            this.floorModel.update(targetAltitude, AltitudeRecorder.getAltitude(), timestamp, true);
                            currentFloorId = this.floorModel.getCurrentFloor().getId();
                        }
                    }
                } catch (Exception e) {
                    DataBusGuardLog.logCrash("DTPF", "fl fltr", e);
                    currentFloorId = info.getFloor();
                }

                // A disagreeing floor model discards the fix, leaving a motion-only update. A
                // matching floor that differs from floorId loads that floor's map and restarts the
                // noise schedule.
                if (!currentFloorId.equals(info.getFloor())) {
                    info = null;
                } else if (!currentFloorId.equals(this.floorId)) {
                    this.floorId = currentFloorId;
                    this.loadMapData(info);
                    Logger2.debug("#GRIND#DtPfEstimator", "replaced barricades");
                    isLocationChanged = true;
                }
            } else {
                info = null;
            }

            this.processMeasurement(data, info, isLocationChanged);
        }
    }

    /**
     * Returns the floor model's init result, or false when floor data is missing or loading fails.
     * floorModel may be assigned even when false is returned.
     */
    public final boolean initFloorPlan(LocationInfo2 info, long timestamp) {
        FloorData floorData = null;
        try {
            floorData = MapDataManager.getInstance().loadFloorData(dataDir, info.getBuildingId());
        } catch (Exception e) {
            DataBusGuardLog.logCrash("FLR", "load FLG", e);
        }

        if (floorData != null) {
            try {
                floorModel = new FloorModel();
                Logger2.info("FLR", String.format(Locale.ENGLISH, "flr init,%.3f,%s", AltitudeRecorder.getAltitude(), info.getFloor()));
                return floorModel.init(floorData, info.getFloor(), AltitudeRecorder.getAltitude(), timestamp);
            } catch (Exception e) {
                DataBusGuardLog.logCrash("FLR", "init FLF", e);
            }
        } else {
            Logger2.info("FLR", "no fl data," + info.getBuildingId() + "," + info.getFloor());
        }

        return false;
    }

    public final void initFromLocation(LocationInfo2 info) {
        this.loadMapData(info);
        if (mapLayout != null) {
            try {
                if (Logger2.isEnabled()) {
                    Logger2.debug("#GRIND#DtPfEstimator", "timetick! " + System.currentTimeMillis() + " init DtPf init");
                }

                // Exceptions here, including the scatter timeout, are logged and leave the filter
                // uninitialized.
                this.initParticles(250, info.getX(), info.getY(), 0.0, 10, mapLayout);
                if (Logger2.isEnabled()) {
                    Logger2.debug("#GRIND#DtPfEstimator", "timetick! " + System.currentTimeMillis() + " init DtPf init finished");
                }
            } catch (Exception e) {
                DataBusGuardLog.logCrash("DTPF", "init", e);
            }
        } else {
            Logger2.debug("#GRIND#DtPfEstimator", "No map layout data");
        }
    }
}
