/*
 * Supplies fixed native library names, a packed model configuration string and a modulo test on
 * ids.
 */
package c.t.m.location;

/**
 * 保存模型文件的配置信息
 */
public class ModelConfig {
    public static final String[] nativeLibNames = {"ncnn"};
    public static final String[] nativeLibFiles = {"ncnn"};

    /**
     * @return 模型文件配置信息，每项字段以逗号分隔，以分号结尾
     */
    public static String getModelConfig() {
        StringBuilder sb = new StringBuilder();

        // Each record is id, 0, name, 0, 0 with a comma after every field, then a semicolon, so
        // the first reads 49,0,ncnn_model,0,0,; and four records follow for ids 49 to 52.
        sb.append(49).append(',');
        sb.append(0).append(',');
        sb.append("ncnn_model").append(',');
        sb.append(0).append(',');
        sb.append(0).append(',');
        sb.append(';');

        sb.append(50).append(',');
        sb.append(0).append(',');
        sb.append("libncnn").append(',');
        sb.append(0).append(',');
        sb.append(0).append(',');
        sb.append(';');

        sb.append(51).append(',');
        sb.append(0).append(',');
        sb.append("libncnn").append(',');
        sb.append(0).append(',');
        sb.append(0).append(',');
        sb.append(';');

        sb.append(52).append(',');
        sb.append(0).append(',');
        sb.append("libncnn").append(',');
        sb.append(0).append(',');
        sb.append(0).append(',');
        sb.append(';');

        return sb.toString();
    }

    /**
     * id 对 ABI_COUNT 取模等于 1 时返回 true
     */
    public static boolean shouldSample(int id) {
        // Java's remainder keeps the sign of id, so negative ids never match, and an ABI_COUNT of
        // zero throws ArithmeticException.
        int value = id % TflSdkConfig.ABI_COUNT;
        return value == 1;
    }
}
