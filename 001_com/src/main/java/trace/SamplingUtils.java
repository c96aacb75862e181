/*
 * Decides at random whether an event is sampled, using a hits-over-total rule; a null rule always
 * samples.
 */
package trace;

import com.tencent.selritra.vnutil.tool.Singleton;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * TDFDsl.
 *
 */
public class SamplingUtils {


    public static final Singleton<Random> RANDOM_HOLDER = new Singleton<Random>() {
        @Override
        public Random create() {
            return new Random();
        }
    };

    public static int randomInt(int total) {
        return ThreadLocalRandom.current().nextInt(total);
    }

    public static boolean shouldSampleRate(SamplingRate rule) {
        if (rule == null) {
            return true;
        }

        return shouldSample(rule.hits, rule.total);

    }

    public static boolean shouldSample(int numerator, int denominator) {
        // Rates below one in ten thousand are never sampled, for example 0/10000; rates at or
        // above one are always sampled.
        if (numerator * 10000 < denominator) {
            LogUtil.debug("SamplingUtils", "sampleRate (" + numerator + "/" + denominator + ") < 0.0001, skip sample directly!");
            return false;
        }

        if (numerator >= denominator) {
            LogUtil.debug("SamplingUtils", "sampleRate: (" + numerator + "/" + denominator + ") >= 1, do sample directly!");
            return true;
        }

        // nextInt gives 0 to denominator-1, so adding 1 gives 1 to denominator; with 2500 out of
        // 10000, 2500 of those values pass, a 25% chance.
        int result = (SamplingUtils.randomInt(denominator) + 1);
        if (result <= numerator) {
            LogUtil.debug("SamplingUtils", "this sampling hits for samplingRate: (" + numerator + "/" + denominator + ")!");
            return true;
        }

        return false;
    }
}
