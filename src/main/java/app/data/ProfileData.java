/*
 * A plain mutable holder with no constructor of its own, so the implicit no-argument constructor
 * leaves every field null until a setter runs or, for the package-private fields, code in app.data
 * assigns it directly. No method derives or checks anything: each getter returns exactly what was
 * last stored, and each setter overwrites one field. Many fields look alike but share no storage,
 * so code that writes a value and code that reads it must use the same field.
 */
package app.data;

import android.graphics.Bitmap;

import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;

import java.util.List;

public class ProfileData {

    /**
     * Label text for review, held apart from it: setReview and setReviewLabel each change only
     * their own field.
     */
    private String reviewLabel;

    /**
     * Paired with history by name only, so setHistory leaves this field as it was.
     */
    private String historyLabel;

    /**
     * accountTitle and accountSubtitle are unrelated strings, each null until its own setter runs,
     * so code that shows both must handle either one being absent.
     */
    private String accountTitle;
    private String accountSubtitle;
    /**
     * balanceValue is kept as a String, so any currency formatting or rounding is whatever the
     * caller stored. It shares nothing with the balance and cardBalance fields further down.
     */
    private String balanceLabel;
    private String balanceValue;
    /**
     * contactValue is not the contact field below: setContact leaves getContactValue returning its
     * old value.
     */
    private String contactLabel;
    private String contactValue;
    /**
     * addressValue, address and deliveryAddress are three independent fields, so code that fills
     * one and reads another gets null.
     */
    private String addressLabel;
    private String addressValue;
    /**
     * emailValue is separate from emailAddress, and nothing here checks its form.
     */
    private String emailLabel;
    private String emailValue;
    /**
     * phoneValue is separate from phoneNumber, whatsappNumber and facebookNumber. As a String it
     * keeps leading zeros and a leading plus sign exactly as stored.
     */
    private String phoneLabel;
    private String phoneValue;
    /**
     * The birthday is kept as text and no date parsing happens in this class, so its format is
     * whatever the caller of setBirthdayValue supplies.
     */
    private String birthdayLabel;
    private String birthdayValue;
    /**
     * From here to typeValue, every Label and Value pair is two unrelated fields: nothing copies a
     * label into a value or checks that both are present.
     */
    private String genderLabel;
    private String genderValue;
    private String nationalityLabel;
    private String nationalityValue;
    private String occupationLabel;
    private String occupationValue;
    private String companyLabel;
    private String companyValue;
    private String departmentLabel;
    private String departmentValue;
    private String titleLabel;
    private String titleValue;
    /**
     * The URL fields hold plain strings with no validation. photoUrl has no link to photoBitmap or
     * photoBytes, which are separate image fields.
     */
    private String photoUrl;
    private String thumbnailUrl;
    private String coverUrl;
    private String bannerUrl;
    /**
     * statusLabel and statusValue are independent of the status field in the row group, so
     * setStatus does not change getStatusValue.
     */
    private String statusLabel;
    private String statusValue;
    /**
     * rankValue and levelValue are Strings, and nothing here parses, compares or orders them.
     */
    private String rankLabel;
    private String rankValue;
    private String levelLabel;
    private String levelValue;
    private String roleLabel;
    private String roleValue;
    private String groupLabel;
    private String groupValue;
    /**
     * regionValue, cityValue, zipValue and streetValue are separate strings, and nothing assembles
     * them into addressValue or address.
     */
    private String regionLabel;
    private String regionValue;
    private String cityLabel;
    private String cityValue;
    /**
     * zipValue is a String, so a postal code such as 01234 keeps its leading zero.
     */
    private String zipLabel;
    private String zipValue;
    private String streetLabel;
    private String streetValue;
    /**
     * categoryValue and category are different fields, so setCategory does not feed
     * getCategoryValue.
     */
    private String categoryLabel;
    private String categoryValue;
    /**
     * typeValue is separate from type in the row group, and each setter writes only its own field.
     */
    private String typeLabel;
    private String typeValue;
    /**
     * firstName is never combined with lastName, middleName or nameSuffix here, so the caller must
     * build any full name.
     */
    private String firstName;
    /**
     * displayName and displayNameHint are unrelated strings. The hint does not stand in when
     * displayName is null, because getDisplayName returns the field unchanged.
     */
    private String displayName;
    private String displayNameHint;
    /**
     * A boxed Integer, so it is null until setAge runs, and setAge(null) clears it. Assigning
     * getAge() to an int unboxes it and throws NullPointerException when it is unset.
     */
    private Integer age;
    /**
     * ageLabel and ageHint sit beside age but are not computed from it: setAge(30) leaves both as
     * they were.
     */
    private String ageLabel;
    private String ageHint;
    /**
     * Package-private, so code in app.data may assign it directly. setAvatar writes it, but it is
     * a different field from avatarBitmap, which is what getAvatarBitmap reads.
     */
    Bitmap avatar;
    /**
     * avatarUrl does not load or update avatar or avatarBytes; the three are set independently.
     */
    private String avatarUrl;
    private String avatarCaption;
    /**
     * Package-private. setAvatarBytes stores the caller's array reference rather than a copy, so
     * later writes into that array show up through getAvatarBytes.
     */
    byte[] avatarBytes;
    /**
     * Nothing here ties avatarFileName or avatarType to avatarBytes or checks that they match.
     */
    private String avatarFileName;
    private String avatarType;
    /**
     * Package-private, and one of three name fields: lastName, lastNameLabel and lastNameValue
     * each have their own setter, and none of them updates another.
     */
    String lastName;
    private String lastNameLabel;
    private String lastNameValue;
    /**
     * Arranged like lastName: middleName, middleNameLabel and middleNameValue are independent, and
     * middleName can also be assigned directly within app.data.
     */
    String middleName;
    private String middleNameLabel;
    private String middleNameValue;
    /**
     * nameSuffix and nameSuffixLabel are separate. nameSuffix is package-private and is read
     * through getNameSuffix.
     */
    String nameSuffix;
    private String nameSuffixLabel;
    /**
     * A boxed Long that stays null until setCreatedAt runs, and nothing here fixes its unit.
     * Unboxing an unset value throws NullPointerException.
     */
    private Long createdAt;
    /**
     * createdBy is package-private and independent of createdByLabel; both are plain strings.
     */
    String createdBy;
    private String createdByLabel;
    /**
     * Like createdAt, a nullable Long. Setting it leaves updatedBy, updatedByLabel and
     * updatedByValue untouched.
     */
    private Long updatedAt;
    String updatedBy;
    private String updatedByLabel;
    private String updatedByValue;
    /**
     * Unlike createdAt and updatedAt, deletedAt is a String, so comparing it with them needs a
     * conversion by the caller. deletedAtLabel and deletedAtValue are two more separate strings.
     */
    String deletedAt;
    private String deletedAtLabel;
    private String deletedAtValue;
    /**
     * locale, localeLabel and localeValue are three independent strings, and setLocale does not
     * refresh localeValue.
     */
    String locale;
    private String localeLabel;
    private String localeValue;
    /**
     * A package-private nullable Long. setLastLogin does not format anything into lastLoginValue,
     * which must be set on its own.
     */
    Long lastLogin;
    private String lastLoginLabel;
    private String lastLoginValue;
    /**
     * timezone, language, website, socialLink, bio and note each come as a bare field plus Label
     * and Value fields, and all of them are independent of one another.
     */
    private String timezone;
    private String timezoneLabel;
    private String timezoneValue;
    private String language;
    private String languageLabel;
    private String languageValue;
    /**
     * website is a plain String with no URL check, and websiteValue and websiteLabel are separate
     * from it.
     */
    private String website;
    private String websiteLabel;
    private String websiteValue;
    /**
     * socialLink is unrelated to socialId and to the telegram, whatsapp and facebook fields in the
     * row group.
     */
    private String socialLink;
    private String socialLinkLabel;
    private String socialLinkValue;
    /**
     * bio, bioLabel and bioValue are independent, so writing one never changes what the other two
     * getters return.
     */
    private String bio;
    private String bioLabel;
    private String bioValue;
    private String note;
    private String noteLabel;
    private String noteValue;
    /**
     * tagLine pairs with tagLabel and tagValue by name only; the three are set separately.
     */
    private String tagLine;
    private String tagLabel;
    private String tagValue;
    private String badge;
    private String badgeLabel;
    private String badgeValue;
    /**
     * score is text while scoreRatio is a nullable Double, and neither is derived from the other.
     * Showing a score of 8 out of 10 therefore needs both setScore("8") and setScoreRatio(0.8).
     */
    private String score;
    private String scoreLabel;
    private Double scoreRatio;
    /**
     * rating and ratingRatio work like score and scoreRatio: setRating("4.5") leaves
     * getRatingRatio null until setRatingRatio is called.
     */
    private String rating;
    private String ratingLabel;
    private Double ratingRatio;
    /**
     * points is a String, so no totals are summed here. pointsLabel is returned by both
     * getPointsLabel and getPointsLabelAlt.
     */
    private String points;
    private String pointsLabel;


    /**
     * The list is stored and returned by reference, so adding to it through getOrderLines changes
     * this instance's contents. It is null until setOrderLines runs.
     */
    private List<customerprofile.CustomerOrderLine> orderLines;
    private String review;
    /**
     * grade and gradeLabel are independent strings.
     */
    private String grade;
    private String gradeLabel;

    /**
     * history is written through setHistory and kept apart from historyLabel.
     */
    private String history;


    public String getMiddleNameLabel() {
        return middleNameLabel;
    }

    public String getReviewLabel() {
        return reviewLabel;
    }

    public void setLastLoginValue(String lastLoginValue) {
        this.lastLoginValue = lastLoginValue;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public String getLastNameLabel() {
        return lastNameLabel;
    }

    public String getPhoneValue() {
        return phoneValue;
    }

    public void setTimezoneLabel(String timezoneLabel) {
        this.timezoneLabel = timezoneLabel;
    }

    public void setLastNameValue(String lastNameValue) {
        this.lastNameValue = lastNameValue;
    }

    /**
     * Returns the stored list itself, or null before setOrderLines has run, so callers that
     * iterate it must check for null.
     */
    public List<customerprofile.CustomerOrderLine> getOrderLines() {
        return orderLines;
    }

    public String getDepartmentValue() {
        return departmentValue;
    }

    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    public void setStreetValue(String streetValue) {
        this.streetValue = streetValue;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setHistoryLabel(String historyLabel) {
        this.historyLabel = historyLabel;
    }

    public void setZipValue(String zipValue) {
        this.zipValue = zipValue;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getOccupationLabel() {
        return occupationLabel;
    }

    public void setEmailValue(String emailValue) {
        this.emailValue = emailValue;
    }

    /**
     * Accepts null, which makes getAge return null again.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    public String getAgeLabel() {
        return ageLabel;
    }

    public String getWebsiteLabel() {
        return websiteLabel;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getScoreLabel() {
        return scoreLabel;
    }

    public void setAvatarFileName(String avatarFileName) {
        this.avatarFileName = avatarFileName;
    }

    public void setLocaleValue(String localeValue) {
        this.localeValue = localeValue;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public String getAccountSubtitle() {
        return accountSubtitle;
    }

    public void setNameSuffixLabel(String nameSuffixLabel) {
        this.nameSuffixLabel = nameSuffixLabel;
    }

    public void setDeletedAtValue(String deletedAtValue) {
        this.deletedAtValue = deletedAtValue;
    }

    public String getRegionLabel() {
        return regionLabel;
    }

    public String getBirthdayValue() {
        return birthdayValue;
    }

    public void setCreatedByLabel(String createdByLabel) {
        this.createdByLabel = createdByLabel;
    }

    public void setUpdatedByValue(String updatedByValue) {
        this.updatedByValue = updatedByValue;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public void setDeletedAtLabel(String deletedAtLabel) {
        this.deletedAtLabel = deletedAtLabel;
    }

    public void setDepartmentLabel(String departmentLabel) {
        this.departmentLabel = departmentLabel;
    }

    public void setUpdatedByLabel(String updatedByLabel) {
        this.updatedByLabel = updatedByLabel;
    }

    public void setBioLabel(String bioLabel) {
        this.bioLabel = bioLabel;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public String getRoleValue() {
        return roleValue;
    }

    public String getRoleLabel() {
        return roleLabel;
    }

    public String getCompanyLabel() {
        return companyLabel;
    }

    public String getRankLabel() {
        return rankLabel;
    }

    public String getSocialLinkLabel() {
        return socialLinkLabel;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public String getRatingLabel() {
        return ratingLabel;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBalanceValue() {
        return balanceValue;
    }

    public String getZipLabel() {
        return zipLabel;
    }

    public String getGenderValue() {
        return genderValue;
    }

    public String getCityLabel() {
        return cityLabel;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getStreetLabel() {
        return streetLabel;
    }

    public String getGroupValue() {
        return groupValue;
    }

    public String getGrade() {
        return grade;
    }

    public String getTitleLabel() {
        return titleLabel;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    public String getNoteLabel() {
        return noteLabel;
    }

    public String getBalanceLabel() {
        return balanceLabel;
    }

    public String getGradeLabel() {
        return gradeLabel;
    }

    public String getEmailLabel() {
        return emailLabel;
    }

    public String getAddressValue() {
        return addressValue;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public String getOccupationValue() {
        return occupationValue;
    }

    public String getBirthdayLabel() {
        return birthdayLabel;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getContactLabel() {
        return contactLabel;
    }

    public String getCityValue() {
        return cityValue;
    }

    public String getReview() {
        return review;
    }

    public String getSocialLinkValue() {
        return socialLinkValue;
    }

    public String getLanguage() {
        return language;
    }

    public String getPoints() {
        return points;
    }

    /**
     * Returns null when setScoreRatio was never called or was passed null, and unboxing that into
     * a double throws NullPointerException.
     */
    public Double getScoreRatio() {
        return scoreRatio;
    }

    public String getBio() {
        return bio;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public String getBioValue() {
        return bioValue;
    }

    public String getSocialLink() {
        return socialLink;
    }

    public String getDisplayNameHint() {
        return displayNameHint;
    }

    public String getLanguageValue() {
        return languageValue;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getAgeHint() {
        return ageHint;
    }

    public String getWebsiteValue() {
        return websiteValue;
    }

    public String getWebsite() {
        return website;
    }

    public String getAvatarCaption() {
        return avatarCaption;
    }

    /**
     * Nullable like getScoreRatio, and a rating stored through setRating is not reflected here.
     */
    public Double getRatingRatio() {
        return ratingRatio;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getAvatarType() {
        return avatarType;
    }

    public String getTagValue() {
        return tagValue;
    }

    /**
     * Returns the stored array itself, so writes into the returned array change this instance's
     * bytes.
     */
    public byte[] getAvatarBytes() {
        return avatarBytes;
    }

    public String getMiddleNameValue() {
        return middleNameValue;
    }

    public String getPhoneLabel() {
        return phoneLabel;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getLastNameValue() {
        return lastNameValue;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getStreetValue() {
        return streetValue;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getZipValue() {
        return zipValue;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    /**
     * Null until setAge has stored a value.
     */
    public Integer getAge() {
        return age;
    }

    /**
     * Returns the String kept in deletedAt, not a Long like the other two timestamps.
     */
    public String getDeletedAt() {
        return deletedAt;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLocale() {
        return locale;
    }

    public String getLocaleValue() {
        return localeValue;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDeletedAtValue() {
        return deletedAtValue;
    }

    public String getScore() {
        return score;
    }

    public String getUpdatedByValue() {
        return updatedByValue;
    }

    public String getTimezoneLabel() {
        return timezoneLabel;
    }

    public String getDepartmentLabel() {
        return departmentLabel;
    }

    public String getTagLabel() {
        return tagLabel;
    }

    public String getBioLabel() {
        return bioLabel;
    }

    public String getHistoryLabel() {
        return historyLabel;
    }

    public String getPointsLabel() {
        return pointsLabel;
    }

    public String getEmailValue() {
        return emailValue;
    }

    /**
     * Reads the same pointsLabel field as getPointsLabel, so the two always agree.
     */
    public String getPointsLabelAlt() {
        return pointsLabel;
    }

    public String getCompanyValue() {
        return companyValue;
    }

    public String getNationalityValue() {
        return nationalityValue;
    }

    public String getRankValue() {
        return rankValue;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getRating() {
        return rating;
    }

    public String getRegionValue() {
        return regionValue;
    }

    public String getNameSuffixLabel() {
        return nameSuffixLabel;
    }

    public String getNationalityLabel() {
        return nationalityLabel;
    }

    public String getDeletedAtLabel() {
        return deletedAtLabel;
    }

    public String getLanguageLabel() {
        return languageLabel;
    }

    public String getLastLoginLabel() {
        return lastLoginLabel;
    }

    public String getBadgeLabel() {
        return badgeLabel;
    }

    public void setLastLoginLabel(String lastLoginLabel) {
        this.lastLoginLabel = lastLoginLabel;
    }

    public void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public void setMiddleNameLabel(String middleNameLabel) {
        this.middleNameLabel = middleNameLabel;
    }

    public void setNationalityValue(String nationalityValue) {
        this.nationalityValue = nationalityValue;
    }

    public void setLastNameLabel(String lastNameLabel) {
        this.lastNameLabel = lastNameLabel;
    }

    public void setNationalityLabel(String nationalityLabel) {
        this.nationalityLabel = nationalityLabel;
    }

    public void setLocaleLabel(String localeLabel) {
        this.localeLabel = localeLabel;
    }

    public void setLanguageLabel(String languageLabel) {
        this.languageLabel = languageLabel;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up through
     * getOrderLines.
     */
    public void setOrderLines(List<customerprofile.CustomerOrderLine> orderLines) {
        this.orderLines = orderLines;
    }

    public void setBadgeLabel(String badgeLabel) {
        this.badgeLabel = badgeLabel;
    }

    public void setReviewLabel(String reviewLabel) {
        this.reviewLabel = reviewLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setPhoneValue(String phoneValue) {
        this.phoneValue = phoneValue;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setOccupationLabel(String occupationLabel) {
        this.occupationLabel = occupationLabel;
    }

    public void setAgeLabel(String ageLabel) {
        this.ageLabel = ageLabel;
    }

    public void setWebsiteLabel(String websiteLabel) {
        this.websiteLabel = websiteLabel;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setScoreLabel(String scoreLabel) {
        this.scoreLabel = scoreLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public void setAccountSubtitle(String accountSubtitle) {
        this.accountSubtitle = accountSubtitle;
    }

    public void setRegionLabel(String regionLabel) {
        this.regionLabel = regionLabel;
    }

    public void setBirthdayValue(String birthdayValue) {
        this.birthdayValue = birthdayValue;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCompanyLabel(String companyLabel) {
        this.companyLabel = companyLabel;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setSocialLinkLabel(String socialLinkLabel) {
        this.socialLinkLabel = socialLinkLabel;
    }

    public void setRoleLabel(String roleLabel) {
        this.roleLabel = roleLabel;
    }

    public void setRatingLabel(String ratingLabel) {
        this.ratingLabel = ratingLabel;
    }

    public void setRankLabel(String rankLabel) {
        this.rankLabel = rankLabel;
    }

    public void setBalanceValue(String balanceValue) {
        this.balanceValue = balanceValue;
    }

    /**
     * Accepts null, which resets createdAt to the unset state.
     */
    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setGenderValue(String genderValue) {
        this.genderValue = genderValue;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setNoteLabel(String noteLabel) {
        this.noteLabel = noteLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setGradeLabel(String gradeLabel) {
        this.gradeLabel = gradeLabel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setZipLabel(String zipLabel) {
        this.zipLabel = zipLabel;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
    }

    public void setOccupationValue(String occupationValue) {
        this.occupationValue = occupationValue;
    }

    public void setSocialLink(String socialLink) {
        this.socialLink = socialLink;
    }

    public void setStreetLabel(String streetLabel) {
        this.streetLabel = streetLabel;
    }

    public void setSocialLinkValue(String socialLinkValue) {
        this.socialLinkValue = socialLinkValue;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setScoreRatio(Double scoreRatio) {
        this.scoreRatio = scoreRatio;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setBioValue(String bioValue) {
        this.bioValue = bioValue;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setAddressLabel(String addressLabel) {
        this.addressLabel = addressLabel;
    }

    public void setTimezoneValue(String timezoneValue) {
        this.timezoneValue = timezoneValue;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public void setBalanceLabel(String balanceLabel) {
        this.balanceLabel = balanceLabel;
    }

    public void setLanguageValue(String languageValue) {
        this.languageValue = languageValue;
    }

    /**
     * Stores the reference, not a copy, and passing null clears the bytes.
     */
    public void setAvatarBytes(byte[] avatarBytes) {
        this.avatarBytes = avatarBytes;
    }

    public void setEmailLabel(String emailLabel) {
        this.emailLabel = emailLabel;
    }

    public void setWebsiteValue(String websiteValue) {
        this.websiteValue = websiteValue;
    }

    public void setPhoneLabel(String phoneLabel) {
        this.phoneLabel = phoneLabel;
    }

    public void setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
    }

    public void setNoteValue(String noteValue) {
        this.noteValue = noteValue;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setBirthdayLabel(String birthdayLabel) {
        this.birthdayLabel = birthdayLabel;
    }

    public void setBadgeValue(String badgeValue) {
        this.badgeValue = badgeValue;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setContactLabel(String contactLabel) {
        this.contactLabel = contactLabel;
    }

    public void setRatingRatio(Double ratingRatio) {
        this.ratingRatio = ratingRatio;
    }

    /**
     * Writes only lastLogin; lastLoginLabel and lastLoginValue keep their values.
     */
    public void setLastLogin(Long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setGenderLabel(String genderLabel) {
        this.genderLabel = genderLabel;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDisplayNameHint(String displayNameHint) {
        this.displayNameHint = displayNameHint;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setAgeHint(String ageHint) {
        this.ageHint = ageHint;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setAvatarCaption(String avatarCaption) {
        this.avatarCaption = avatarCaption;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setAvatarType(String avatarType) {
        this.avatarType = avatarType;
    }

    /**
     * Writes avatar, which getAvatarBitmap does not read; avatarBitmap has its own setter.
     */
    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    public void setMiddleNameValue(String middleNameValue) {
        this.middleNameValue = middleNameValue;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPointsLabel(String pointsLabel) {
        this.pointsLabel = pointsLabel;
    }

    // Fields of the rows that the app's screens build and its adapters show (customers, orders,
    // payments, cards, notifications, menus, products, messages, FAQs, subscriptions).
    private String accountHolder;
    private String accountId;
    /**
     * accountImage is a String and unrelated to the Bitmap, byte-array and Integer image fields
     * below.
     */
    private String accountImage;
    private String accountName;
    /**
     * Kept as a String, so an account number such as 00123 keeps its leading zeros and is never
     * treated as a number here.
     */
    private String accountNumber;
    private String accountType;
    /**
     * actionId1 to actionId7 form seven numbered slots that line up with the menuGroup, menuId,
     * menuLevel, menuName and menuType fields of the same number. Nothing checks that a slot is
     * filled completely.
     */
    private String actionId1;
    private String actionId2;
    private String actionId3;
    private String actionId4;
    private String actionId5;
    private String actionId6;
    private String actionId7;
    /**
     * activeUser is a plain String, unrelated to userId.
     */
    private String activeUser;
    /**
     * address is neither addressValue nor deliveryAddress; each is set on its own.
     */
    private String address;
    /**
     * amount is text while orderTotal and totalAmount are nullable Doubles, and none of them is
     * computed from another.
     */
    private String amount;
    private String answer;
    /**
     * avatarBitmap is separate from avatar in the profile group, and setAvatar never updates it.
     */
    private Bitmap avatarBitmap;
    /**
     * A nullable Integer, so an unset value is null rather than 0, and unboxing it directly throws
     * NullPointerException.
     */
    private Integer avatarResId;
    private String balance;
    /**
     * cardBalance is independent of balance and balanceValue.
     */
    private String cardBalance;
    /**
     * cardBin, cardExpiry, cardHolder, cardHolderName and cardType are separate strings.
     * cardHolder and cardHolderName are two fields, so the writer and the reader must use the same
     * one.
     */
    private String cardBin;
    private String cardExpiry;
    private String cardHolder;
    private String cardHolderName;
    private String cardType;
    private String category;
    /**
     * cellItem1 to cellItem5 are five unrelated text slots, each null until its setter runs.
     */
    private String cellItem1;
    private String cellItem2;
    private String cellItem3;
    private String cellItem4;
    private String cellItem5;
    private String contact;
    private String cost;
    /**
     * currency, subscriptionCurrency and transactionCurrency are three independent fields.
     */
    private String currency;
    private String customerId;
    private String customerName;
    /**
     * date and formattedDate are both Strings, and nothing formats one into the other.
     */
    private String date;
    private String deliveryAddress;
    private String deliveryName;
    private String description;
    private String details;
    private String displayPrice;
    private String emailAddress;
    /**
     * expiry is separate from cardExpiry.
     */
    private String expiry;
    /**
     * facebookNumber, whatsappNumber, telegram and telegramAccount are independent contact
     * strings.
     */
    private String facebookNumber;
    private String formattedDate;
    /**
     * iconId and iconResource are two nullable Integers with no link between them, so setIconId
     * does not change getIconResource.
     */
    private Integer iconId;
    private Integer iconResource;
    /**
     * Seven image fields follow, held as Strings, a Bitmap, a byte array and an Integer. None is
     * converted into another here, so a reader must use the field its writer filled.
     */
    private String imageBase64;
    private Bitmap imageBitmap;
    /**
     * setImageBytes keeps the caller's array reference, so the array is shared, not copied.
     */
    private byte[] imageBytes;
    private String imageData;
    private Integer imageResource;
    private String imageString;
    private String imageUrl;
    /**
     * incomingMessage, incomingName and incomingTime mirror the outgoing fields further down. Each
     * is independent, and the time is a String, not a Long like timeSent.
     */
    private String incomingMessage;
    private String incomingName;
    private String incomingTime;
    /**
     * initial and initials are two separate fields, and nothing derives either one from name or
     * firstName.
     */
    private String initial;
    private String initials;
    /**
     * itemImage is a nullable Integer, unlike imageUrl and the other String image fields.
     */
    private Integer itemImage;
    private String itemName;
    private String itemPrice;
    /**
     * kycCheck is stored as a String, not a boolean, so its values are whatever callers store.
     */
    private String kycCheck;
    /**
     * menuGroup, menuId, menuLevel, menuName and menuType run from 1 to 7. Slots 1 to 5 also have
     * ordinal alias setters at the end of the class, while slots 6 and 7 are reachable only
     * through their numbered setters.
     */
    private String menuGroup1;
    private String menuGroup2;
    private String menuGroup3;
    private String menuGroup4;
    private String menuGroup5;
    private String menuGroup6;
    private String menuGroup7;
    private String menuId1;
    private String menuId2;
    private String menuId3;
    private String menuId4;
    private String menuId5;
    private String menuId6;
    private String menuId7;
    /**
     * menuLevel values are Strings, so "10" sorts before "2" in a plain string comparison; nothing
     * here sorts them.
     */
    private String menuLevel1;
    private String menuLevel2;
    private String menuLevel3;
    private String menuLevel4;
    private String menuLevel5;
    private String menuLevel6;
    private String menuLevel7;
    private String menuName1;
    private String menuName2;
    private String menuName3;
    private String menuName4;
    private String menuName5;
    private String menuName6;
    private String menuName7;
    /**
     * The menuType fields are also written by the ActionType alias setters, so setActionType and
     * setMenuType1 overwrite each other.
     */
    private String menuType1;
    private String menuType2;
    private String menuType3;
    private String menuType4;
    private String menuType5;
    private String menuType6;
    private String menuType7;
    /**
     * message and messageText are distinct, so setMessage does not change getMessageText.
     */
    private String message;
    private String messageText;
    /**
     * name is not built from firstName or lastName; only setName sets it.
     */
    private String name;
    /**
     * The four notification fields are independent strings, including notificationId, which is
     * text rather than a number.
     */
    private String notificationBody;
    private String notificationId;
    private String notificationTitle;
    private String notificationType;
    private String optionTitle;
    /**
     * A nullable Double that stays null until setOrderTotal runs, and it is not summed from
     * orderLines or any price field.
     */
    private Double orderTotal;
    /**
     * The outgoing message fields match the incoming ones, and nothing links a message to its
     * sender name or time.
     */
    private String outgoingMessage;
    private String outgoingName;
    private String outgoingTime;
    /**
     * payerId and payingUserId are separate fields, and neither is derived from userId.
     */
    private String payerId;
    private String payerName;
    private String payingUserId;
    private String paymentId;
    /**
     * paymentMode and paymentType are two separate strings, so setPaymentType leaves paymentMode
     * untouched.
     */
    private String paymentMode;
    private String paymentStatus;
    private String paymentTime;
    private String paymentType;
    /**
     * phoneNumber is independent of phoneValue in the profile group.
     */
    private String phoneNumber;
    /**
     * photoBitmap and photoBytes are not kept in step; any encoding or decoding between them is
     * left to callers.
     */
    private Bitmap photoBitmap;
    private byte[] photoBytes;
    private String platform;
    /**
     * price, pricePerItem, productPrice, itemPrice, unitPrice, displayPrice, totalPrice and cost
     * are eight separate Strings, and no total is multiplied or summed here. A quantity of 3 at a
     * unitPrice of "2.00" leaves totalPrice null until a caller stores "6.00".
     */
    private String price;
    private String pricePerItem;
    private String productName;
    private String productPrice;
    /**
     * productQuantity and quantity are separate Strings, so quantities are not checked to be whole
     * or positive.
     */
    private String productQuantity;
    private String quantity;
    /**
     * question and answer are independent, so an answer can be set without a question.
     */
    private String question;
    private String recipientId;
    /**
     * seenStatus is a String rather than a boolean.
     */
    private String seenStatus;
    private String socialId;
    /**
     * status is unrelated to paymentStatus, transactionStatus and statusValue.
     */
    private String status;
    /**
     * All five subscription fields are Strings, including subscriptionPrice and
     * subscriptionPeriod, so no price or period arithmetic happens here.
     */
    private String subscriptionCurrency;
    private String subscriptionId;
    private String subscriptionName;
    private String subscriptionPeriod;
    private String subscriptionPrice;
    private String telegram;
    private String telegramAccount;
    /**
     * time, timeCreated, timePaid and timeRequested hold text, while timeSent, timeStamp and
     * timestamp below hold nullable Longs.
     */
    private String time;
    private String timeCreated;
    private String timePaid;
    private String timeRequested;
    private Long timeSent;
    /**
     * timeStamp and timestamp differ only in case but are two fields: setTimeStamp(5L) leaves
     * getTimestamp null.
     */
    private Long timeStamp;
    private Long timestamp;
    private String title;
    /**
     * A nullable Double like orderTotal, and it is not derived from transactionAmount or
     * totalPrice.
     */
    private Double totalAmount;
    private String totalPrice;
    /**
     * The eight transaction fields are independent Strings, transactionAmount included, so amounts
     * are kept exactly as given.
     */
    private String transactionAmount;
    private String transactionCurrency;
    private String transactionId;
    private String transactionNumber;
    private String transactionReference;
    private String transactionStatus;
    private String transactionTitle;
    private String transactionType;
    /**
     * type is separate from typeValue and from the payment, transaction, card, account,
     * notification and verification type fields.
     */
    private String type;
    private String unitPrice;
    private String userId;
    /**
     * verificationDetails, verificationTitle and verificationType are separate strings.
     */
    private String verificationDetails;
    private String verificationTitle;
    private String verificationType;
    private String whatsappNumber;

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountImage() {
        return accountImage;
    }

    public void setAccountImage(String accountImage) {
        this.accountImage = accountImage;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getActionId1() {
        return actionId1;
    }

    public void setActionId1(String actionId1) {
        this.actionId1 = actionId1;
    }

    public String getActionId2() {
        return actionId2;
    }

    public void setActionId2(String actionId2) {
        this.actionId2 = actionId2;
    }

    public String getActionId3() {
        return actionId3;
    }

    public void setActionId3(String actionId3) {
        this.actionId3 = actionId3;
    }

    public String getActionId4() {
        return actionId4;
    }

    public void setActionId4(String actionId4) {
        this.actionId4 = actionId4;
    }

    public String getActionId5() {
        return actionId5;
    }

    public void setActionId5(String actionId5) {
        this.actionId5 = actionId5;
    }

    public String getActionId6() {
        return actionId6;
    }

    public void setActionId6(String actionId6) {
        this.actionId6 = actionId6;
    }

    public String getActionId7() {
        return actionId7;
    }

    public void setActionId7(String actionId7) {
        this.actionId7 = actionId7;
    }

    public String getActiveUser() {
        return activeUser;
    }

    public void setActiveUser(String activeUser) {
        this.activeUser = activeUser;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Reads avatarBitmap only, so a Bitmap passed to setAvatar is not returned here.
     */
    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    /**
     * Keeps the Bitmap reference itself; no copy is made.
     */
    public void setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    /**
     * Null until setAvatarResId runs.
     */
    public Integer getAvatarResId() {
        return avatarResId;
    }

    public void setAvatarResId(Integer avatarResId) {
        this.avatarResId = avatarResId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public String getCardBin() {
        return cardBin;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public void setCardExpiry(String cardExpiry) {
        this.cardExpiry = cardExpiry;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCellItem1() {
        return cellItem1;
    }

    public void setCellItem1(String cellItem1) {
        this.cellItem1 = cellItem1;
    }

    public String getCellItem2() {
        return cellItem2;
    }

    public void setCellItem2(String cellItem2) {
        this.cellItem2 = cellItem2;
    }

    public String getCellItem3() {
        return cellItem3;
    }

    public void setCellItem3(String cellItem3) {
        this.cellItem3 = cellItem3;
    }

    public String getCellItem4() {
        return cellItem4;
    }

    public void setCellItem4(String cellItem4) {
        this.cellItem4 = cellItem4;
    }

    public String getCellItem5() {
        return cellItem5;
    }

    public void setCellItem5(String cellItem5) {
        this.cellItem5 = cellItem5;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getFacebookNumber() {
        return facebookNumber;
    }

    public void setFacebookNumber(String facebookNumber) {
        this.facebookNumber = facebookNumber;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public Integer getIconResource() {
        return iconResource;
    }

    public void setIconResource(Integer iconResource) {
        this.iconResource = iconResource;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public Integer getImageResource() {
        return imageResource;
    }

    public void setImageResource(Integer imageResource) {
        this.imageResource = imageResource;
    }

    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIncomingMessage() {
        return incomingMessage;
    }

    public void setIncomingMessage(String incomingMessage) {
        this.incomingMessage = incomingMessage;
    }

    public String getIncomingName() {
        return incomingName;
    }

    public void setIncomingName(String incomingName) {
        this.incomingName = incomingName;
    }

    public String getIncomingTime() {
        return incomingTime;
    }

    public void setIncomingTime(String incomingTime) {
        this.incomingTime = incomingTime;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public Integer getItemImage() {
        return itemImage;
    }

    public void setItemImage(Integer itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getKycCheck() {
        return kycCheck;
    }

    public void setKycCheck(String kycCheck) {
        this.kycCheck = kycCheck;
    }

    public String getMenuGroup1() {
        return menuGroup1;
    }

    public void setMenuGroup1(String menuGroup1) {
        this.menuGroup1 = menuGroup1;
    }

    public String getMenuGroup2() {
        return menuGroup2;
    }

    public void setMenuGroup2(String menuGroup2) {
        this.menuGroup2 = menuGroup2;
    }

    public String getMenuGroup3() {
        return menuGroup3;
    }

    public void setMenuGroup3(String menuGroup3) {
        this.menuGroup3 = menuGroup3;
    }

    public String getMenuGroup4() {
        return menuGroup4;
    }

    public void setMenuGroup4(String menuGroup4) {
        this.menuGroup4 = menuGroup4;
    }

    public String getMenuGroup5() {
        return menuGroup5;
    }

    public void setMenuGroup5(String menuGroup5) {
        this.menuGroup5 = menuGroup5;
    }

    public String getMenuGroup6() {
        return menuGroup6;
    }

    public void setMenuGroup6(String menuGroup6) {
        this.menuGroup6 = menuGroup6;
    }

    public String getMenuGroup7() {
        return menuGroup7;
    }

    public void setMenuGroup7(String menuGroup7) {
        this.menuGroup7 = menuGroup7;
    }

    public String getMenuId1() {
        return menuId1;
    }

    public void setMenuId1(String menuId1) {
        this.menuId1 = menuId1;
    }

    public String getMenuId2() {
        return menuId2;
    }

    public void setMenuId2(String menuId2) {
        this.menuId2 = menuId2;
    }

    public String getMenuId3() {
        return menuId3;
    }

    public void setMenuId3(String menuId3) {
        this.menuId3 = menuId3;
    }

    public String getMenuId4() {
        return menuId4;
    }

    public void setMenuId4(String menuId4) {
        this.menuId4 = menuId4;
    }

    public String getMenuId5() {
        return menuId5;
    }

    public void setMenuId5(String menuId5) {
        this.menuId5 = menuId5;
    }

    public String getMenuId6() {
        return menuId6;
    }

    public void setMenuId6(String menuId6) {
        this.menuId6 = menuId6;
    }

    public String getMenuId7() {
        return menuId7;
    }

    public void setMenuId7(String menuId7) {
        this.menuId7 = menuId7;
    }

    public String getMenuLevel1() {
        return menuLevel1;
    }

    public void setMenuLevel1(String menuLevel1) {
        this.menuLevel1 = menuLevel1;
    }

    public String getMenuLevel2() {
        return menuLevel2;
    }

    public void setMenuLevel2(String menuLevel2) {
        this.menuLevel2 = menuLevel2;
    }

    public String getMenuLevel3() {
        return menuLevel3;
    }

    public void setMenuLevel3(String menuLevel3) {
        this.menuLevel3 = menuLevel3;
    }

    public String getMenuLevel4() {
        return menuLevel4;
    }

    public void setMenuLevel4(String menuLevel4) {
        this.menuLevel4 = menuLevel4;
    }

    public String getMenuLevel5() {
        return menuLevel5;
    }

    public void setMenuLevel5(String menuLevel5) {
        this.menuLevel5 = menuLevel5;
    }

    public String getMenuLevel6() {
        return menuLevel6;
    }

    public void setMenuLevel6(String menuLevel6) {
        this.menuLevel6 = menuLevel6;
    }

    public String getMenuLevel7() {
        return menuLevel7;
    }

    public void setMenuLevel7(String menuLevel7) {
        this.menuLevel7 = menuLevel7;
    }

    public String getMenuName1() {
        return menuName1;
    }

    public void setMenuName1(String menuName1) {
        this.menuName1 = menuName1;
    }

    public String getMenuName2() {
        return menuName2;
    }

    public void setMenuName2(String menuName2) {
        this.menuName2 = menuName2;
    }

    public String getMenuName3() {
        return menuName3;
    }

    public void setMenuName3(String menuName3) {
        this.menuName3 = menuName3;
    }

    public String getMenuName4() {
        return menuName4;
    }

    public void setMenuName4(String menuName4) {
        this.menuName4 = menuName4;
    }

    public String getMenuName5() {
        return menuName5;
    }

    public void setMenuName5(String menuName5) {
        this.menuName5 = menuName5;
    }

    public String getMenuName6() {
        return menuName6;
    }

    public void setMenuName6(String menuName6) {
        this.menuName6 = menuName6;
    }

    public String getMenuName7() {
        return menuName7;
    }

    public void setMenuName7(String menuName7) {
        this.menuName7 = menuName7;
    }

    public String getMenuType1() {
        return menuType1;
    }

    public void setMenuType1(String menuType1) {
        this.menuType1 = menuType1;
    }

    public String getMenuType2() {
        return menuType2;
    }

    public void setMenuType2(String menuType2) {
        this.menuType2 = menuType2;
    }

    public String getMenuType3() {
        return menuType3;
    }

    public void setMenuType3(String menuType3) {
        this.menuType3 = menuType3;
    }

    public String getMenuType4() {
        return menuType4;
    }

    public void setMenuType4(String menuType4) {
        this.menuType4 = menuType4;
    }

    public String getMenuType5() {
        return menuType5;
    }

    public void setMenuType5(String menuType5) {
        this.menuType5 = menuType5;
    }

    public String getMenuType6() {
        return menuType6;
    }

    public void setMenuType6(String menuType6) {
        this.menuType6 = menuType6;
    }

    public String getMenuType7() {
        return menuType7;
    }

    public void setMenuType7(String menuType7) {
        this.menuType7 = menuType7;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    /**
     * May return null, and unboxing into a double when it is unset throws NullPointerException.
     */
    public Double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getOutgoingMessage() {
        return outgoingMessage;
    }

    public void setOutgoingMessage(String outgoingMessage) {
        this.outgoingMessage = outgoingMessage;
    }

    public String getOutgoingName() {
        return outgoingName;
    }

    public void setOutgoingName(String outgoingName) {
        this.outgoingName = outgoingName;
    }

    public String getOutgoingTime() {
        return outgoingTime;
    }

    public void setOutgoingTime(String outgoingTime) {
        this.outgoingTime = outgoingTime;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayingUserId() {
        return payingUserId;
    }

    public void setPayingUserId(String payingUserId) {
        this.payingUserId = payingUserId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public void setPhotoBitmap(Bitmap photoBitmap) {
        this.photoBitmap = photoBitmap;
    }

    /**
     * Returns the stored array reference, so edits to it reach this instance.
     */
    public byte[] getPhotoBytes() {
        return photoBytes;
    }

    public void setPhotoBytes(byte[] photoBytes) {
        this.photoBytes = photoBytes;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPricePerItem() {
        return pricePerItem;
    }

    public void setPricePerItem(String pricePerItem) {
        this.pricePerItem = pricePerItem;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getSeenStatus() {
        return seenStatus;
    }

    public void setSeenStatus(String seenStatus) {
        this.seenStatus = seenStatus;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubscriptionCurrency() {
        return subscriptionCurrency;
    }

    public void setSubscriptionCurrency(String subscriptionCurrency) {
        this.subscriptionCurrency = subscriptionCurrency;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setSubscriptionPeriod(String subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public String getSubscriptionPrice() {
        return subscriptionPrice;
    }

    public void setSubscriptionPrice(String subscriptionPrice) {
        this.subscriptionPrice = subscriptionPrice;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getTelegramAccount() {
        return telegramAccount;
    }

    public void setTelegramAccount(String telegramAccount) {
        this.telegramAccount = telegramAccount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getTimePaid() {
        return timePaid;
    }

    public void setTimePaid(String timePaid) {
        this.timePaid = timePaid;
    }

    public String getTimeRequested() {
        return timeRequested;
    }

    public void setTimeRequested(String timeRequested) {
        this.timeRequested = timeRequested;
    }

    /**
     * A nullable Long, separate from timeStamp and timestamp.
     */
    public Long getTimeSent() {
        return timeSent;
    }

    public void setTimeSent(Long timeSent) {
        this.timeSent = timeSent;
    }

    /**
     * Reads timeStamp, not timestamp.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Reads timestamp, which only setTimestamp writes.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null if setTotalAmount was never called.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public void setTransactionReference(String transactionReference) {
        this.transactionReference = transactionReference;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionTitle() {
        return transactionTitle;
    }

    public void setTransactionTitle(String transactionTitle) {
        this.transactionTitle = transactionTitle;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerificationDetails() {
        return verificationDetails;
    }

    public void setVerificationDetails(String verificationDetails) {
        this.verificationDetails = verificationDetails;
    }

    public String getVerificationTitle() {
        return verificationTitle;
    }

    public void setVerificationTitle(String verificationTitle) {
        this.verificationTitle = verificationTitle;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public void setWhatsappNumber(String whatsappNumber) {
        this.whatsappNumber = whatsappNumber;
    }

    /**
     * An alias of setActionId1: both write actionId1, so whichever runs last wins and getActionId1
     * returns it.
     */
    public void setActionId(String actionId1) {
        this.actionId1 = actionId1;
    }

    /**
     * Stores into menuType1, the same field that setMenuType1 writes and getMenuType1 reads.
     */
    public void setActionType(String menuType1) {
        this.menuType1 = menuType1;
    }

    /**
     * Writes actionId5, the same field as setActionId5.
     */
    public void setFifthActionId(String actionId5) {
        this.actionId5 = actionId5;
    }

    /**
     * Stores into menuType5, which getMenuType5 reads back.
     */
    public void setFifthActionType(String menuType5) {
        this.menuType5 = menuType5;
    }

    /**
     * Writes menuGroup5, shared with setMenuGroup5.
     */
    public void setFifthMenuGroup(String menuGroup5) {
        this.menuGroup5 = menuGroup5;
    }

    /**
     * Writes menuId5, so it and setMenuId5 overwrite each other.
     */
    public void setFifthMenuId(String menuId5) {
        this.menuId5 = menuId5;
    }

    /**
     * Writes menuLevel5, read back by getMenuLevel5.
     */
    public void setFifthMenuLevel(String menuLevel5) {
        this.menuLevel5 = menuLevel5;
    }

    /**
     * Writes menuName5, the field behind getMenuName5.
     */
    public void setFifthMenuName(String menuName5) {
        this.menuName5 = menuName5;
    }

    /**
     * Writes actionId4, shared with setActionId4.
     */
    public void setFourthActionId(String actionId4) {
        this.actionId4 = actionId4;
    }

    /**
     * Stores into menuType4, read back by getMenuType4.
     */
    public void setFourthActionType(String menuType4) {
        this.menuType4 = menuType4;
    }

    /**
     * Writes menuGroup4, the same field as setMenuGroup4.
     */
    public void setFourthMenuGroup(String menuGroup4) {
        this.menuGroup4 = menuGroup4;
    }

    /**
     * Writes menuId4, so the last of it and setMenuId4 wins.
     */
    public void setFourthMenuId(String menuId4) {
        this.menuId4 = menuId4;
    }

    /**
     * Writes menuLevel4, read by getMenuLevel4.
     */
    public void setFourthMenuLevel(String menuLevel4) {
        this.menuLevel4 = menuLevel4;
    }

    /**
     * Writes menuName4, shared with setMenuName4.
     */
    public void setFourthMenuName(String menuName4) {
        this.menuName4 = menuName4;
    }

    /**
     * Writes slot 1's menuGroup1, the same field as setMenuGroup1.
     */
    public void setMenuGroup(String menuGroup1) {
        this.menuGroup1 = menuGroup1;
    }

    /**
     * Writes menuId1, which getMenuId1 returns.
     */
    public void setMenuId(String menuId1) {
        this.menuId1 = menuId1;
    }

    /**
     * Writes menuLevel1, shared with setMenuLevel1.
     */
    public void setMenuLevel(String menuLevel1) {
        this.menuLevel1 = menuLevel1;
    }

    /**
     * Writes menuName1, so it and setMenuName1 overwrite each other.
     */
    public void setMenuName(String menuName1) {
        this.menuName1 = menuName1;
    }

    /**
     * Writes actionId2, the same field as setActionId2.
     */
    public void setSecondActionId(String actionId2) {
        this.actionId2 = actionId2;
    }

    /**
     * Stores into menuType2, read back by getMenuType2.
     */
    public void setSecondActionType(String menuType2) {
        this.menuType2 = menuType2;
    }

    /**
     * Writes menuGroup2, shared with setMenuGroup2.
     */
    public void setSecondMenuGroup(String menuGroup2) {
        this.menuGroup2 = menuGroup2;
    }

    /**
     * Writes menuId2, which getMenuId2 returns.
     */
    public void setSecondMenuId(String menuId2) {
        this.menuId2 = menuId2;
    }

    /**
     * Writes menuLevel2, the same field as setMenuLevel2.
     */
    public void setSecondMenuLevel(String menuLevel2) {
        this.menuLevel2 = menuLevel2;
    }

    /**
     * Writes menuName2, read by getMenuName2.
     */
    public void setSecondMenuName(String menuName2) {
        this.menuName2 = menuName2;
    }

    /**
     * Writes actionId3, shared with setActionId3.
     */
    public void setThirdActionId(String actionId3) {
        this.actionId3 = actionId3;
    }

    /**
     * Stores into menuType3, read back by getMenuType3.
     */
    public void setThirdActionType(String menuType3) {
        this.menuType3 = menuType3;
    }

    /**
     * Writes menuGroup3, the same field as setMenuGroup3.
     */
    public void setThirdMenuGroup(String menuGroup3) {
        this.menuGroup3 = menuGroup3;
    }

    /**
     * Writes menuId3, which getMenuId3 returns.
     */
    public void setThirdMenuId(String menuId3) {
        this.menuId3 = menuId3;
    }

    /**
     * Writes menuLevel3, shared with setMenuLevel3.
     */
    public void setThirdMenuLevel(String menuLevel3) {
        this.menuLevel3 = menuLevel3;
    }

    /**
     * Writes menuName3, so it and setMenuName3 overwrite each other.
     */
    public void setThirdMenuName(String menuName3) {
        this.menuName3 = menuName3;
    }
}
