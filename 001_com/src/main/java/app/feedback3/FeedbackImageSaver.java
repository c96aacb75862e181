package app.feedback3;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FeedbackImageSaver {
    public static final FeedbackImageSaver instance = new FeedbackImageSaver();

    /**
     * 保存反馈图片
     *
     * @param bm          要保存的图片，保存后会被回收
     * @param destDir     目标目录
     * @param currentTime 文件名中的时间戳
     * @return 保存的文件路径，bm 为 null 时返回 null
     */
    public static String saveFeedbackImage(final Bitmap bm, final String destDir, final long currentTime) throws FileNotFoundException {
        // A null bitmap is not an error: nothing is written and null is returned.
        if (bm == null) {
            return null;
        }
        File dirF = new File(destDir);
        if (!dirF.exists()) {
            dirF.mkdirs();
        }
        // destDir is concatenated directly, so it must end with a separator or the file lands
        // beside the directory.
        String path = destDir + "feedback_" + currentTime + ".png";

        // The stream is closed once compression finishes or fails.
        FileOutputStream fOut = new FileOutputStream(path);
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 75, fOut);
        } finally {
            try {
                fOut.close();
            } catch (IOException ignored) {
            }
        }

        // The caller's bitmap is recycled, so it must not be drawn or reused after this returns.
        bm.recycle();
        return path;
    }
}
