/*
 * Converts locale text such as en_US into a Locale through Commons Lang LocaleUtils, which throws
 * IllegalArgumentException for badly formed text.
 */
package oracle.retail.xstore.service.dist.jackson;

import java.util.Locale;

import org.apache.commons.lang3.LocaleUtils;

public class LocaleDeserializer extends AbstractStringDeserializer<Locale> {

	@Override
	public Class<Locale> handledType() {
		return Locale.class;
	}

	@Override
	protected Locale fromString(String argStringValue) {
		return LocaleUtils.toLocale(argStringValue);
	}

}
