/*
 * Builds a Gson that, when serializing, skips every field named mLifecycleRegistry in any class.
 * Deserialization is not affected.
 */
package org.elviro.rastreamentoveicular.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

	private static class ExcludeFieldsStrategy implements ExclusionStrategy {
	      @Override
	      public boolean shouldSkipClass(Class<?> clazz) {
	          return false;
	      }
	      @Override
	      public boolean shouldSkipField(FieldAttributes f) {
	          // The match is by field name only, regardless of the declaring class or type.
	          return f.getName().equals("mLifecycleRegistry");
	      }
	  }

    public static Gson createGson() {
        return new GsonBuilder()
        .addSerializationExclusionStrategy(new ExcludeFieldsStrategy())
        .create();
    }
}
