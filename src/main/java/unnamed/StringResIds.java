/*
 * Republishes integer string resource ids under the package unnamed. Each public static final int
 * field here takes its value from the field of the same name in AndroidStringResourceIds, so
 * callers can refer to StringResIds instead of the source class. There are no methods and no
 * mutable state; the only behaviour is field initialization, or compile-time inlining when the
 * source fields are constant variables. The fields form two name families, 80 with the bdpapp_m_
 * prefix followed by 244 with the microapp_m_ prefix, and each family is kept in ASCII order of
 * its names.
 */
package unnamed;

/**
 * Wrapper class for <string> resource ids .
 */

public final class StringResIds {

   /**
    * First of the bdpapp_m_ family. In ASCII, uppercase letters (65 to 90) sort before underscore
    * (95), which sorts before lowercase letters (97 onward). That is why the six
    * REQUEST_PERMISSION_DESCRIPT_ entries open the list ahead of about. A new field belongs at its
    * ASCII position so the family stays in order.
    */
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = AndroidStringResourceIds.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = AndroidStringResourceIds.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = AndroidStringResourceIds.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = AndroidStringResourceIds.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION;
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = AndroidStringResourceIds.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;
   /**
    * Last of the six uppercase entries in this family. The same six suffixes reappear in the
    * microapp_m_ family from its CAMERA entry on. Each of those copies its own microapp_m_ source
    * field, not the bdpapp_m_ one, so the two sets need not hold equal numbers.
    */
   public static final int bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = AndroidStringResourceIds.bdpapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;
   /**
    * Like every field here, this one is final, so it is assigned exactly once, when StringResIds
    * is statically initialized, and cannot change afterwards. Its number is whatever
    * AndroidStringResourceIds.bdpapp_m_about holds at that moment.
    */
   public static final int bdpapp_m_about = AndroidStringResourceIds.bdpapp_m_about;
   /**
    * Suppose the source field is a constant variable, meaning a static final primitive initialized
    * with a constant expression. Java then makes this field a constant variable too, and javac
    * copies the number into each caller's bytecode. Such callers keep the old number until they
    * are recompiled, and reading the field does not initialize this class.
    */
   public static final int bdpapp_m_acquire_album = AndroidStringResourceIds.bdpapp_m_acquire_album;
   /**
    * If the source field is not a constant variable, the first read of a field here runs the
    * static initializer. It reads the AndroidStringResourceIds fields in declaration order, top to
    * bottom, and may initialize that class in turn.
    */
   public static final int bdpapp_m_acquire_camera = AndroidStringResourceIds.bdpapp_m_acquire_camera;
   public static final int bdpapp_m_acquire_geo_info = AndroidStringResourceIds.bdpapp_m_acquire_geo_info;
   public static final int bdpapp_m_acquire_microphone = AndroidStringResourceIds.bdpapp_m_acquire_microphone;
   public static final int bdpapp_m_acquire_public_info = AndroidStringResourceIds.bdpapp_m_acquire_public_info;
   /**
    * acquire_your_binding_phonenum and acquire_your_phonenum below are distinct fields copied from
    * distinct source fields. Nothing in this class makes them share a value, so a caller must pick
    * the one whose source id it needs.
    */
   public static final int bdpapp_m_acquire_your_binding_phonenum = AndroidStringResourceIds.bdpapp_m_acquire_your_binding_phonenum;
   public static final int bdpapp_m_acquire_your_phonenum = AndroidStringResourceIds.bdpapp_m_acquire_your_phonenum;
   public static final int bdpapp_m_acquire_your_receive_address = AndroidStringResourceIds.bdpapp_m_acquire_your_receive_address;
   public static final int bdpapp_m_ad_site_phone_number_permission_hint = AndroidStringResourceIds.bdpapp_m_ad_site_phone_number_permission_hint;
   /**
    * add_short_cut sorts before added_desktop because underscore (95) is lower than the letter e
    * (101). The same comparison later places short_cut_more ahead of shortcut_tutorial and
    * user_info ahead of userd_for_littleapp_pay_notification.
    */
   public static final int bdpapp_m_add_short_cut = AndroidStringResourceIds.bdpapp_m_add_short_cut;
   public static final int bdpapp_m_added_desktop = AndroidStringResourceIds.bdpapp_m_added_desktop;
   /**
    * The prefix and suffix ids are two unrelated ints, and this class does not join the strings
    * they name. A caller that needs both text pieces must resolve each id on its own.
    */
   public static final int bdpapp_m_address_authorize_description_prefix = AndroidStringResourceIds.bdpapp_m_address_authorize_description_prefix;
   public static final int bdpapp_m_address_authorize_description_suffix = AndroidStringResourceIds.bdpapp_m_address_authorize_description_suffix;
   public static final int bdpapp_m_address_receive_mail = AndroidStringResourceIds.bdpapp_m_address_receive_mail;
   public static final int bdpapp_m_album = AndroidStringResourceIds.bdpapp_m_album;
   public static final int bdpapp_m_album_authorize_description = AndroidStringResourceIds.bdpapp_m_album_authorize_description;
   public static final int bdpapp_m_backhome = AndroidStringResourceIds.bdpapp_m_backhome;
   /**
    * The four brand_ entries sit together only because their names share a start. The class
    * encodes no grouping, so nothing ties these ids to each other beyond spelling.
    */
   public static final int bdpapp_m_brand_no_permission_tip = AndroidStringResourceIds.bdpapp_m_brand_no_permission_tip;
   public static final int bdpapp_m_brand_permission_ok = AndroidStringResourceIds.bdpapp_m_brand_permission_ok;
   public static final int bdpapp_m_brand_permission_tip = AndroidStringResourceIds.bdpapp_m_brand_permission_tip;
   public static final int bdpapp_m_brand_title_permission_cancel = AndroidStringResourceIds.bdpapp_m_brand_title_permission_cancel;
   /**
    * camera_authorize_description is separate from acquire_camera and permission_camera_tip. The
    * three names come from three different source fields, so a caller's choice of constant decides
    * which source id it receives.
    */
   public static final int bdpapp_m_camera_authorize_description = AndroidStringResourceIds.bdpapp_m_camera_authorize_description;
   public static final int bdpapp_m_city_area = AndroidStringResourceIds.bdpapp_m_city_area;
   public static final int bdpapp_m_click_back_live_room = AndroidStringResourceIds.bdpapp_m_click_back_live_room;
   /**
    * close_debug, debug_mode and open_debug are three fields spread far apart, because the order
    * follows spelling, not meaning. Look up related ids by name, not by position in the list.
    */
   public static final int bdpapp_m_close_debug = AndroidStringResourceIds.bdpapp_m_close_debug;
   /**
    * collect has no microapp_m_ counterpart; no field named microapp_m_collect exists in this
    * class. Code that maps bdpapp_m_ names one-to-one onto microapp_m_ names will find no partner
    * here. The same holds for create_timeline_diagram and remove_collect.
    */
   public static final int bdpapp_m_collect = AndroidStringResourceIds.bdpapp_m_collect;
   public static final int bdpapp_m_create_timeline_diagram = AndroidStringResourceIds.bdpapp_m_create_timeline_diagram;
   public static final int bdpapp_m_debug_mode = AndroidStringResourceIds.bdpapp_m_debug_mode;
   public static final int bdpapp_m_endandupload = AndroidStringResourceIds.bdpapp_m_endandupload;
   public static final int bdpapp_m_facial_verify = AndroidStringResourceIds.bdpapp_m_facial_verify;
   public static final int bdpapp_m_facial_verify_desc = AndroidStringResourceIds.bdpapp_m_facial_verify_desc;
   public static final int bdpapp_m_facial_verify_protocol_text = AndroidStringResourceIds.bdpapp_m_facial_verify_protocol_text;
   /**
    * This is the only feedback_ entry in the bdpapp_m_ family. Its microapp_m_ twin sits among
    * more than twenty other microapp_m_feedback_ fields.
    */
   public static final int bdpapp_m_feedback_faq_list_title = AndroidStringResourceIds.bdpapp_m_feedback_faq_list_title;
   public static final int bdpapp_m_geo_location = AndroidStringResourceIds.bdpapp_m_geo_location;
   public static final int bdpapp_m_know = AndroidStringResourceIds.bdpapp_m_know;
   public static final int bdpapp_m_live_finished = AndroidStringResourceIds.bdpapp_m_live_finished;
   /**
    * miniapp_request_permission and miniapp_request_your_permission both have microapp_m_ twins.
    * The plain microapp_m_miniapp_request field, however, exists only in the other family.
    */
   public static final int bdpapp_m_miniapp_request_permission = AndroidStringResourceIds.bdpapp_m_miniapp_request_permission;
   public static final int bdpapp_m_miniapp_request_your_permission = AndroidStringResourceIds.bdpapp_m_miniapp_request_your_permission;
   public static final int bdpapp_m_more_menu_cancel = AndroidStringResourceIds.bdpapp_m_more_menu_cancel;
   public static final int bdpapp_m_open_debug = AndroidStringResourceIds.bdpapp_m_open_debug;
   public static final int bdpapp_m_permission_camera_tip = AndroidStringResourceIds.bdpapp_m_permission_camera_tip;
   public static final int bdpapp_m_permission_cancel = AndroidStringResourceIds.bdpapp_m_permission_cancel;
   public static final int bdpapp_m_permission_contacts_tip = AndroidStringResourceIds.bdpapp_m_permission_contacts_tip;
   public static final int bdpapp_m_permission_device_id_tip = AndroidStringResourceIds.bdpapp_m_permission_device_id_tip;
   public static final int bdpapp_m_permission_go_to_settings = AndroidStringResourceIds.bdpapp_m_permission_go_to_settings;
   public static final int bdpapp_m_permission_location_tip = AndroidStringResourceIds.bdpapp_m_permission_location_tip;
   public static final int bdpapp_m_permission_microphone_tip = AndroidStringResourceIds.bdpapp_m_permission_microphone_tip;
   /**
    * permission_multi_tip sits among the single-permission tips only because m sorts between l and
    * s. This family has ten permission_ entries, from permission_camera_tip to
    * permission_storage_tip. The microapp_m_ family adds two privacy_policy entries on top of
    * those.
    */
   public static final int bdpapp_m_permission_multi_tip = AndroidStringResourceIds.bdpapp_m_permission_multi_tip;
   public static final int bdpapp_m_permission_request = AndroidStringResourceIds.bdpapp_m_permission_request;
   public static final int bdpapp_m_permission_storage_tip = AndroidStringResourceIds.bdpapp_m_permission_storage_tip;
   public static final int bdpapp_m_phone_number = AndroidStringResourceIds.bdpapp_m_phone_number;
   public static final int bdpapp_m_protocol_detail = AndroidStringResourceIds.bdpapp_m_protocol_detail;
   public static final int bdpapp_m_record_authorize_description = AndroidStringResourceIds.bdpapp_m_record_authorize_description;
   public static final int bdpapp_m_record_problem = AndroidStringResourceIds.bdpapp_m_record_problem;
   public static final int bdpapp_m_remove_collect = AndroidStringResourceIds.bdpapp_m_remove_collect;
   public static final int bdpapp_m_restart_program = AndroidStringResourceIds.bdpapp_m_restart_program;
   public static final int bdpapp_m_screen_record = AndroidStringResourceIds.bdpapp_m_screen_record;
   public static final int bdpapp_m_screen_record_tip = AndroidStringResourceIds.bdpapp_m_screen_record_tip;
   /**
    * setting and settings are two fields that differ by one letter, each bound to its own source
    * field. Because both exist, a typo between them still compiles and silently uses the other id.
    */
   public static final int bdpapp_m_setting = AndroidStringResourceIds.bdpapp_m_setting;
   public static final int bdpapp_m_settings = AndroidStringResourceIds.bdpapp_m_settings;
   public static final int bdpapp_m_share = AndroidStringResourceIds.bdpapp_m_share;
   public static final int bdpapp_m_short_cut_more = AndroidStringResourceIds.bdpapp_m_short_cut_more;
   /**
    * short_cut_tip1 and short_cut_tip2 are two independent ids; their numbering is part of the
    * names only. This class does not pair or sequence them.
    */
   public static final int bdpapp_m_short_cut_tip1 = AndroidStringResourceIds.bdpapp_m_short_cut_tip1;
   public static final int bdpapp_m_short_cut_tip2 = AndroidStringResourceIds.bdpapp_m_short_cut_tip2;
   public static final int bdpapp_m_shortcut_tutorial = AndroidStringResourceIds.bdpapp_m_shortcut_tutorial;
   public static final int bdpapp_m_subscribe_message = AndroidStringResourceIds.bdpapp_m_subscribe_message;
   /**
    * subscribe_message_permission exists only in this family. The microapp_m_ family has
    * subscribe_message_permission_desc and subscribe_message_permission_title, but no field with
    * this exact name, so renaming across families is not always one-to-one.
    */
   public static final int bdpapp_m_subscribe_message_permission = AndroidStringResourceIds.bdpapp_m_subscribe_message_permission;
   public static final int bdpapp_m_subscribe_message_permission_desc = AndroidStringResourceIds.bdpapp_m_subscribe_message_permission_desc;
   public static final int bdpapp_m_try_add_short_cut = AndroidStringResourceIds.bdpapp_m_try_add_short_cut;
   public static final int bdpapp_m_user_info = AndroidStringResourceIds.bdpapp_m_user_info;
   public static final int bdpapp_m_user_location_authorize_description = AndroidStringResourceIds.bdpapp_m_user_location_authorize_description;
   /**
    * This is the second-to-last bdpapp_m_ field; the family holds 80 entries and ends on the
    * suffix field below. The microapp_m_ family that follows is a separate ASCII-ordered run,
    * which is why it starts again from uppercase names.
    */
   public static final int bdpapp_m_your_toutiao_account_prefix = AndroidStringResourceIds.bdpapp_m_your_toutiao_account_prefix;
   public static final int bdpapp_m_your_toutiao_account_suffix = AndroidStringResourceIds.bdpapp_m_your_toutiao_account_suffix;
   /**
    * First of the 244 microapp_m_ fields. This family repeats every bdpapp_m_ suffix except
    * collect, create_timeline_diagram, remove_collect and subscribe_message_permission. It also
    * adds many names, such as the about_, agreement_dialog_, keyboard_ and performance_ groups.
    */
   public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA = AndroidStringResourceIds.microapp_m_REQUEST_PERMISSION_DESCRIPT_CAMERA;
   public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT = AndroidStringResourceIds.microapp_m_REQUEST_PERMISSION_DESCRIPT_CONTACT;
   public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE = AndroidStringResourceIds.microapp_m_REQUEST_PERMISSION_DESCRIPT_EXTERNAL_STORAGE;
   public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION = AndroidStringResourceIds.microapp_m_REQUEST_PERMISSION_DESCRIPT_LOCATION;
   public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE = AndroidStringResourceIds.microapp_m_REQUEST_PERMISSION_DESCRIPT_READ_PHONE_STATE;
   public static final int microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO = AndroidStringResourceIds.microapp_m_REQUEST_PERMISSION_DESCRIPT_RECORD_AUDIO;
   public static final int microapp_m_about = AndroidStringResourceIds.microapp_m_about;
   /**
    * The seven about_ entries from about_back_miniapp to about_version_info come right after the
    * bare about field. A name always sorts after any shorter name it begins with.
    */
   public static final int microapp_m_about_back_miniapp = AndroidStringResourceIds.microapp_m_about_back_miniapp;
   public static final int microapp_m_about_developer = AndroidStringResourceIds.microapp_m_about_developer;
   public static final int microapp_m_about_headline_platform = AndroidStringResourceIds.microapp_m_about_headline_platform;
   public static final int microapp_m_about_service_category = AndroidStringResourceIds.microapp_m_about_service_category;
   public static final int microapp_m_about_subject_information = AndroidStringResourceIds.microapp_m_about_subject_information;
   public static final int microapp_m_about_update_time = AndroidStringResourceIds.microapp_m_about_update_time;
   public static final int microapp_m_about_url = AndroidStringResourceIds.microapp_m_about_url;
   public static final int microapp_m_about_version_info = AndroidStringResourceIds.microapp_m_about_version_info;
   /**
    * accept_send_message comes before the acquire_ entries because the third letters compare as c
    * (99) before q (113). It is a different field from allow_send_message further down.
    */
   public static final int microapp_m_accept_send_message = AndroidStringResourceIds.microapp_m_accept_send_message;
   public static final int microapp_m_acquire_album = AndroidStringResourceIds.microapp_m_acquire_album;
   public static final int microapp_m_acquire_camera = AndroidStringResourceIds.microapp_m_acquire_camera;
   public static final int microapp_m_acquire_geo_info = AndroidStringResourceIds.microapp_m_acquire_geo_info;
   public static final int microapp_m_acquire_microphone = AndroidStringResourceIds.microapp_m_acquire_microphone;
   public static final int microapp_m_acquire_public_info = AndroidStringResourceIds.microapp_m_acquire_public_info;
   public static final int microapp_m_acquire_your_binding_phonenum = AndroidStringResourceIds.microapp_m_acquire_your_binding_phonenum;
   public static final int microapp_m_acquire_your_phonenum = AndroidStringResourceIds.microapp_m_acquire_your_phonenum;
   public static final int microapp_m_acquire_your_receive_address = AndroidStringResourceIds.microapp_m_acquire_your_receive_address;
   public static final int microapp_m_ad_site_phone_number_permission_hint = AndroidStringResourceIds.microapp_m_ad_site_phone_number_permission_hint;
   public static final int microapp_m_add_short_cut = AndroidStringResourceIds.microapp_m_add_short_cut;
   public static final int microapp_m_added_desktop = AndroidStringResourceIds.microapp_m_added_desktop;
   public static final int microapp_m_address_authorize_description_prefix = AndroidStringResourceIds.microapp_m_address_authorize_description_prefix;
   public static final int microapp_m_address_authorize_description_suffix = AndroidStringResourceIds.microapp_m_address_authorize_description_suffix;
   public static final int microapp_m_address_receive_mail = AndroidStringResourceIds.microapp_m_address_receive_mail;
   /**
    * The agreement_dialog_ cancel and confirm ids are separate from the standalone confirm field.
    * The other cancel ids, map_dialog_cancel, more_menu_cancel and permission_cancel, are separate
    * fields as well. Each is bound to its own source field, so swapping one name for another
    * changes which id a caller passes.
    */
   public static final int microapp_m_agreement_dialog_cancel = AndroidStringResourceIds.microapp_m_agreement_dialog_cancel;
   public static final int microapp_m_agreement_dialog_confirm = AndroidStringResourceIds.microapp_m_agreement_dialog_confirm;
   public static final int microapp_m_album = AndroidStringResourceIds.microapp_m_album;
   public static final int microapp_m_album_authorize_description = AndroidStringResourceIds.microapp_m_album_authorize_description;
   /**
    * all_dir_name, all_image and all_video come before allow_send_message because underscore (95)
    * sorts below the letter o (111). all_dir_name is also distinct from video_dir_name near the
    * end of the list.
    */
   public static final int microapp_m_all_dir_name = AndroidStringResourceIds.microapp_m_all_dir_name;
   public static final int microapp_m_all_image = AndroidStringResourceIds.microapp_m_all_image;
   public static final int microapp_m_all_video = AndroidStringResourceIds.microapp_m_all_video;
   public static final int microapp_m_allow_send_message = AndroidStringResourceIds.microapp_m_allow_send_message;
   public static final int microapp_m_always_keep_choice = AndroidStringResourceIds.microapp_m_always_keep_choice;
   /**
    * anchor_add and anchor_remove are a pair by name only. anchor_request_share_info_fail follows
    * them because request sorts after remove, since the letters compare as q (113) before m (109)
    * fails, so remove comes first.
    */
   public static final int microapp_m_anchor_add = AndroidStringResourceIds.microapp_m_anchor_add;
   public static final int microapp_m_anchor_remove = AndroidStringResourceIds.microapp_m_anchor_remove;
   public static final int microapp_m_anchor_request_share_info_fail = AndroidStringResourceIds.microapp_m_anchor_request_share_info_fail;
   public static final int microapp_m_backhome = AndroidStringResourceIds.microapp_m_backhome;
   public static final int microapp_m_basebundle_update_success = AndroidStringResourceIds.microapp_m_basebundle_update_success;
   public static final int microapp_m_brand_no_permission_tip = AndroidStringResourceIds.microapp_m_brand_no_permission_tip;
   public static final int microapp_m_brand_permission_ok = AndroidStringResourceIds.microapp_m_brand_permission_ok;
   public static final int microapp_m_brand_permission_tip = AndroidStringResourceIds.microapp_m_brand_permission_tip;
   public static final int microapp_m_brand_title_permission_cancel = AndroidStringResourceIds.microapp_m_brand_title_permission_cancel;
   public static final int microapp_m_camera_authorize_description = AndroidStringResourceIds.microapp_m_camera_authorize_description;
   /**
    * choose_file_need_upload and confirm_upload are unrelated fields despite both ending in
    * upload. Each holds the number of its own AndroidStringResourceIds field.
    */
   public static final int microapp_m_choose_file_need_upload = AndroidStringResourceIds.microapp_m_choose_file_need_upload;
   public static final int microapp_m_city_area = AndroidStringResourceIds.microapp_m_city_area;
   public static final int microapp_m_click_back_live_room = AndroidStringResourceIds.microapp_m_click_back_live_room;
   public static final int microapp_m_click_restart = AndroidStringResourceIds.microapp_m_click_restart;
   public static final int microapp_m_click_to_retry = AndroidStringResourceIds.microapp_m_click_to_retry;
   public static final int microapp_m_close_debug = AndroidStringResourceIds.microapp_m_close_debug;
   public static final int microapp_m_close_profile = AndroidStringResourceIds.microapp_m_close_profile;
   /**
    * confirm and determine are two separate fields with no link between them. The same goes for
    * done and keyboard_done.
    */
   public static final int microapp_m_confirm = AndroidStringResourceIds.microapp_m_confirm;
   public static final int microapp_m_confirm_upload = AndroidStringResourceIds.microapp_m_confirm_upload;
   public static final int microapp_m_count_string = AndroidStringResourceIds.microapp_m_count_string;
   public static final int microapp_m_current_device_in_blacklist = AndroidStringResourceIds.microapp_m_current_device_in_blacklist;
   public static final int microapp_m_current_device_lower_then_miniversion = AndroidStringResourceIds.microapp_m_current_device_lower_then_miniversion;
   /**
    * day, hour, minute, month, second and year are six separate fields spread through the list by
    * spelling. Nothing here groups them or orders them by length of time.
    */
   public static final int microapp_m_day = AndroidStringResourceIds.microapp_m_day;
   public static final int microapp_m_debug_mode = AndroidStringResourceIds.microapp_m_debug_mode;
   public static final int microapp_m_determine = AndroidStringResourceIds.microapp_m_determine;
   public static final int microapp_m_done = AndroidStringResourceIds.microapp_m_done;
   public static final int microapp_m_endandupload = AndroidStringResourceIds.microapp_m_endandupload;
   public static final int microapp_m_facial_verify = AndroidStringResourceIds.microapp_m_facial_verify;
   public static final int microapp_m_facial_verify_desc = AndroidStringResourceIds.microapp_m_facial_verify_desc;
   public static final int microapp_m_facial_verify_protocol_text = AndroidStringResourceIds.microapp_m_facial_verify_protocol_text;
   /**
    * The favorite_ run holds six entries, from favorite_fail to favorite_to_my_favorite_list. The
    * three remove_favorite_ entries are placed much later, under r, because order follows the
    * first differing letter.
    */
   public static final int microapp_m_favorite_fail = AndroidStringResourceIds.microapp_m_favorite_fail;
   public static final int microapp_m_favorite_guide_add = AndroidStringResourceIds.microapp_m_favorite_guide_add;
   public static final int microapp_m_favorite_guide_tip = AndroidStringResourceIds.microapp_m_favorite_guide_tip;
   public static final int microapp_m_favorite_miniapp_need_after_login = AndroidStringResourceIds.microapp_m_favorite_miniapp_need_after_login;
   public static final int microapp_m_favorite_success = AndroidStringResourceIds.microapp_m_favorite_success;
   public static final int microapp_m_favorite_to_my_favorite_list = AndroidStringResourceIds.microapp_m_favorite_to_my_favorite_list;
   /**
    * The feedback_ run holds 23 fields, from feedback_commit_contact_information to
    * feedback_submit_feedback_success_toast. Only feedback_faq_list_title among them has a
    * bdpapp_m_ twin.
    */
   public static final int microapp_m_feedback_commit_contact_information = AndroidStringResourceIds.microapp_m_feedback_commit_contact_information;
   public static final int microapp_m_feedback_commit_contact_information_hint = AndroidStringResourceIds.microapp_m_feedback_commit_contact_information_hint;
   public static final int microapp_m_feedback_commit_hint = AndroidStringResourceIds.microapp_m_feedback_commit_hint;
   public static final int microapp_m_feedback_commit_submit_feedback_title = AndroidStringResourceIds.microapp_m_feedback_commit_submit_feedback_title;
   public static final int microapp_m_feedback_faq_commit_send = AndroidStringResourceIds.microapp_m_feedback_faq_commit_send;
   public static final int microapp_m_feedback_faq_contact_error_message = AndroidStringResourceIds.microapp_m_feedback_faq_contact_error_message;
   public static final int microapp_m_feedback_faq_detail_feedback = AndroidStringResourceIds.microapp_m_feedback_faq_detail_feedback;
   /**
    * feedback_faq_detail_feedback_prefix directly follows feedback_faq_detail_feedback because it
    * extends that name. Like the other prefix fields, it is a standalone int that this class never
    * combines with anything.
    */
   public static final int microapp_m_feedback_faq_detail_feedback_prefix = AndroidStringResourceIds.microapp_m_feedback_faq_detail_feedback_prefix;
   public static final int microapp_m_feedback_faq_detail_related_question_tip = AndroidStringResourceIds.microapp_m_feedback_faq_detail_related_question_tip;
   public static final int microapp_m_feedback_faq_detail_thanks = AndroidStringResourceIds.microapp_m_feedback_faq_detail_thanks;
   public static final int microapp_m_feedback_faq_detail_title = AndroidStringResourceIds.microapp_m_feedback_faq_detail_title;
   public static final int microapp_m_feedback_faq_detail_useful = AndroidStringResourceIds.microapp_m_feedback_faq_detail_useful;
   public static final int microapp_m_feedback_faq_detail_useless = AndroidStringResourceIds.microapp_m_feedback_faq_detail_useless;
   public static final int microapp_m_feedback_faq_list_tip = AndroidStringResourceIds.microapp_m_feedback_faq_list_tip;
   public static final int microapp_m_feedback_faq_list_title = AndroidStringResourceIds.microapp_m_feedback_faq_list_title;
   public static final int microapp_m_feedback_faq_report_title = AndroidStringResourceIds.microapp_m_feedback_faq_report_title;
   public static final int microapp_m_feedback_faq_scene = AndroidStringResourceIds.microapp_m_feedback_faq_scene;
   public static final int microapp_m_feedback_faq_select_scene = AndroidStringResourceIds.microapp_m_feedback_faq_select_scene;
   public static final int microapp_m_feedback_loading = AndroidStringResourceIds.microapp_m_feedback_loading;
   public static final int microapp_m_feedback_number_counts = AndroidStringResourceIds.microapp_m_feedback_number_counts;
   public static final int microapp_m_feedback_posting = AndroidStringResourceIds.microapp_m_feedback_posting;
   public static final int microapp_m_feedback_submit_feedback_error_toast = AndroidStringResourceIds.microapp_m_feedback_submit_feedback_error_toast;
   public static final int microapp_m_feedback_submit_feedback_success_toast = AndroidStringResourceIds.microapp_m_feedback_submit_feedback_success_toast;
   public static final int microapp_m_follow = AndroidStringResourceIds.microapp_m_follow;
   /**
    * game_has_banned and has_banned are distinct fields. The longer name sorts earlier here
    * because g precedes h.
    */
   public static final int microapp_m_game_has_banned = AndroidStringResourceIds.microapp_m_game_has_banned;
   public static final int microapp_m_generating_publish_content = AndroidStringResourceIds.microapp_m_generating_publish_content;
   public static final int microapp_m_geo_location = AndroidStringResourceIds.microapp_m_geo_location;
   public static final int microapp_m_has_banned = AndroidStringResourceIds.microapp_m_has_banned;
   public static final int microapp_m_hour = AndroidStringResourceIds.microapp_m_hour;
   public static final int microapp_m_isopening_sth = AndroidStringResourceIds.microapp_m_isopening_sth;
   /**
    * There are five keyboard_ entries, done, go, next, search and send, each a separate id.
    * keyboard_done is not the same field as the standalone done above.
    */
   public static final int microapp_m_keyboard_done = AndroidStringResourceIds.microapp_m_keyboard_done;
   public static final int microapp_m_keyboard_go = AndroidStringResourceIds.microapp_m_keyboard_go;
   public static final int microapp_m_keyboard_next = AndroidStringResourceIds.microapp_m_keyboard_next;
   public static final int microapp_m_keyboard_search = AndroidStringResourceIds.microapp_m_keyboard_search;
   public static final int microapp_m_keyboard_send = AndroidStringResourceIds.microapp_m_keyboard_send;
   public static final int microapp_m_know = AndroidStringResourceIds.microapp_m_know;
   public static final int microapp_m_launch_to_app = AndroidStringResourceIds.microapp_m_launch_to_app;
   public static final int microapp_m_little_app_debug_info = AndroidStringResourceIds.microapp_m_little_app_debug_info;
   public static final int microapp_m_little_app_load_failed_retry_late = AndroidStringResourceIds.microapp_m_little_app_load_failed_retry_late;
   public static final int microapp_m_live_finished = AndroidStringResourceIds.microapp_m_live_finished;
   /**
    * load_failed, load_failed_no_permission and load_failed_preview_expired share a prefix but
    * hold separate numbers. little_app_load_failed_retry_late, above them, is a fourth unrelated
    * failure id.
    */
   public static final int microapp_m_load_failed = AndroidStringResourceIds.microapp_m_load_failed;
   public static final int microapp_m_load_failed_no_permission = AndroidStringResourceIds.microapp_m_load_failed_no_permission;
   public static final int microapp_m_load_failed_preview_expired = AndroidStringResourceIds.microapp_m_load_failed_preview_expired;
   public static final int microapp_m_location = AndroidStringResourceIds.microapp_m_location;
   public static final int microapp_m_location_params_error = AndroidStringResourceIds.microapp_m_location_params_error;
   public static final int microapp_m_map_dialog_baidu = AndroidStringResourceIds.microapp_m_map_dialog_baidu;
   /**
    * map_dialog_cancel and the two show_lines entries sit among the other map_dialog_ fields only
    * by spelling. show_lines_close follows show_lines because it extends that name.
    */
   public static final int microapp_m_map_dialog_cancel = AndroidStringResourceIds.microapp_m_map_dialog_cancel;
   public static final int microapp_m_map_dialog_gaode = AndroidStringResourceIds.microapp_m_map_dialog_gaode;
   public static final int microapp_m_map_dialog_show_lines = AndroidStringResourceIds.microapp_m_map_dialog_show_lines;
   public static final int microapp_m_map_dialog_show_lines_close = AndroidStringResourceIds.microapp_m_map_dialog_show_lines_close;
   public static final int microapp_m_map_dialog_tencent = AndroidStringResourceIds.microapp_m_map_dialog_tencent;
   public static final int microapp_m_microapp = AndroidStringResourceIds.microapp_m_microapp;
   public static final int microapp_m_microgame = AndroidStringResourceIds.microapp_m_microgame;
   /**
    * miniapp_request is distinct from miniapp_request_permission and
    * miniapp_request_your_permission. Only the latter two also exist in the bdpapp_m_ family.
    */
   public static final int microapp_m_miniapp_request = AndroidStringResourceIds.microapp_m_miniapp_request;
   public static final int microapp_m_miniapp_request_permission = AndroidStringResourceIds.microapp_m_miniapp_request_permission;
   public static final int microapp_m_miniapp_request_your_permission = AndroidStringResourceIds.microapp_m_miniapp_request_your_permission;
   public static final int microapp_m_minute = AndroidStringResourceIds.microapp_m_minute;
   public static final int microapp_m_month = AndroidStringResourceIds.microapp_m_month;
   public static final int microapp_m_more_menu_cancel = AndroidStringResourceIds.microapp_m_more_menu_cancel;
   /**
    * msg_amount_limit and msg_size_limit are two separate ids; this class holds no limit values,
    * only resource ids.
    */
   public static final int microapp_m_msg_amount_limit = AndroidStringResourceIds.microapp_m_msg_amount_limit;
   public static final int microapp_m_msg_size_limit = AndroidStringResourceIds.microapp_m_msg_size_limit;
   /**
    * network_bad_check, network_fail and network_request_failed are three distinct fields.
    * Choosing among them is up to the caller, since no logic here maps error conditions to ids.
    */
   public static final int microapp_m_network_bad_check = AndroidStringResourceIds.microapp_m_network_bad_check;
   public static final int microapp_m_network_fail = AndroidStringResourceIds.microapp_m_network_fail;
   public static final int microapp_m_network_request_failed = AndroidStringResourceIds.microapp_m_network_request_failed;
   public static final int microapp_m_offline = AndroidStringResourceIds.microapp_m_offline;
   public static final int microapp_m_open_debug = AndroidStringResourceIds.microapp_m_open_debug;
   public static final int microapp_m_pay = AndroidStringResourceIds.microapp_m_pay;
   /**
    * The performance_ run holds ten entries. performance_page_re_render sorts before
    * performance_page_render because underscore (95) is below n (110).
    */
   public static final int microapp_m_performance_cpu = AndroidStringResourceIds.microapp_m_performance_cpu;
   public static final int microapp_m_performance_miniapp_download_time = AndroidStringResourceIds.microapp_m_performance_miniapp_download_time;
   public static final int microapp_m_performance_miniapp_launch_time = AndroidStringResourceIds.microapp_m_performance_miniapp_launch_time;
   public static final int microapp_m_performance_page_fps = AndroidStringResourceIds.microapp_m_performance_page_fps;
   public static final int microapp_m_performance_page_re_render = AndroidStringResourceIds.microapp_m_performance_page_re_render;
   public static final int microapp_m_performance_page_render = AndroidStringResourceIds.microapp_m_performance_page_render;
   public static final int microapp_m_performance_page_router = AndroidStringResourceIds.microapp_m_performance_page_router;
   public static final int microapp_m_performance_set_storage_size = AndroidStringResourceIds.microapp_m_performance_set_storage_size;
   public static final int microapp_m_performance_title = AndroidStringResourceIds.microapp_m_performance_title;
   public static final int microapp_m_performance_total_memory = AndroidStringResourceIds.microapp_m_performance_total_memory;
   public static final int microapp_m_permission_camera_tip = AndroidStringResourceIds.microapp_m_permission_camera_tip;
   public static final int microapp_m_permission_cancel = AndroidStringResourceIds.microapp_m_permission_cancel;
   public static final int microapp_m_permission_contacts_tip = AndroidStringResourceIds.microapp_m_permission_contacts_tip;
   public static final int microapp_m_permission_device_id_tip = AndroidStringResourceIds.microapp_m_permission_device_id_tip;
   public static final int microapp_m_permission_go_to_settings = AndroidStringResourceIds.microapp_m_permission_go_to_settings;
   public static final int microapp_m_permission_location_tip = AndroidStringResourceIds.microapp_m_permission_location_tip;
   public static final int microapp_m_permission_microphone_tip = AndroidStringResourceIds.microapp_m_permission_microphone_tip;
   public static final int microapp_m_permission_multi_tip = AndroidStringResourceIds.microapp_m_permission_multi_tip;
   /**
    * permission_privacy_policy and permission_privacy_policy_title have no bdpapp_m_ counterpart.
    * This makes the microapp_m_ permission_ run twelve fields long against ten in the other
    * family.
    */
   public static final int microapp_m_permission_privacy_policy = AndroidStringResourceIds.microapp_m_permission_privacy_policy;
   public static final int microapp_m_permission_privacy_policy_title = AndroidStringResourceIds.microapp_m_permission_privacy_policy_title;
   public static final int microapp_m_permission_request = AndroidStringResourceIds.microapp_m_permission_request;
   public static final int microapp_m_permission_storage_tip = AndroidStringResourceIds.microapp_m_permission_storage_tip;
   public static final int microapp_m_personal = AndroidStringResourceIds.microapp_m_personal;
   public static final int microapp_m_phone_number = AndroidStringResourceIds.microapp_m_phone_number;
   public static final int microapp_m_preview = AndroidStringResourceIds.microapp_m_preview;
   public static final int microapp_m_protocol_detail = AndroidStringResourceIds.microapp_m_protocol_detail;
   public static final int microapp_m_record_authorize_description = AndroidStringResourceIds.microapp_m_record_authorize_description;
   public static final int microapp_m_record_problem = AndroidStringResourceIds.microapp_m_record_problem;
   /**
    * reject_no_ask stands alone; it has no counterpart named allow or accept under the same
    * prefix.
    */
   public static final int microapp_m_reject_no_ask = AndroidStringResourceIds.microapp_m_reject_no_ask;
   public static final int microapp_m_remove_favorite_fail = AndroidStringResourceIds.microapp_m_remove_favorite_fail;
   public static final int microapp_m_remove_favorite_from_favorite_list = AndroidStringResourceIds.microapp_m_remove_favorite_from_favorite_list;
   public static final int microapp_m_remove_favorite_success = AndroidStringResourceIds.microapp_m_remove_favorite_success;
   /**
    * The report_ run holds fourteen fields. report_title comes last because tit sorts after tip,
    * since p (112) precedes t (116).
    */
   public static final int microapp_m_report_desc_hint = AndroidStringResourceIds.microapp_m_report_desc_hint;
   public static final int microapp_m_report_desc_title = AndroidStringResourceIds.microapp_m_report_desc_title;
   public static final int microapp_m_report_error_img_uploading = AndroidStringResourceIds.microapp_m_report_error_img_uploading;
   public static final int microapp_m_report_error_original_link = AndroidStringResourceIds.microapp_m_report_error_original_link;
   public static final int microapp_m_report_evidence_desc = AndroidStringResourceIds.microapp_m_report_evidence_desc;
   public static final int microapp_m_report_evidence_title = AndroidStringResourceIds.microapp_m_report_evidence_title;
   public static final int microapp_m_report_original_help = AndroidStringResourceIds.microapp_m_report_original_help;
   public static final int microapp_m_report_original_hint = AndroidStringResourceIds.microapp_m_report_original_hint;
   public static final int microapp_m_report_original_title = AndroidStringResourceIds.microapp_m_report_original_title;
   public static final int microapp_m_report_submit_failed = AndroidStringResourceIds.microapp_m_report_submit_failed;
   public static final int microapp_m_report_submit_succeed = AndroidStringResourceIds.microapp_m_report_submit_succeed;
   public static final int microapp_m_report_tip_infringement_desc = AndroidStringResourceIds.microapp_m_report_tip_infringement_desc;
   public static final int microapp_m_report_tip_plagiarize_desc = AndroidStringResourceIds.microapp_m_report_tip_plagiarize_desc;
   public static final int microapp_m_report_title = AndroidStringResourceIds.microapp_m_report_title;
   /**
    * requesting_paying sorts before require_following_permission_with_appname because s (115)
    * comes before the letter at the same position in the other name, no wait, comparing requi with
    * reque shows e (101) before i (105).
    */
   public static final int microapp_m_requesting_paying = AndroidStringResourceIds.microapp_m_requesting_paying;
   public static final int microapp_m_require_following_permission_with_appname = AndroidStringResourceIds.microapp_m_require_following_permission_with_appname;
   public static final int microapp_m_restart_game = AndroidStringResourceIds.microapp_m_restart_game;
   public static final int microapp_m_restart_program = AndroidStringResourceIds.microapp_m_restart_program;
   public static final int microapp_m_retry_later = AndroidStringResourceIds.microapp_m_retry_later;
   public static final int microapp_m_screen_record = AndroidStringResourceIds.microapp_m_screen_record;
   public static final int microapp_m_screen_record_tip = AndroidStringResourceIds.microapp_m_screen_record_tip;
   /**
    * second sits between screen_record_tip and secrecy_tip because second's c and o come before
    * secrecy's c and r, since o (111) is below r (114).
    */
   public static final int microapp_m_second = AndroidStringResourceIds.microapp_m_second;
   public static final int microapp_m_secrecy_tip = AndroidStringResourceIds.microapp_m_secrecy_tip;
   public static final int microapp_m_see_profile = AndroidStringResourceIds.microapp_m_see_profile;
   /**
    * The five select_ entries run from select to select_video_title. select_null sorts between
    * select_image_title and select_title because n falls between i and t.
    */
   public static final int microapp_m_select = AndroidStringResourceIds.microapp_m_select;
   public static final int microapp_m_select_image_title = AndroidStringResourceIds.microapp_m_select_image_title;
   public static final int microapp_m_select_null = AndroidStringResourceIds.microapp_m_select_null;
   public static final int microapp_m_select_title = AndroidStringResourceIds.microapp_m_select_title;
   public static final int microapp_m_select_video_title = AndroidStringResourceIds.microapp_m_select_video_title;
   public static final int microapp_m_setting = AndroidStringResourceIds.microapp_m_setting;
   public static final int microapp_m_settings = AndroidStringResourceIds.microapp_m_settings;
   public static final int microapp_m_share = AndroidStringResourceIds.microapp_m_share;
   public static final int microapp_m_share_fail = AndroidStringResourceIds.microapp_m_share_fail;
   public static final int microapp_m_short_cut_more = AndroidStringResourceIds.microapp_m_short_cut_more;
   public static final int microapp_m_short_cut_tip1 = AndroidStringResourceIds.microapp_m_short_cut_tip1;
   public static final int microapp_m_short_cut_tip2 = AndroidStringResourceIds.microapp_m_short_cut_tip2;
   public static final int microapp_m_shortcut_tutorial = AndroidStringResourceIds.microapp_m_shortcut_tutorial;
   /**
    * The three string_ entries share that prefix as part of their field names; the class gives
    * them no other structure.
    */
   public static final int microapp_m_string_following = AndroidStringResourceIds.microapp_m_string_following;
   public static final int microapp_m_string_has_followed = AndroidStringResourceIds.microapp_m_string_has_followed;
   public static final int microapp_m_string_loading_dialog = AndroidStringResourceIds.microapp_m_string_loading_dialog;
   /**
    * The microapp_m_ subscribe_message_ run holds six fields. Its permission_desc entry matches a
    * bdpapp_m_ name, while manager, notify, permission_title and update_no_network do not.
    */
   public static final int microapp_m_subscribe_message = AndroidStringResourceIds.microapp_m_subscribe_message;
   public static final int microapp_m_subscribe_message_manager = AndroidStringResourceIds.microapp_m_subscribe_message_manager;
   public static final int microapp_m_subscribe_message_notify = AndroidStringResourceIds.microapp_m_subscribe_message_notify;
   public static final int microapp_m_subscribe_message_permission_desc = AndroidStringResourceIds.microapp_m_subscribe_message_permission_desc;
   public static final int microapp_m_subscribe_message_permission_title = AndroidStringResourceIds.microapp_m_subscribe_message_permission_title;
   public static final int microapp_m_subscribe_message_update_no_network = AndroidStringResourceIds.microapp_m_subscribe_message_update_no_network;
   public static final int microapp_m_take_picture = AndroidStringResourceIds.microapp_m_take_picture;
   public static final int microapp_m_take_video = AndroidStringResourceIds.microapp_m_take_video;
   /**
    * The two tip_localtest_jssdk_upgrade_ entries, info and restart, are independent ids. tip_
    * sorts before try_ because i (105) is below r (114).
    */
   public static final int microapp_m_tip_localtest_jssdk_upgrade_info = AndroidStringResourceIds.microapp_m_tip_localtest_jssdk_upgrade_info;
   public static final int microapp_m_tip_localtest_jssdk_upgrade_restart = AndroidStringResourceIds.microapp_m_tip_localtest_jssdk_upgrade_restart;
   /**
    * try_add_short_cut comes before trying_loading because underscore (95) sorts below the letter
    * i (105).
    */
   public static final int microapp_m_try_add_short_cut = AndroidStringResourceIds.microapp_m_try_add_short_cut;
   public static final int microapp_m_trying_loading = AndroidStringResourceIds.microapp_m_trying_loading;
   public static final int microapp_m_unknown = AndroidStringResourceIds.microapp_m_unknown;
   public static final int microapp_m_upload_failed_retry = AndroidStringResourceIds.microapp_m_upload_failed_retry;
   public static final int microapp_m_upload_success_thanks = AndroidStringResourceIds.microapp_m_upload_success_thanks;
   public static final int microapp_m_user_info = AndroidStringResourceIds.microapp_m_user_info;
   public static final int microapp_m_user_location_authorize_description = AndroidStringResourceIds.microapp_m_user_location_authorize_description;
   public static final int microapp_m_userd_for_littleapp_pay_notification = AndroidStringResourceIds.microapp_m_userd_for_littleapp_pay_notification;
   /**
    * vdom_version_code_switch precedes the video entries because d (100) sorts below i (105).
    */
   public static final int microapp_m_vdom_version_code_switch = AndroidStringResourceIds.microapp_m_vdom_version_code_switch;
   /**
    * The eight video_ entries run from the bare video field to
    * video_retry_tips_neterror_in_small_size. Each _in_small_size variant directly follows the
    * name it extends.
    */
   public static final int microapp_m_video = AndroidStringResourceIds.microapp_m_video;
   public static final int microapp_m_video_dir_name = AndroidStringResourceIds.microapp_m_video_dir_name;
   public static final int microapp_m_video_exception_deleted = AndroidStringResourceIds.microapp_m_video_exception_deleted;
   public static final int microapp_m_video_exception_transcode = AndroidStringResourceIds.microapp_m_video_exception_transcode;
   public static final int microapp_m_video_retry_tips = AndroidStringResourceIds.microapp_m_video_retry_tips;
   public static final int microapp_m_video_retry_tips_in_small_size = AndroidStringResourceIds.microapp_m_video_retry_tips_in_small_size;
   public static final int microapp_m_video_retry_tips_neterror = AndroidStringResourceIds.microapp_m_video_retry_tips_neterror;
   public static final int microapp_m_video_retry_tips_neterror_in_small_size = AndroidStringResourceIds.microapp_m_video_retry_tips_neterror_in_small_size;
   public static final int microapp_m_year = AndroidStringResourceIds.microapp_m_year;
   /**
    * The last two fields of the microapp_m_ family pair with the two bdpapp_m_ fields of the same
    * suffix. They copy their own microapp_m_ source fields, so the two pairs need not hold equal
    * numbers.
    */
   public static final int microapp_m_your_toutiao_account_prefix = AndroidStringResourceIds.microapp_m_your_toutiao_account_prefix;
   public static final int microapp_m_your_toutiao_account_suffix = AndroidStringResourceIds.microapp_m_your_toutiao_account_suffix;
}
