/*
 * Gathers the ContactsContract column names, projections, MIME types and content URIs used for
 * contact lookups, so callers build queries and read cursors from one place. Each projection
 * method builds a new array on every call, so a caller may change the array it gets. The index
 * helpers look up columns by name in a given cursor, and queryPhoneAndEmailData runs the one query
 * this class builds itself.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactQueries {
    public static String getDisplayNameColumn() {
        return ContactsContract.Contacts.DISPLAY_NAME;
    }

    public static String[] getContactsProjection() {
        return new String[] {
        	ContactsContract.Data.CONTACT_ID,
        	ContactsContract.Data.DISPLAY_NAME_PRIMARY,
        	ContactsContract.Data.PHOTO_THUMBNAIL_URI,
        	ContactsContract.Data.DATA1
        };
    }

    public static String[] getContactsProjectionWithThumb() {
        return new String[] {
        	ContactsContract.Contacts._ID,
        	ContactsContract.Contacts.DISPLAY_NAME,
        	ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
        	ContactsContract.Contacts.PHOTO_URI
        };
    }

    public static String[] getDataProjection() {
        return new String[] {
        	ContactsContract.Data._ID,
        	ContactsContract.Contacts.DISPLAY_NAME,
        	ContactsContract.CommonDataKinds.Phone.NUMBER,
        	ContactsContract.Data.MIMETYPE
        };
    }

    /**
     * Phone.NUMBER and Email.ADDRESS both name the data1 column, and both TYPE constants name
     * data2, so each value appears twice; the MIMETYPE column, listed first, tells which kind a
     * row is.
     */
    public static String[] getEmailDataProjection() {
        return new String[] {
        	ContactsContract.Data.MIMETYPE,
        	ContactsContract.CommonDataKinds.Phone.NUMBER,
        	ContactsContract.CommonDataKinds.Phone.TYPE,
        	ContactsContract.CommonDataKinds.Email.ADDRESS,
        	ContactsContract.CommonDataKinds.Email.TYPE
        };
    }

    public static String getEmailMimetype() {
        return ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    }

    public static String getData1Column() {
        return ContactsContract.Data.DATA1;
    }

    /**
     * Returns -1 when the cursor has no such column, as the other index helpers do.
     */
    public static int getData1Index(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Data.DATA1);
    }

    public static int getDisplayNameIndex(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
    }

    public static String getMimetypeColumn() {
        return ContactsContract.Data.MIMETYPE;
    }

    public static int getMimetypeIndex(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
    }

    public static int getContactIdIndex(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
    }

    public static int getIdIndex(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Contacts._ID);
    }

    public static int getPhotoThumbUriIndex(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
    }

    public static int getPhotoUriIndex(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI);
    }

    /**
     * Reads the same column as getData1Index.
     */
    public static int getDataIndex(Cursor cursor) {
        return cursor.getColumnIndex(ContactsContract.Data.DATA1);
    }

    public static String getPhoneMimetype() {
        return ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    }

    public static Uri getPhoneContentUri() {
        return ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    }

    public static Uri getDataContentUri() {
        return ContactsContract.Data.CONTENT_URI;
    }

    public static Uri getContactsContentUri() {
        return ContactsContract.Contacts.CONTENT_URI;
    }

    public static String getTimesContactedColumn() {
        return ContactsContract.Contacts.TIMES_CONTACTED;
    }

    /**
     * contactId and both MIME types are bound as selection arguments, not pasted into the SQL. The
     * parentheses keep the OR inside the contact filter: without them AND binds first, and email
     * rows of every contact would match. A null sort order leaves rows in the provider's default
     * order. The caller owns the returned cursor and must close it.
     */
    public static Cursor queryPhoneAndEmailData(String contactId, Activity activity, String[] projection) {
        return activity.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection,
        		ContactsContract.Data.CONTACT_ID + "=?" + " AND ("
        		+ ContactsContract.Data.MIMETYPE + "=?" + " OR "
        		+ ContactsContract.Data.MIMETYPE + "=?)", new String[] {
        		contactId,
        		ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
        		ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE }, null);
    }
}
