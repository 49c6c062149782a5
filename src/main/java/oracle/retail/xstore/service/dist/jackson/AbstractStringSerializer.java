/*
 * Base for serializers that write a value as one JSON string: the subclass's toString supplies the
 * text, and a null value becomes JSON null.
 */
package oracle.retail.xstore.service.dist.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public abstract class AbstractStringSerializer<T> extends JsonSerializer<T> {

	@Override
	public final void serialize(T argValue, JsonGenerator argGenerator,
			SerializerProvider argProvider) throws IOException {
		argGenerator.writeString(argValue!=null?toString(argValue):null);
		
	}
	
	protected abstract String toString(T argValue);

}
