/*
 * Marks a method parameter, or another annotation, with a required name and a type string. It is
 * retained at runtime so reflection can read both.
 */
package com.google.appinventor.components.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface YailProcedureParameter
{
    String type() default "text";
    String name();
}
