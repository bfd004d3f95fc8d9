// Stand-in for com.wafflecopter.multicontactpicker.LimitColumn (MultiContactPicker library), written from the callers.
package com.wafflecopter.multicontactpicker;

/** Which contacts the picker lists: all of them, or only those that have a phone number. */
public enum LimitColumn {
    NONE,
    PHONE
}
