/*
 * An auto-complete text box whose adapter looks up contact e-mail addresses that contain the typed
 * text. The adapter starts without a cursor, and each filter run returns a fresh query. The
 * contacts read permission is requested while the component is being built.
 */
package com.google.appinventor.components.runtime;

import android.Manifest;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;

import com.google.appinventor.components.annotations.SimpleProperty;

/**
 * A text box for an e-mail address that suggests the addresses of the user's contacts (once the
 * contacts may be read).
 */
public class EmailPicker extends AndroidViewComponent {
  final View view;
  final SimpleCursorAdapter adapter;

  public EmailPicker(ComponentContainer container) {
    super(container);
    view = new AutoCompleteTextView(container.$context());
    adapter = new SimpleCursorAdapter(container.$context(),
        android.R.layout.simple_dropdown_item_1line, null,
        new String[] {ContactsContract.CommonDataKinds.Email.ADDRESS},
        new int[] {android.R.id.text1}, 0);
    adapter.setFilterQueryProvider(new FilterQueryProvider() {
      @Override
      public Cursor runQuery(CharSequence constraint) {
        // The constraint is wrapped in % on both sides, so it matches anywhere in the address. A
        // null constraint becomes %%, which matches every address. _ID is selected because
        // CursorAdapter needs an _id column.
        return form.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            new String[] {ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.ADDRESS},
            ContactsContract.CommonDataKinds.Email.ADDRESS + " LIKE ?",
            new String[] {"%" + (constraint == null ? "" : constraint) + "%"}, null);
      }
    });
    // Column 1 of the projection is ADDRESS, so choosing a suggestion puts the address, not the
    // row id, into the box.
    adapter.setStringConversionColumn(1);
    container.$add(this);
    form.askPermission(Manifest.permission.READ_CONTACTS, new EmailPickerPermissionHandler(this));
  }

  @Override
  public View getView() {
    return view;
  }

  @SimpleProperty
  public String Text() {
    return ((AutoCompleteTextView) view).getText().toString();
  }
}
