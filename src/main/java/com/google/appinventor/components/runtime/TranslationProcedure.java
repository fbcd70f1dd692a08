/*
 * A three-argument procedure that forwards a translation result to the Translator's GotTranslation
 * event. It ignores the source argument and returns null.
 */
package com.google.appinventor.components.runtime;

import gnu.mapping.Procedure3;

class TranslationProcedure extends Procedure3 {
    final Translator translator;

    TranslationProcedure(Translator translator) {
        this.translator = translator;
    }

    @Override
    public Object apply3(Object source, Object responseCode, Object translation) {
        // Both values are turned to text, so a numeric response code such as 200 arrives as "200".
        // A null argument throws.
        translator.GotTranslation(responseCode.toString(), translation.toString());
        return null;
    }
}
