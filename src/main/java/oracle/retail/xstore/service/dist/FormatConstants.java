/*
 * Defines the one UTC date-time formatter that the Instant serializer and deserializer share;
 * milliseconds are optional when parsing.
 */
package oracle.retail.xstore.service.dist;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class FormatConstants
{
	
	public static final DateTimeFormatter DATETIME_FORMAT = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss[.SSS]VV", Locale.ENGLISH).withZone(ZoneOffset.UTC);
	
}
