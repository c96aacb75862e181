/*
 * Returns the Encryptor stored in ProviderRegistry, creating and registering one when none is
 * stored; synchronized against concurrent creation.
 */
package c.t.m.location;

public class ByteCodec {
	public static synchronized Encryptor getEncryptor() {
		Encryptor encryptor = ProviderRegistry.get("LAZYPOSMTENCRY", null);
		if (encryptor == null) {
			encryptor = new Encryptor();
			ProviderRegistry.put("LAZYPOSMTENCRY", encryptor);
		}
		return encryptor;
	}
}
