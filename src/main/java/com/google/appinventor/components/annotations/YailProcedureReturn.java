/*
 * Runtime-retained annotation for a parameter or an annotation type that holds one type string.
 * Naming the element value lets uses omit the element name.
 */
package com.google.appinventor.components.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface YailProcedureReturn
{

    String value() default "any";
}
