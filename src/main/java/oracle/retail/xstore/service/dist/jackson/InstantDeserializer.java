/*
 * Parses a timestamp string into an Instant with the shared UTC formatter; text that does not
 * match the pattern throws DateTimeParseException.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.time.Instant;

import oracle.retail.xstore.service.dist.FormatConstants;

public class InstantDeserializer extends AbstractStringDeserializer<Instant> {

	@Override
	public Class<Instant> handledType() {
		return Instant.class;
	}

	@Override
	protected Instant fromString(String stringVal) {
		return FormatConstants.DATETIME_FORMAT.parse(stringVal, Instant::from);
	}

}
