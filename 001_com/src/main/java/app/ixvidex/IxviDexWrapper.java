package app.ixvidex;

import com.tencent.map.navigation.guidance.data.IxviDexInfo;

/**
 * Holds one IxviDexInfo as given; the field is public, so it can be replaced without going
 * through the constructor.
 */
public class IxviDexWrapper {
    public IxviDexInfo ixviDexInfo;

    public IxviDexWrapper(IxviDexInfo ixviDexInfo) {
        this.ixviDexInfo = ixviDexInfo;
    }

    public IxviDexInfo getIxviDexInfo() {
        return ixviDexInfo;
    }
}
