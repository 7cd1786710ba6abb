/*
 * Annotation kept at runtime on fields, carrying one string value that reflection can read.
 */
package com.teltetia.qeep.client.android.model.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ValidationField {
    String value();
}
