package app.data;

import android.graphics.Bitmap;

import com.selvonix.wayaa.ui.main.ui.shop.customerprofile;
import com.selvonix.wayaa.ui.main.ui.shop.startnewmessagecontact;

import java.util.List;

/**
 * Plain mutable holder for profile fields. Setters store the given values as they are, and getters
 * return them unchanged.
 */
public class ProfileData {

    private String reviewLabel;

    private String historyLabel;

    private String accountTitle;
    private String accountSubtitle;
    private String balanceLabel;
    private String balanceValue;
    private String contactLabel;
    private String contactValue;
    private String addressLabel;
    private String addressValue;
    private String emailLabel;
    private String emailValue;
    private String phoneLabel;
    private String phoneValue;
    private String birthdayLabel;
    private String birthdayValue;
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
    private String photoUrl;
    private String thumbnailUrl;
    private String coverUrl;
    private String bannerUrl;
    private String statusLabel;
    private String statusValue;
    private String rankLabel;
    private String rankValue;
    private String levelLabel;
    private String levelValue;
    private String roleLabel;
    private String roleValue;
    private String groupLabel;
    private String groupValue;
    private String regionLabel;
    private String regionValue;
    private String cityLabel;
    private String cityValue;
    private String zipLabel;
    private String zipValue;
    private String streetLabel;
    private String streetValue;
    private String categoryLabel;
    private String categoryValue;
    private String typeLabel;
    private String typeValue;
    private String firstName;
    private String displayName;
    private String displayNameHint;
    private Integer age;
    private String ageLabel;
    private String ageHint;
    /**
     * The package-private fields can be written directly from the same package, bypassing the
     * setters.
     */
    Bitmap avatar;
    private String avatarUrl;
    private String avatarCaption;
    /**
     * The array reference is stored and returned without copying, so changes by a caller are seen
     * by every holder.
     */
    byte[] avatarBytes;
    private String avatarFileName;
    private String avatarType;
    String lastName;
    private String lastNameLabel;
    private String lastNameValue;
    String middleName;
    private String middleNameLabel;
    private String middleNameValue;
    String nameSuffix;
    private String nameSuffixLabel;
    /**
     * createdAt, updatedAt and lastLogin are nullable Long values. A null means the value was
     * never set.
     */
    private Long createdAt;
    String createdBy;
    private String createdByLabel;
    private Long updatedAt;
    String updatedBy;
    private String updatedByLabel;
    private String updatedByValue;
    String deletedAt;
    private String deletedAtLabel;
    private String deletedAtValue;
    String locale;
    private String localeLabel;
    private String localeValue;
    Long lastLogin;
    private String lastLoginLabel;
    private String lastLoginValue;
    private String timezone;
    private String timezoneLabel;
    private String timezoneValue;
    private String language;
    private String languageLabel;
    private String languageValue;
    private String website;
    private String websiteLabel;
    private String websiteValue;
    private String socialLink;
    private String socialLinkLabel;
    private String socialLinkValue;
    private String bio;
    private String bioLabel;
    private String bioValue;
    private String note;
    private String noteLabel;
    private String noteValue;
    private String tagLine;
    private String tagLabel;
    private String tagValue;
    private String badge;
    private String badgeLabel;
    private String badgeValue;
    private String score;
    private String scoreLabel;
    /**
     * scoreRatio and ratingRatio are boxed Double values and may be null. Callers must check
     * before unboxing.
     */
    private Double scoreRatio;
    private String rating;
    private String ratingLabel;
    private Double ratingRatio;
    private String points;
    private String pointsLabel;


    /**
     * The list references are kept as given, so later changes to a caller's list show up here.
     */
    private List<com.selvonix.wayaa.ui.main.ui.shop.CustomerOrderLine> orderLines;
    private String review;
    private String grade;
    private String gradeLabel;
    private List<com.selvonix.wayaa.ui.main.ui.shop.OrderData> orders;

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
     * Returns the stored list itself, or null if none was set.
     */
    public List<com.selvonix.wayaa.ui.main.ui.shop.CustomerOrderLine> getOrderLines() {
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

    public Integer getAge() {
        return age;
    }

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
     * Returns the same field as getPointsLabel.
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

    public void setOrderLines(List<com.selvonix.wayaa.ui.main.ui.shop.CustomerOrderLine> orderLines) {
        this.orderLines = orderLines;
    }

    public void setBadgeLabel(String badgeLabel) {
        this.badgeLabel = badgeLabel;
    }

    public void setOrders(List<com.selvonix.wayaa.ui.main.ui.shop.OrderData> orders) {
        this.orders = orders;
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
     * Stores the caller's array itself, with no defensive copy.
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
}
