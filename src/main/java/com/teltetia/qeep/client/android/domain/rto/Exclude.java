/*
 * Field-only marker annotation, retained at runtime so reflection over fields can detect it.
 */
package com.teltetia.qeep.client.android.domain.rto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Exclude {
}
