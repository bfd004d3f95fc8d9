// Stand-in for com.wafflecopter.multicontactpicker.RxContacts (MultiContactPicker library), written from the callers.
package com.wafflecopter.multicontactpicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads the phone's contacts (with their phone numbers) from the contacts provider. */
public final class RxContacts {

    private RxContacts() {
    }

    /** One phone number of a contact. */
    public static class PhoneNumber implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String number;

        PhoneNumber(String number) {
            this.number = number;
        }

        public String getNumber() {
            return number;
        }

        @Override
        public String toString() {
            return number;
        }
    }

    /** All contacts sorted by name; with LimitColumn.PHONE only those that have a number. */
    static List<ContactResult> fetch(ContentResolver resolver, LimitColumn limitColumn) {
        Map<String, List<PhoneNumber>> numbers = new HashMap<>();
        // Runs both queries synchronously on the calling thread and returns a finished list,
        // unlike the library's RxContacts, whose fetch gives an RxJava Observable of contacts;
        // this stub reads only ids, display names and phone numbers.
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (phones != null) {
            try {
                while (phones.moveToNext()) {
                    String id = phones.getString(0);
                    String number = phones.getString(1);
                    if (id == null || number == null || number.trim().isEmpty()) {
                        continue;
                    }
                    List<PhoneNumber> list = numbers.get(id);
                    if (list == null) {
                        list = new ArrayList<>();
                        numbers.put(id, list);
                    }
                    list.add(new PhoneNumber(number));
                }
            } finally {
                phones.close();
            }
        }

        List<ContactResult> contacts = new ArrayList<>();
        Cursor people = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME_PRIMARY},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC");
        if (people != null) {
            try {
                while (people.moveToNext()) {
                    String id = people.getString(0);
                    String name = people.getString(1);
                    List<PhoneNumber> own = numbers.get(id);
                    if (own == null) {
                        own = Collections.emptyList();
                    }
                    if (limitColumn == LimitColumn.PHONE && own.isEmpty()) {
                        continue;
                    }
                    contacts.add(new ContactResult(id, name == null ? "" : name, own));
                }
            } finally {
                people.close();
            }
        }
        return contacts;
    }
}
