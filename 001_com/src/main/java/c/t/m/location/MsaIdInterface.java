package c.t.m.location;

import android.os.IInterface;

/**
 * Binder interface of the MSA device id service.
 */
public interface MsaIdInterface extends IInterface {
    String getMsaId();

    boolean isSupported();
}
