/*
 * Holds named int compile-time constants, all sharing the high half 0x7f08, which keeps them apart
 * from the values in AttrRes, ColorRes and FontRes. Within the class every value is unique, so the
 * fields can share one switch without duplicate case labels. Because the compiler inlines the
 * literals into referencing classes, a value edited here is seen only by code rebuilt against this
 * class.
 */
package com.bravirex.metamap_sdk;

public final class DrawableRes {
  /**
   * This is the only field without the metamap_ prefix. Its value, 0x7f08015f, sits well below all
   * the others, leaving a gap before metamap_bg_edit_text.
   */
  public static final int ic_video_kyc_verification_step = 0x7f08015f;

  /**
   * From here to the end of the class the values rise by exactly one per declaration, from
   * 0x7f0801b2 to 0x7f080272. A new field given a value inside that span would therefore repeat an
   * existing one.
   */
  public static final int metamap_bg_edit_text = 0x7f0801b2;

  public static final int metamap_bg_et_cpf_error = 0x7f0801b3;

  public static final int metamap_bg_et_cpf_normal = 0x7f0801b4;

  public static final int metamap_bg_et_type_phone = 0x7f0801b5;

  public static final int metamap_bg_et_type_phone_error = 0x7f0801b6;

  public static final int metamap_bg_et_type_text = 0x7f0801b7;

  public static final int metamap_bg_et_type_text_disabled = 0x7f0801b8;

  public static final int metamap_bg_et_type_text_enabled = 0x7f0801b9;

  public static final int metamap_bg_et_type_text_error = 0x7f0801ba;

  public static final int metamap_bg_et_type_text_focus = 0x7f0801bb;

  public static final int metamap_bg_green_corner = 0x7f0801bc;

  public static final int metamap_bg_green_corner_large = 0x7f0801bd;

  public static final int metamap_bg_language_item = 0x7f0801be;

  public static final int metamap_bg_language_item_selected = 0x7f0801bf;

  public static final int metamap_bg_language_item_selector = 0x7f0801c0;

  public static final int metamap_bg_new_document_item = 0x7f0801c1;

  public static final int metamap_bg_new_login = 0x7f0801c2;

  public static final int metamap_bg_new_main_button = 0x7f0801c3;

  public static final int metamap_bg_new_main_button_disabled = 0x7f0801c4;

  public static final int metamap_bg_new_main_button_selector = 0x7f0801c5;

  public static final int metamap_bg_new_rec_dot = 0x7f0801c6;

  public static final int metamap_bg_new_secondary_button = 0x7f0801c7;

  public static final int metamap_bg_new_select_country_spinner = 0x7f0801c8;

  public static final int metamap_bg_new_select_language_spinner = 0x7f0801c9;

  public static final int metamap_bg_no_connection = 0x7f0801ca;

  public static final int metamap_bg_oval = 0x7f0801cb;

  public static final int metamap_bg_por_hint = 0x7f0801cc;

  public static final int metamap_bg_por_validity_date_hint = 0x7f0801cd;

  public static final int metamap_bg_red_stroke_rounded_corners = 0x7f0801ce;

  public static final int metamap_bg_rounded_corners_secondary_color = 0x7f0801cf;

  public static final int metamap_bg_rounded_dialog = 0x7f0801d0;

  public static final int metamap_bg_server_error = 0x7f0801d1;

  public static final int metamap_btn_plain_black = 0x7f0801d2;

  public static final int metamap_check_box = 0x7f0801d3;

  public static final int metamap_country_pick_border = 0x7f0801d4;

  public static final int metamap_default_dot = 0x7f0801d5;

  public static final int metamap_esign_border = 0x7f0801d6;

  public static final int metamap_hint_balloon = 0x7f0801d7;

  /**
   * This field and ic_video_kyc_verification_step are separate constants with different values.
   */
  public static final int metamap_ic_action_video_kyc_verification_step = 0x7f0801d8;

  public static final int metamap_ic_arrow_bottom = 0x7f0801d9;

  public static final int metamap_ic_arrow_down = 0x7f0801da;

  public static final int metamap_ic_ask_reason = 0x7f0801db;

  public static final int metamap_ic_attachfileicon = 0x7f0801dc;

  public static final int metamap_ic_back = 0x7f0801dd;

  public static final int metamap_ic_bank_verification_step = 0x7f0801de;

  public static final int metamap_ic_bg_br_dl_borders = 0x7f0801df;

  public static final int metamap_ic_biometric = 0x7f0801e0;

  public static final int metamap_ic_biometric_icon = 0x7f0801e1;

  public static final int metamap_ic_biometric_selfie = 0x7f0801e2;

  public static final int metamap_ic_biometric_selfie_voice = 0x7f0801e3;

  public static final int metamap_ic_biometric_video = 0x7f0801e4;

  public static final int metamap_ic_br_driving_licence = 0x7f0801e5;

  public static final int metamap_ic_camera = 0x7f0801e6;

  public static final int metamap_ic_camera_access_denied = 0x7f0801e7;

  public static final int metamap_ic_camera_large = 0x7f0801e8;

  public static final int metamap_ic_camera_record = 0x7f0801e9;

  public static final int metamap_ic_capture = 0x7f0801ea;

  public static final int metamap_ic_cb_state_check = 0x7f0801eb;

  public static final int metamap_ic_cb_state_uncheck = 0x7f0801ec;

  public static final int metamap_ic_check = 0x7f0801ed;

  public static final int metamap_ic_close = 0x7f0801ee;

  public static final int metamap_ic_country_mismatch = 0x7f0801ef;

  public static final int metamap_ic_country_restricted = 0x7f0801f0;

  public static final int metamap_ic_cropped_doc_error = 0x7f0801f1;

  public static final int metamap_ic_custom_doc_oval = 0x7f0801f2;

  public static final int metamap_ic_custom_doc_square = 0x7f0801f3;

  public static final int metamap_ic_disk_space = 0x7f0801f4;

  public static final int metamap_ic_dl_br_camera = 0x7f0801f5;

  public static final int metamap_ic_dl_camera = 0x7f0801f6;

  public static final int metamap_ic_dl_camera_back = 0x7f0801f7;

  /**
   * metamap_ic_doc and metamap_ic_docs below are distinct fields with different values.
   */
  public static final int metamap_ic_doc = 0x7f0801f8;

  /**
   * metamap_ic_doc_no_text_error and metamap_ic_notext_doc_error are distinct fields with
   * different values.
   */
  public static final int metamap_ic_doc_no_text_error = 0x7f0801f9;

  public static final int metamap_ic_docs = 0x7f0801fa;

  public static final int metamap_ic_document_blurry_error = 0x7f0801fb;

  public static final int metamap_ic_document_icon = 0x7f0801fc;

  public static final int metamap_ic_done = 0x7f0801fd;

  public static final int metamap_ic_done_liveness = 0x7f0801fe;

  public static final int metamap_ic_driving_licence_square = 0x7f0801ff;

  public static final int metamap_ic_driving_license_back = 0x7f080200;

  public static final int metamap_ic_driving_license_front = 0x7f080201;

  public static final int metamap_ic_driving_license_oval = 0x7f080202;

  /**
   * metamap_ic_earth and metamap_ic_flag_earth are separate fields with different values.
   */
  public static final int metamap_ic_earth = 0x7f080203;

  public static final int metamap_ic_ellipse = 0x7f080204;

  public static final int metamap_ic_email_verification_step = 0x7f080205;

  public static final int metamap_ic_error_country_mismatch = 0x7f080206;

  public static final int metamap_ic_error_other = 0x7f080207;

  public static final int metamap_ic_esign = 0x7f080208;

  public static final int metamap_ic_exit = 0x7f080209;

  public static final int metamap_ic_finish = 0x7f08020a;

  public static final int metamap_ic_flag_brazil = 0x7f08020b;

  public static final int metamap_ic_flag_earth = 0x7f08020c;

  public static final int metamap_ic_flag_england = 0x7f08020d;

  public static final int metamap_ic_flag_france = 0x7f08020e;

  public static final int metamap_ic_flag_germany = 0x7f08020f;

  public static final int metamap_ic_flag_italy = 0x7f080210;

  public static final int metamap_ic_flag_poland = 0x7f080211;

  public static final int metamap_ic_flag_portugal = 0x7f080212;

  public static final int metamap_ic_flag_russia = 0x7f080213;

  public static final int metamap_ic_flag_spain = 0x7f080214;

  public static final int metamap_ic_flag_thailand = 0x7f080215;

  public static final int metamap_ic_flag_turkey = 0x7f080216;

  public static final int metamap_ic_gallery = 0x7f080217;

  public static final int metamap_ic_incorrect_document = 0x7f080218;

  public static final int metamap_ic_info = 0x7f080219;

  public static final int metamap_ic_large_file_error = 0x7f08021a;

  public static final int metamap_ic_liveness_camera = 0x7f08021b;

  public static final int metamap_ic_liveness_confirm_hint = 0x7f08021c;

  public static final int metamap_ic_liveness_record_hint = 0x7f08021d;

  public static final int metamap_ic_liveness_stop_record_hint = 0x7f08021e;

  public static final int metamap_ic_location_disabled = 0x7f08021f;

  public static final int metamap_ic_location_enabled = 0x7f080220;

  public static final int metamap_ic_location_fetch = 0x7f080221;

  public static final int metamap_ic_location_upload_error = 0x7f080222;

  public static final int metamap_ic_location_verification_step = 0x7f080223;

  public static final int metamap_ic_lock = 0x7f080224;

  public static final int metamap_ic_look_other_side = 0x7f080225;

  public static final int metamap_ic_microphone_access_denied = 0x7f080226;

  public static final int metamap_ic_mismatch_error = 0x7f080227;

  public static final int metamap_ic_mrz_error = 0x7f080228;

  public static final int metamap_ic_national_id_back = 0x7f080229;

  public static final int metamap_ic_national_id_front = 0x7f08022a;

  public static final int metamap_ic_national_id_oval = 0x7f08022b;

  public static final int metamap_ic_national_id_square = 0x7f08022c;

  public static final int metamap_ic_nl_camera_back = 0x7f08022d;

  public static final int metamap_ic_no_camera_permission = 0x7f08022e;

  /**
   * metamap_ic_noface_doc_error and metamap_ic_nofaceindocerrorimage hold different values, so one
   * cannot stand in for the other.
   */
  public static final int metamap_ic_noface_doc_error = 0x7f08022f;

  public static final int metamap_ic_noface_liveness_error = 0x7f080230;

  public static final int metamap_ic_noface_selfie_error = 0x7f080231;

  public static final int metamap_ic_noface_vl_error = 0x7f080232;

  public static final int metamap_ic_nofaceindocerrorimage = 0x7f080233;

  public static final int metamap_ic_notext_doc_error = 0x7f080234;

  public static final int metamap_ic_passport = 0x7f080235;

  public static final int metamap_ic_passport_camera = 0x7f080236;

  public static final int metamap_ic_passport_oval = 0x7f080237;

  public static final int metamap_ic_passport_square = 0x7f080238;

  public static final int metamap_ic_payroll_account_step = 0x7f080239;

  public static final int metamap_ic_pdf_file = 0x7f08023a;

  public static final int metamap_ic_phone = 0x7f08023b;

  public static final int metamap_ic_physical_doc_error = 0x7f08023c;

  public static final int metamap_ic_play_liveness = 0x7f08023d;

  public static final int metamap_ic_por_camera = 0x7f08023e;

  public static final int metamap_ic_por_square = 0x7f08023f;

  public static final int metamap_ic_proof_noborder = 0x7f080240;

  public static final int metamap_ic_proof_of_address = 0x7f080241;

  public static final int metamap_ic_proof_of_address_oval = 0x7f080242;

  public static final int metamap_ic_rec_liveness = 0x7f080243;

  public static final int metamap_ic_record = 0x7f080244;

  public static final int metamap_ic_red_rectangel = 0x7f080245;

  public static final int metamap_ic_red_rectangel_disable = 0x7f080246;

  public static final int metamap_ic_req_docs_index_bg = 0x7f080247;

  /**
   * Each of the retake-named fields, metamap_ic_retake, metamap_ic_retake_dark,
   * metamap_ic_retake_document and metamap_retake_icon_new, has its own value.
   */
  public static final int metamap_ic_retake = 0x7f080248;

  public static final int metamap_ic_retake_dark = 0x7f080249;

  public static final int metamap_ic_retake_document = 0x7f08024a;

  public static final int metamap_ic_retry_liveness = 0x7f08024b;

  public static final int metamap_ic_rotate_camera = 0x7f08024c;

  public static final int metamap_ic_same_side = 0x7f08024d;

  public static final int metamap_ic_search = 0x7f08024e;

  public static final int metamap_ic_selfie = 0x7f08024f;

  public static final int metamap_ic_selfie_mask_error = 0x7f080250;

  public static final int metamap_ic_selfie_multiple_faces_error = 0x7f080251;

  public static final int metamap_ic_selfie_validation_error = 0x7f080252;

  public static final int metamap_ic_shieldcheck = 0x7f080253;

  public static final int metamap_ic_similar_doc_error = 0x7f080254;

  public static final int metamap_ic_start_liveness = 0x7f080255;

  public static final int metamap_ic_stop_liveness = 0x7f080256;

  public static final int metamap_ic_timeout_error = 0x7f080257;

  public static final int metamap_ic_too_fast = 0x7f080258;

  public static final int metamap_ic_two_circles = 0x7f080259;

  public static final int metamap_ic_upload_success = 0x7f08025a;

  public static final int metamap_ic_video_camera = 0x7f08025b;

  public static final int metamap_ic_videokyc_rationale_essage_1 = 0x7f08025c;

  public static final int metamap_ic_videokyc_rationale_essage_2 = 0x7f08025d;

  public static final int metamap_ic_videokyc_rationale_essage_3 = 0x7f08025e;

  public static final int metamap_ic_voice_liveness_hint = 0x7f08025f;

  public static final int metamap_ic_voiceliveness_uploaded = 0x7f080260;

  public static final int metamap_ic_vpn_detected = 0x7f080261;

  public static final int metamap_image_finish = 0x7f080262;

  public static final int metamap_image_proof_of_address = 0x7f080263;

  public static final int metamap_img_phone = 0x7f080264;

  public static final int metamap_img_phone_red = 0x7f080265;

  public static final int metamap_location_fetch_bg_rounded_dialog = 0x7f080266;

  public static final int metamap_logo_dark_text_vector = 0x7f080267;

  public static final int metamap_logo_light_text_vector = 0x7f080268;

  public static final int metamap_logo_metamap = 0x7f080269;

  public static final int metamap_progress_bar_verification = 0x7f08026a;

  public static final int metamap_record_video_message_screen_gradient = 0x7f08026b;

  public static final int metamap_retake_icon_new = 0x7f08026c;

  public static final int metamap_ripple_rounded_8 = 0x7f08026d;

  public static final int metamap_selected_dot = 0x7f08026e;

  public static final int metamap_shape_oval_5_radius = 0x7f08026f;

  public static final int metamap_tab_selector = 0x7f080270;

  public static final int metamap_transparent_padding_drawable = 0x7f080271;

  /**
   * This field holds the highest value in the class, 0x7f080272, closing the consecutive run.
   */
  public static final int metamap_video_record_play_pause_selector = 0x7f080272;
}
