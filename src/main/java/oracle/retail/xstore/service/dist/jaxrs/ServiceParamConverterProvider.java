/*
 * Picks a parameter converter by raw type, returning a converter for Instant or LocalDate values,
 * and null for any other type so that the JAX-RS runtime can use other providers.
 */
package oracle.retail.xstore.service.dist.jaxrs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.Instant;
import java.time.LocalDate;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

@Provider
public class ServiceParamConverterProvider implements ParamConverterProvider {

	@SuppressWarnings("unchecked")
	@Override
	public <T> ParamConverter<T> getConverter(Class<T> argRawType,
			Type argParameterizedType, Annotation[] argAnnotations) {

		ParamConverter<T> converter = null;

		// Instant and LocalDate are final classes, so these checks match only those exact types,
		// and each match builds a new converter.
		if (Instant.class.isAssignableFrom(argRawType)) {

			converter = (ParamConverter<T>) new InstantParamConverter();

		} else if (LocalDate.class.isAssignableFrom(argRawType)) {

			converter = (ParamConverter<T>) new LocalDateParamConverter();

		}

		return converter;
	}
}
