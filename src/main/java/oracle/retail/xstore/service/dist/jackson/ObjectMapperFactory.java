/*
 * Builds a Jackson ObjectMapper from all injected serializers and deserializers. Each one is
 * registered in a single SimpleModule under the type it reports handling, and that module is then
 * added to a new mapper. Both lists are filled by injection, so build works only after injection
 * has run. Each call returns a separate mapper.
 */
package oracle.retail.xstore.service.dist.jackson;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.List;

import javax.inject.Inject;

public class ObjectMapperFactory {

	@Inject
	private List<JsonSerializer<?>> serializers;

	@Inject
	private List<JsonDeserializer<?>> deserializers;

	public ObjectMapper build() {
		ObjectMapper mapper = new ObjectMapper();
		SimpleModule module = new SimpleModule();
		for (JsonSerializer<?> serializer : serializers) {
			addSerializer(module, serializer);
		}
		for (JsonDeserializer<?> deserializer : deserializers) {
			addDeserializer(module, deserializer);
		}
		mapper.registerModule(module);
		return mapper;
	}

	private <T> void addDeserializer(SimpleModule module, JsonDeserializer<T> deserializer) {
		// A deserializer that reports no handled type is skipped, because SimpleModule needs a
		// class to register it under.
		if (deserializer.handledType() != null) {
			Class<T> handledType = (Class<T>) deserializer.handledType();
			module.addDeserializer(handledType, deserializer);
		}
	}

	private <T> void addSerializer(SimpleModule module, JsonSerializer<T> serializer) {
		if (serializer.handledType() != null) {
			module.addSerializer(serializer.handledType(), serializer);
		}
	}

}
