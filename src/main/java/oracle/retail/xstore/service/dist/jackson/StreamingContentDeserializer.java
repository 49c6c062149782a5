/*
 * Reads a JSON array into a StreamingContent, parsing every element into a list straight away.
 * Jackson calls createContextual with each property's declared type, and this returns a new
 * deserializer bound to that type's first generic argument. That copy's deserialize reads each
 * array element as that class. The result replays the buffered list on writeTo.
 */
package oracle.retail.xstore.service.dist.jackson;

import com.fasterxml.jackson.core.JacksonException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.type.TypeBindings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class StreamingContentDeserializer<T> extends StdDeserializer<StreamingContent<T>>
		implements ContextualDeserializer {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the class each array element is read as; it comes from the declared type in
	 * createContextual, or else from the constructor argument.
	 */
	private final Class<T> elementType;

	public StreamingContentDeserializer(Class<T> argElementType) {
		super(StreamingContent.class);
		this.elementType = argElementType;
	}

	private StreamingContentDeserializer(JavaType argType, Class<T> argElementType) {
		super(argType);
		this.elementType = argElementType;
	}

	@Override
	public JsonDeserializer<?> createContextual(DeserializationContext argContext, BeanProperty argProperty)
			throws JsonMappingException {
		JavaType contextualType = argContext.getContextualType();
		// The declared type must be a parameterized StreamingContent. A raw one fails here with a
		// mapping exception, since the element class would be unknown.
		if (StreamingContent.class.isAssignableFrom(contextualType.getRawClass()) && contextualType.hasGenericTypes()) {
			TypeBindings bindings = contextualType.getBindings();
			// Index 0 is the element parameter; for example, StreamingContent<String> binds
			// String.
			JavaType rawElementType = bindings.getBoundType(0);
			Class<?> actualElementType = rawElementType.getRawClass();
			return new StreamingContentDeserializer<>(contextualType, actualElementType);
		}else{
			throw new JsonMappingException(argContext.getParser(), "Cannot build contextual deserializer for "+contextualType);
		}
	}

	@Override
	public StreamingContent<T> deserialize(JsonParser argParser, DeserializationContext argCtx)
			throws IOException, JacksonException {
		// Only a JSON array produces content; any other current token, JSON null included, yields
		// null, and an object's tokens are skipped.
		JsonToken token = argParser.getCurrentToken();
		if (token == JsonToken.START_ARRAY) {
			List<T> returnList = new ArrayList<T>();
			// Each pass moves to the first token of the next element, and readValue then consumes
			// that element whole, nested objects included, before the loop checks for the array's
			// end.
			while ((token = argParser.nextToken()) != JsonToken.END_ARRAY) {
				returnList.add(argCtx.readValue(argParser,elementType));
			}
			return new StreamingContent<T>() {

				@Override
				public void writeTo(Consumer<T> argConsumer) {
					returnList.forEach(argConsumer);
				}

				@Override
				public List<T> get() {
					// Returns the buffered list itself rather than a copy, so a caller's changes
					// to it show up in later writeTo calls.
					return returnList;
				}

			};
		}
		argParser.skipChildren();
		return null;
	}

}
