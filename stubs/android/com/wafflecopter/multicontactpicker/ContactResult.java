// Stand-in for com.wafflecopter.multicontactpicker.ContactResult (MultiContactPicker library), written from the callers.
package com.wafflecopter.multicontactpicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One contact chosen in the picker. */
public class ContactResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String contactID;
    private final String displayName;
    private final ArrayList<RxContacts.PhoneNumber> phoneNumbers;

    ContactResult(String contactID, String displayName, List<RxContacts.PhoneNumber> phoneNumbers) {
        this.contactID = contactID;
        this.displayName = displayName;
        this.phoneNumbers = new ArrayList<>(phoneNumbers);
    }

    public String getDisplayName() {
        return displayName;
    }

    public List<RxContacts.PhoneNumber> getPhoneNumbers() {
        return phoneNumbers;
    }

    @Override
    public String toString() {
        return "ContactResult{contactID=" + contactID + ", displayName=" + displayName
                + ", phoneNumbers=" + phoneNumbers + "}";
    }
}
