/*
 * Marks fields with a bodiless annotation whose retention keeps it readable through reflection at
 * runtime.
 */
package com.teltetia.qeep.client.android.model.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Exclude {

}
