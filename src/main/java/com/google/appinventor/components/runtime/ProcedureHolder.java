/*
 * A base type with one mutable, package-visible procedure field, which is null until assigned.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Something that keeps a procedure for ProcedureRunnable to call later.
 */
abstract class ProcedureHolder {
  YailProcedure procedure;
}
