/*
 * Annotates a method parameter that receives a procedure, listing one YailProcedureParameter for
 * each of that procedure's arguments, in order, so reflection can read them at runtime.
 */
package com.google.appinventor.components.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names and types the parameters of a procedure argument, in order; kept at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface YailProcedureParameters
{
    YailProcedureParameter[] value();
}
