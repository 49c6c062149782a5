/*
 * Writes a byte array as a standard Base64 string, the form ByteArrayDeserializer decodes back.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.util.Base64;

public class ByteArraySerializer extends
		AbstractStringSerializer<byte[]> {

	@Override
	public Class<byte[]> handledType() {
		return byte[].class;
	}

	@Override
	protected String toString(byte[] argValue) {
		return Base64.getEncoder().encodeToString(argValue);
	}

}
