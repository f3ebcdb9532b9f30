/*
 * Annotation with no members; since it declares no @Retention, reflection cannot see it at
 * runtime.
 */
package com.galvilin.annotation;

public @interface PKResult {
}
