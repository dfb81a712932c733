/*
 * Creates a new Jackson ObjectMapper on each call, with access-modifier overriding turned off so
 * Jackson does not force non-public members accessible.
 */
package org.elviro.rastreamentoveicular.utils;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonUtils {

	public ObjectMapper getObjectMapper() {
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(MapperFeature.CAN_OVERRIDE_ACCESS_MODIFIERS, false);
		return objectMapper;
	}
}
