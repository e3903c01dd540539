/*
 * Republishes a set of int drawable IDs under the public class DrawableIndex, so callers can
 * reference them here instead of in DrawableResources. Each field is public static final and is
 * set directly from the DrawableResources field with the identical name. No method, lookup or
 * branching exists, so nothing here chooses between variants or validates a value. Fields fall
 * into prefix families (bdp_, bdpapp_, commerce_, microapp_g_, microapp_m_), and the whole list is
 * sorted by name.
 */
package unnamed;

/**
 * Index of drawables
 */
public final class DrawableIndex {
    /**
     * Each initializer reads the DrawableResources field whose name matches the declared name
     * exactly, so renaming a field on either side means renaming it on both, or this line stops
     * compiling. The two bdp_ entries appear only in their _rtl form; their non-rtl counterparts
     * sit in the bdpapp_ family below.
     */
    public static final int bdp_lefterbackicon_titlebar_light2_rtl = DrawableResources.bdp_lefterbackicon_titlebar_light2_rtl;
    public static final int bdp_lefterbackicon_titlebar_light_rtl = DrawableResources.bdp_lefterbackicon_titlebar_light_rtl;
    /**
     * The bdpapp_ family starts here and runs until the commerce_ entry. Entries are kept in name
     * order, so a new bdpapp_ name belongs at its sorted position rather than at the end.
     */
    public static final int bdpapp_lefterbackicon_titlebar_dark = DrawableResources.bdpapp_lefterbackicon_titlebar_dark;
    public static final int bdpapp_lefterbackicon_titlebar_light = DrawableResources.bdpapp_lefterbackicon_titlebar_light;
    public static final int bdpapp_lefterbackicon_titlebar_light2 = DrawableResources.bdpapp_lefterbackicon_titlebar_light2;
    /**
     * The only close-icon entry among the bdpapp_ lefter icons. A caller needing a dark close icon
     * must use the bdpapp_m_titlebar_close_ pair further down, because no
     * bdpapp_leftercloseicon_titlebar_dark is declared here.
     */
    public static final int bdpapp_leftercloseicon_titlebar_light = DrawableResources.bdpapp_leftercloseicon_titlebar_light;
    /**
     * Several bdpapp_m_ names reuse a suffix also found under microapp_g_ and microapp_m_, for
     * example bg_slide_hint. Nothing here makes such IDs equal or distinct; each copies its own
     * DrawableResources field, so any two may or may not hold the same int.
     */
    public static final int bdpapp_m_bg_slide_hint = DrawableResources.bdpapp_m_bg_slide_hint;
    public static final int bdpapp_m_button_switch_all = DrawableResources.bdpapp_m_button_switch_all;
    /**
     * Menu-item icons start here. This bdpapp_m_icon_ run has a one-to-one suffix match with the
     * microapp_m_icon_ run further down, which adds map_mark. Adding a menu icon to one family
     * does not add it to the other.
     */
    public static final int bdpapp_m_icon_about_menu_item = DrawableResources.bdpapp_m_icon_about_menu_item;
    public static final int bdpapp_m_icon_back_home_menu_item = DrawableResources.bdpapp_m_icon_back_home_menu_item;
    public static final int bdpapp_m_icon_badge_more = DrawableResources.bdpapp_m_icon_badge_more;
    /**
     * The end_record_problem and start_record_problem entries form a start/end pair, but sorted
     * order separates them, with favorite, feedback, project-mode and other entries between them.
     * Keep that in mind when searching for a pair.
     */
    public static final int bdpapp_m_icon_end_record_problem_menu_item = DrawableResources.bdpapp_m_icon_end_record_problem_menu_item;
    public static final int bdpapp_m_icon_favorite_miniapp_menu_item = DrawableResources.bdpapp_m_icon_favorite_miniapp_menu_item;
    public static final int bdpapp_m_icon_feedback_helper_menu_item = DrawableResources.bdpapp_m_icon_feedback_helper_menu_item;
    public static final int bdpapp_m_icon_project_mode_menu_item = DrawableResources.bdpapp_m_icon_project_mode_menu_item;
    public static final int bdpapp_m_icon_remove_favorite_miniapp_menu_item = DrawableResources.bdpapp_m_icon_remove_favorite_miniapp_menu_item;
    public static final int bdpapp_m_icon_restart_miniapp_menu_item = DrawableResources.bdpapp_m_icon_restart_miniapp_menu_item;
    public static final int bdpapp_m_icon_see_profile_menu_item = DrawableResources.bdpapp_m_icon_see_profile_menu_item;
    public static final int bdpapp_m_icon_settings_menu_item = DrawableResources.bdpapp_m_icon_settings_menu_item;
    public static final int bdpapp_m_icon_share_menu_item = DrawableResources.bdpapp_m_icon_share_menu_item;
    public static final int bdpapp_m_icon_shortcut_menu_item = DrawableResources.bdpapp_m_icon_shortcut_menu_item;
    public static final int bdpapp_m_icon_start_record_problem_menu_item = DrawableResources.bdpapp_m_icon_start_record_problem_menu_item;
    /**
     * The odd spelling in consonle is part of the identifier on both sides of the assignment, so
     * it must stay as written unless DrawableResources and every caller change with it.
     */
    public static final int bdpapp_m_icon_start_v_consonle_menu_item = DrawableResources.bdpapp_m_icon_start_v_consonle_menu_item;
    /**
     * A single int ID. Any animation or layering belongs to the resource it names, not to this
     * constant.
     */
    public static final int bdpapp_m_loading_progress = DrawableResources.bdpapp_m_loading_progress;
    /**
     * The off, on and button entries for switch_all are three separate IDs. Code that toggles a
     * switch picks between the off and on values itself, because this index holds no state and no
     * selection logic.
     */
    public static final int bdpapp_m_off_switch_all = DrawableResources.bdpapp_m_off_switch_all;
    public static final int bdpapp_m_on_switch_all = DrawableResources.bdpapp_m_on_switch_all;
    public static final int bdpapp_m_scroll_indicator = DrawableResources.bdpapp_m_scroll_indicator;
    public static final int bdpapp_m_shape_round_corner_4dp_white = DrawableResources.bdpapp_m_shape_round_corner_4dp_white;
    public static final int bdpapp_m_switch_track = DrawableResources.bdpapp_m_switch_track;
    /**
     * Title-bar glyphs come in _dark/_light pairs for close, loading and menu_more, but home
     * appears only as _dark in this family. A light-theme lookup for home would have to come from
     * elsewhere, such as microapp_m_titlebar_home.
     */
    public static final int bdpapp_m_titlebar_close_dark = DrawableResources.bdpapp_m_titlebar_close_dark;
    public static final int bdpapp_m_titlebar_close_light = DrawableResources.bdpapp_m_titlebar_close_light;
    public static final int bdpapp_m_titlebar_home_dark = DrawableResources.bdpapp_m_titlebar_home_dark;
    public static final int bdpapp_m_titlebar_loading_dark = DrawableResources.bdpapp_m_titlebar_loading_dark;
    public static final int bdpapp_m_titlebar_loading_light = DrawableResources.bdpapp_m_titlebar_loading_light;
    public static final int bdpapp_m_titlebar_menu_more_dark = DrawableResources.bdpapp_m_titlebar_menu_more_dark;
    public static final int bdpapp_m_titlebar_menu_more_light = DrawableResources.bdpapp_m_titlebar_menu_more_light;
    /**
     * The toast_ trio fail, loading and success is repeated under microapp_m_ with the same
     * suffixes. Callers choose the family, and this class does not map one onto the other.
     */
    public static final int bdpapp_m_toast_fail = DrawableResources.bdpapp_m_toast_fail;
    public static final int bdpapp_m_toast_loading = DrawableResources.bdpapp_m_toast_loading;
    public static final int bdpapp_m_toast_success = DrawableResources.bdpapp_m_toast_success;
    /**
     * Named titlebar_bg without the _m_ segment, so it sorts after every bdpapp_m_ entry. This is
     * the last bdpapp_ line.
     */
    public static final int bdpapp_titlebar_bg_dark = DrawableResources.bdpapp_titlebar_bg_dark;
    public static final int bdpapp_titlebar_bg_light = DrawableResources.bdpapp_titlebar_bg_light;
    /**
     * This is the only commerce_ entry. Its position between bdpapp_ and microapp_ follows purely
     * from alphabetical ordering.
     */
    public static final int commerce_ic_commerce_float_video_close = DrawableResources.commerce_ic_commerce_float_video_close;
    /**
     * The microapp_g_ family runs through the volume_thumb line. Three of its suffixes,
     * bg_slide_hint, scroll_indicator and shape_round_corner_4dp_white, also appear under
     * microapp_m_ and bdpapp_m_ as separate constants.
     */
    public static final int microapp_g_bg_slide_hint = DrawableResources.microapp_g_bg_slide_hint;
    public static final int microapp_g_scroll_indicator = DrawableResources.microapp_g_scroll_indicator;
    public static final int microapp_g_shape_round_corner_4dp_white = DrawableResources.microapp_g_shape_round_corner_4dp_white;
    /**
     * The volume_ entries are split into call, music, progress, progress_bg, progress_fg and thumb
     * IDs. Composing them into one control happens outside this class, which only exposes each ID.
     */
    public static final int microapp_g_volume_call = DrawableResources.microapp_g_volume_call;
    public static final int microapp_g_volume_music = DrawableResources.microapp_g_volume_music;
    public static final int microapp_g_volume_progress = DrawableResources.microapp_g_volume_progress;
    public static final int microapp_g_volume_progress_bg = DrawableResources.microapp_g_volume_progress_bg;
    public static final int microapp_g_volume_progress_fg = DrawableResources.microapp_g_volume_progress_fg;
    public static final int microapp_g_volume_thumb = DrawableResources.microapp_g_volume_thumb;
    /**
     * The microapp_m_ family starts here and runs to the end of the class, making it the largest
     * block. Keeping the sort order lets a reader confirm by position whether a name already
     * exists before adding a duplicate.
     */
    public static final int microapp_m_about_goto = DrawableResources.microapp_m_about_goto;
    /**
     * The _support_rtl suffix marks mirrored-layout variants in this family, while the bdp_
     * entries use the bare _rtl suffix. Look-ups must use the exact suffix, since no alias joins
     * the two spellings.
     */
    public static final int microapp_m_about_goto_support_rtl = DrawableResources.microapp_m_about_goto_support_rtl;
    public static final int microapp_m_abp_ic_micro_close = DrawableResources.microapp_m_abp_ic_micro_close;
    public static final int microapp_m_action_btn = DrawableResources.microapp_m_action_btn;
    /**
     * The addimage_feedback and deleteimage_feedback entries are not adjacent despite being a
     * pair, because sorting places them by their first differing word.
     */
    public static final int microapp_m_addimage_feedback = DrawableResources.microapp_m_addimage_feedback;
    public static final int microapp_m_address_clear_icon = DrawableResources.microapp_m_address_clear_icon;
    public static final int microapp_m_anchor_btn_add_icon = DrawableResources.microapp_m_anchor_btn_add_icon;
    public static final int microapp_m_anchor_btn_remove_icon = DrawableResources.microapp_m_anchor_btn_remove_icon;
    public static final int microapp_m_anchor_btn_shape = DrawableResources.microapp_m_anchor_btn_shape;
    /**
     * Several names that differ only in prefix coexist here, for example microapp_m_bg_slide_hint,
     * microapp_g_bg_slide_hint and bdpapp_m_bg_slide_hint. Each is initialized from its own source
     * field, so swapping one for another can change which drawable is shown.
     */
    public static final int microapp_m_bg_slide_hint = DrawableResources.microapp_m_bg_slide_hint;
    public static final int microapp_m_bg_subscription_item = DrawableResources.microapp_m_bg_subscription_item;
    public static final int microapp_m_black_asc_gradient = DrawableResources.microapp_m_black_asc_gradient;
    public static final int microapp_m_black_desc_gradient = DrawableResources.microapp_m_black_desc_gradient;
    /**
     * The btn_ and button_ spellings sort apart, btn_ first. A search for a button drawable should
     * check both.
     */
    public static final int microapp_m_btn_red_normal = DrawableResources.microapp_m_btn_red_normal;
    public static final int microapp_m_btn_selected = DrawableResources.microapp_m_btn_selected;
    public static final int microapp_m_btn_unselected = DrawableResources.microapp_m_btn_unselected;
    public static final int microapp_m_button_switch_all = DrawableResources.microapp_m_button_switch_all;
    /**
     * The identifier is kept exactly as declared in DrawableResources. Changing it here alone
     * would break the initializer on this line.
     */
    public static final int microapp_m_camer = DrawableResources.microapp_m_camer;
    /**
     * The unchecked checkbox has two variants, cb_unchecked and cb_unchecked_2. No checked
     * counterpart with the cb_ prefix is declared; the ued_checkbox_ok and default_check entries
     * live elsewhere in the sorted list.
     */
    public static final int microapp_m_cb_unchecked = DrawableResources.microapp_m_cb_unchecked;
    public static final int microapp_m_cb_unchecked_2 = DrawableResources.microapp_m_cb_unchecked_2;
    public static final int microapp_m_circle_question = DrawableResources.microapp_m_circle_question;
    /**
     * circle_selected and circle_unselect are a pair, but their suffixes differ in tense. Anyone
     * adding a third state should match the exact names in DrawableResources rather than normalize
     * them.
     */
    public static final int microapp_m_circle_selected = DrawableResources.microapp_m_circle_selected;
    public static final int microapp_m_circle_unselect = DrawableResources.microapp_m_circle_unselect;
    public static final int microapp_m_confirmbar_boder = DrawableResources.microapp_m_confirmbar_boder;
    public static final int microapp_m_default_check = DrawableResources.microapp_m_default_check;
    public static final int microapp_m_default_image = DrawableResources.microapp_m_default_image;
    public static final int microapp_m_deleteimage_feedback = DrawableResources.microapp_m_deleteimage_feedback;
    /**
     * The dialog_ group mixes a general background with more_game and vi_et pieces. Because
     * more_game is a sub-prefix, its four entries stay contiguous between dialog_bg and
     * dialog_vi_et.
     */
    public static final int microapp_m_dialog_bg = DrawableResources.microapp_m_dialog_bg;
    public static final int microapp_m_dialog_more_game_bg = DrawableResources.microapp_m_dialog_more_game_bg;
    public static final int microapp_m_dialog_more_game_btn_bg = DrawableResources.microapp_m_dialog_more_game_btn_bg;
    public static final int microapp_m_dialog_more_game_list_bg = DrawableResources.microapp_m_dialog_more_game_list_bg;
    public static final int microapp_m_dialog_more_game_list_scrollbar = DrawableResources.microapp_m_dialog_more_game_list_scrollbar;
    public static final int microapp_m_dialog_vi_et_bg = DrawableResources.microapp_m_dialog_vi_et_bg;
    public static final int microapp_m_dialog_vi_et_cursor = DrawableResources.microapp_m_dialog_vi_et_cursor;
    /**
     * One entry per drawable, with nothing inherited or computed. For example, reading
     * DrawableIndex.microapp_m_divider_menu_item returns the same int that
     * DrawableResources.microapp_m_divider_menu_item holds.
     */
    public static final int microapp_m_divider_menu_item = DrawableResources.microapp_m_divider_menu_item;
    public static final int microapp_m_faq_list_more = DrawableResources.microapp_m_faq_list_more;
    public static final int microapp_m_faq_list_more_support_rtl = DrawableResources.microapp_m_faq_list_more_support_rtl;
    /**
     * The favorite_ entries cover close and three guide parts. The similarly named
     * guide_favourite_bubble_bg uses a different spelling and sorts later under guide_.
     */
    public static final int microapp_m_favorite_close = DrawableResources.microapp_m_favorite_close;
    public static final int microapp_m_favorite_guide_add = DrawableResources.microapp_m_favorite_guide_add;
    public static final int microapp_m_favorite_guide_bar = DrawableResources.microapp_m_favorite_guide_bar;
    public static final int microapp_m_favorite_guide_close = DrawableResources.microapp_m_favorite_guide_close;
    /**
     * The feedback_ block has eight entries, including three variants of detail_useful: plain, red
     * and white. Choosing among them is done by callers.
     */
    public static final int microapp_m_feedback_add_icon = DrawableResources.microapp_m_feedback_add_icon;
    public static final int microapp_m_feedback_contact_error = DrawableResources.microapp_m_feedback_contact_error;
    public static final int microapp_m_feedback_delete = DrawableResources.microapp_m_feedback_delete;
    public static final int microapp_m_feedback_detail_useful = DrawableResources.microapp_m_feedback_detail_useful;
    public static final int microapp_m_feedback_detail_useful_red = DrawableResources.microapp_m_feedback_detail_useful_red;
    public static final int microapp_m_feedback_detail_useful_white = DrawableResources.microapp_m_feedback_detail_useful_white;
    public static final int microapp_m_feedback_load_image_gray_bg = DrawableResources.microapp_m_feedback_load_image_gray_bg;
    public static final int microapp_m_feedback_qa = DrawableResources.microapp_m_feedback_qa;
    /**
     * The game_ entries sort before guide_ and are not adjacent to dialog_more_game_ or
     * more_game_close. Related game UI IDs are therefore spread across several positions.
     */
    public static final int microapp_m_game_follow_btn_bg = DrawableResources.microapp_m_game_follow_btn_bg;
    public static final int microapp_m_game_follow_dialog_bg = DrawableResources.microapp_m_game_follow_dialog_bg;
    public static final int microapp_m_game_icon_default = DrawableResources.microapp_m_game_icon_default;
    public static final int microapp_m_game_tip = DrawableResources.microapp_m_game_tip;
    public static final int microapp_m_guide_favourite_bubble_bg = DrawableResources.microapp_m_guide_favourite_bubble_bg;
    /**
     * ic_back and ic_back_support_rtl are one of several LTR/RTL pairs in this family. Each half
     * is an independent constant, so adding an RTL asset needs its own line here as well as in
     * DrawableResources.
     */
    public static final int microapp_m_ic_back = DrawableResources.microapp_m_ic_back;
    public static final int microapp_m_ic_back_support_rtl = DrawableResources.microapp_m_ic_back_support_rtl;
    /**
     * This microapp_m_icon_ run mirrors the bdpapp_m_icon_ run name for name, apart from the extra
     * map_mark entry below.
     */
    public static final int microapp_m_icon_about_menu_item = DrawableResources.microapp_m_icon_about_menu_item;
    public static final int microapp_m_icon_back_home_menu_item = DrawableResources.microapp_m_icon_back_home_menu_item;
    public static final int microapp_m_icon_badge_more = DrawableResources.microapp_m_icon_badge_more;
    public static final int microapp_m_icon_end_record_problem_menu_item = DrawableResources.microapp_m_icon_end_record_problem_menu_item;
    public static final int microapp_m_icon_favorite_miniapp_menu_item = DrawableResources.microapp_m_icon_favorite_miniapp_menu_item;
    public static final int microapp_m_icon_feedback_helper_menu_item = DrawableResources.microapp_m_icon_feedback_helper_menu_item;
    /**
     * The only microapp_m_icon_ entry with no bdpapp_ counterpart. It sorts among the menu-item
     * icons even though its name does not end in _menu_item.
     */
    public static final int microapp_m_icon_map_mark = DrawableResources.microapp_m_icon_map_mark;
    public static final int microapp_m_icon_project_mode_menu_item = DrawableResources.microapp_m_icon_project_mode_menu_item;
    public static final int microapp_m_icon_remove_favorite_miniapp_menu_item = DrawableResources.microapp_m_icon_remove_favorite_miniapp_menu_item;
    public static final int microapp_m_icon_restart_miniapp_menu_item = DrawableResources.microapp_m_icon_restart_miniapp_menu_item;
    public static final int microapp_m_icon_see_profile_menu_item = DrawableResources.microapp_m_icon_see_profile_menu_item;
    public static final int microapp_m_icon_settings_menu_item = DrawableResources.microapp_m_icon_settings_menu_item;
    public static final int microapp_m_icon_share_menu_item = DrawableResources.microapp_m_icon_share_menu_item;
    public static final int microapp_m_icon_shortcut_menu_item = DrawableResources.microapp_m_icon_shortcut_menu_item;
    public static final int microapp_m_icon_start_record_problem_menu_item = DrawableResources.microapp_m_icon_start_record_problem_menu_item;
    public static final int microapp_m_icon_start_v_consonle_menu_item = DrawableResources.microapp_m_icon_start_v_consonle_menu_item;
    /**
     * The keyboard_edittext bg and cursor entries parallel the dialog_vi_et bg and cursor pair
     * above. They are still separate IDs, each tied to its own source field.
     */
    public static final int microapp_m_keyboard_edittext_bg = DrawableResources.microapp_m_keyboard_edittext_bg;
    public static final int microapp_m_keyboard_edittext_cursor = DrawableResources.microapp_m_keyboard_edittext_cursor;
    /**
     * This lefterbackicon_titlebar_ group has five variants: dark, light, light2 and the two
     * support_rtl forms. The bdpapp_ family has three variants, and its RTL forms exist only as
     * the bdp_ entries.
     */
    public static final int microapp_m_lefterbackicon_titlebar_dark = DrawableResources.microapp_m_lefterbackicon_titlebar_dark;
    public static final int microapp_m_lefterbackicon_titlebar_light = DrawableResources.microapp_m_lefterbackicon_titlebar_light;
    public static final int microapp_m_lefterbackicon_titlebar_light2 = DrawableResources.microapp_m_lefterbackicon_titlebar_light2;
    public static final int microapp_m_lefterbackicon_titlebar_light2_support_rtl = DrawableResources.microapp_m_lefterbackicon_titlebar_light2_support_rtl;
    public static final int microapp_m_lefterbackicon_titlebar_light_support_rtl = DrawableResources.microapp_m_lefterbackicon_titlebar_light_support_rtl;
    public static final int microapp_m_leftercloseicon_titlebar_light = DrawableResources.microapp_m_leftercloseicon_titlebar_light;
    /**
     * A single entry with no variants.
     */
    public static final int microapp_m_list_item_back = DrawableResources.microapp_m_list_item_back;
    public static final int microapp_m_loading_progress = DrawableResources.microapp_m_loading_progress;
    /**
     * The map_ group holds eight IDs, including the sentinel and sentinel_select pair. A selected
     * state is a separate constant rather than a state of the same ID.
     */
    public static final int microapp_m_map_bottom = DrawableResources.microapp_m_map_bottom;
    public static final int microapp_m_map_close = DrawableResources.microapp_m_map_close;
    public static final int microapp_m_map_destinaion = DrawableResources.microapp_m_map_destinaion;
    public static final int microapp_m_map_dialog = DrawableResources.microapp_m_map_dialog;
    public static final int microapp_m_map_location = DrawableResources.microapp_m_map_location;
    public static final int microapp_m_map_nav = DrawableResources.microapp_m_map_nav;
    public static final int microapp_m_map_sentinel = DrawableResources.microapp_m_map_sentinel;
    public static final int microapp_m_map_sentinel_select = DrawableResources.microapp_m_map_sentinel_select;
    /**
     * The material_ playback icons come in plain, bottom_ and fullscreen_ sets for pause, play and
     * replay, plus fullscreen and fullscreen_exit. Switching between playing and paused means
     * swapping between two of these ints.
     */
    public static final int microapp_m_material_bottom_pause = DrawableResources.microapp_m_material_bottom_pause;
    public static final int microapp_m_material_bottom_play = DrawableResources.microapp_m_material_bottom_play;
    public static final int microapp_m_material_bottom_replay = DrawableResources.microapp_m_material_bottom_replay;
    public static final int microapp_m_material_fullscreen = DrawableResources.microapp_m_material_fullscreen;
    public static final int microapp_m_material_fullscreen_exit = DrawableResources.microapp_m_material_fullscreen_exit;
    public static final int microapp_m_material_fullscreen_pause = DrawableResources.microapp_m_material_fullscreen_pause;
    public static final int microapp_m_material_fullscreen_play = DrawableResources.microapp_m_material_fullscreen_play;
    public static final int microapp_m_material_fullscreen_replay = DrawableResources.microapp_m_material_fullscreen_replay;
    public static final int microapp_m_material_pause = DrawableResources.microapp_m_material_pause;
    public static final int microapp_m_material_play = DrawableResources.microapp_m_material_play;
    public static final int microapp_m_material_replay = DrawableResources.microapp_m_material_replay;
    /**
     * The retry background has normal and fullscreen forms. The same split repeats for
     * video_loading below, so a fullscreen mode that changes one asset may need to change the
     * other.
     */
    public static final int microapp_m_material_video_retry_bg = DrawableResources.microapp_m_material_video_retry_bg;
    public static final int microapp_m_material_video_retry_bg_fullscreen = DrawableResources.microapp_m_material_video_retry_bg_fullscreen;
    /**
     * more_game_close sorts here, away from dialog_more_game_ above, because sorting goes by the
     * full name and not by the feature.
     */
    public static final int microapp_m_more_game_close = DrawableResources.microapp_m_more_game_close;
    public static final int microapp_m_notification_icon = DrawableResources.microapp_m_notification_icon;
    /**
     * off_switch_all and on_switch_all repeat the bdpapp_m_ pair under this prefix. Both families
     * coexist, and neither forwards to the other.
     */
    public static final int microapp_m_off_switch_all = DrawableResources.microapp_m_off_switch_all;
    public static final int microapp_m_on_switch_all = DrawableResources.microapp_m_on_switch_all;
    /**
     * A single entry with no variants.
     */
    public static final int microapp_m_permission_privacy_policy_icon = DrawableResources.microapp_m_permission_privacy_policy_icon;
    public static final int microapp_m_scroll_indicator = DrawableResources.microapp_m_scroll_indicator;
    /**
     * The secrecy_ entries pair a location and a microphone asset with a tip_loc and a tip_mic
     * asset, four IDs in all.
     */
    public static final int microapp_m_secrecy_location = DrawableResources.microapp_m_secrecy_location;
    public static final int microapp_m_secrecy_microphone = DrawableResources.microapp_m_secrecy_microphone;
    public static final int microapp_m_secrecy_tip_loc = DrawableResources.microapp_m_secrecy_tip_loc;
    public static final int microapp_m_secrecy_tip_mic = DrawableResources.microapp_m_secrecy_tip_mic;
    /**
     * The shade selector, the left and right shadows, and the shape_ entries that follow are
     * unrelated names that are adjacent only because of sorting.
     */
    public static final int microapp_m_selector_bt_shade = DrawableResources.microapp_m_selector_bt_shade;
    public static final int microapp_m_shadow_left = DrawableResources.microapp_m_shadow_left;
    public static final int microapp_m_shadow_right = DrawableResources.microapp_m_shadow_right;
    /**
     * The shape_ group contains four rounded-corner entries. The 4dp_white name appears both here
     * and under microapp_g_ and bdpapp_m_, as three separate fields.
     */
    public static final int microapp_m_shape_bt_circular_corner_4dp_black_8 = DrawableResources.microapp_m_shape_bt_circular_corner_4dp_black_8;
    public static final int microapp_m_shape_bt_circular_corner_4dp_red = DrawableResources.microapp_m_shape_bt_circular_corner_4dp_red;
    public static final int microapp_m_shape_permission_dialog_circular_corner_4dp_white = DrawableResources.microapp_m_shape_permission_dialog_circular_corner_4dp_white;
    public static final int microapp_m_shape_round_corner_4dp_white = DrawableResources.microapp_m_shape_round_corner_4dp_white;
    /**
     * A single entry with no variants.
     */
    public static final int microapp_m_start_game_bg = DrawableResources.microapp_m_start_game_bg;
    public static final int microapp_m_switch_track = DrawableResources.microapp_m_switch_track;
    public static final int microapp_m_text_indicator = DrawableResources.microapp_m_text_indicator;
    /**
     * microapp_m_titlebar_back_dark has no _light partner, while bg, close, loading and menu_more
     * each have both. Light-theme back icons come from the lefterbackicon entries instead.
     */
    public static final int microapp_m_titlebar_back_dark = DrawableResources.microapp_m_titlebar_back_dark;
    public static final int microapp_m_titlebar_bg_dark = DrawableResources.microapp_m_titlebar_bg_dark;
    public static final int microapp_m_titlebar_bg_light = DrawableResources.microapp_m_titlebar_bg_light;
    public static final int microapp_m_titlebar_close_dark = DrawableResources.microapp_m_titlebar_close_dark;
    public static final int microapp_m_titlebar_close_light = DrawableResources.microapp_m_titlebar_close_light;
    public static final int microapp_m_titlebar_home = DrawableResources.microapp_m_titlebar_home;
    public static final int microapp_m_titlebar_loading_dark = DrawableResources.microapp_m_titlebar_loading_dark;
    public static final int microapp_m_titlebar_loading_light = DrawableResources.microapp_m_titlebar_loading_light;
    /**
     * menu_fav_light and menu_faved_light are an unfavorited and favorited pair, declared only in
     * light form in this class.
     */
    public static final int microapp_m_titlebar_menu_fav_light = DrawableResources.microapp_m_titlebar_menu_fav_light;
    public static final int microapp_m_titlebar_menu_faved_light = DrawableResources.microapp_m_titlebar_menu_faved_light;
    public static final int microapp_m_titlebar_menu_more_dark = DrawableResources.microapp_m_titlebar_menu_more_dark;
    public static final int microapp_m_titlebar_menu_more_light = DrawableResources.microapp_m_titlebar_menu_more_light;
    /**
     * Same toast trio as the bdpapp_m_ family, each initialized from its own microapp_m_ source
     * field.
     */
    public static final int microapp_m_toast_fail = DrawableResources.microapp_m_toast_fail;
    public static final int microapp_m_toast_loading = DrawableResources.microapp_m_toast_loading;
    public static final int microapp_m_toast_success = DrawableResources.microapp_m_toast_success;
    /**
     * ued_checkbox_ok and ued_phone share a prefix that only these two lines use.
     */
    public static final int microapp_m_ued_checkbox_ok = DrawableResources.microapp_m_ued_checkbox_ok;
    public static final int microapp_m_ued_phone = DrawableResources.microapp_m_ued_phone;
    public static final int microapp_m_vconsole = DrawableResources.microapp_m_vconsole;
    /**
     * The video_ group runs to the last field. The seek_bar entries split into the bar itself, its
     * background, progress, secondary_progress and thumb, five separate IDs.
     */
    public static final int microapp_m_video = DrawableResources.microapp_m_video;
    public static final int microapp_m_video_loading = DrawableResources.microapp_m_video_loading;
    public static final int microapp_m_video_loading_fullscreen = DrawableResources.microapp_m_video_loading_fullscreen;
    public static final int microapp_m_video_progress_bar = DrawableResources.microapp_m_video_progress_bar;
    public static final int microapp_m_video_seek_bar = DrawableResources.microapp_m_video_seek_bar;
    public static final int microapp_m_video_seek_bar_background = DrawableResources.microapp_m_video_seek_bar_background;
    public static final int microapp_m_video_seek_bar_progress = DrawableResources.microapp_m_video_seek_bar_progress;
    public static final int microapp_m_video_seek_bar_secondary_progress = DrawableResources.microapp_m_video_seek_bar_secondary_progress;
    /**
     * This is the last constant in the sorted list. A new name that sorts after
     * video_seek_bar_thumb would go below this line, and it needs a matching DrawableResources
     * field of the same name to compile.
     */
    public static final int microapp_m_video_seek_bar_thumb = DrawableResources.microapp_m_video_seek_bar_thumb;
}
