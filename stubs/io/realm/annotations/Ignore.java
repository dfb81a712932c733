// Stand-in for Realm Java 0.87's io.realm.annotations.Ignore, written for this project: marks a
// model field that is not stored (the proxies in src/main/java/io/realm leave it out).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Ignore {
}
