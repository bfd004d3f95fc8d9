/*
 * Catalogs the verification failures that can be shown, pairing each string key with an icon, a
 * title, a description and a button-label resource, a follow-up action and an optional numeric
 * code. A key that arrives as a string becomes a constant through fromKey, which scans the
 * constants in declaration order and falls back to OTHER when nothing matches. The resources can
 * be read through the ...Res getters or through aliases such as getTitle and getImageRes, which
 * return the same fields. Key and code are mutable and live on the shared enum constants, so a
 * setKey or setCode call is seen by every later user of that constant.
 */
package com.bravirex.sdk_components.common.models.clean;

import com.bravirex.metamap_sdk.DrawableRes;
import com.bravirex.metamap_sdk.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MediaVerificationError {
    /**
     * The first group shares the generic error icon, the something-went-wrong title and the
     * please-try-again description. Like most constants it passes a null action and a null code
     * with mask 96, which the masked constructor turns into action RETRY and code null.
     */
    INPUT_NOT_FOUND("input.not.found", DrawableRes.metamap_ic_error_other, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    INPUT_SKIPPED("input.skipped", DrawableRes.metamap_ic_error_other, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    INPUT_LOCKED("input.locked", DrawableRes.metamap_ic_error_other, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    MEDIA_NOT_FOUND("media.not.found", DrawableRes.metamap_ic_error_other, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    VALIDATION_ERROR("validation.error", DrawableRes.metamap_ic_error_other, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * The image-size, decoding and PDF constants share the large-file icon and differ from each
     * other only in their title and description resources.
     */
    DOCUMENT_LARGE_IMAGE("413", DrawableRes.metamap_ic_large_file_error, StringResources.metamap_label_large_image_error, StringResources.metamap_label_select_image_smaller_then, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_SMALL_IMAGE_SIZE("documentPhoto.smallImageSize", DrawableRes.metamap_ic_large_file_error, StringResources.metamap_error_too_small_image_title, StringResources.metamap_label_select_image_larger_then, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    BITMAP_DECODING_ERROR("bitmap.decodingError", DrawableRes.metamap_ic_large_file_error, StringResources.metamap_label_something_went_wrong, StringResources.metamap_label_selected_image_decoding_error, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_PDF_TRANSFORMATION_FAILURE("pdf.transformationError", DrawableRes.metamap_ic_large_file_error, StringResources.metamap_error_pdf_transformation, StringResources.metamap_label_pdf_transformation_failed, StringResources.metamap_label_retry, null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * From here on the null action is cast to VerificationErrorAction; the cast only gives the
     * null a type, and mask 96 still replaces it with RETRY.
     */
    DOCUMENT_UNREADABLE_DATA("documentPhoto.noDocument", DrawableRes.metamap_ic_noface_doc_error, StringResources.metamap_label_nodocument_error_title, StringResources.metamap_label_nodocument_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * DOCUMENT_IDENTICAL_IMAGES and DOCUMENT_SIMILAR_IMAGES carry identical resources, so only
     * their keys tell them apart, and fromKey still maps each key to its own constant.
     */
    DOCUMENT_IDENTICAL_IMAGES("documentPhoto.identicalImages", DrawableRes.metamap_ic_same_side, StringResources.metamap_baseErrorScreen_fileMatchError_title, StringResources.metamap_baseErrorScreen_fileMatchError_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_SIMILAR_IMAGES("documentPhoto.similarImages", DrawableRes.metamap_ic_same_side, StringResources.metamap_baseErrorScreen_fileMatchError_title, StringResources.metamap_baseErrorScreen_fileMatchError_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * The screen-photo and grayscale constants share the physical-document icon, title and
     * description.
     */
    DOCUMENT_SCREEN_PHOTO("documentPhoto.screenPhoto", DrawableRes.metamap_ic_physical_doc_error, StringResources.metamap_label_physical_error_title, StringResources.metamap_label_physical_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_GRAYSCALE("documentPhoto.grayscaleImage", DrawableRes.metamap_ic_physical_doc_error, StringResources.metamap_label_physical_error_title, StringResources.metamap_label_physical_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_BLURRY_TEXT("documentPhoto.blurryText", DrawableRes.metamap_ic_document_blurry_error, StringResources.metamap_label_document_blurryText_error_title, StringResources.metamap_label_document_blurryText_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * Bad text, no text, missing fields and both PDF417 constants reuse the same bad-text title
     * and description; the two PDF417 ones use the incorrect-document icon instead of the no-text
     * icon.
     */
    DOCUMENT_BAD_TEXT("documentPhoto.badText", DrawableRes.metamap_ic_doc_no_text_error, StringResources.metamap_label_document_badText_error_title, StringResources.metamap_label_document_badText_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_NO_TEXT("documentPhoto.noText", DrawableRes.metamap_ic_doc_no_text_error, StringResources.metamap_label_document_badText_error_title, StringResources.metamap_label_document_badText_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_MISSING_FIELDS("documentPhoto.missingFields", DrawableRes.metamap_ic_doc_no_text_error, StringResources.metamap_label_document_badText_error_title, StringResources.metamap_label_document_badText_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_NO_PDF_417("documentPhoto.noPdf417", DrawableRes.metamap_ic_incorrect_document, StringResources.metamap_label_document_badText_error_title, StringResources.metamap_label_document_badText_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_BAD_PDF_417("documentPhoto.badPdf417", DrawableRes.metamap_ic_incorrect_document, StringResources.metamap_label_document_badText_error_title, StringResources.metamap_label_document_badText_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * The two MRZ constants pair the MRZ icon and the MRZ description with the shared bad-text
     * title.
     */
    DOCUMENT_NO_MRZ("documentPhoto.noMrz", DrawableRes.metamap_ic_mrz_error, StringResources.metamap_label_document_badText_error_title, StringResources.metamap_label_document_mrz_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_BAD_MRZ("documentPhoto.badMrz", DrawableRes.metamap_ic_mrz_error, StringResources.metamap_label_document_badText_error_title, StringResources.metamap_label_document_mrz_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_TYPE_MISMATCH("documentPhoto.typeMismatch", DrawableRes.metamap_ic_incorrect_document, StringResources.metamap_label_document_typeMismatch_error_title, StringResources.metamap_label_document_typeMismatch_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_COUNTRY_MISMATCH("documentPhoto.countryMismatch", DrawableRes.metamap_ic_country_mismatch, StringResources.metamap_label_document_countryMismatch_error_title, StringResources.metamap_label_document_countryMismatch_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    DOCUMENT_NO_FACE("documentPhoto.noFace", DrawableRes.metamap_ic_noface_doc_error, StringResources.metamap_label_document_noFace_error_title, StringResources.metamap_label_document_noFace_error_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * DOCUMENT_CROPPED reuses the MRZ icon but has its own title and description.
     */
    DOCUMENT_CROPPED("documentPhoto.croppedDocument", DrawableRes.metamap_ic_mrz_error, StringResources.metamap_label_document_image_cropped_error_title, StringResources.metamap_label_document_cropped_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * The video conversion failure uses the no-face selfie icon with the generic
     * something-went-wrong texts.
     */
    SELFIE_VIDEO_CONVERSION_FAILED("selfieVideo.conversionFailed", DrawableRes.metamap_ic_noface_selfie_error, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    SELFIE_VIDEO_MULTIPLE_FACES("selfieVideo.multipleFaces", DrawableRes.metamap_ic_selfie_multiple_faces_error, StringResources.metamap_multiple_faces_detected, StringResources.metamap_multiple_face_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * SELFIE_VIDEO_NO_FACE and SELFIE_PHOTO_NO_FACE share the description resource but use
     * different titles.
     */
    SELFIE_VIDEO_NO_FACE("selfieVideo.noFace", DrawableRes.metamap_ic_noface_selfie_error, StringResources.metamap_label_error_vl_noface, StringResources.metamap_label_noface_descr_document_error, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    SELFIE_VIDEO_MASK_DETECTED("selfieVideo.maskDetected", DrawableRes.metamap_ic_selfie_mask_error, StringResources.metamap_error_title_biometric_mask_detected, StringResources.metamap_error_desc_biometric_mask_detected, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    SELFIE_PHOTO_MASK_DETECTED("selfiePhoto.maskDetected", DrawableRes.metamap_ic_selfie_mask_error, StringResources.metamap_error_title_biometric_mask_detected, StringResources.metamap_error_desc_biometric_mask_detected, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    SELFIE_PHOTO_VALIDATION_ERROR("selfiePhoto.validationError", DrawableRes.metamap_ic_selfie_validation_error, StringResources.metamap_face_not_detected_selfie_error, StringResources.metamap_face_not_detected_selfie_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    SELFIE_PHOTO_NO_FACE("selfiePhoto.noFace", DrawableRes.metamap_ic_noface_selfie_error, StringResources.metamap_label_biometric_face_not_detected, StringResources.metamap_label_noface_descr_document_error, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    SELFIE_PHOTO_MULTIPLE_FACES("selfiePhoto.multipleFaces", DrawableRes.metamap_ic_selfie_multiple_faces_error, StringResources.metamap_multiple_faces_detected, StringResources.metamap_multiple_face_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * This key is matched exactly, case included, because fromKey compares with equals; it is
     * separate from the plain "timeout" key of TIMEOUT.
     */
    VOICELIVENESS_TIMEOUT("VoiceLivenessTimeout", DrawableRes.metamap_ic_timeout_error, StringResources.metamap_label_timeout, StringResources.metamap_label_error_vl_timeout, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    VOICELIVENESS_NOFACE("voiceVideo.noFace", DrawableRes.metamap_ic_noface_selfie_error, StringResources.metamap_label_error_vl_noface, StringResources.metamap_label_error_vl_noface_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    VOICELIVENESS_MASK_DETECTED("voiceVideo.maskDetected", DrawableRes.metamap_ic_selfie_mask_error, StringResources.metamap_error_title_biometric_mask_detected, StringResources.metamap_error_desc_biometric_mask_detected, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    VOICELIVENESS_MULTIPLE_FACES("voiceVideo.multipleFaces", DrawableRes.metamap_ic_selfie_multiple_faces_error, StringResources.metamap_multiple_faces_detected, StringResources.metamap_multiple_face_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * SYSTEM_INTERNAL_ERROR and OTHER carry identical resources, so only the key separates them.
     */
    SYSTEM_INTERNAL_ERROR("system.internalError", DrawableRes.metamap_ic_error_other, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * OTHER is the fallback of fromKey. Its declared key "other" is only its starting value,
     * because fromKey replaces it with any unmatched non-null key it receives.
     */
    OTHER("other", DrawableRes.metamap_ic_error_other, StringResources.metamap_label_something_went_wrong, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * TIMEOUT shares the timeout icon and title with VOICELIVENESS_TIMEOUT but uses the generic
     * please-try-again description.
     */
    TIMEOUT("timeout", DrawableRes.metamap_ic_timeout_error, StringResources.metamap_label_timeout, StringResources.metamap_please_try_again, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * The email constants share the email-step icon, and each has its own title and description.
     */
    INVALID_EMAIL("emailAddressWithConfirmationCode.invalidEmail", DrawableRes.metamap_ic_email_verification_step, StringResources.metamap_error_title_invalid_email, StringResources.metamap_error_description_invalid_email, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    EMAIL_RESEND_LOCKED("emailAddressWithConfirmationCode.resendLocked", DrawableRes.metamap_ic_email_verification_step, StringResources.metamap_error_title_email_resend_locked, StringResources.metamap_error_description_email_resend_locked, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    EMAIL_TOO_MANY_RESENDS("emailAddressWithConfirmationCode.tooManyResends", DrawableRes.metamap_ic_email_verification_step, StringResources.metamap_error_title_too_many_resends, StringResources.metamap_error_description_too_many_resends, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    EMAIL_WRONG_CONFIRMATION_CODE("emailAddressWithConfirmationCode.wrongConfirmationCode", DrawableRes.metamap_ic_email_verification_step, StringResources.metamap_error_title_wrong_email_confirmation_code, StringResources.metamap_error_description_wrong_email_confirmation_code, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    EMAIL_CONFIRMATION_CODE_TOO_MANY_ATTEMPTS("emailAddressWithConfirmationCode.tooManyAttempts", DrawableRes.metamap_ic_email_verification_step, StringResources.metamap_error_title_email_confirmation_code_too_many_attempts, StringResources.metamap_error_description_email_confirmation_code_too_many_attempts, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * PHONE_WRONG_CONFIRMATION_CODE is the only phone constant with a title of its own.
     */
    PHONE_WRONG_CONFIRMATION_CODE("phoneNumberWithConfirmationCode.wrongConfirmationCode", DrawableRes.metamap_ic_phone, StringResources.metamap_lable_wrong_code, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * The remaining phone constants use the code-incorrect label as both title and description, so
     * they show the same text and only the key tells them apart.
     */
    PHONE_RESEND_LOCKED("phoneNumberWithConfirmationCode.resendLocked", DrawableRes.metamap_ic_phone, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    PHONE_TOO_MANY_ATTEMPTS("phoneNumberWithConfirmationCode.tooManyAttempts", DrawableRes.metamap_ic_phone, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    PHONE_TOO_MANY_RESENDS("phoneNumberWithConfirmationCode.tooManyResends", DrawableRes.metamap_ic_phone, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    PHONE_NOT_ENOUGH_PARAMS("phoneNumberWithConfirmationCode.notEnoughParams", DrawableRes.metamap_ic_phone, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    PHONE_INVALID_PHONE_NUMBER("phoneNumberWithConfirmationCode.invalidPhoneNumber", DrawableRes.metamap_ic_phone, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_sms_check_code_incorrect, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * The connection-data constants use their own icons and texts for restricted connections and
     * detected VPNs.
     */
    CONNECTION_DATA_RESTRICTED("connectionData.restricted", DrawableRes.metamap_ic_country_restricted, StringResources.metamap_label_ip_title, StringResources.metamap_label_ip_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    CONNECTION_DATA_VPN_DETECTED("connectionData.vpnDetected", DrawableRes.metamap_ic_vpn_detected, StringResources.metamap_label_vpn_title, StringResources.metamap_label_vpn_description, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    NO_INTERNET_CONNECTION("no.internet.connection", DrawableRes.metamap_bg_no_connection, StringResources.metamap_label_no_internet_connection_title, StringResources.metamap_label_check_your_internet, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null),
    /**
     * SERVER_ERROR is the only constant whose mask is 64 instead of 96. Bit 0x20 is clear, so the
     * CLOSE action passed here is kept, while bit 0x40 still forces the code to null. It is also
     * the only constant labelled close instead of retry.
     */
    SERVER_ERROR("server.error", DrawableRes.metamap_bg_server_error, StringResources.metamap_something_wrong_socket_title, StringResources.metamap_label_server_error_description, StringResources.metamap_label_close, VerificationErrorAction.CLOSE, (Integer) null, 64, (DefaultConstructorMarker) null),
    /**
     * SOCKET_ERROR shares the icon and title with SERVER_ERROR but keeps the retry label and the
     * RETRY action.
     */
    SOCKET_ERROR("socket.error", DrawableRes.metamap_bg_server_error, StringResources.metamap_something_wrong_socket_title, StringResources.metamap_something_wrong_socket_message, StringResources.metamap_label_retry, (VerificationErrorAction) null, (Integer) null, 96, (DefaultConstructorMarker) null);

    /**
     * Single holder of the lookup; the static fromKey forwards to it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * String resource id for the primary button text.
     */
    private final int actionTextRes;
    /**
     * Starts null for every constant, since every mask has bit 0x40 set. It changes only through
     * setCode, and because the constant is shared, the stored value stays for every user of it.
     */
    private Integer code;
    /**
     * String resource id for the description text.
     */
    private final int descriptionRes;
    /**
     * Drawable resource id for the error image.
     */
    private final int iconRes;
    /**
     * Compared by fromKey. It is mutable through setKey, so a constant's key can differ from the
     * one declared above, as happens to OTHER after an unmatched lookup.
     */
    private String key;
    /**
     * RETRY for every constant except SERVER_ERROR, whose action is CLOSE; it is never null,
     * because mask 96 replaces each passed null.
     */
    private final VerificationErrorAction action;
    /**
     * String resource id for the title text.
     */
    private final int titleRes;

    /**
     * Stores the arguments as given, with no defaulting; the constants reach it only through the
     * masked constructor below.
     */
    MediaVerificationError(String key, int iconRes, int titleRes, int descriptionRes, int actionTextRes,
            VerificationErrorAction action, Integer code) {
        this.key = key;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.actionTextRes = actionTextRes;
        this.action = action;
        this.code = code;
    }

    // Bit 0x20 of defaultsMask selects the RETRY action, bit 0x40 a null code.
    MediaVerificationError(String key, int iconRes, int titleRes, int descriptionRes, int actionTextRes,
            VerificationErrorAction action, Integer code, int defaultsMask, DefaultConstructorMarker marker) {
        // Worked example: mask 96 is 0x20 plus 0x40, so both tests pass and the constant gets
        // RETRY and null whatever was passed. Mask 64 passes only the second test. The marker
        // argument is ignored.
        this(key, iconRes, titleRes, descriptionRes, actionTextRes,
                (defaultsMask & 0x20) != 0 ? VerificationErrorAction.RETRY : action,
                (defaultsMask & 0x40) != 0 ? null : code);
    }

    /** Same as {@link #getIconRes()}. */
    public final int getImageRes() {
        return iconRes;
    }

    /** Same as {@link #getTitleRes()}. */
    public final int getTitle() {
        return titleRes;
    }

    /** Same as {@link #getDescriptionRes()}. */
    public final int getSubtitle() {
        return descriptionRes;
    }

    /** Same as {@link #getActionTextRes()}. */
    public final int getPrimaryButtonLabel() {
        return actionTextRes;
    }

    /** Same as {@link Companion#fromKey(String)}. */
    public static MediaVerificationError fromKey(String key) {
        return Companion.fromKey(key);
    }

    public final int getIconRes() {
        return iconRes;
    }

    public final String getKey() {
        // Returns the current key, which for OTHER can be the last unmatched key passed to fromKey
        // instead of "other".
        return key;
    }

    public final int getActionTextRes() {
        return actionTextRes;
    }

    public final Integer getCode() {
        // Null unless setCode has been called on this constant, since every constant starts with a
        // null code.
        return code;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final VerificationErrorAction getAction() {
        return action;
    }

    public final void setKey(String key) {
        // Changes the key on the shared constant. fromKey compares against the current key, so
        // afterwards the constant matches the new string and no longer the old one.
        this.key = key;
    }

    public final void setCode(Integer code) {
        // Stores the code on the shared constant, so every later getCode call on it returns this
        // value until it is set again.
        this.code = code;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The static Companion field is built through this constructor with a null marker, which
         * is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown keys fall back to OTHER, which then carries the given key.
        public final MediaVerificationError fromKey(String key) {
            // A null key skips the scan and, below, leaves OTHER's key unchanged, so fromKey(null)
            // returns OTHER as it is.
            if (key != null) {
                // values() yields the constants in declaration order and the first key match wins.
                // The comparison uses equals, so case and whitespace must match exactly. For
                // example, "documentPhoto.noFace" returns DOCUMENT_NO_FACE, while
                // "documentphoto.noface" falls through to OTHER.
                for (MediaVerificationError error : MediaVerificationError.values()) {
                    if (Intrinsics.areEqual(error.getKey(), key)) {
                        return error;
                    }
                }
            }
            MediaVerificationError other = MediaVerificationError.OTHER;
            if (key != null) {
                // This overwrites the key of the single OTHER instance. A later fromKey with the
                // same string finds OTHER in the scan, and a later fromKey("other") still ends at
                // OTHER through this fallback.
                other.setKey(key);
            }
            return other;
        }
    }
}
