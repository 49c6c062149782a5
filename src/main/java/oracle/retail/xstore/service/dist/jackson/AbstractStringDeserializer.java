/*
 * Base for deserializers whose JSON form is one string: the parser's current text goes to the
 * subclass's fromString, and null text short-circuits to null.
 */
package oracle.retail.xstore.service.dist.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public abstract class AbstractStringDeserializer<T> extends JsonDeserializer<T> {

	@Override
	public final T deserialize(JsonParser argParser, DeserializationContext argCtx) throws IOException {
		String stringVal = argParser.getText();
		return stringVal!=null?fromString(stringVal):null;
	}
	
	/**
	 * Only ever receives non-null text, and may throw on malformed input.
	 */
	protected abstract T fromString(String value);

}
