/*
 * run posts the tag list as JSON, in a form field named tags, to the db's removetags URL with the
 * db headers. A RemoveTagsCallback built on this request handles the response.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.JsonUtil;
import org.json.JSONException;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;

/**
 * Carries a db, a procedure and the list of tags that run asks the service to remove.
 */
class RemoveTagsRequest implements Runnable
{
    final TinyWebDB db;
    final YailProcedure procedure;
    final YailList list;
    
    RemoveTagsRequest(final TinyWebDB db, final YailProcedure procedure, final YailList list) {
        this.db = db;
        this.procedure = procedure;
        this.list = list;
    }
    
    @Override
    public void run() {
        try {
            WebRequestHelper.postForm(db.url("removetags"), db.headers(),
                    TinyWebDB.fields("tags", JsonUtil.getJsonRepresentation(list)),
                    new RemoveTagsCallback(this));
        } catch (JSONException e) {
            // A list that cannot become JSON is reported through OnError, and nothing is posted.
            db.OnError("RemoveTags", -114, e.getMessage());
        }
    }
    
}
