/*
 * Turns received image bytes into first-frame pixel data and records the outcome on a FirstFrame.
 * decodeFirstFrame picks a decoder through selectDecoder, decodes through convertFrame and stores
 * sizes and timing with recordStats. It then keeps ERROR or sets NEEDMOREDATA or SUCCESS. The
 * FirstFrame carries the parser and ready flag between calls, so later calls reuse the first
 * choice.
 */
package firstframe;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.image.decoder.ImageDecoder;
import app.image.decoder.NoOpDecoder;

import com.tencent.qqlive.firstframe.FirstFrame;

import image.decode.DecoderRegistry;

import java.nio.ByteBuffer;

public class FirstFrameDecoder {

  @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
  public static void decodeFirstFrame(@NonNull byte[] data,
      @NonNull FirstFrame firstFrame) throws RuntimeException {
    if (firstFrame.getFrameWidth() == 0 || firstFrame.getFrameHeight() == 0) {
      throw new RuntimeException("width and height can not be 0");
    }
    if (!firstFrame.isReady()) {
      selectDecoder(data, firstFrame);
    }
    // An unsupported format returns with no timing, stats or status change.
    if (!firstFrame.isSupportedFormat()) {
      return;
    }
    long startCost = System.currentTimeMillis();
    byte[] pixelData = convertFrame(data, firstFrame);
    long endCost = System.currentTimeMillis();
    long cost = endCost - startCost;
    // Stats are stored before the status checks, so failed and empty decodes are recorded as well.
    recordStats(firstFrame, cost, data, pixelData);
    if (firstFrame.getCurrentStatus() == FirstFrame.status.ERROR) {
      return;
    }
    // A null result with no exception becomes NEEDMOREDATA rather than ERROR.
    if (pixelData == null) {
      firstFrame.setCurrentStatus(FirstFrame.status.NEEDMOREDATA);
      return;
    }
    firstFrame.setCurrentStatus(FirstFrame.status.SUCCESS);
    firstFrame.setFrameData(pixelData);
  }

  /**
   * Returns the next byte as 0 to 255 (a stored -1 gives 255) and advances the position. A failed
   * read, such as on an empty buffer, returns -1, which no byte can produce.
   */
  public static int readUnsignedByte(ByteBuffer buffer) {
    int rtn = 0;
    try {
      byte data = buffer.get();
      rtn = data & 0xff;
    } catch (Exception e) {
      e.printStackTrace();
      rtn = -1;
    }
    return rtn;
  }

  @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
  public static byte[] convertFrame(byte[] data, FirstFrame firstFrame) {
    byte[] pixelData = null;
    try {
      pixelData = firstFrame.getParser().decode(data, firstFrame.getFrameWidth(),
          firstFrame.getFrameHeight());
    } catch (Throwable e) {
      e.printStackTrace();
      firstFrame.setResult(new FirstFrame.ParseResult(firstFrame.getParser(), e));
      firstFrame.setCurrentStatus(FirstFrame.status.ERROR);
    }
    return pixelData;
  }

  /**
   * The first registry decoder whose matches accepts the data wins; with no match, a NoOpDecoder
   * is used. Ready is set either way, so selection runs once per FirstFrame.
   */
  public static void selectDecoder(byte[] data, FirstFrame firstFrame) {
    for (ImageDecoder item : DecoderRegistry.getDecoders()) {
      if (item.matches(data)) {
        firstFrame.setParser(item);
        firstFrame.setReady(true);
        return;
      }
    }
    firstFrame.setParser(new NoOpDecoder());
    firstFrame.setReady(true);
  }

  public static void recordStats(FirstFrame firstFrame, long cost, byte[] data, byte[] pixel) {
    FirstFrame.DetailInfo info = new FirstFrame.DetailInfo();
    info.firstFrameBitmapSize = pixel == null ? 0 : pixel.length;
    info.parseType = firstFrame.getParser();
    info.parseDuration = cost;
    info.receiverDataSize = data == null ? 0 : data.length;
    firstFrame.setDetailInfo(info);
  }
}
