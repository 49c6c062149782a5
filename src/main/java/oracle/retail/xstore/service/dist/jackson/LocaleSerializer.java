/*
 * Writes a Locale with Locale.toString, which gives text like en_US that LocaleDeserializer reads
 * back.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.util.Locale;

public class LocaleSerializer extends AbstractStringSerializer<Locale> {

	@Override
	public Class<Locale> handledType() {
		return Locale.class;
	}

	@Override
	protected String toString(Locale argLocale) {
		return argLocale!=null?argLocale.toString():null;
	}

}
