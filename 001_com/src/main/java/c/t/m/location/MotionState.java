/*
 * Holds the latest motion and scene result: movement, activity, indoor/outdoor and scene type,
 * each with a probability or confidence. parseFromNative resets all fields, then fills them from a
 * JSON string by reading short keys. It maps the integer codes to the nested enums through their
 * fromCode methods, which send unknown codes to a default constant. INSTANCE is one shared,
 * mutable object whose public fields are set directly.
 */
package c.t.m.location;

import org.json.JSONObject;

public class MotionState {
    /**
     * A shared object other code can read. The constructor already resets it, so it starts with
     * the defaults from reset.
     */
    public static MotionState INSTANCE = new MotionState();

    /**
     * 移动状态代码
     */
    public enum MovementType {
        Invalid(-1),
        Unknown(0),
        Still(1),
        Move(2);

        public final int code;

        MovementType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Only -1 yields Invalid. Any other unlisted code, such as 7, yields Unknown, so Invalid
         * means the value was explicitly -1 or absent from the JSON.
         */
        public static MovementType fromCode(int code){
            switch (code){
                case 2:
                    return  Move;
                case 1:
                    return  Still;
                case 0:
                    return  Unknown;
                case -1:
                    return  Invalid;
                default:
                    return Unknown;
            }
        }

    }

    /**
     * 活动状态代码
     */
    public enum ActivityType{
        Unknown(0),
        Still(1),
        Walking(2),
        InVehicle(3),
        OnBicycle(4),
        Running(5),
        Tilting(6);


        public final int code;
        ActivityType(int code){
            this.code = code;
        }
        public int getCode() {
            return this.code;
        }
        /**
         * Codes 0 through 6 map one to one; anything else, including negatives, becomes Unknown.
         */
        public static ActivityType fromCode(int code){
            switch (code){
                case 6:
                    return  Tilting;
                case 5:
                    return  Running;
                case 4:
                    return  OnBicycle;
                case 3:
                    return InVehicle;
                case 2:
                    return Walking;
                case 1:
                    return Still;
                case 0:
                    return Unknown;
                default:
                    return Unknown;
            }
        }
    }

    /**
     * 室内外判断代码
     */
    public enum IoType{
        Io_Unknown(-1),
        Io_Indoor(0),
        Io_Outdoor(1);
        public final int code;
        private IoType(int code){
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Unlisted codes fall back to Io_Unknown, the same result as -1.
         */
        public static IoType fromCode(int code){
            switch (code){
                case 1:
                    return Io_Outdoor;
                case 0:
                    return Io_Indoor;
                case -1:
                    return Io_Unknown;
                default:
                    return Io_Unknown;
            }
        }
    }

    /**
     * The codes are 0, 1 and 3. Code 2 is not listed, so fromCode maps it to IoConf_Unknown.
     */
    public enum IoConfidence{
        IoConf_Unknown(0),
        IoConf_High(1),
        IoConf_Low(3);

        public final int code;
        IoConfidence(int code){
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public static IoConfidence fromCode(int code){
            switch (code){
                case 0:
                    return IoConf_Unknown;
                case 1:
                    return IoConf_High;
                case 3:
                    return IoConf_Low;
                default:
                    return IoConf_Unknown;
            }
        }
    }

    /**
     * 场景类型代码
     */
    public enum UnifiedType{
        Uni_Default(0),
        Uni_Underground(1),
        Uni_Indoor(2),
        Uni_Tunnel(3),
        Uni_ElevatedBelow(4);
        public final int code;
        private UnifiedType(int code){
            this.code = code;
        }
        public int getCode() {
            return this.code;
        }

        /**
         * Codes 0 through 4 map one to one. Other codes become Uni_Default, which is also the
         * value for code 0.
         */
        public static UnifiedType fromCode(int code){
            switch (code){
                case 0:
                    return Uni_Default;
                case 1:
                    return Uni_Underground;
                case 2:
                    return Uni_Indoor;
                case 3:
                    return Uni_Tunnel;
                case 4:
                    return Uni_ElevatedBelow;
                default:
                    return Uni_Default;
            }
        }
    }
    public enum UnifiedConfidence{
        UniConf_Unknown(0),
        UniConf_High(1),
        UniConf_Low(2);
        public final int code;
        private UnifiedConfidence(int code){
            this.code = code;
        }
        public int getCode() {
            return this.code;
        }
        /**
         * Codes 0 through 2 map one to one; other codes become UniConf_Unknown.
         */
        public static UnifiedConfidence fromCode(int code){
            switch (code){
                case 0:
                    return UniConf_Unknown;
                case 1:
                    return UniConf_High;
                case 2:
                    return UniConf_Low;
                default:
                    return UniConf_Unknown;
            }
        }
    }


    public MovementType movementType; // 移动状态
    public boolean usesGps;           // 移动状态是否使用gps
    public double movementProbability;//移动状态概率
    public ActivityType activityType; // 活动状态类型
    public double activityProbability; //活动状态类型概率
    public IoType ioType; // 内外判断类型
    public IoConfidence ioConfidence; //内外判断置信度
    public UnifiedType unifiedType; // 场景类型
    public UnifiedConfidence unifiedConfidence; //场景置信度
    /**
     * tick comes from the JSON. timestampMs is the local wall-clock time of the last accepted
     * JSON, and is 0 after reset.
     */
    public long tick; // 场景识别结果中的 tick
    public long timestampMs; // 上一次更新的时间戳

    public MotionState() {
        reset();
    }

    /**
     * Defaults are: movement Invalid, activity Unknown, indoor/outdoor Unknown and scene Default.
     * All probabilities and times are 0 and usesGps is false.
     */
    public  void reset() {
        this.tick = 0L;
        this.timestampMs = 0L; // 上一次更新的时间戳
        this.movementType = MovementType.Invalid;
        this.movementProbability = 0;//移动状态概率
        this.usesGps = false;  // 移动状态是否使用gps
        this.activityType = ActivityType.Unknown; // 活动状态类型
        this.activityProbability = 0; //活动状态概率
        this.ioType = IoType.Io_Unknown; // 内外判断类型
        this.ioConfidence = IoConfidence.IoConf_Unknown;
        this.unifiedType = UnifiedType.Uni_Default; // 场景类型
        this.unifiedConfidence = UnifiedConfidence.UniConf_Unknown; //场景置信度
    }

    /**
     * Expects a JSON object string. Missing keys keep their defaults because the opt calls return
     * the given fallback instead of throwing.
     */
    public   void parseFromNative(String str) {
        try {
            // Resetting first means a string that fails to parse leaves every field at its
            // default, with timestampMs still 0, rather than keeping the previous result.
            reset();
            JSONObject json = new JSONObject(str);
            // Stamped right after the JSON is accepted, so it records when the data was parsed,
            // not the native tick.
            this.timestampMs = System.currentTimeMillis();
            this.tick = json.optLong("tick", 0);

            int movModeTy = json.optInt("movTy",
                    MovementType.Invalid.getCode() );
            this.movementType = MovementType.fromCode(movModeTy);
            this.movementProbability = json.optDouble("movPr", 0 );
            // Only the integer 1 sets usesGps; 0, 2 or a missing key give false.
            this.usesGps = json.optInt("movUseGps", 0) ==1;

            int arType = json.optInt("arTy",
                    ActivityType.Unknown.getCode());
            this.activityType = ActivityType.fromCode(arType);
            this.activityProbability = json.optDouble("arPr", 0 );

            // The local names shadow the fields here, so the fields are set through this.
            int ioType = json.optInt("ioTy", IoType.Io_Unknown.getCode());
            this.ioType = IoType.fromCode(ioType);

            int ioConfidence = json.optInt("ioCf", IoConfidence.IoConf_Unknown.getCode() );
            this.ioConfidence = IoConfidence.fromCode(ioConfidence);

            int unifiedType = json.optInt("uniTy", UnifiedType.Uni_Default.getCode() );
            this.unifiedType = UnifiedType.fromCode(unifiedType);
            int unifiedConfidence = json.optInt("uniCf", UnifiedConfidence.UniConf_Unknown.getCode() );
            this.unifiedConfidence = UnifiedConfidence.fromCode(unifiedConfidence);

        } catch (Throwable t) {
            // Parse errors are swallowed and are logged only when Logger2 reports that logging is
            // enabled.
            if (Logger2.isEnabled()) {
                Logger2.error("TxSceResNat","parseStrFromNative error.", t);
            }
        }
    }

}
