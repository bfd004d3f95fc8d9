/*
 * A mutable holder filled through two setters, one for the contact's name and one for its phone
 * number.
 */
package model;

/**
 * One contact picked from the phone book: the display name and the first phone number.
 */
public class ContactEntry {

    private String name;
    private String phoneNumber;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
