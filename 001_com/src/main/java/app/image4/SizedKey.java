/*
 * Cache key that adds a caller-supplied size to SizedKeyBase. getSize returns the bytes given at
 * construction, while identity comes from the base class.
 */
package app.image4;

import androidx.annotation.Nullable;

import app.cache.KeyConfig;
import app.cache.SizedKeyBase;

public class SizedKey extends SizedKeyBase {

    public int size;

    public SizedKey(@Nullable KeyConfig config, int bytes) {
        super(config);
        size = bytes;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getIdentity() {
        return super.getIdentity();
    }

}
