package com.teltetia.qeep.client.android.model;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Makes Gson skip every field marked with @Exclude (model.base.Exclude or domain.rto.Exclude),
 * when reading and when writing.
 */
public class AnnotationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(com.teltetia.qeep.client.android.model.base.Exclude.class) != null
                || f.getAnnotation(com.teltetia.qeep.client.android.domain.rto.Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
