/*
 * Builds the library's Jackson setup into a Spring context and serves it over HTTP. context()
 * registers the serializers, deserializers and ObjectMapperFactory, then adds an ObjectMapper bean
 * that the factory builds. start() takes that mapper from a fresh context and binds it into a
 * Jersey ResourceConfig beside ObjectMapperResolver, ServiceParamConverterProvider and
 * JacksonFeature. It then serves ExampleResource through the JDK HTTP server. The resource echoes
 * what it received, so each response shows how the mapper reads and writes each type.
 */
package oracle.retail.xstore.service.dist.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.time.Instant;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.internal.inject.AbstractBinder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import oracle.retail.xstore.service.dist.jackson.AbstractJSONObject;
import oracle.retail.xstore.service.dist.jackson.ByteArrayDeserializer;
import oracle.retail.xstore.service.dist.jackson.ByteArraySerializer;
import oracle.retail.xstore.service.dist.jackson.InstantDeserializer;
import oracle.retail.xstore.service.dist.jackson.InstantSerializer;
import oracle.retail.xstore.service.dist.jackson.LocalDateDeserializer;
import oracle.retail.xstore.service.dist.jackson.LocalDateSerializer;
import oracle.retail.xstore.service.dist.jackson.LocaleDeserializer;
import oracle.retail.xstore.service.dist.jackson.LocaleSerializer;
import oracle.retail.xstore.service.dist.jackson.ObjectMapperFactory;
import oracle.retail.xstore.service.dist.jackson.StreamingContent;
import oracle.retail.xstore.service.dist.jackson.StreamingContentDeserializer;
import oracle.retail.xstore.service.dist.jackson.StreamingContentSerializer;
import oracle.retail.xstore.service.dist.jaxrs.ObjectMapperResolver;
import oracle.retail.xstore.service.dist.jaxrs.ServiceParamConverterProvider;

/**
 * The caller's part: a Spring context holds the library's serializers, deserializers and mapper,
 * and a Jersey server on localhost serves one resource through the library's providers.
 */
public class ExampleService {

	/**
	 * A Spring context with every serializer and deserializer as a bean, the factory, and the
	 * mapper it builds.
	 */
	public static AnnotationConfigApplicationContext context() {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.register(InstantSerializer.class, InstantDeserializer.class, LocalDateSerializer.class,
				LocalDateDeserializer.class, LocaleSerializer.class, LocaleDeserializer.class,
				ByteArraySerializer.class, ByteArrayDeserializer.class, StreamingContentSerializer.class,
				ObjectMapperFactory.class);
		// Registered apart from the others because Object.class is passed as a constructor
		// argument to the deserializer.
		context.registerBean(StreamingContentDeserializer.class, Object.class);
		// The supplier runs when the bean is created during refresh(), fetching the factory bean
		// from this same context to build the mapper.
		context.registerBean(ObjectMapper.class, () -> context.getBean(ObjectMapperFactory.class).build());
		// getBean on this context type throws until refresh() has created the beans, so this must
		// come before the context is returned.
		context.refresh();
		return context;
	}

	/**
	 * Starts the Jersey server on localhost at the given port, with the mapper of a new context.
	 */
	public static HttpServer start(int argPort) {
		// Each call builds a new context, so each server gets the mapper of its own context.
		ObjectMapper mapper = context().getBean(ObjectMapper.class);
		ResourceConfig config = new ResourceConfig(ObjectMapperResolver.class,
				ServiceParamConverterProvider.class, JacksonFeature.class, ExampleResource.class);
		// Binds this one mapper instance under the ObjectMapper type, so components Jersey creates
		// that ask for an ObjectMapper receive it.
		config.register(new AbstractBinder() {

			@Override
			protected void configure() {
				bind(mapper).to(ObjectMapper.class);
			}

		});
		// The server is started on creation. Port 0 lets the system pick a free port, which
		// callers read back through getAddress().
		return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + argPort + "/"), config);
	}

	public static void main(String[] argArgs) throws InterruptedException {
		// No argument gives 8080, and "9090" gives 9090; a non-numeric argument throws
		// NumberFormatException.
		int port = argArgs.length > 0 ? Integer.parseInt(argArgs[0]) : 8080;
		start(port);
		System.out.println("Serving on http://localhost:" + port + "/example");
		// Joining the current thread blocks until it is interrupted, keeping the process alive
		// while the server threads handle requests.
		Thread.currentThread().join();
	}

	/**
	 * A JSON object with one property of each type the library handles; other members are kept.
	 */
	public static class Body extends AbstractJSONObject {

		public Instant instant;

		public LocalDate date;

		public Locale locale;

		public byte[] bytes;

		/**
		 * When read, the element type of this property's StreamingContent is Body, taken from the
		 * field's declared type.
		 */
		public StreamingContent<Body> children;

	}

	@Path("example")
	@Produces(MediaType.APPLICATION_JSON)
	public static class ExampleResource {

		/**
		 * A parameter that is absent arrives as null and is written as null. A value that cannot
		 * be converted makes the request fail with 404 before this method runs.
		 */
		@GET
		public Map<String, Object> get(@QueryParam("instant") Instant argInstant,
				@QueryParam("date") LocalDate argDate) {
			// LinkedHashMap keeps insertion order, so "instant" is always written before "date".
			Map<String, Object> result = new LinkedHashMap<>();
			result.put("instant", argInstant);
			result.put("date", argDate);
			return result;
		}

		@POST
		@Consumes(MediaType.APPLICATION_JSON)
		public Body post(Body argBody) {
			// Returns the same object, so the response is the mapper's own output for what it
			// parsed, unknown members included.
			return argBody;
		}

	}

}
