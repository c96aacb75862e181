/*
 * Checks that a text was signed with the key matching one fixed EC public key, using
 * SHA256withECDSA over the text's UTF-8 bytes. verifySignature does the crypto and lets its
 * exceptions escape. verifyHeader wraps it so callers get a plain boolean.
 */
package update.check;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.sota.utils.log.SotaLogUtil;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {
    /**
     * 使用公钥校验签名
     */
    public static Boolean verifySignature(String content, String signature)
            throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException,
                   SignatureException {
        // Null or empty input is rejected before any key is built.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(signature)) {
            return false;
        }

        // The embedded key is Base64 of an X.509 SubjectPublicKeyInfo, the form X509EncodedKeySpec
        // and an EC KeyFactory expect. It is rebuilt on every call.
        byte[] publicKeyBytes = Base64.decode(
                "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE2wZR2gLtzMGxJ6LmqMU3Nx9CuvsyUFv1jiVtnJC/"
                        + "AzCDZbbARzq5H/C9NRxWFJzMin7hgyNaxG4Y0M3luFUCDA==",
                Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("EC");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Signature signatureInstance = Signature.getInstance("SHA256withECDSA");
        signatureInstance.initVerify(publicKey);
        signatureInstance.update(content.getBytes(StandardCharsets.UTF_8));
        // The signature must be standard Base64 without line wrapping; malformed Base64 makes
        // decode throw IllegalArgumentException.
        return signatureInstance.verify(Base64.decode(signature, Base64.NO_WRAP));
    }

    /**
     * 验签
     */
    public static boolean verifyHeader(String signature, String responseData) {
        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(responseData)) {
            return false;
        }
        // Crypto and decoding exceptions are logged and turned into false, so callers only ever
        // get a yes or no.
        try {
            // Argument order flips here: the response text is the signed content and the header
            // value is the signature.
            return verifySignature(responseData, signature);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException
                | SignatureException | IllegalArgumentException e) {
            SotaLogUtil.e("SOTA_TAES", "RequestCallback.checkHeadVerify: ", e);
        }
        return false;
    }
}
