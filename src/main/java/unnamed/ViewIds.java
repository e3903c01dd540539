/*
 * Re-exports, as int fields of ViewIds, the value held by each field of the same name in
 * GeneratedResourceIds, so a caller reading ViewIds.name gets exactly what
 * GeneratedResourceIds.name held when ViewIds was initialised.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or hide fields under this name. It declares no
 * constructor, so Java supplies a public no-argument one, but an instance carries no state because
 * every member is static. Fields are assigned top to bottom when the class initialises. No
 * initializer reads another ViewIds field, so moving, sorting or regrouping the declarations
 * leaves every value unchanged.
 */
public final class ViewIds {
    /**
     * Each initializer copies the source field instead of repeating a literal, which keeps
     * GeneratedResourceIds the only place the numbers come from. For example, if
     * GeneratedResourceIds.add_button held 7, ViewIds.add_button would read 7. The name on the
     * right must match a field in GeneratedResourceIds exactly, or this line fails to compile.
     * Because the type is primitive int, no field here can ever be null.
     */
    public static final int add_button = GeneratedResourceIds.add_button;
    /**
     * If the source field is a constant variable (static final with a constant initializer), javac
     * folds its value into this field and into every class that reads this field. Those classes
     * must then be recompiled after the source value changes, and the field can also serve as a
     * switch case label. If the source field is not constant, the value is read at run time when
     * ViewIds initialises, and this field cannot be a case label.
     */
    public static final int app_icon = GeneratedResourceIds.app_icon;
    /**
     * The spelling "dialg" recurs in microapp_m_map_dialg_baidu and its neighbours. Each ViewIds
     * name is paired with a GeneratedResourceIds field of identical spelling, so correcting it
     * only on the left-hand side breaks nothing here, but changing the right-hand side alone fails
     * to compile. Renaming the left-hand side also breaks every caller that uses the old name.
     */
    public static final int appbrand_map_dialg_root = GeneratedResourceIds.appbrand_map_dialg_root;
    /**
     * bdp_above, bdp_blew, bdp_classic and bdp_scale have name counterparts tma_above, tma_blew,
     * tma_classic and tma_scale further down. They are separate fields bound to separate source
     * fields, so the two sets hold equal values only if GeneratedResourceIds gives them equal
     * values. A comparison against one set matches the other only in that case.
     */
    public static final int bdp_above = GeneratedResourceIds.bdp_above;
    public static final int bdp_blew = GeneratedResourceIds.bdp_blew;
    public static final int bdp_classic = GeneratedResourceIds.bdp_classic;
    public static final int bdp_scale = GeneratedResourceIds.bdp_scale;
    /**
     * The bdpapp_m_ group repeats several names from the microapp_m_ group, such as page_close,
     * page_title and the titlebar_capsule entries. The two groups are independent fields. Code
     * written against one prefix gets that prefix's values, and switching a caller to the other
     * prefix changes the ids it uses unless the sources happen to agree.
     */
    public static final int bdpapp_m_page_close = GeneratedResourceIds.bdpapp_m_page_close;
    /**
     * page_close and page_close2 are two distinct fields. The trailing digit is part of the name,
     * not an index, and nothing in this class links the two values.
     */
    public static final int bdpapp_m_page_close2 = GeneratedResourceIds.bdpapp_m_page_close2;
    public static final int bdpapp_m_page_title = GeneratedResourceIds.bdpapp_m_page_title;
    public static final int bdpapp_m_titlebar_capsule = GeneratedResourceIds.bdpapp_m_titlebar_capsule;
    public static final int bdpapp_m_titlebar_capsule_back = GeneratedResourceIds.bdpapp_m_titlebar_capsule_back;
    public static final int bdpapp_m_titlebar_capsule_container = GeneratedResourceIds.bdpapp_m_titlebar_capsule_container;
    public static final int bdpapp_m_titlebar_capsule_divider = GeneratedResourceIds.bdpapp_m_titlebar_capsule_divider;
    public static final int bdpapp_m_titlebar_capsule_more = GeneratedResourceIds.bdpapp_m_titlebar_capsule_more;
    public static final int bdpapp_m_titlebar_home = GeneratedResourceIds.bdpapp_m_titlebar_home;
    public static final int bdpapp_m_titlebar_home_container = GeneratedResourceIds.bdpapp_m_titlebar_home_container;
    public static final int bdpapp_m_titlebar_loading = GeneratedResourceIds.bdpapp_m_titlebar_loading;
    public static final int bdpapp_titlebar_content_wrapper = GeneratedResourceIds.bdpapp_titlebar_content_wrapper;
    /**
     * Every field here has the same type, int, so passing a btn_ constant where a constant from
     * another group is expected compiles without complaint. Only the name tells them apart, and
     * the compiler does not check that the right one was chosen.
     */
    public static final int btn_exit = GeneratedResourceIds.btn_exit;
    public static final int btn_help = GeneratedResourceIds.btn_help;
    public static final int btn_left = GeneratedResourceIds.btn_left;
    public static final int btn_middle_div = GeneratedResourceIds.btn_middle_div;
    public static final int btn_right = GeneratedResourceIds.btn_right;
    public static final int btn_submit = GeneratedResourceIds.btn_submit;
    public static final int btn_submit_pro = GeneratedResourceIds.btn_submit_pro;
    public static final int btn_submit_txt = GeneratedResourceIds.btn_submit_txt;
    public static final int btn_up_div = GeneratedResourceIds.btn_up_div;
    /**
     * cb_facial_verify_permission and cb_permission are separate names for separate source fields,
     * even though one name contains the other. Java requires each field name in a class to be
     * unique, so any new entry that reuses an existing name is rejected at compile time.
     */
    public static final int cb_facial_verify_permission = GeneratedResourceIds.cb_facial_verify_permission;
    public static final int cb_permission = GeneratedResourceIds.cb_permission;
    /**
     * center, centerCrop and centerInside, together with fitCenter through fitXY and clamp,
     * matrix, mirror and repeat, are copied like every other entry. Their camelCase or bare-word
     * spelling differs from the snake_case of most names. It has to stay exactly as written,
     * because the right-hand side names the source field directly.
     */
    public static final int center = GeneratedResourceIds.center;
    public static final int centerCrop = GeneratedResourceIds.centerCrop;
    public static final int centerInside = GeneratedResourceIds.centerInside;
    public static final int clamp = GeneratedResourceIds.clamp;
    public static final int close_button = GeneratedResourceIds.close_button;
    public static final int div_above_buttons = GeneratedResourceIds.div_above_buttons;
    public static final int drag_layout = GeneratedResourceIds.drag_layout;
    /**
     * et_card and iv_card_clear share a stem, as do et_name and iv_name_clear. Nothing in this
     * class ties their values together; the link exists only in the names.
     */
    public static final int et_card = GeneratedResourceIds.et_card;
    public static final int et_name = GeneratedResourceIds.et_name;
    public static final int fitCenter = GeneratedResourceIds.fitCenter;
    public static final int fitEnd = GeneratedResourceIds.fitEnd;
    public static final int fitStart = GeneratedResourceIds.fitStart;
    public static final int fitXY = GeneratedResourceIds.fitXY;
    public static final int fl_checkbox_select = GeneratedResourceIds.fl_checkbox_select;
    public static final int fl_permission_desc_container = GeneratedResourceIds.fl_permission_desc_container;
    public static final int ib_close = GeneratedResourceIds.ib_close;
    public static final int iv_card_clear = GeneratedResourceIds.iv_card_clear;
    public static final int iv_image = GeneratedResourceIds.iv_image;
    /**
     * iv_microapp_icon and iv_miniapp_icon differ by one word, as do tv_microapp_name and
     * tv_miniapp_name later on, but they are distinct fields copied from distinct sources.
     * Replacing one with the other in a caller changes which value that caller uses.
     */
    public static final int iv_microapp_icon = GeneratedResourceIds.iv_microapp_icon;
    public static final int iv_miniapp_icon = GeneratedResourceIds.iv_miniapp_icon;
    public static final int iv_name_clear = GeneratedResourceIds.iv_name_clear;
    public static final int iv_permission_checkbox_checked = GeneratedResourceIds.iv_permission_checkbox_checked;
    public static final int iv_permission_checkbox_fg = GeneratedResourceIds.iv_permission_checkbox_fg;
    public static final int iv_user_head_icon = GeneratedResourceIds.iv_user_head_icon;
    public static final int ll_miniapp_icon = GeneratedResourceIds.ll_miniapp_icon;
    /**
     * ll_toast and tv_toast share the word toast but are independent. Removing one leaves the
     * other compiling, though any caller still naming the removed field fails to compile.
     */
    public static final int ll_toast = GeneratedResourceIds.ll_toast;
    public static final int ly_microapp_domains = GeneratedResourceIds.ly_microapp_domains;
    public static final int ly_microapp_service_category = GeneratedResourceIds.ly_microapp_service_category;
    public static final int ly_subject_information = GeneratedResourceIds.ly_subject_information;
    public static final int matrix = GeneratedResourceIds.matrix;
    /**
     * The microapp_m_ group runs from here to microapp_m_webview_container and holds most of the
     * entries. Up to wv_facial_verify_protocol, names across the file are in ascending character
     * order: digits sort before capitals, capitals before underscore, and underscore before
     * lowercase. For example, contentPanel precedes content_view. The order is cosmetic, since no
     * initializer depends on an earlier one.
     */
    public static final int microapp_m_about_headline_platform = GeneratedResourceIds.microapp_m_about_headline_platform;
    public static final int microapp_m_about_service_category = GeneratedResourceIds.microapp_m_about_service_category;
    public static final int microapp_m_about_subject_information = GeneratedResourceIds.microapp_m_about_subject_information;
    public static final int microapp_m_activity_no_tab_container = GeneratedResourceIds.microapp_m_activity_no_tab_container;
    public static final int microapp_m_alertTitle = GeneratedResourceIds.microapp_m_alertTitle;
    public static final int microapp_m_always_choice_item = GeneratedResourceIds.microapp_m_always_choice_item;
    public static final int microapp_m_anchor_btn = GeneratedResourceIds.microapp_m_anchor_btn;
    public static final int microapp_m_app_name_tv = GeneratedResourceIds.microapp_m_app_name_tv;
    public static final int microapp_m_bar_title = GeneratedResourceIds.microapp_m_bar_title;
    public static final int microapp_m_bottom_bar_container = GeneratedResourceIds.microapp_m_bottom_bar_container;
    public static final int microapp_m_btn_back = GeneratedResourceIds.microapp_m_btn_back;
    /**
     * The digits in microapp_m_button1, microapp_m_button2 and microapp_m_button3 are part of the
     * names. There is no array here, so code cannot step through them by number and must name each
     * one. Under the character order described above, microapp_m_buttonPanel sorts after button3
     * because a digit sorts before a capital.
     */
    public static final int microapp_m_button1 = GeneratedResourceIds.microapp_m_button1;
    public static final int microapp_m_button2 = GeneratedResourceIds.microapp_m_button2;
    public static final int microapp_m_button3 = GeneratedResourceIds.microapp_m_button3;
    public static final int microapp_m_buttonPanel = GeneratedResourceIds.microapp_m_buttonPanel;
    public static final int microapp_m_category_btn = GeneratedResourceIds.microapp_m_category_btn;
    public static final int microapp_m_cb_item = GeneratedResourceIds.microapp_m_cb_item;
    public static final int microapp_m_center_pt = GeneratedResourceIds.microapp_m_center_pt;
    public static final int microapp_m_check_image = GeneratedResourceIds.microapp_m_check_image;
    public static final int microapp_m_check_layout = GeneratedResourceIds.microapp_m_check_layout;
    public static final int microapp_m_confirm_textview = GeneratedResourceIds.microapp_m_confirm_textview;
    public static final int microapp_m_contentPanel = GeneratedResourceIds.microapp_m_contentPanel;
    public static final int microapp_m_content_view = GeneratedResourceIds.microapp_m_content_view;
    public static final int microapp_m_cover = GeneratedResourceIds.microapp_m_cover;
    public static final int microapp_m_custom = GeneratedResourceIds.microapp_m_custom;
    public static final int microapp_m_customPanel = GeneratedResourceIds.microapp_m_customPanel;
    public static final int microapp_m_custom_titlebar_container = GeneratedResourceIds.microapp_m_custom_titlebar_container;
    public static final int microapp_m_debug_info = GeneratedResourceIds.microapp_m_debug_info;
    public static final int microapp_m_default_loading_container = GeneratedResourceIds.microapp_m_default_loading_container;
    public static final int microapp_m_dialog_btn = GeneratedResourceIds.microapp_m_dialog_btn;
    public static final int microapp_m_dialog_close = GeneratedResourceIds.microapp_m_dialog_close;
    public static final int microapp_m_dialog_list = GeneratedResourceIds.microapp_m_dialog_list;
    /**
     * The reenter entries here and microapp_m_reenter_layout_0 and microapp_m_reenter_layout_1
     * further down are each a separate copy. Adding a third layout needs its own field here and a
     * matching field in GeneratedResourceIds.
     */
    public static final int microapp_m_dialog_reenter_button_divider = GeneratedResourceIds.microapp_m_dialog_reenter_button_divider;
    public static final int microapp_m_dialog_reenter_second_button = GeneratedResourceIds.microapp_m_dialog_reenter_second_button;
    public static final int microapp_m_dialog_title = GeneratedResourceIds.microapp_m_dialog_title;
    public static final int microapp_m_div_2 = GeneratedResourceIds.microapp_m_div_2;
    public static final int microapp_m_div_between_cancel_and_confirm = GeneratedResourceIds.microapp_m_div_between_cancel_and_confirm;
    public static final int microapp_m_done = GeneratedResourceIds.microapp_m_done;
    public static final int microapp_m_download_progress_tv = GeneratedResourceIds.microapp_m_download_progress_tv;
    public static final int microapp_m_et_feedback_contact = GeneratedResourceIds.microapp_m_et_feedback_contact;
    public static final int microapp_m_et_original_link = GeneratedResourceIds.microapp_m_et_original_link;
    public static final int microapp_m_et_report_desc = GeneratedResourceIds.microapp_m_et_report_desc;
    public static final int microapp_m_et_report_desc_count = GeneratedResourceIds.microapp_m_et_report_desc_count;
    public static final int microapp_m_fail_msg_tv = GeneratedResourceIds.microapp_m_fail_msg_tv;
    public static final int microapp_m_faq_list = GeneratedResourceIds.microapp_m_faq_list;
    public static final int microapp_m_feedback_commit_contact_tip = GeneratedResourceIds.microapp_m_feedback_commit_contact_tip;
    public static final int microapp_m_feedback_contact_clear_btn = GeneratedResourceIds.microapp_m_feedback_contact_clear_btn;
    public static final int microapp_m_feedback_contact_error_layout = GeneratedResourceIds.microapp_m_feedback_contact_error_layout;
    public static final int microapp_m_feedback_contact_error_textview = GeneratedResourceIds.microapp_m_feedback_contact_error_textview;
    public static final int microapp_m_feedback_detail_answer = GeneratedResourceIds.microapp_m_feedback_detail_answer;
    public static final int microapp_m_feedback_detail_body = GeneratedResourceIds.microapp_m_feedback_detail_body;
    public static final int microapp_m_feedback_detail_feedback = GeneratedResourceIds.microapp_m_feedback_detail_feedback;
    public static final int microapp_m_feedback_detail_footer = GeneratedResourceIds.microapp_m_feedback_detail_footer;
    public static final int microapp_m_feedback_detail_layout_useful = GeneratedResourceIds.microapp_m_feedback_detail_layout_useful;
    public static final int microapp_m_feedback_detail_layout_useless = GeneratedResourceIds.microapp_m_feedback_detail_layout_useless;
    public static final int microapp_m_feedback_detail_related_layout = GeneratedResourceIds.microapp_m_feedback_detail_related_layout;
    public static final int microapp_m_feedback_detail_related_question_list = GeneratedResourceIds.microapp_m_feedback_detail_related_question_list;
    public static final int microapp_m_feedback_detail_related_question_tip = GeneratedResourceIds.microapp_m_feedback_detail_related_question_tip;
    public static final int microapp_m_feedback_detail_title = GeneratedResourceIds.microapp_m_feedback_detail_title;
    public static final int microapp_m_feedback_detail_useful_imageview = GeneratedResourceIds.microapp_m_feedback_detail_useful_imageview;
    public static final int microapp_m_feedback_detail_useful_textview = GeneratedResourceIds.microapp_m_feedback_detail_useful_textview;
    public static final int microapp_m_feedback_detail_useless_imageview = GeneratedResourceIds.microapp_m_feedback_detail_useless_imageview;
    public static final int microapp_m_feedback_detail_useless_textview = GeneratedResourceIds.microapp_m_feedback_detail_useless_textview;
    public static final int microapp_m_feedback_faq_container = GeneratedResourceIds.microapp_m_feedback_faq_container;
    public static final int microapp_m_feedback_faq_description = GeneratedResourceIds.microapp_m_feedback_faq_description;
    public static final int microapp_m_feedback_img_load = GeneratedResourceIds.microapp_m_feedback_img_load;
    public static final int microapp_m_feedback_scene = GeneratedResourceIds.microapp_m_feedback_scene;
    public static final int microapp_m_feedback_scene_select_layout = GeneratedResourceIds.microapp_m_feedback_scene_select_layout;
    public static final int microapp_m_feedback_send = GeneratedResourceIds.microapp_m_feedback_send;
    public static final int microapp_m_feedback_text_length = GeneratedResourceIds.microapp_m_feedback_text_length;
    public static final int microapp_m_fl_item_checkbox = GeneratedResourceIds.microapp_m_fl_item_checkbox;
    public static final int microapp_m_footer = GeneratedResourceIds.microapp_m_footer;
    public static final int microapp_m_game_root = GeneratedResourceIds.microapp_m_game_root;
    public static final int microapp_m_headline_platform = GeneratedResourceIds.microapp_m_headline_platform;
    public static final int microapp_m_headline_platform_goto = GeneratedResourceIds.microapp_m_headline_platform_goto;
    public static final int microapp_m_headline_platform_icon = GeneratedResourceIds.microapp_m_headline_platform_icon;
    /**
     * microapp_m_headline_platform_icon and microapp_m_headline_platform_icon_0 are two names for
     * two source fields. The _0 suffix does not make the second an element of the first.
     */
    public static final int microapp_m_headline_platform_icon_0 = GeneratedResourceIds.microapp_m_headline_platform_icon_0;
    public static final int microapp_m_headline_platform_name = GeneratedResourceIds.microapp_m_headline_platform_name;
    public static final int microapp_m_hint_call = GeneratedResourceIds.microapp_m_hint_call;
    public static final int microapp_m_hint_music = GeneratedResourceIds.microapp_m_hint_music;
    public static final int microapp_m_host_loading_container = GeneratedResourceIds.microapp_m_host_loading_container;
    public static final int microapp_m_icon = GeneratedResourceIds.microapp_m_icon;
    public static final int microapp_m_img_host_tip = GeneratedResourceIds.microapp_m_img_host_tip;
    public static final int microapp_m_img_tmg_game_tip = GeneratedResourceIds.microapp_m_img_tmg_game_tip;
    public static final int microapp_m_indicator = GeneratedResourceIds.microapp_m_indicator;
    public static final int microapp_m_item_desc = GeneratedResourceIds.microapp_m_item_desc;
    public static final int microapp_m_item_icon = GeneratedResourceIds.microapp_m_item_icon;
    public static final int microapp_m_item_position = GeneratedResourceIds.microapp_m_item_position;
    public static final int microapp_m_item_title = GeneratedResourceIds.microapp_m_item_title;
    public static final int microapp_m_iv_icon = GeneratedResourceIds.microapp_m_iv_icon;
    public static final int microapp_m_iv_image = GeneratedResourceIds.microapp_m_iv_image;
    public static final int microapp_m_iv_info_goto = GeneratedResourceIds.microapp_m_iv_info_goto;
    public static final int microapp_m_iv_item_check_fg = GeneratedResourceIds.microapp_m_iv_item_check_fg;
    public static final int microapp_m_iv_report_option = GeneratedResourceIds.microapp_m_iv_report_option;
    public static final int microapp_m_iv_user_avatar = GeneratedResourceIds.microapp_m_iv_user_avatar;
    public static final int microapp_m_iv_user_verify_view = GeneratedResourceIds.microapp_m_iv_user_verify_view;
    public static final int microapp_m_keyboard_et = GeneratedResourceIds.microapp_m_keyboard_et;
    public static final int microapp_m_layout = GeneratedResourceIds.microapp_m_layout;
    public static final int microapp_m_layout_project_settings = GeneratedResourceIds.microapp_m_layout_project_settings;
    public static final int microapp_m_leftSpacer = GeneratedResourceIds.microapp_m_leftSpacer;
    public static final int microapp_m_list_report_option = GeneratedResourceIds.microapp_m_list_report_option;
    public static final int microapp_m_ll_always_choice_container = GeneratedResourceIds.microapp_m_ll_always_choice_container;
    public static final int microapp_m_ll_btn_container = GeneratedResourceIds.microapp_m_ll_btn_container;
    public static final int microapp_m_ll_buttons_container = GeneratedResourceIds.microapp_m_ll_buttons_container;
    public static final int microapp_m_ll_cancel = GeneratedResourceIds.microapp_m_ll_cancel;
    public static final int microapp_m_ll_subscription_check_item_container = GeneratedResourceIds.microapp_m_ll_subscription_check_item_container;
    public static final int microapp_m_loading_bg_img = GeneratedResourceIds.microapp_m_loading_bg_img;
    public static final int microapp_m_loading_icon = GeneratedResourceIds.microapp_m_loading_icon;
    public static final int microapp_m_loading_progress = GeneratedResourceIds.microapp_m_loading_progress;
    public static final int microapp_m_loading_title_bar = GeneratedResourceIds.microapp_m_loading_title_bar;
    public static final int microapp_m_map_address = GeneratedResourceIds.microapp_m_map_address;
    public static final int microapp_m_map_bottom = GeneratedResourceIds.microapp_m_map_bottom;
    public static final int microapp_m_map_close = GeneratedResourceIds.microapp_m_map_close;
    /**
     * The map_dialg_ entries sit beside map_dialog_ ones such as map_dialog_show_lines_divider and
     * map_dialog_tencent. The two spellings are different names, so callers must use each exactly
     * as declared. A typo in either resolves to no field and fails to compile.
     */
    public static final int microapp_m_map_dialg_baidu = GeneratedResourceIds.microapp_m_map_dialg_baidu;
    public static final int microapp_m_map_dialg_cancel = GeneratedResourceIds.microapp_m_map_dialg_cancel;
    public static final int microapp_m_map_dialg_gaode = GeneratedResourceIds.microapp_m_map_dialg_gaode;
    public static final int microapp_m_map_dialg_gaode_divider = GeneratedResourceIds.microapp_m_map_dialg_gaode_divider;
    public static final int microapp_m_map_dialg_show_lines = GeneratedResourceIds.microapp_m_map_dialg_show_lines;
    public static final int microapp_m_map_dialog_show_lines_divider = GeneratedResourceIds.microapp_m_map_dialog_show_lines_divider;
    public static final int microapp_m_map_dialog_tencent = GeneratedResourceIds.microapp_m_map_dialog_tencent;
    public static final int microapp_m_map_dialog_tencent_divider = GeneratedResourceIds.microapp_m_map_dialog_tencent_divider;
    public static final int microapp_m_map_location = GeneratedResourceIds.microapp_m_map_location;
    public static final int microapp_m_map_name = GeneratedResourceIds.microapp_m_map_name;
    public static final int microapp_m_map_nav = GeneratedResourceIds.microapp_m_map_nav;
    public static final int microapp_m_map_position = GeneratedResourceIds.microapp_m_map_position;
    public static final int microapp_m_mask_view = GeneratedResourceIds.microapp_m_mask_view;
    public static final int microapp_m_media_camer_text = GeneratedResourceIds.microapp_m_media_camer_text;
    public static final int microapp_m_media_image = GeneratedResourceIds.microapp_m_media_image;
    public static final int microapp_m_menu_container = GeneratedResourceIds.microapp_m_menu_container;
    public static final int microapp_m_message = GeneratedResourceIds.microapp_m_message;
    public static final int microapp_m_name = GeneratedResourceIds.microapp_m_name;
    public static final int microapp_m_no_permission_tip = GeneratedResourceIds.microapp_m_no_permission_tip;
    public static final int microapp_m_no_tab_real_content = GeneratedResourceIds.microapp_m_no_tab_real_content;
    public static final int microapp_m_page_back = GeneratedResourceIds.microapp_m_page_back;
    public static final int microapp_m_page_close = GeneratedResourceIds.microapp_m_page_close;
    public static final int microapp_m_page_close2 = GeneratedResourceIds.microapp_m_page_close2;
    public static final int microapp_m_page_close_layout = GeneratedResourceIds.microapp_m_page_close_layout;
    public static final int microapp_m_page_title = GeneratedResourceIds.microapp_m_page_title;
    public static final int microapp_m_parentPanel = GeneratedResourceIds.microapp_m_parentPanel;
    public static final int microapp_m_parent_view_map = GeneratedResourceIds.microapp_m_parent_view_map;
    public static final int microapp_m_path = GeneratedResourceIds.microapp_m_path;
    public static final int microapp_m_permission_bottom_button_container = GeneratedResourceIds.microapp_m_permission_bottom_button_container;
    public static final int microapp_m_permission_privacy_policy = GeneratedResourceIds.microapp_m_permission_privacy_policy;
    public static final int microapp_m_permission_scroll = GeneratedResourceIds.microapp_m_permission_scroll;
    public static final int microapp_m_permission_subscribe_desc = GeneratedResourceIds.microapp_m_permission_subscribe_desc;
    public static final int microapp_m_permission_subscribe_title = GeneratedResourceIds.microapp_m_permission_subscribe_title;
    public static final int microapp_m_permission_switch = GeneratedResourceIds.microapp_m_permission_switch;
    public static final int microapp_m_permission_tip = GeneratedResourceIds.microapp_m_permission_tip;
    public static final int microapp_m_photoview = GeneratedResourceIds.microapp_m_photoview;
    public static final int microapp_m_play_view = GeneratedResourceIds.microapp_m_play_view;
    public static final int microapp_m_preview = GeneratedResourceIds.microapp_m_preview;
    public static final int microapp_m_recycler_view = GeneratedResourceIds.microapp_m_recycler_view;
    /**
     * microapp_m_red_dot, microapp_m_red_dot_number and microapp_m_red_dot_number_more are
     * independent values. The longer names extend the shorter one in spelling only.
     */
    public static final int microapp_m_red_dot = GeneratedResourceIds.microapp_m_red_dot;
    public static final int microapp_m_red_dot_number = GeneratedResourceIds.microapp_m_red_dot_number;
    public static final int microapp_m_red_dot_number_more = GeneratedResourceIds.microapp_m_red_dot_number_more;
    public static final int microapp_m_reenter_layout_0 = GeneratedResourceIds.microapp_m_reenter_layout_0;
    public static final int microapp_m_reenter_layout_1 = GeneratedResourceIds.microapp_m_reenter_layout_1;
    public static final int microapp_m_refreshLayout = GeneratedResourceIds.microapp_m_refreshLayout;
    public static final int microapp_m_report_container = GeneratedResourceIds.microapp_m_report_container;
    public static final int microapp_m_report_desc_anchor_bottom = GeneratedResourceIds.microapp_m_report_desc_anchor_bottom;
    public static final int microapp_m_report_desc_anchor_top = GeneratedResourceIds.microapp_m_report_desc_anchor_top;
    public static final int microapp_m_report_origin_anchor_bottom = GeneratedResourceIds.microapp_m_report_origin_anchor_bottom;
    public static final int microapp_m_report_origin_anchor_top = GeneratedResourceIds.microapp_m_report_origin_anchor_top;
    public static final int microapp_m_rightSpacer = GeneratedResourceIds.microapp_m_rightSpacer;
    public static final int microapp_m_root_container = GeneratedResourceIds.microapp_m_root_container;
    public static final int microapp_m_rv_subscriptions = GeneratedResourceIds.microapp_m_rv_subscriptions;
    public static final int microapp_m_scrollIndicatorDown = GeneratedResourceIds.microapp_m_scrollIndicatorDown;
    public static final int microapp_m_scrollIndicatorUp = GeneratedResourceIds.microapp_m_scrollIndicatorUp;
    public static final int microapp_m_scrollView = GeneratedResourceIds.microapp_m_scrollView;
    public static final int microapp_m_seek_call = GeneratedResourceIds.microapp_m_seek_call;
    public static final int microapp_m_seek_music = GeneratedResourceIds.microapp_m_seek_music;
    public static final int microapp_m_service_category = GeneratedResourceIds.microapp_m_service_category;
    public static final int microapp_m_settings_scroll = GeneratedResourceIds.microapp_m_settings_scroll;
    public static final int microapp_m_size = GeneratedResourceIds.microapp_m_size;
    public static final int microapp_m_subscription_accept_text = GeneratedResourceIds.microapp_m_subscription_accept_text;
    public static final int microapp_m_subscription_main_switch = GeneratedResourceIds.microapp_m_subscription_main_switch;
    public static final int microapp_m_subscription_switch = GeneratedResourceIds.microapp_m_subscription_switch;
    public static final int microapp_m_sv_container = GeneratedResourceIds.microapp_m_sv_container;
    public static final int microapp_m_sv_content_container = GeneratedResourceIds.microapp_m_sv_content_container;
    public static final int microapp_m_swipe_load_more_footer = GeneratedResourceIds.microapp_m_swipe_load_more_footer;
    public static final int microapp_m_swipe_refresh_header = GeneratedResourceIds.microapp_m_swipe_refresh_header;
    public static final int microapp_m_swipe_target = GeneratedResourceIds.microapp_m_swipe_target;
    public static final int microapp_m_tab_icon = GeneratedResourceIds.microapp_m_tab_icon;
    public static final int microapp_m_tab_icon_layout = GeneratedResourceIds.microapp_m_tab_icon_layout;
    public static final int microapp_m_tab_tv = GeneratedResourceIds.microapp_m_tab_tv;
    public static final int microapp_m_text = GeneratedResourceIds.microapp_m_text;
    public static final int microapp_m_text1 = GeneratedResourceIds.microapp_m_text1;
    public static final int microapp_m_textView_size = GeneratedResourceIds.microapp_m_textView_size;
    public static final int microapp_m_texture_video = GeneratedResourceIds.microapp_m_texture_video;
    public static final int microapp_m_titleBar_content = GeneratedResourceIds.microapp_m_titleBar_content;
    public static final int microapp_m_titleDivider = GeneratedResourceIds.microapp_m_titleDivider;
    public static final int microapp_m_titleDividerTop = GeneratedResourceIds.microapp_m_titleDividerTop;
    public static final int microapp_m_title_template = GeneratedResourceIds.microapp_m_title_template;
    public static final int microapp_m_titlebar_capsule = GeneratedResourceIds.microapp_m_titlebar_capsule;
    public static final int microapp_m_titlebar_capsule_back = GeneratedResourceIds.microapp_m_titlebar_capsule_back;
    public static final int microapp_m_titlebar_capsule_divider = GeneratedResourceIds.microapp_m_titlebar_capsule_divider;
    public static final int microapp_m_titlebar_capsule_fav_divider = GeneratedResourceIds.microapp_m_titlebar_capsule_fav_divider;
    public static final int microapp_m_titlebar_capsule_more = GeneratedResourceIds.microapp_m_titlebar_capsule_more;
    public static final int microapp_m_titlebar_fav = GeneratedResourceIds.microapp_m_titlebar_fav;
    public static final int microapp_m_titlebar_game_center = GeneratedResourceIds.microapp_m_titlebar_game_center;
    public static final int microapp_m_titlebar_gc_layout = GeneratedResourceIds.microapp_m_titlebar_gc_layout;
    public static final int microapp_m_titlebar_home = GeneratedResourceIds.microapp_m_titlebar_home;
    public static final int microapp_m_titlebar_home_container = GeneratedResourceIds.microapp_m_titlebar_home_container;
    public static final int microapp_m_titlebar_layout = GeneratedResourceIds.microapp_m_titlebar_layout;
    public static final int microapp_m_titlebar_left_container = GeneratedResourceIds.microapp_m_titlebar_left_container;
    public static final int microapp_m_titlebar_title_container = GeneratedResourceIds.microapp_m_titlebar_title_container;
    public static final int microapp_m_top = GeneratedResourceIds.microapp_m_top;
    public static final int microapp_m_topPanel = GeneratedResourceIds.microapp_m_topPanel;
    public static final int microapp_m_top_container = GeneratedResourceIds.microapp_m_top_container;
    public static final int microapp_m_tv_cancel = GeneratedResourceIds.microapp_m_tv_cancel;
    public static final int microapp_m_tv_confirm = GeneratedResourceIds.microapp_m_tv_confirm;
    public static final int microapp_m_tv_content = GeneratedResourceIds.microapp_m_tv_content;
    public static final int microapp_m_tv_desc = GeneratedResourceIds.microapp_m_tv_desc;
    public static final int microapp_m_tv_item_name = GeneratedResourceIds.microapp_m_tv_item_name;
    public static final int microapp_m_tv_mp_desc = GeneratedResourceIds.microapp_m_tv_mp_desc;
    public static final int microapp_m_tv_name = GeneratedResourceIds.microapp_m_tv_name;
    public static final int microapp_m_tv_original_help = GeneratedResourceIds.microapp_m_tv_original_help;
    public static final int microapp_m_tv_privacy_policy_app_name = GeneratedResourceIds.microapp_m_tv_privacy_policy_app_name;
    public static final int microapp_m_tv_privacy_policy_hint = GeneratedResourceIds.microapp_m_tv_privacy_policy_hint;
    public static final int microapp_m_tv_report_option = GeneratedResourceIds.microapp_m_tv_report_option;
    public static final int microapp_m_tv_report_submit = GeneratedResourceIds.microapp_m_tv_report_submit;
    public static final int microapp_m_tv_subject_infor = GeneratedResourceIds.microapp_m_tv_subject_infor;
    public static final int microapp_m_tv_subscription_name = GeneratedResourceIds.microapp_m_tv_subscription_name;
    public static final int microapp_m_tv_summary = GeneratedResourceIds.microapp_m_tv_summary;
    public static final int microapp_m_tv_title = GeneratedResourceIds.microapp_m_tv_title;
    public static final int microapp_m_tv_user_name = GeneratedResourceIds.microapp_m_tv_user_name;
    public static final int microapp_m_video_bottom_layout = GeneratedResourceIds.microapp_m_video_bottom_layout;
    public static final int microapp_m_video_bottom_play = GeneratedResourceIds.microapp_m_video_bottom_play;
    /**
     * Names ending in _stub, such as this one, microapp_m_video_full_screen_stub and
     * microapp_m_video_view_stub, are still plain int copies. The suffix changes nothing about how
     * the value is obtained here.
     */
    public static final int microapp_m_video_bottom_play_stub = GeneratedResourceIds.microapp_m_video_bottom_play_stub;
    public static final int microapp_m_video_bottom_progressbar = GeneratedResourceIds.microapp_m_video_bottom_progressbar;
    public static final int microapp_m_video_full_screen = GeneratedResourceIds.microapp_m_video_full_screen;
    public static final int microapp_m_video_full_screen_container = GeneratedResourceIds.microapp_m_video_full_screen_container;
    public static final int microapp_m_video_full_screen_stub = GeneratedResourceIds.microapp_m_video_full_screen_stub;
    public static final int microapp_m_video_fullscreen_back = GeneratedResourceIds.microapp_m_video_fullscreen_back;
    public static final int microapp_m_video_info = GeneratedResourceIds.microapp_m_video_info;
    public static final int microapp_m_video_loading_layout = GeneratedResourceIds.microapp_m_video_loading_layout;
    public static final int microapp_m_video_loading_progress = GeneratedResourceIds.microapp_m_video_loading_progress;
    public static final int microapp_m_video_loading_retry = GeneratedResourceIds.microapp_m_video_loading_retry;
    public static final int microapp_m_video_media_view = GeneratedResourceIds.microapp_m_video_media_view;
    public static final int microapp_m_video_patch_ad_layout = GeneratedResourceIds.microapp_m_video_patch_ad_layout;
    public static final int microapp_m_video_play = GeneratedResourceIds.microapp_m_video_play;
    public static final int microapp_m_video_plugin_root = GeneratedResourceIds.microapp_m_video_plugin_root;
    public static final int microapp_m_video_poster_image = GeneratedResourceIds.microapp_m_video_poster_image;
    public static final int microapp_m_video_poster_play = GeneratedResourceIds.microapp_m_video_poster_play;
    public static final int microapp_m_video_retry = GeneratedResourceIds.microapp_m_video_retry;
    public static final int microapp_m_video_retry_tips = GeneratedResourceIds.microapp_m_video_retry_tips;
    public static final int microapp_m_video_seekbar = GeneratedResourceIds.microapp_m_video_seekbar;
    public static final int microapp_m_video_seekbar_layout = GeneratedResourceIds.microapp_m_video_seekbar_layout;
    public static final int microapp_m_video_tag = GeneratedResourceIds.microapp_m_video_tag;
    public static final int microapp_m_video_time_left_time = GeneratedResourceIds.microapp_m_video_time_left_time;
    public static final int microapp_m_video_time_play = GeneratedResourceIds.microapp_m_video_time_play;
    public static final int microapp_m_video_top_layout = GeneratedResourceIds.microapp_m_video_top_layout;
    public static final int microapp_m_video_view_stub = GeneratedResourceIds.microapp_m_video_view_stub;
    public static final int microapp_m_view_window_root_container = GeneratedResourceIds.microapp_m_view_window_root_container;
    public static final int microapp_m_vs_original = GeneratedResourceIds.microapp_m_vs_original;
    public static final int microapp_m_webview_container = GeneratedResourceIds.microapp_m_webview_container;
    /**
     * From middle_view on, unprefixed and short-prefixed names resume after the long microapp_m_
     * run. They keep the same ascending character order, so a new entry placed by that order stays
     * easy to find, though the compiler does not enforce it.
     */
    public static final int middle_view = GeneratedResourceIds.middle_view;
    public static final int mirror = GeneratedResourceIds.mirror;
    public static final int repeat = GeneratedResourceIds.repeat;
    public static final int rl_bg = GeneratedResourceIds.rl_bg;
    public static final int split_view_bottom = GeneratedResourceIds.split_view_bottom;
    public static final int sv_container = GeneratedResourceIds.sv_container;
    public static final int text_view = GeneratedResourceIds.text_view;
    /**
     * tma_root_layout falls between tma_classic and tma_scale only because of the sort. The bdp_
     * set above has no field of that name, so the two prefixed sets are not one-to-one.
     */
    public static final int tma_above = GeneratedResourceIds.tma_above;
    public static final int tma_blew = GeneratedResourceIds.tma_blew;
    public static final int tma_classic = GeneratedResourceIds.tma_classic;
    public static final int tma_root_layout = GeneratedResourceIds.tma_root_layout;
    public static final int tma_scale = GeneratedResourceIds.tma_scale;
    public static final int toolbar = GeneratedResourceIds.toolbar;
    /**
     * The tv_ entries repeat several names that also appear inside the microapp_m_ group, such as
     * tv_cancel, tv_confirm, tv_content and tv_title. The unprefixed and prefixed forms are
     * separate fields, so a caller must pick the one whose source value it needs.
     */
    public static final int tv_account_origin = GeneratedResourceIds.tv_account_origin;
    public static final int tv_allow = GeneratedResourceIds.tv_allow;
    public static final int tv_cancel = GeneratedResourceIds.tv_cancel;
    public static final int tv_confirm = GeneratedResourceIds.tv_confirm;
    public static final int tv_content = GeneratedResourceIds.tv_content;
    public static final int tv_desc = GeneratedResourceIds.tv_desc;
    /**
     * tv_facial_verify_protocal and wv_facial_verify_protocol below spell their last word
     * differently. Each is bound to a source field of its own exact spelling, so the two names
     * cannot be unified without changing GeneratedResourceIds and every caller.
     */
    public static final int tv_facial_verify_protocal = GeneratedResourceIds.tv_facial_verify_protocal;
    public static final int tv_faq_name = GeneratedResourceIds.tv_faq_name;
    public static final int tv_microapp_corp_name = GeneratedResourceIds.tv_microapp_corp_name;
    public static final int tv_microapp_domains = GeneratedResourceIds.tv_microapp_domains;
    public static final int tv_microapp_name = GeneratedResourceIds.tv_microapp_name;
    public static final int tv_microapp_service_category = GeneratedResourceIds.tv_microapp_service_category;
    public static final int tv_miniapp_category = GeneratedResourceIds.tv_miniapp_category;
    public static final int tv_miniapp_name = GeneratedResourceIds.tv_miniapp_name;
    public static final int tv_name = GeneratedResourceIds.tv_name;
    public static final int tv_permission_name = GeneratedResourceIds.tv_permission_name;
    public static final int tv_permission_subtitle = GeneratedResourceIds.tv_permission_subtitle;
    public static final int tv_phone_num = GeneratedResourceIds.tv_phone_num;
    public static final int tv_subtitle = GeneratedResourceIds.tv_subtitle;
    public static final int tv_title = GeneratedResourceIds.tv_title;
    public static final int tv_toast = GeneratedResourceIds.tv_toast;
    public static final int tv_update_time = GeneratedResourceIds.tv_update_time;
    public static final int tv_user_name = GeneratedResourceIds.tv_user_name;
    /**
     * tv_version is an int copy like the rest. Like every value here, it is read when ViewIds
     * initialises, or folded in at compile time, and it holds no text.
     */
    public static final int tv_version = GeneratedResourceIds.tv_version;
    public static final int v_input_anchor = GeneratedResourceIds.v_input_anchor;
    public static final int video_middle_layout = GeneratedResourceIds.video_middle_layout;
    public static final int video_poster_layout = GeneratedResourceIds.video_poster_layout;
    public static final int viewpager = GeneratedResourceIds.viewpager;
    public static final int webapp_root_layout = GeneratedResourceIds.webapp_root_layout;
    /**
     * wv_facial_verify_protocol is the last entry in ascending character order. Everything after
     * it was added without regard to that order.
     */
    public static final int wv_facial_verify_protocol = GeneratedResourceIds.wv_facial_verify_protocol;
    /**
     * The entries from here on break the order. Because each initializer reads only
     * GeneratedResourceIds, appending here or inserting in sorted position gives the same values;
     * the position of a declaration matters only to readers.
     */
    public static final int magic_indicator = GeneratedResourceIds.magic_indicator;
    public static final int floating_layout = GeneratedResourceIds.floating_layout;
    /**
     * alias_edit through get_tags are ordinary int copies like the rest. The set_, get_, add_ and
     * delete_ prefixes are part of each name and imply no behaviour, since ViewIds holds values
     * and has no methods.
     */
    public static final int alias_edit = GeneratedResourceIds.alias_edit;
    public static final int tags_edit = GeneratedResourceIds.tags_edit;
    public static final int set_alias = GeneratedResourceIds.set_alias;
    public static final int get_alias = GeneratedResourceIds.get_alias;
    public static final int delete_alias = GeneratedResourceIds.delete_alias;
    public static final int set_tags = GeneratedResourceIds.set_tags;
    public static final int add_tags = GeneratedResourceIds.add_tags;
    public static final int get_tags = GeneratedResourceIds.get_tags;
}
