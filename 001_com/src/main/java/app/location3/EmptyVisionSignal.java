package app.location3;

import com.tencent.map.fusionlocation.VisionSignal;

/**
 * VisionSignal 空实现。
 */
public class EmptyVisionSignal implements VisionSignal {
}
