/*
 * Evaluates a string of Scheme code with Kawa and returns the result; when
 * AppInventorApplication.repl is false, the call runs with compilation switched off and the
 * finally block switches it back on.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.SimpleFunction;

import gnu.expr.Language;
import gnu.expr.ModuleExp;

import kawa.standard.Scheme;

public class SchemePlay extends AndroidNonvisibleComponent{
	public SchemePlay(ComponentContainer container) {
		super(container.$form());
	}

	@SimpleFunction
	public Object SchemeEval(String code) {
		Language language = Scheme.getInstance("scheme");
		try {
			if (!AppInventorApplication.repl) {
				// Evaluate without compiling
				ModuleExp.mustNeverCompile();
			}
			// The code is wrapped in a begin form that first requires the runtime module; any
			// Throwable is rethrown inside a RuntimeException.
			return language.eval("(begin (require <com.google.youngandroid.runtime>) " + code + ")");
		} catch (Throwable exp) {
			throw new RuntimeException(exp);
		} finally {
			if (!AppInventorApplication.repl) {
				// Restore compilation after the call
				ModuleExp.mustAlwaysCompile();
			}
		}
	}
}
