// Stands in for Realm's @PrimaryKey (io.realm.annotations.PrimaryKey): the Realm stand-in
// replaces a stored object that has the same value in the annotated field.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
