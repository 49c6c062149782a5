package oracle.retail.xstore.service.dist.jaxrs;

import java.time.LocalDate;

import javax.ws.rs.ext.ParamConverter;

/**
 * Converter to deal with mapping incoming web parameters into {@link LocalDate}s based 
 * on the {@link LocalDate} toString and parse methods for ISO8601 format/parsing <p>
 * 
 */
public class LocalDateParamConverter implements ParamConverter<LocalDate> {

    @Override
	public LocalDate fromString(String argDate){             
        // Only ISO year-month-day text parses; anything else throws DateTimeParseException.
        return argDate != null ? 
            LocalDate.parse(argDate) :
            null;
    }

    @Override
	public String toString(LocalDate date){
            // toString emits the same ISO form that fromString accepts.
            return date != null ? 
            date.toString() :
            null;
   }
}
