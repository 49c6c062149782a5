/*
 * Parses an ISO yyyy-MM-dd string into a LocalDate; any other format makes LocalDate.parse throw
 * DateTimeParseException.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.time.LocalDate;

public class LocalDateDeserializer extends AbstractStringDeserializer<LocalDate> {

	@Override
	public Class<LocalDate> handledType() {
		return LocalDate.class;
	}

	@Override
	protected LocalDate fromString(String argString) {
		return LocalDate.parse(argString);
	}

}
