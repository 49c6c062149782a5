/*
 * Turns a Base64 JSON string into bytes; text that is not valid Base64 makes decode throw
 * IllegalArgumentException.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.util.Base64;

public class ByteArrayDeserializer extends
		AbstractStringDeserializer<byte[]> {

	@Override
	public Class<byte[]> handledType() {
		return byte[].class;
	}

	@Override
	protected byte[] fromString(String argStringVal) {
		return Base64.getDecoder().decode(argStringVal);
	}

}
