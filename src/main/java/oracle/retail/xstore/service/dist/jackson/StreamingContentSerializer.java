/*
 * Writes a StreamingContent as a JSON array, passing each element to the generator as writeTo
 * produces it, so the sequence is never collected first; null content becomes JSON null.
 */
package oracle.retail.xstore.service.dist.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

public class StreamingContentSerializer<T> extends StdSerializer<StreamingContent<T>> {

	private static final long serialVersionUID = 1L;

	public StreamingContentSerializer() {
		super(StreamingContent.class, false);
	}

	@Override
	public void serialize(StreamingContent<T> argContent, JsonGenerator argGen,
			SerializerProvider argProvider) throws IOException {
		if (argContent != null) {
			argGen.writeStartArray();
			argContent.writeTo(t -> {
				try {
					argGen.writeObject(t);
				} catch (IOException ex) {
					// The consumer cannot throw checked exceptions, so a write failure escapes
					// wrapped in a RuntimeException and stops writeTo partway through the array.
					throw new RuntimeException(ex);
				}
			});
			argGen.writeEndArray();
		}else{
			argGen.writeNull();
		}
	}

}
