/*
 * A plain mutable record whose fields all start null and are filled one at a time through setters.
 * Reads go through a few getters: getName gives the full names, three aliases give the phone
 * number, and getIdentifier gives the store's id. Callers written against different naming can
 * therefore share the class. No setter checks or converts its value, so whatever the reader of the
 * customer list passes is stored as given.
 */
package model;

/**
 * One customer of the merchant, as read from the store's customer list. The application object
 * keeps the list (getCustomers), and the payment and message screens offer its names.
 */
public class Customer {

    /**
     * It is read through getName rather than a getFullNames method, so a caller asking for the
     * name gets this whole string.
     */
    private String fullNames;
    private String customerId;
    private String phoneNumber;
    private String emailAddress;
    private String whatsappAccount;
    /**
     * Kept as text, and nothing here parses or checks its format.
     */
    private String timeCreated;
    private String telegramAccount;
    private String facebookAccount;
    private String kycCheck;
    private String country;
    private String communicationOptin;
    private String merchantId;
    /**
     * A boxed Double rather than a double: null means the total was never set, so a caller that
     * unboxes it must check for null first.
     */
    private Double totalTransacted;
    /**
     * The same boxing rule as totalTransacted applies, so this is null until setTotalLimit is
     * called.
     */
    private Double totalLimit;
    private String kycDocumentId;
    private String kycReference;
    private String kycType;

    /**
     * Returns null until setFullNames is called, with no fallback to another field.
     */
    public String getName() {
        return fullNames;
    }

    /**
     * The number the customer is reached on; getNumber and getPhone give the same value.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNumber() {
        return phoneNumber;
    }

    public String getPhone() {
        return phoneNumber;
    }

    /**
     * The id the store gave this customer.
     */
    public String getIdentifier() {
        return customerId;
    }

    public void setFullNames(String fullNames) {
        this.fullNames = fullNames;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * This is the only setter behind getPhoneNumber, getNumber and getPhone, so one call changes
     * all three.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setWhatsappAccount(String whatsappAccount) {
        this.whatsappAccount = whatsappAccount;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public void setTelegramAccount(String telegramAccount) {
        this.telegramAccount = telegramAccount;
    }

    public void setFacebookAccount(String facebookAccount) {
        this.facebookAccount = facebookAccount;
    }

    public void setKycCheck(String kycCheck) {
        this.kycCheck = kycCheck;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCommunicationOptin(String communicationOptin) {
        this.communicationOptin = communicationOptin;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTotalTransacted(Double totalTransacted) {
        this.totalTransacted = totalTransacted;
    }

    public void setTotalLimit(Double totalLimit) {
        this.totalLimit = totalLimit;
    }

    public void setKycDocumentId(String kycDocumentId) {
        this.kycDocumentId = kycDocumentId;
    }

    public void setKycReference(String kycReference) {
        this.kycReference = kycReference;
    }

    public void setKycType(String kycType) {
        this.kycType = kycType;
    }
}
