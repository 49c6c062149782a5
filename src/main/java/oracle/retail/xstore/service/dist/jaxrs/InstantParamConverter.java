package oracle.retail.xstore.service.dist.jaxrs;

import java.time.Instant;

import javax.ws.rs.ext.ParamConverter;

import oracle.retail.xstore.service.dist.FormatConstants;

/**
 * Converter to deal with mapping incoming web parameters into {@link Instant}s based 
 * on the {@link FormatConstants#DATETIME_FORMAT} <p>
 * 
 */
public class InstantParamConverter implements ParamConverter<Instant> {

    @Override
	public Instant fromString(String argInstant){             
        // Instant::from throws DateTimeException unless the parsed fields resolve to an instant.
        // Null input passes through as null.
        return argInstant != null ? 
            FormatConstants.DATETIME_FORMAT.parse(argInstant, Instant::from) :
            null;
    }

    @Override
	public String toString(Instant instant){
        return instant != null ? 
            FormatConstants.DATETIME_FORMAT.format(instant) :
            null;
   }
}
