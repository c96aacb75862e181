/*
 * Contract for turning a content string into a signature string; HmacSigner implements it.
 */
package sign;

/**
 * 生成签名所需接口
 */
public interface Signer {
    String getAudioRecognizeSign(String content);
}
