/*
 * Re-exports the SDK's layout resource ids as static int fields. Each field is copied from the
 * matching R.layout entry when the class is initialized, so a field and its layout share one name.
 * The fields are sorted by name: the activity, dialog and connection-error layouts first, then the
 * fragment layouts, then the item layouts. A layout added to the resources has no field here until
 * one is added by hand in the same order.
 */
package com.bravirex.metamap_sdk;

/**
 * Layout resources of the SDK; each field equals {@code R.layout.<name>}.
 */
public final class LayoutIds {
  /**
   * This is the only activity layout listed. Every other entry is a dialog, fragment or item
   * layout.
   */
  public static final int metamap_activity_verification = R.layout.metamap_activity_verification;
  public static final int metamap_alert_dialog = R.layout.metamap_alert_dialog;
  /**
   * This name has no fragment_ prefix, so it sorts here instead of beside
   * metamap_fragment_base_error and the other error layouts.
   */
  public static final int metamap_connection_error = R.layout.metamap_connection_error;
  /**
   * The fragment layouts start here and run in ASCII order of their names up to
   * metamap_fragment_web_verification. A new fragment layout should keep that order.
   */
  public static final int metamap_fragment_attempts_exhausted = R.layout.metamap_fragment_attempts_exhausted;
  public static final int metamap_fragment_base_error = R.layout.metamap_fragment_base_error;
  public static final int metamap_fragment_country_pick = R.layout.metamap_fragment_country_pick;
  public static final int metamap_fragment_cpf_entry = R.layout.metamap_fragment_cpf_entry;
  public static final int metamap_fragment_data_prefetch = R.layout.metamap_fragment_data_prefetch;
  public static final int metamap_fragment_document_camera = R.layout.metamap_fragment_document_camera;
  public static final int metamap_fragment_document_consent = R.layout.metamap_fragment_document_consent;
  public static final int metamap_fragment_document_hint = R.layout.metamap_fragment_document_hint;
  public static final int metamap_fragment_document_preview = R.layout.metamap_fragment_document_preview;
  public static final int metamap_fragment_document_upload = R.layout.metamap_fragment_document_upload;
  /**
   * metamap_fragment_e_sign and metamap_fragment_e_sign_host are two separate layouts, so changing
   * one leaves the other untouched.
   */
  public static final int metamap_fragment_e_sign = R.layout.metamap_fragment_e_sign;
  public static final int metamap_fragment_e_sign_host = R.layout.metamap_fragment_e_sign_host;
  public static final int metamap_fragment_email_submission = R.layout.metamap_fragment_email_submission;
  public static final int metamap_fragment_email_verification = R.layout.metamap_fragment_email_verification;
  public static final int metamap_fragment_exit = R.layout.metamap_fragment_exit;
  public static final int metamap_fragment_ip_country_restricted = R.layout.metamap_fragment_ip_country_restricted;
  public static final int metamap_fragment_liveness = R.layout.metamap_fragment_liveness;
  public static final int metamap_fragment_liveness_preview = R.layout.metamap_fragment_liveness_preview;
  public static final int metamap_fragment_location_fetch_timeout_error = R.layout.metamap_fragment_location_fetch_timeout_error;
  public static final int metamap_fragment_login_button = R.layout.metamap_fragment_login_button;
  public static final int metamap_fragment_permission_denial_info = R.layout.metamap_fragment_permission_denial_info;
  public static final int metamap_fragment_phone_input = R.layout.metamap_fragment_phone_input;
  public static final int metamap_fragment_por_hint = R.layout.metamap_fragment_por_hint;
  public static final int metamap_fragment_required_document = R.layout.metamap_fragment_required_document;
  /**
   * The five select_ layouts are distinct from metamap_fragment_country_pick above. That pick
   * layout has its own row layout, metamap_item_country_pick.
   */
  public static final int metamap_fragment_select_country = R.layout.metamap_fragment_select_country;
  public static final int metamap_fragment_select_dialing_code = R.layout.metamap_fragment_select_dialing_code;
  public static final int metamap_fragment_select_document = R.layout.metamap_fragment_select_document;
  public static final int metamap_fragment_select_language = R.layout.metamap_fragment_select_language;
  public static final int metamap_fragment_select_por_type = R.layout.metamap_fragment_select_por_type;
  /**
   * The selfie layouts are hint, preview and upload, plus metamap_fragment_take_selfie, which
   * sorts later under t.
   */
  public static final int metamap_fragment_selfie_hint = R.layout.metamap_fragment_selfie_hint;
  public static final int metamap_fragment_selfie_preview = R.layout.metamap_fragment_selfie_preview;
  public static final int metamap_fragment_selfie_upload = R.layout.metamap_fragment_selfie_upload;
  public static final int metamap_fragment_sms_input = R.layout.metamap_fragment_sms_input;
  public static final int metamap_fragment_start_verification = R.layout.metamap_fragment_start_verification;
  public static final int metamap_fragment_take_selfie = R.layout.metamap_fragment_take_selfie;
  public static final int metamap_fragment_verified = R.layout.metamap_fragment_verified;
  public static final int metamap_fragment_verify_location = R.layout.metamap_fragment_verify_location;
  /**
   * Two spellings exist side by side: video_kyc_ (rationale, upload) and videokyc_ (camera,
   * preview). Because the underscore sorts before letters, video_liveness_hint and video_upload
   * fall between them. A search for one spelling misses the other.
   */
  public static final int metamap_fragment_video_kyc_rationale = R.layout.metamap_fragment_video_kyc_rationale;
  public static final int metamap_fragment_video_kyc_upload = R.layout.metamap_fragment_video_kyc_upload;
  public static final int metamap_fragment_video_liveness_hint = R.layout.metamap_fragment_video_liveness_hint;
  public static final int metamap_fragment_video_upload = R.layout.metamap_fragment_video_upload;
  public static final int metamap_fragment_videokyc_camera = R.layout.metamap_fragment_videokyc_camera;
  public static final int metamap_fragment_videokyc_preview = R.layout.metamap_fragment_videokyc_preview;
  /**
   * Voice liveness has a screen layout and a separate hint layout, and each needs its own field.
   */
  public static final int metamap_fragment_voice_liveness = R.layout.metamap_fragment_voice_liveness;
  public static final int metamap_fragment_voice_liveness_hint = R.layout.metamap_fragment_voice_liveness_hint;
  public static final int metamap_fragment_vpn_detected = R.layout.metamap_fragment_vpn_detected;
  public static final int metamap_fragment_web_verification = R.layout.metamap_fragment_web_verification;
  /**
   * The item layouts begin here, again in name order.
   */
  public static final int metamap_item_country_pick = R.layout.metamap_item_country_pick;
  public static final int metamap_item_document = R.layout.metamap_item_document;
  public static final int metamap_item_language = R.layout.metamap_item_language;
  public static final int metamap_item_pdf_document = R.layout.metamap_item_pdf_document;
  public static final int metamap_item_phone_code = R.layout.metamap_item_phone_code;
  public static final int metamap_item_por_type = R.layout.metamap_item_por_type;
  public static final int metamap_item_required_documents = R.layout.metamap_item_required_documents;
  /**
   * The big, mid and small preview items are three distinct layouts, not one layout scaled.
   */
  public static final int metamap_item_verification_preview_big = R.layout.metamap_item_verification_preview_big;
  public static final int metamap_item_verification_preview_mid = R.layout.metamap_item_verification_preview_mid;
  public static final int metamap_item_verification_preview_small = R.layout.metamap_item_verification_preview_small;
  /**
   * This name ends in _item instead of starting with metamap_item_, so it sorts after all the
   * metamap_item_ entries.
   */
  public static final int metamap_liveness_hint_item = R.layout.metamap_liveness_hint_item;

  /**
   * The class holds only static fields. This is its only constructor and it is private, so new
   * LayoutIds() does not compile outside the class.
   */
  private LayoutIds() {
  }
}
