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
    public Object apply1(final Object o) {
        // Always reports status "200" with the result's string form. A null result throws
        // NullPointerException.
        this.translator.GotTranslation("200", o.toString());
        return null;
    }
}
