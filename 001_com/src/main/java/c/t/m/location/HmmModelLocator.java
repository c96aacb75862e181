package c.t.m.location;

import android.content.Context;

import java.io.File;

/**
 * Finds the folder of the HMM model that route matching loads, under the app's files folder.
 */
public class HmmModelLocator {
    private static volatile HmmModelLocator sInstance;

    private final File modelDir;

    private HmmModelLocator(Context context) {
        modelDir = new File(context.getFilesDir(), "hmm_model");
    }

    public static HmmModelLocator getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HmmModelLocator.class) {
                if (sInstance == null) {
                    sInstance = new HmmModelLocator(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the model folder when it is missing.
     */
    public void start() {
        if (!modelDir.isDirectory() && !modelDir.mkdirs()) {
            Logger2.error("HmmModel", "mkdir failed: " + modelDir);
        }
    }

    public String getModelPath() {
        return modelDir.getAbsolutePath();
    }
}
