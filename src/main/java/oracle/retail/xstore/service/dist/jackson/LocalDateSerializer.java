/*
 * Writes a LocalDate in ISO-8601 form using toString, the format LocalDateDeserializer parses
 * back.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.time.LocalDate;

public class LocalDateSerializer extends AbstractStringSerializer<LocalDate> {

	@Override
	public Class<LocalDate> handledType() {
		return LocalDate.class;
	}

	@Override
	protected String toString(LocalDate argDate) {
		return argDate.toString();
	}

}
