/*
 * Checks the JSON formats through the mapper of ExampleService.context(), held in one static field
 * shared by every test. A Body with one value of each handled type is written and read back
 * against exact text. Further tests check that instants accept an offset and optional fraction,
 * and that malformed instant or Base64 text raises JsonMappingException. StreamingContent must
 * write as an array and read with an element type from the property or a TypeReference, but not
 * raw. StreamingContentAdapter must map each element as it is pushed, and unknown members must
 * survive a round trip.
 */
package oracle.retail.xstore.service.dist.jackson;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import oracle.retail.xstore.service.dist.example.ExampleService;
import oracle.retail.xstore.service.dist.example.ExampleService.Body;

/**
 * Jobs 1 to 3, through the mapper of the example's Spring context.
 */
public class JsonFormatsTest {

	private static final ObjectMapper MAPPER = ExampleService.context().getBean(ObjectMapper.class);

	@Test
	public void writesAndReadsEachFormat() throws Exception {
		Body body = new Body();
		// Six fraction digits go in, but the expected text has three, so the instant is written at
		// millisecond precision and .000456 is lost on the way back.
		body.instant = Instant.parse("2020-01-02T03:04:05.123456Z");
		body.date = LocalDate.of(2020, 2, 29);
		body.locale = Locale.US;
		// The two bytes 'h' and 'i' are written as the Base64 text "aGk=".
		body.bytes = new byte[] { 'h', 'i' };
		String json = MAPPER.writeValueAsString(body);
		// Properties appear in field declaration order, and a null children field is written as
		// null, not left out.
		assertEquals("{\"instant\":\"2020-01-02T03:04:05.123Z\",\"date\":\"2020-02-29\",\"locale\":\"en_US\","
				+ "\"bytes\":\"aGk=\",\"children\":null}", json);
		Body read = MAPPER.readValue(json, Body.class);
		assertEquals(Instant.parse("2020-01-02T03:04:05.123Z"), read.instant);
		assertEquals(body.date, read.date);
		assertEquals(body.locale, read.locale);
		assertArrayEquals(body.bytes, read.bytes);
	}

	@Test
	public void readsInstantWithOrWithoutMillisAndAnyZone() throws Exception {
		assertEquals(Instant.parse("2020-01-02T03:04:05Z"), MAPPER.readValue("\"2020-01-02T03:04:05Z\"", Instant.class));
		// 05:04:05 at +02:00 is 03:04:05 UTC, so the offset is applied rather than dropped.
		assertEquals(Instant.parse("2020-01-02T03:04:05.123Z"),
				MAPPER.readValue("\"2020-01-02T05:04:05.123+02:00\"", Instant.class));
	}

	@Test
	public void refusesMalformedText() {
		// Text without a zone or offset is refused rather than read as UTC.
		assertThrows(JsonMappingException.class, () -> MAPPER.readValue("{\"instant\":\"2020-01-02T03:04:05\"}", Body.class));
		// '!' is not a Base64 character, so decoding fails.
		assertThrows(JsonMappingException.class, () -> MAPPER.readValue("{\"bytes\":\"a!b\"}", Body.class));
	}

	@Test
	public void writesStreamingContentAsPushed() throws Exception {
		// A StreamingContent is a lambda given a consumer, and each value pushed becomes the next
		// array element in order.
		StreamingContent<LocalDate> dates = argConsumer -> {
			argConsumer.accept(LocalDate.of(2020, 2, 29));
			argConsumer.accept(LocalDate.of(2021, 3, 1));
		};
		assertEquals("[\"2020-02-29\",\"2021-03-01\"]", MAPPER.writeValueAsString(dates));
	}

	@Test
	public void readsStreamingContentWithElementTypeOfPropertyOrRoot() throws Exception {
		Body body = MAPPER.readValue("{\"children\":[{\"date\":\"2020-02-29\"},{\"locale\":\"en_US\"}]}", Body.class);
		// get() collects the pushed elements into a list. Each element is read as a Body, because
		// the field is declared as StreamingContent<Body>.
		List<Body> children = body.children.get();
		assertEquals(LocalDate.of(2020, 2, 29), children.get(0).date);
		assertEquals(Locale.US, children.get(1).locale);
		// At the root there is no property to take the element type from, so the TypeReference
		// supplies Instant.
		StreamingContent<Instant> instants = MAPPER.readValue("[\"2020-01-02T03:04:05Z\"]",
				new TypeReference<StreamingContent<Instant>>() {});
		assertEquals(Collections.singletonList(Instant.parse("2020-01-02T03:04:05Z")), instants.get());
	}

	@Test
	public void refusesRawStreamingContent() {
		// The raw class gives no element type, so reading is refused.
		assertThrows(JsonMappingException.class, () -> MAPPER.readValue("[1]", StreamingContent.class));
	}

	@Test
	public void adapterMapsEachElementAsPushed() {
		List<String> events = new ArrayList<>();
		StreamingContent<Integer> numbers = argConsumer -> {
			events.add("push 1");
			argConsumer.accept(1);
			events.add("push 2");
			argConsumer.accept(2);
		};
		StreamingContent<String> adapted = new StreamingContentAdapter<>(numbers, argNumber -> {
			events.add("map " + argNumber);
			return "n" + argNumber;
		});
		assertEquals(Arrays.asList("n1", "n2"), adapted.get());
		// The interleaving shows each element is mapped as soon as it is pushed, not after all
		// pushes finish.
		assertEquals(Arrays.asList("push 1", "map 1", "push 2", "map 2"), events);
	}

	@Test
	public void keepsAndWritesUnknownMembers() throws Exception {
		Body body = MAPPER.readValue("{\"date\":\"2020-02-29\",\"extra\":{\"a\":[1,\"b\"]}}", Body.class);
		// The unknown "extra" member keeps its nested structure and is written after the declared
		// fields, which absent input leaves null.
		assertEquals("{\"instant\":null,\"date\":\"2020-02-29\",\"locale\":null,\"bytes\":null,\"children\":null,"
				+ "\"extra\":{\"a\":[1,\"b\"]}}", MAPPER.writeValueAsString(body));
	}

}
