package oracle.retail.xstore.service.dist.jaxrs;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Inject;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Implements the JAX-RS ContextResolver interface to read in an injected bean that
 * has been configured and provide it as a resolution for the objectMapper
 * outlet. <p>
 * 
 */
@Provider
public class ObjectMapperResolver implements ContextResolver<ObjectMapper> {

    @Inject
    private ObjectMapper objectMapper;

    @Override
    public ObjectMapper getContext(Class<?> type) {
        // The requested type is ignored: every class resolves to the single injected mapper.
        return objectMapper;
    }
}
