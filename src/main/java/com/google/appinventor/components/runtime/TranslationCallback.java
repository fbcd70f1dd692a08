/*
 * Procedure that receives a translation result and raises GotTranslation with the fixed code "200"
 * and the result's string form, returning null.
 */
package com.google.appinventor.components.runtime;

import gnu.mapping.Procedure1;

class TranslationCallback extends Procedure1
{
    final Translator translator;
    
    TranslationCallback(final Translator translator) {
        super();
        this.translator = translator;
    }
    
    @Override
    public Object apply1(final Object result) {
        this.translator.GotTranslation("200", result.toString());
        return null;
    }
}
