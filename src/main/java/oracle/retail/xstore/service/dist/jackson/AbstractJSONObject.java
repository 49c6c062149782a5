/*
 * Collects JSON fields that have no matching Java property into a map: Jackson reads them in
 * through the any-setter and writes them back out through the any-getter.
 */
package oracle.retail.xstore.service.dist.jackson;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.HashMap;
import java.util.Map;

public class AbstractJSONObject
{

	private Map<String, Object> additionalProperties;

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties()
	{
		return additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(final String argName, final Object argValue)
	{
		// The map is created on the first unknown field, so the getter returns null until then.
		if (additionalProperties == null)
		{
			additionalProperties = new HashMap<>();
		}
		additionalProperties.put(argName, argValue);
	}

}
