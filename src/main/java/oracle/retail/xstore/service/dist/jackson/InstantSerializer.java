/*
 * Writes an Instant through the shared UTC formatter, so InstantDeserializer can read back what
 * this produces.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.time.Instant;

import oracle.retail.xstore.service.dist.FormatConstants;

public class InstantSerializer extends AbstractStringSerializer<Instant> {

	@Override
	public Class<Instant> handledType() {
		return Instant.class;
	}

	@Override
	protected String toString(Instant argInstant) {
		return FormatConstants.DATETIME_FORMAT.format(argInstant);
	}

}
