/*
 * Converts Android GNSS data into delimited text records and turns a pair of JSON strings into an
 * SdmResult. The format methods build a clock line, per-measurement records joined by '#', and a
 * STAT line with one record per satellite; formatMeasurement joins formatBasicMeasurement and
 * formatCarrierMeasurement. parseSmResult drives the parsing: parseLocation and readGnssStatus
 * read the input object, while parseProbs, applyShadowMatching and parseEBearing read the result
 * object. A final check of the best candidate and isValidPos then sets the status code and
 * message.
 */
package c.t.m.location;

import android.location.GnssClock;
import android.location.GnssMeasurement;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdmParser {

    /**
     * Math.random() is in [0,1), so the product truncates to 0..25 and the result is always one of
     * 'a' through 'z'.
     */
    public static char randomLowercaseChar() {
        // 'a' ~ 'z'的ASCII码范围从97到122
        int asciiCode = 97 + (int) (Math.random() * 26);

        // 将ASCII码转换为字符
        return (char) asciiCode;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatBasicMeasurement(GnssMeasurement measurement) {
        // Six fields, each followed by a comma, so formatCarrierMeasurement's output can be
        // appended directly after it.
        return String.format("%s,%s,%s,%s,%s,%s,",
                measurement.getSvid(),
                measurement.getTimeOffsetNanos(),
                measurement.getState(),
                measurement.getReceivedSvTimeNanos(),
                measurement.getReceivedSvTimeUncertaintyNanos(),
                measurement.getCn0DbHz()
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatCarrierMeasurement(GnssMeasurement measurement) {
        // Optional carrier values become empty strings when the measurement lacks them, keeping
        // field positions fixed.
        String carrierFreqHz = measurement.hasCarrierFrequencyHz() ? NumberFormatter.format((double) measurement.getCarrierFrequencyHz(), 6) : "";
        String carrierCycles = measurement.hasCarrierCycles() ? String.valueOf(measurement.getCarrierCycles()) : "";
        String carrierPhase = measurement.hasCarrierPhase() ? String.valueOf(measurement.getCarrierPhase()) : "";
        String carrierPhaseUncertainty = measurement.hasCarrierPhaseUncertainty() ? String.valueOf(measurement.getCarrierPhaseUncertainty()) : "";
        String snrInDb = measurement.hasSnrInDb() ? String.valueOf(measurement.getSnrInDb()) : "";

        // Fourteen fields with no trailing separator. The constant -1 fills a fixed slot, and the
        // last field is the wall-clock time at formatting, not the measurement time.
        String res = String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                measurement.getPseudorangeRateMetersPerSecond(),
                measurement.getPseudorangeRateUncertaintyMetersPerSecond(),
                measurement.getAccumulatedDeltaRangeState(),
                measurement.getAccumulatedDeltaRangeMeters(),
                measurement.getAccumulatedDeltaRangeUncertaintyMeters(),
                carrierFreqHz,
                carrierCycles,
                carrierPhase,
                carrierPhaseUncertainty,
                measurement.getMultipathIndicator(),
                snrInDb,
                measurement.getConstellationType(),
                -1,
                System.currentTimeMillis()
        );
        return res;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String formatLocationStatus(@NonNull Location location, @NonNull GnssStatus gnssStatus) {
        // Guards against null despite the annotations, returning an empty string instead of
        // throwing.
        if (location == null || gnssStatus == null) {
            return "";
        }
        // Locale.ENGLISH keeps '.' as the decimal separator regardless of device locale, so the
        // comma-separated fields stay parseable.
        Locale en = Locale.ENGLISH;
        //location 一行数据+卫星状态 n行数据
        String res = "STAT," + String.format(en, "%d,%.7f,%.7f,%.1f,%.1f,%.0f,%.1f,%s;", location.getTime(),
                location.getLatitude(), location.getLongitude(), location.getAltitude(),
                location.getAccuracy(), location.getBearing(), location.getSpeed(), DeviceModelDesc.getDesc());
        //每一个卫星状态一行
        StringBuilder satellitesInfo = new StringBuilder();
        // Each satellite gives one '#'-terminated record. The carrier frequency is divided by
        // 10000 and rounded, e.g. 1575420000 Hz becomes 157542, and usedInFix is written as 1 or
        // 0.
        for (int i = 0; i < gnssStatus.getSatelliteCount(); i++) {
            //|无相序的卫星系统id  卫星的id(prn号)  卫星的高度角   卫星的方位角  信号频点(精度：10khz) 卫星信号的载噪比  卫星usedInFix标志位|
            String satStr = String.format(en, "%d,%d,%.1f,%.1f,%d,%.0f,%d#",
                    gnssStatus.getConstellationType(i),
                    gnssStatus.getSvid(i),
                    gnssStatus.getElevationDegrees(i),
                    gnssStatus.getAzimuthDegrees(i),
                    Math.round(gnssStatus.getCarrierFrequencyHz(i) / 10000.0f),
                    gnssStatus.getCn0DbHz(i),
                    gnssStatus.usedInFix(i) ? 1 : 0);
            satellitesInfo.append(satStr);
        }
        res += satellitesInfo;
        return res;
    }

    /**
     * 解析卫星状态json数组
     */
    public static void readGnssStatus(SdmResult res, JSONObject jsonObject) throws JSONException {
        // getJSONArray and the getInt/getDouble calls throw JSONException on a missing or mistyped
        // key, which parseSmResult turns into a null result.
        JSONArray jsonArray = jsonObject.getJSONArray("gnssStatus");
        List<LocationStats> info = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            LocationStats locationStats = new LocationStats();
            JSONObject jsonStats = jsonArray.getJSONObject(i);
            // The JSON keys are stored through the LocationStats setters as they stand here: satId
            // via setCount, constellation_type via setType, cn0_0db_hz via setSpeed, carrierFreq
            // via setMode and probLos via setBearing.
            locationStats.setCount(jsonStats.getInt("satId"));
            locationStats.setType(jsonStats.getInt("constellation_type"));
            locationStats.setSpeed(jsonStats.getDouble("cn0_0db_hz"));
            locationStats.setMode(jsonStats.getInt("carrierFreq"));
            locationStats.setBearing(jsonStats.getDouble("probLos"));
            info.add(locationStats);
        }
        res.setGnssStatus(info);
    }

    /**
     * 格式化GNSS测量事件
     *
     * @param measurementsEvent GNSS测量事件对象
     * @return 格式化后的字符串
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String formatMeasurementsEvent(GnssMeasurementsEvent measurementsEvent) {
        // 格式化时钟信息并拼接到结果字符串
        StringBuilder result = new StringBuilder(formatClock(measurementsEvent.getClock()) + ";");

        // 遍历测量事件中的所有测量对象，并格式化后拼接到结果字符串
        for (GnssMeasurement measurement : measurementsEvent.getMeasurements()) {
            // Each measurement record ends with '#'. When the clock is null, formatClock returns
            // "" and the string starts with ';'.
            result.append(formatMeasurement(measurement)).append("#");
        }

        // 返回最终的格式化结果
        return result.toString();
    }

    /**
     * Fills the match state from the result object and picks a best candidate; errors here are
     * swallowed rather than failing parseSmResult.
     */
    public static void applyShadowMatching(SdmResult res, JSONObject cashedRes) {
        MatchState matchState = res.getMatchState();
        try {
            if (cashedRes.has("gpsQ")) {
                JSONObject gnssQuality = cashedRes.getJSONObject("gpsQ");
                if (gnssQuality.has("gnssScore")) {
                    double gnssScore = gnssQuality.getDouble("gnssScore");
                    res.setGnssScore(gnssScore);
                }
            }
            // optBoolean yields false when isValidPos is absent.
            matchState.setValidPos(cashedRes.optBoolean("isValidPos"));
            // If ShadowMatchingStatic is missing or any element is not an object, the catch
            // returns early. Candidates added so far stay, but no best position is chosen.
            JSONArray matchLocations = cashedRes.getJSONArray("ShadowMatchingStatic");
            for (int j = 0; j < matchLocations.length(); j++) {
                JSONObject match = (JSONObject) matchLocations.get(j);
                // optDouble gives NaN for missing keys. score defaults to -1 when absent, and only
                // candidates passing isValid are kept.
                double latitude = match.optDouble("lat");
                double longitude = match.optDouble("lon");
                double probAtCurEdge = match.optDouble("prob");
                double score = -1;
                if (match.has("score")) {
                    score = match.optDouble("score");
                }
                SdmPosition location = new SdmPosition(latitude, longitude, probAtCurEdge, score);
                if (location.isValid()) {
                    matchState.getCandidates().add(location);
                }
            }
        } catch (Exception ignored) {
            return;
        }
        //选分数最高的那个点
        double maxVal = -1;
        SdmPosition maxLocation = null;
        // Keeps the candidate with the largest getSpeed() value. The strict comparison against a
        // start of -1 means ties keep the earlier one, and values of -1 or below are never picked.
        // The list is appended to, so candidates already in it also compete.
        for (SdmPosition candidate : matchState.getCandidates()) {
            if (candidate.getSpeed() > maxVal) {
                maxVal = candidate.getSpeed();
                maxLocation = candidate;
            }
        }
        if (maxLocation != null) {
            // Stores a copy built from the winner rather than the list element itself.
            matchState.setBestPosition(new SdmPosition(maxLocation));
        }
    }

    /**
     * 格式化GNSS时钟信息
     *
     * @param gnssClock GNSS时钟对象
     * @return 格式化后的字符串
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatClock(GnssClock gnssClock) {
        // A null clock gives an empty string. Otherwise absent optional clock values are left
        // empty, so the ten comma-separated fields after "Raw" keep their positions.
        if (gnssClock == null) {
            return "";
        } else {
            // 使用String.format方法格式化字符串
            return String.format("Raw,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s",
                    SystemClock.elapsedRealtime(),
                    gnssClock.getTimeNanos(),
                    // 判断是否有闰秒偏移信息，有则保留闰秒偏移值，无则留空
                    gnssClock.hasLeapSecond() ? gnssClock.getLeapSecond() : "",
                    // 判断是否有定时不确定性信息，有则保留不确定性值，无则留空
                    gnssClock.hasTimeUncertaintyNanos() ? gnssClock.getTimeUncertaintyNanos() : "",
                    gnssClock.getFullBiasNanos(),
                    // 判断是否有偏差值信息，有则保留偏差值，无则留空
                    gnssClock.hasBiasNanos() ? gnssClock.getBiasNanos() : "",
                    // 判断是否有偏差不确定性信息，有则保留不确定性值，无则留空
                    gnssClock.hasBiasUncertaintyNanos() ? gnssClock.getBiasUncertaintyNanos() : "",
                    // 判断是否有漂移值信息，有则保留漂移值，无则留空
                    gnssClock.hasDriftNanosPerSecond() ? gnssClock.getDriftNanosPerSecond() : "",
                    // 判断是否有漂移不确定性信息，有则保留不确定性值，无则留空
                    gnssClock.hasDriftUncertaintyNanosPerSecond() ? gnssClock.getDriftUncertaintyNanosPerSecond() : "",
                    gnssClock.getHardwareClockDiscontinuityCount());
        }
    }

    /**
     * 格式化GNSS测量信息
     *
     * @param gnssMeasurement GNSS测量对象
     * @return 格式化后的字符串
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String formatMeasurement(GnssMeasurement gnssMeasurement) {
        // 将基本测量信息和载波测量信息拼接在一起并返回
        return formatBasicMeasurement(gnssMeasurement) + formatCarrierMeasurement(gnssMeasurement);
    }

    public static SdmResult parseSmResult(String input, String result) {
        SdmResult res = new SdmResult();
        try {
            // Only JSONException is caught: malformed strings or a missing required key return
            // null, while other exceptions propagate.
            JSONObject inputObj = new JSONObject(input);
            JSONObject resultObj = new JSONObject(result);
            parseLocation(res, inputObj, resultObj);
            readGnssStatus(res, inputObj);
            // reason stays -1 when absent, which maps to "not inited" below.
            int reason = -1;
            if (resultObj.has("reason")) {
                reason = resultObj.getInt("reason");
            }
            parseProbs(resultObj, res);
            applyShadowMatching(res, resultObj);
            parseEBearing(res, resultObj);

            // Read after the helpers, so a missing isValidPos returns null even though
            // applyShadowMatching already tolerated its absence.
            boolean isValidPos = resultObj.getBoolean("isValidPos");
            // Success (code 0) needs both a valid best position and isValidPos true; otherwise the
            // code is -2 with a reason text.
            if (res.getMatchState().getBestPosition().isValid() && isValidPos) {
                res.setCode(0);
                res.setMessage("SUCCESS");
            } else {
                res.setCode(-2);
                String bad = "";
                switch (reason) {
                    case -1:
                        bad = "not inited";
                        break;
                    case -2:
                        bad = "same loc";
                        break;
                    case -3:
                        bad = "no building";
                        break;
                    case -4:
                        bad = "no satellite";
                        break;
                    case -5:
                        bad = "total use < 8";
                        break;
                    case -6:
                        bad = "area < 0.75";
                        break;
                    default:
                        // Unlisted reasons print the number only when isValidPos is true, i.e.
                        // when the failure came from the best position; otherwise the text is "not
                        // sure".
                        bad = isValidPos ? String.valueOf(reason) : "not sure";
                        break;
                }
                res.setMessage("FAILED " + bad);
            }

        } catch (JSONException e) {
            Logger2.debug("JsonUtils", "parseJsonToSmResult err. ", e);
            return null;
        }
        return res;
    }

    /**
     * 解析EBearing字段
     *
     * @param res SdmResult对象
     * @param jo  JSON对象
     */
    public static void parseEBearing(SdmResult res, JSONObject jo) {
        try {
            // The setters run in order, so if a later key is missing the earlier values are
            // already set; the error is only logged.
            res.setHasEBearing(jo.getBoolean("hasEB"));
            res.setEBearingSource(jo.getString("EBSrc"));
            res.setEBearing(jo.getDouble("EBearing"));
            res.setEBearingUncertainty(jo.getDouble("EBearingUncDegree"));
        } catch (Exception e) {
            Logger2.debug("JsonUtils", "parseEBearing err. ", e);
        }
    }

    /**
     * 解析位置信息
     *
     * @param res        SdmResult对象
     * @param inputObj   输入JSON对象
     * @param resultObj  结果JSON对象
     * @throws JSONException JSON解析错误
     */
    public static void parseLocation(SdmResult res, JSONObject inputObj, JSONObject resultObj) throws JSONException {
        LocationInfo4 locationInfo = new LocationInfo4();
        // location and its latitude, longitude, altitude, bearing, bearingAcc, hAccuracy,
        // vAccuracy and timeMs keys are required; speed and toa are optional.
        JSONObject locationObj = inputObj.getJSONObject("location");
        locationInfo.setLatitude(locationObj.getDouble("latitude"));
        locationInfo.setLongitude(locationObj.getDouble("longitude"));
        locationInfo.setAltitude(locationObj.getDouble("altitude"));
        locationInfo.setBearing(locationObj.getDouble("bearing"));
        locationInfo.setBearingAccuracy(locationObj.getDouble("bearingAcc"));
        locationInfo.setHorizontalAccuracy(locationObj.getDouble("hAccuracy"));
        locationInfo.setVerticalAccuracy(locationObj.getDouble("vAccuracy"));
        if (locationObj.has("speed")) {
            locationInfo.setSpeed(locationObj.getDouble("speed"));
        }
        if (locationObj.has("toa")) {
            locationInfo.setToa(locationObj.getLong("toa"));
        }
        locationInfo.setTimeMs(locationObj.getLong("timeMs"));
        // Unlike applyShadowMatching, a gpsQ object without gnssScore throws here and fails the
        // whole parse.
        if (resultObj.has("gpsQ")) {
            JSONObject gnssQualityObj = resultObj.getJSONObject("gpsQ");
            locationInfo.setGnssScore(gnssQualityObj.getDouble("gnssScore"));
        }
        res.setLocation(locationInfo);
    }

    /**
     * 解析概率信息
     *
     * @param result JSON对象
     * @param res    SdmResult对象
     * @throws JSONException JSON解析错误
     */
    public static void parseProbs(JSONObject result, SdmResult res) throws JSONException {
        ProbInfo probInfo = res.getProbInfo();
        // origin_lat, origin_lon, timeMs and timeCost are required; the three nested arrays are
        // read only if present.
        probInfo.setOriginLatitude(result.getDouble("origin_lat"));
        probInfo.setOriginLongitude(result.getDouble("origin_lon"));
        probInfo.setTimeMs(result.getLong("timeMs"));
        probInfo.setTimeCost(result.getInt("timeCost"));
        if (result.has("probs")) {
            JSONArray probs = result.getJSONArray("probs");
            probInfo.setProbs(toDoubleLists(probs));
        }
        if (result.has("pseudoRes")) {
            JSONArray probs = result.getJSONArray("pseudoRes");
            probInfo.setPseudoRes(toDoubleLists(probs));
        }
        if (result.has("fusionProbs")) {
            JSONArray probs = result.getJSONArray("fusionProbs");
            probInfo.setFusionProbs(toDoubleLists(probs));
        }
    }

    @NonNull
    public static List<List<Double>> toDoubleLists(JSONArray probs) throws JSONException {
        List<List<Double>> data = new ArrayList<>();
        for (int j = 0; j < probs.length(); j++) {
            // Each outer element must itself be an array, otherwise the cast throws
            // ClassCastException.
            JSONArray subProbs = (JSONArray) probs.get(j);
            List<Double> subData = new ArrayList<>();
            for (int i = 0; i < subProbs.length(); i++) {
                Object val = subProbs.get(i);
                // Only Integer and Double values are kept, and others such as Long or String are
                // skipped. So [[1, 2.5, "x"]] becomes [[1.0, 2.5]], and inner lists can be shorter
                // than the source.
                if (val instanceof Integer) {
                    subData.add(Double.valueOf((Integer) val));
                } else if (val instanceof Double) {
                    subData.add(((Double) val).doubleValue());
                }
            }
            data.add(subData);
        }
        return data;
    }
}
