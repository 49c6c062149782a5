/*
 * Starts the example server once on a free port before all tests and shares one client and target
 * for /example. A POST checks that bodies go through the injected mapper: the offset is converted
 * to UTC, unknown members are kept, and bad Base64 gives 400. A GET checks that
 * ServiceParamConverterProvider converts query parameters, with malformed values giving 404, and
 * that it returns null for types it does not handle.
 */
package oracle.retail.xstore.service.dist.jaxrs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.lang.annotation.Annotation;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.retail.xstore.service.dist.example.ExampleService;

/**
 * Jobs 4 and 5, over HTTP against the example's server on a free localhost port.
 */
public class ServiceTest {

	private static HttpServer server;

	private static Client client;

	private static WebTarget example;

	@BeforeAll
	public static void start() {
		// Port 0 lets the system pick a free port, read back on the next line to build the target.
		server = ExampleService.start(0);
		client = ClientBuilder.newClient();
		example = client.target("http://localhost:" + server.getAddress().getPort() + "/example");
	}

	@AfterAll
	public static void stop() {
		client.close();
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void bodiesUseTheInjectedMapper() {
		String sent = "{\"instant\":\"2020-01-02T05:04:05.123+02:00\",\"date\":\"2020-02-29\",\"locale\":\"en_US\","
				+ "\"bytes\":\"aGk=\",\"children\":[{\"locale\":\"fr_FR\"},{\"date\":\"2021-03-01\"}],\"extra\":true}";
		Response response = example.request().post(Entity.json(sent));
		assertEquals(200, response.getStatus());
		// The instant sent at +02:00 comes back as UTC with three fraction digits. Children are
		// read as Body, so their absent fields are written as null, and "extra" is kept.
		assertEquals("{\"instant\":\"2020-01-02T03:04:05.123Z\",\"date\":\"2020-02-29\",\"locale\":\"en_US\","
				+ "\"bytes\":\"aGk=\",\"children\":[{\"instant\":null,\"date\":null,\"locale\":\"fr_FR\",\"bytes\":null,"
				+ "\"children\":null},{\"instant\":null,\"date\":\"2021-03-01\",\"locale\":null,\"bytes\":null,"
				+ "\"children\":null}],\"extra\":true}", response.readEntity(String.class));
		// The Base64 failure inside the entity reaches the client as 400.
		assertEquals(400, example.request().post(Entity.json("{\"bytes\":\"a!b\"}")).getStatus());
	}

	@Test
	public void convertsInstantAndLocalDateParameters() {
		Response response = example.queryParam("instant", "2020-01-02T03:04:05Z").queryParam("date", "2020-02-29")
				.request().get();
		assertEquals(200, response.getStatus());
		// The instant is sent without a fraction but written as ".000Z", so the writer always
		// gives three fraction digits.
		assertEquals("{\"instant\":\"2020-01-02T03:04:05.000Z\",\"date\":\"2020-02-29\"}", response.readEntity(String.class));
		// A @QueryParam that cannot be converted gives 404; a missing zone and February 30 are
		// both refused.
		assertEquals(404, example.queryParam("instant", "2020-01-02T03:04:05").request().get().getStatus());
		assertEquals(404, example.queryParam("date", "2020-02-30").request().get().getStatus());
	}

	@Test
	public void leavesOtherTypesToTheRuntime() {
		// Returning null for String leaves its conversion to Jersey's built-in converters.
		assertNull(new ServiceParamConverterProvider().getConverter(String.class, String.class, new Annotation[0]));
	}

}
