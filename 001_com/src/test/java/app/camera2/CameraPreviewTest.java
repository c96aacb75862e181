package app.camera2;

import static org.junit.Assert.assertNull;

import android.graphics.ImageFormat;
import android.media.ImageReader;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A frame that comes within 100 ms of the last processed one is skipped, but is still taken out
 * of the two-image reader, so the reader does not fill up.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    @Test
    public void skippedFrameIsTakenOutOfTheReader() {
        CameraPreview preview = new CameraPreview();
        preview.cameraState.setStatus(2);
        ImageReader reader = ImageReader.newInstance(64, 64, ImageFormat.YUV_420_888, 2);

        postFrame(reader);
        preview.imageAvailableListener.onImageAvailable(reader);
        // Same clock time as the first frame, so this one is skipped.
        postFrame(reader);
        preview.imageAvailableListener.onImageAvailable(reader);

        assertNull(reader.acquireNextImage());
    }

    static void postFrame(ImageReader reader) {
        Surface surface = reader.getSurface();
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }
}
