package com.calverex.smart.activator.search.result;

public final class R {

    public static final class anim {

        public static final int animResSmallA = 2130771989;

        private anim() {
        }
    }

    public static final class animator {
        private animator() {
        }
    }

    public static final class array {
        private array() {
        }
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class bool {

        public static final int boolResA = 2131034133;

        public static final int boolResB = 2131034162;

        public static final int boolResC = 2131034196;

        public static final int boolResD = 2131034241;

        public static final int boolResE = 2131034295;

        public static final int boolResF = 2131034336;

        private bool() {
        }
    }

    public static final class color {

        public static final int colorResA = 2131099703;

        public static final int colorResB = 2131101146;

        public static final int colorResC = 2131101224;

        public static final int colorResD = 2131101226;

        public static final int colorResE = 2131101408;

        public static final int colorResF = 2131101448;

        public static final int colorResG = 2131101457;

        public static final int colorResH = 2131101662;

        private color() {
        }
    }

    public static final class dimen {

        public static final int dimenResA = 2131165915;

        public static final int dimenResB = 2131166453;

        public static final int dimenResC = 2131166574;

        public static final int dimenResD = 2131166715;

        public static final int dimenResE = 2131166736;

        public static final int dimenResF = 2131166751;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230827;
        public static final int abc_action_bar_item_background_material = 2131230828;
        public static final int abc_btn_borderless_material = 2131230829;
        public static final int abc_btn_check_material = 2131230830;
        public static final int abc_btn_check_material_anim = 2131230831;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230832;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230833;
        public static final int abc_btn_colored_material = 2131230834;
        public static final int abc_btn_default_mtrl_shape = 2131230835;
        public static final int abc_btn_radio_material = 2131230836;
        public static final int abc_btn_radio_material_anim = 2131230837;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230838;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230839;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230840;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230841;
        public static final int abc_cab_background_internal_bg = 2131230842;
        public static final int abc_cab_background_top_material = 2131230843;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230844;
        public static final int abc_control_background_material = 2131230845;
        public static final int abc_dialog_material_background = 2131230846;
        public static final int abc_edit_text_material = 2131230847;
        public static final int abc_ic_ab_back_material = 2131230848;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230849;
        public static final int abc_ic_clear_material = 2131230850;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230851;
        public static final int abc_ic_go_search_api_material = 2131230852;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230853;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230854;
        public static final int abc_ic_menu_overflow_material = 2131230855;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230856;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230857;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230858;
        public static final int abc_ic_search_api_material = 2131230859;
        public static final int abc_ic_voice_search_api_material = 2131230860;
        public static final int abc_item_background_holo_dark = 2131230861;
        public static final int abc_item_background_holo_light = 2131230862;
        public static final int abc_list_divider_material = 2131230863;
        public static final int abc_list_divider_mtrl_alpha = 2131230864;
        public static final int abc_list_focused_holo = 2131230865;
        public static final int abc_list_longpressed_holo = 2131230866;
        public static final int abc_list_pressed_holo_dark = 2131230867;
        public static final int abc_list_pressed_holo_light = 2131230868;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230869;
        public static final int abc_list_selector_background_transition_holo_light = 2131230870;
        public static final int abc_list_selector_disabled_holo_dark = 2131230871;
        public static final int abc_list_selector_disabled_holo_light = 2131230872;
        public static final int abc_list_selector_holo_dark = 2131230873;
        public static final int abc_list_selector_holo_light = 2131230874;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230875;
        public static final int abc_popup_background_mtrl_mult = 2131230876;
        public static final int abc_ratingbar_indicator_material = 2131230877;
        public static final int abc_ratingbar_material = 2131230878;
        public static final int abc_ratingbar_small_material = 2131230879;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230880;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230881;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230882;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230883;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230884;
        public static final int abc_seekbar_thumb_material = 2131230885;
        public static final int abc_seekbar_tick_mark_material = 2131230886;
        public static final int abc_seekbar_track_material = 2131230887;
        public static final int abc_spinner_mtrl_am_alpha = 2131230888;
        public static final int abc_spinner_textfield_background_material = 2131230889;
        public static final int abc_star_black_48dp = 2131230890;
        public static final int abc_star_half_black_48dp = 2131230891;
        public static final int abc_switch_thumb_material = 2131230892;
        public static final int abc_switch_track_mtrl_alpha = 2131230893;
        public static final int abc_tab_indicator_material = 2131230894;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230895;
        public static final int abc_text_cursor_material = 2131230896;
        public static final int abc_text_select_handle_left_mtrl = 2131230897;
        public static final int abc_text_select_handle_middle_mtrl = 2131230898;
        public static final int abc_text_select_handle_right_mtrl = 2131230899;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230900;
        public static final int abc_textfield_default_mtrl_alpha = 2131230901;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230902;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230903;
        public static final int abc_textfield_search_material = 2131230904;
        public static final int abc_vector_test = 2131230905;
        public static final int activate_icon_custom_service;
        public static final int activate_icon_info;
        public static final int activate_icon_microchip;
        public static final int activate_icon_network;
        public static final int activate_icon_phone;
        public static final int activate_icon_power;
        public static final int activate_icon_qrcode_error;
        public static final int activate_icon_refresh;
        public static final int activate_icon_router;
        public static final int activate_icon_sim;
        public static final int activator_active_success = 2131230918;
        public static final int activator_background_active_success = 2131230919;
        public static final int activator_background_device_item = 2131230920;
        public static final int activator_background_device_status_add_item_bg;
        public static final int activator_background_device_status_item = 2131230922;
        public static final int activator_background_product_use = 2131230923;
        public static final int activator_bg_freq_item_bottom_corner = 2131230926;
        public static final int activator_bg_freq_item_corner = 2131230927;
        public static final int activator_bg_freq_item_top_corner = 2131230928;
        public static final int activator_bg_product_use_btn = 2131230929;
        public static final int activator_bluetooth_device_icon;
        public static final int activator_dialog_page_bg_shape = 2131230935;
        public static final int activator_freq_refresh = 2131230936;
        public static final int activator_item_device_add = 2131230937;
        public static final int activator_item_device_complete;
        public static final int activator_item_device_fail;
        public static final int activator_item_device_strong_bind = 2131230940;
        public static final int activator_matter_search_failure = 2131230942;
        public static final int activator_product_use_more = 2131230944;
        public static final int activator_room_choose;
        public static final int activator_room_unchoose;
        public static final int activator_select_item_search_failure = 2131230948;
        public static final int add_device = 2131230956;
        public static final int add_device_button_bg = 2131230957;
        public static final int add_device_to_select = 2131230958;
        public static final int album_divider = 2131230964;
        public static final int arrow_more = 2131231030;
        public static final int at_global_reddot = 2131231033;
        public static final int avd_hide_password = 2131231034;
        public static final int avd_show_password = 2131231035;
        public static final int background_btn_manual = 2131231038;
        public static final int background_btn_try_again = 2131231039;
        public static final int background_c3_3_b4 = 2131231040;
        public static final int background_shape_auto_find_device = 2131231041;
        public static final int baselist_global_reddot = 2131231044;
        public static final int baselist_text_more = 2131231045;
        public static final int bg_button = 2131231047;
        public static final int bg_item_device_scene_recommend = 2131231055;
        public static final int bg_item_device_scene_recommend_type = 2131231056;
        public static final int bg_item_switch_left = 2131231062;
        public static final int bg_item_switch_left_dark = 2131231063;
        public static final int bg_item_switch_right = 2131231064;
        public static final int bg_item_switch_right_dark = 2131231065;
        public static final int bg_net_state_green = 2131231069;
        public static final int bg_net_state_orange = 2131231070;
        public static final int bg_pressed = 2131231073;
        public static final int bg_pressed_exit_fading = 2131231074;
        public static final int bg_text_on_preview = 2131231085;
        public static final int bg_white_round = 2131231090;
        public static final int ble_dialog_icon1 = 2131231095;
        public static final int ble_dialog_icon2 = 2131231096;
        public static final int ble_dialog_tip1 = 2131231097;
        public static final int ble_dialog_tip2 = 2131231098;
        public static final int bleconfig_bg_device_not_find;
        public static final int bluetooth_device_icon = 2131231108;
        public static final int bluetooth_tip_icon = 2131231109;
        public static final int btn_add_share_none_bg = 2131231112;
        public static final int btn_checkbox_checked_mtrl = 2131231114;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231115;
        public static final int btn_checkbox_unchecked_mtrl = 2131231116;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231117;
        public static final int btn_login_bg = 2131231119;
        public static final int btn_radio_off_mtrl = 2131231120;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131231121;
        public static final int btn_radio_on_mtrl = 2131231122;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131231123;
        public static final int button_check_net_again = 2131231125;
        public static final int button_login_bg = 2131231126;
        public static final int button_login_bg_hover = 2131231127;
        public static final int camera_crop = 2131231275;
        public static final int cell_bg_corner_gray = 2131231676;
        public static final int circle_bg_white = 2131231681;
        public static final int common_full_open_on_phone = 2131231693;
        public static final int common_google_signin_btn_icon_dark = 2131231694;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231695;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231696;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231697;
        public static final int common_google_signin_btn_icon_disabled = 2131231698;
        public static final int common_google_signin_btn_icon_light = 2131231699;
        public static final int common_google_signin_btn_icon_light_focused = 2131231700;
        public static final int common_google_signin_btn_icon_light_normal = 2131231701;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231702;
        public static final int common_google_signin_btn_text_dark = 2131231703;
        public static final int common_google_signin_btn_text_dark_focused = 2131231704;
        public static final int common_google_signin_btn_text_dark_normal = 2131231705;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231706;
        public static final int common_google_signin_btn_text_disabled = 2131231707;
        public static final int common_google_signin_btn_text_light = 2131231708;
        public static final int common_google_signin_btn_text_light_focused = 2131231709;
        public static final int common_google_signin_btn_text_light_normal = 2131231710;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231711;
        public static final int config_add_device_default_tip = 2131231714;
        public static final int config_add_device_ok_tip = 2131231715;
        public static final int config_back_icon = 2131231716;
        public static final int config_bitmap = 2131231718;
        public static final int config_choose_wifi_input_password_change = 2131231719;
        public static final int config_choose_wifi_input_password_hide = 2131231720;
        public static final int config_choose_wifi_input_password_lock = 2131231721;
        public static final int config_choose_wifi_input_password_look = 2131231722;
        public static final int config_choose_wifi_input_password_wifi = 2131231723;
        public static final int config_close = 2131231724;
        public static final int config_close_1 = 2131231725;
        public static final int config_detail_dark = 2131231728;
        public static final int config_device_all_placeholder = 2131231729;
        public static final int config_edit_device_name = 2131231730;
        public static final int config_ez_add_failure = 2131231731;
        public static final int config_fail = 2131231732;
        public static final int config_failure = 2131231733;
        public static final int config_guide_close_icon = 2131231735;
        public static final int config_guide_step_checked = 2131231736;
        public static final int config_guide_step_unchecked = 2131231737;
        public static final int config_item_recycle_line = 2131231739;
        public static final int config_popup_default_ble_icon = 2131231747;
        public static final int config_prepare_close = 2131231748;
        public static final int config_progress_bar = 2131231749;
        public static final int config_progress_image_ground = 2131231750;
        public static final int config_progress_image_middle;
        public static final int config_progress_image_top1;
        public static final int config_progress_image_top2;
        public static final int config_progress_image_top3;
        public static final int config_progress_step2;
        public static final int config_progress_step3;
        public static final int config_progressbar = 2131231757;
        public static final int config_reset_video = 2131231758;
        public static final int config_room_text_selected_layer;
        public static final int config_room_text_selected_shape = 2131231760;
        public static final int config_room_text_unselected_shape;
        public static final int config_scan_icon = 2131231762;
        public static final int config_scan_to_add_select_shape = 2131231763;
        public static final int config_scan_to_add_unselect_shape = 2131231764;
        public static final int config_search_sub_device_btn_bg = 2131231765;
        public static final int config_selected = 2131231766;
        public static final int config_shape_number = 2131231771;
        public static final int config_shape_number_selected = 2131231772;
        public static final int config_smart_button_bg = 2131231773;
        public static final int config_success = 2131231779;
        public static final int config_text_view_shape = 2131231780;
        public static final int config_text_view_shape2 = 2131231781;
        public static final int config_thing_password_normal = 2131231782;
        public static final int config_thing_wifi_selected = 2131231783;
        public static final int config_user_notice_icon = 2131231784;
        public static final int config_wifi_choose_tip_dark = 2131231789;
        public static final int config_wifi_config_245g = 2131231790;
        public static final int config_wifi_pwd_lock = 2131231791;
        public static final int config_wifi_rssi_0 = 2131231792;
        public static final int config_wifi_rssi_1 = 2131231793;
        public static final int config_wifi_rssi_2 = 2131231794;
        public static final int config_wifi_rssi_3 = 2131231795;
        public static final int config_wifi_rssi_4 = 2131231796;
        public static final int config_wifi_wifi_freq1 = 2131231797;
        public static final int config_wifi_wifi_freq2 = 2131231798;
        public static final int config_wifi_wifi_freq3 = 2131231799;
        public static final int config_wifi_wifi_freq4 = 2131231800;
        public static final int confirm_btn_bg = 2131231801;
        public static final int cursor_orange = 2131231812;
        public static final int design_bottom_navigation_item_background = 2131231814;
        public static final int design_fab_background = 2131231815;
        public static final int design_ic_visibility = 2131231816;
        public static final int design_ic_visibility_off = 2131231817;
        public static final int design_password_eye = 2131231818;
        public static final int design_snackbar_background = 2131231819;
        public static final int device_list_dp_icon_bright = 2131231824;
        public static final int device_list_dp_icon_drop = 2131231825;
        public static final int device_list_dp_icon_pattle = 2131231826;
        public static final int device_list_dp_icon_temp = 2131231827;
        public static final int device_list_light_dp_bright_bg = 2131231828;
        public static final int device_list_light_dp_temp_bg = 2131231829;
        public static final int device_list_light_temp_bg = 2131231830;
        public static final int dialog_bg_corner_gray = 2131231835;
        public static final int dialog_item_wifi_bg_corner_gray = 2131231836;
        public static final int divider_picker = 2131231840;
        public static final int drawable_bottom_choose_gateway_dialog = 2131231859;
        public static final int drawable_choose_gateway_dialog = 2131231860;
        public static final int drawable_complete_button_bg = 2131231861;
        public static final int drawable_wifi_bg_corner_white = 2131231862;
        public static final int edit_text_bg_layout = 2131231865;
        public static final int error_txt_bg = 2131231868;
        public static final int exclamation_icon = 2131231879;
        public static final int geometry_shadow = 2131232015;
        public static final int google = 2131232019;
        public static final int googleg_disabled_color_18 = 2131232029;
        public static final int googleg_standard_color_18 = 2131232030;
        public static final int homepage_anim_upgrade = 2131232115;
        public static final int homepage_shape_bg_radus_4 = 2131232137;
        public static final int ic_ai_loading = 2131232148;
        public static final int ic_ai_loading_arrow = 2131232149;
        public static final int ic_calendar_black_24dp = 2131232195;
        public static final int ic_clear_black_24dp = 2131232197;
        public static final int ic_device_scene_recommend_arrow = 2131232201;
        public static final int ic_edit_black_24dp = 2131232203;
        public static final int ic_keyboard_arrow_left_black_24dp = 2131232231;
        public static final int ic_keyboard_arrow_right_black_24dp = 2131232232;
        public static final int ic_launcher_48 = 2131232234;
        public static final int ic_launcher_background = 2131232235;
        public static final int ic_launcher_foreground = 2131232236;
        public static final int ic_menu_arrow_down_black_24dp = 2131232240;
        public static final int ic_menu_arrow_up_black_24dp = 2131232241;
        public static final int ic_mtrl_checked_circle = 2131232260;
        public static final int ic_mtrl_chip_checked_black = 2131232261;
        public static final int ic_mtrl_chip_checked_circle = 2131232262;
        public static final int ic_mtrl_chip_close_circle = 2131232263;
        public static final int ic_red_waring = 2131232277;
        public static final int ic_search = 2131232286;
        public static final int ic_search2 = 2131232287;
        public static final int ic_search3 = 2131232288;
        public static final int ic_video = 2131232298;
        public static final int icon_ble_connect_title_tip = 2131232312;
        public static final int icon_ble_connect_title_tip_bg = 2131232313;
        public static final int icon_bluetooth = 2131232314;
        public static final int icon_camera = 2131232315;
        public static final int icon_close_popup_switch_activator_way = 2131232324;
        public static final int icon_config_progress_step;
        public static final int icon_config_success_step;
        public static final int icon_config_wifi_check = 2131232327;
        public static final int icon_extral = 2131232344;
        public static final int icon_free = 2131232347;
        public static final int icon_hot = 2131232353;
        public static final int icon_location = 2131232357;
        public static final int icon_microphone = 2131232362;
        public static final int icon_new = 2131232364;
        public static final int icon_notification = 2131232367;
        public static final int icon_refresh_wifi = 2131232381;
        public static final int icon_right_arrow = 2131232382;
        public static final int icon_room_seleted_alpha = 2131232387;
        public static final int icon_searching = 2131232388;
        public static final int icon_wait_search = 2131232397;
        public static final int image_bg_holder = 2131232408;
        public static final int item_background = 2131232421;
        public static final int library_drawable_test = 2131232428;
        public static final int list_pressed_holo_light = 2131232595;
        public static final int list_selector = 2131232596;
        public static final int login_facebook_style2 = 2131232650;
        public static final int login_google_style2 = 2131232652;
        public static final int login_line_style2 = 2131232654;
        public static final int login_qq_style2 = 2131232662;
        public static final int login_twitter_style2 = 2131232695;
        public static final int login_wechat_style2 = 2131232697;
        public static final int menu_list_middle = 2131232708;
        public static final int menu_list_thin_middle = 2131232709;
        public static final int mtrl_dialog_background = 2131232773;
        public static final int mtrl_dropdown_arrow = 2131232774;
        public static final int mtrl_ic_arrow_drop_down = 2131232775;
        public static final int mtrl_ic_arrow_drop_up = 2131232776;
        public static final int mtrl_ic_cancel = 2131232777;
        public static final int mtrl_ic_error = 2131232778;
        public static final int mtrl_popupmenu_background = 2131232779;
        public static final int mtrl_popupmenu_background_dark = 2131232780;
        public static final int mtrl_tabs_default_indicator = 2131232781;
        public static final int navigation_empty_icon = 2131232797;
        public static final int notification_action_background = 2131232838;
        public static final int notification_bg = 2131232839;
        public static final int notification_bg_low = 2131232840;
        public static final int notification_bg_low_normal = 2131232841;
        public static final int notification_bg_low_pressed = 2131232842;
        public static final int notification_bg_normal = 2131232843;
        public static final int notification_bg_normal_pressed = 2131232844;
        public static final int notification_icon_background = 2131232845;
        public static final int notification_template_icon_bg = 2131232846;
        public static final int notification_template_icon_low_bg = 2131232847;
        public static final int notification_tile_bg = 2131232848;
        public static final int notify_panel_notification_icon_bg = 2131232849;
        public static final int per_allow = 2131232960;
        public static final int per_not_permission = 2131232961;
        public static final int per_ui_background = 2131232962;
        public static final int popup_land_switch_activator_way_bg = 2131233063;
        public static final int popup_switch_activator_way_bg;
        public static final int popup_switch_activator_way_bg_night;
        public static final int rounded_corners = 2131233128;
        public static final int scan_config_button_5_dark = 2131233130;
        public static final int scan_config_button_5_light = 2131233131;
        public static final int scan_config_button_shape1 = 2131233132;
        public static final int scan_config_choose_gateway_shape = 2131233133;
        public static final int scan_light = 2131233134;
        public static final int scene_indicator_gray_radius = 2131233250;
        public static final int scene_indicator_radius = 2131233251;
        public static final int scene_lighting_temp_rectangle_bg2 = 2131233306;
        public static final int shape_background_scan_device = 2131233395;
        public static final int shape_btn_able = 2131233396;
        public static final int shape_btn_disable = 2131233397;
        public static final int shape_close_btn_background = 2131233398;
        public static final int shape_config_failure_b3;
        public static final int shape_config_failure_m1;
        public static final int shape_connect_fail = 2131233401;
        public static final int shape_dev_config_tip = 2131233403;
        public static final int shape_oval_button_white = 2131233405;
        public static final int shape_progress_step_bg = 2131233408;
        public static final int shape_transparent = 2131233411;
        public static final int shape_white_radius = 2131233412;
        public static final int switch_button_back_color = 2131233497;
        public static final int switch_checked_false = 2131233499;
        public static final int switch_checked_true = 2131233502;
        public static final int test_custom_background = 2131233513;
        public static final int test_library_drawable_test = 2131233514;
        public static final int thing_activator_bleenable = 2131233522;
        public static final int thing_activator_blelimit_arrow = 2131233523;
        public static final int thing_activator_near_device_permission = 2131233525;
        public static final int thing_base_ui_dialog_scroll = 2131233530;
        public static final int thing_base_ui_ic_loading_56dp = 2131233531;
        public static final int thing_base_ui_scene_indicator_gray_radius = 2131233532;
        public static final int thing_base_ui_scene_indicator_radius = 2131233533;
        public static final int thing_base_ui_tab_shape_red_dot = 2131233534;
        public static final int thing_base_ui_widget_btn_select = 2131233535;
        public static final int thing_bg_btn_web_url_intercept = 2131233536;
        public static final int thing_color_line = 2131233544;
        public static final int thing_common_actionsheet_button_background = 2131233545;
        public static final int thing_common_cell_ic_arrow_24dp = 2131233546;
        public static final int thing_common_dialog_button_background = 2131233547;
        public static final int thing_common_dialog_guide_button_secondary = 2131233548;
        public static final int thing_common_dialog_ic_close_24dp = 2131233549;
        public static final int thing_common_edittext_curso_style = 2131233550;
        public static final int thing_common_ic_home_btn_delete_ic2_n6 = 2131233551;
        public static final int thing_common_ic_home_topbar_add_ic4_m1 = 2131233552;
        public static final int thing_common_ic_home_topbar_energy_ic3_n2 = 2131233553;
        public static final int thing_common_ic_home_topbar_gateway_ic3_n2 = 2131233554;
        public static final int thing_common_ic_home_topbar_ipc_ic3_n2 = 2131233555;
        public static final int thing_common_ic_home_topbar_security_ic3_n2 = 2131233556;
        public static final int thing_common_ic_home_topbar_voice_ic3_n2 = 2131233557;
        public static final int thing_common_ic_navbar_arrow_left_ic3_b2 = 2131233558;
        public static final int thing_common_ic_navbar_arrow_left_ic3_n1 = 2131233559;
        public static final int thing_common_ic_navbar_scanning_ic3_n1 = 2131233560;
        public static final int thing_common_ic_popover_device_ic3_n1 = 2131233561;
        public static final int thing_common_ic_popover_management_ic3_n1 = 2131233562;
        public static final int thing_common_ic_popover_room_ic3_n1 = 2131233563;
        public static final int thing_common_ic_popup_arrow_down_ic3_n4 = 2131233564;
        public static final int thing_common_ic_search = 2131233565;
        public static final int thing_common_ic_smart_topbar_add_ic4_n1 = 2131233566;
        public static final int thing_common_input_delete_ic3_n4 = 2131233567;
        public static final int thing_common_materialedittext_bg = 2131233568;
        public static final int thing_common_popver_bg = 2131233569;
        public static final int thing_common_searchview_bg_b2 = 2131233570;
        public static final int thing_common_searchview_bg_gray = 2131233571;
        public static final int thing_common_shape_paragraph_edit_bg = 2131233572;
        public static final int thing_common_shape_transparent = 2131233573;
        public static final int thing_common_shape_vcv_et_bg_focus = 2131233574;
        public static final int thing_common_shape_vcv_et_bg_normal = 2131233575;
        public static final int thing_common_shape_vcv_et_divider_verifying = 2131233576;
        public static final int thing_common_shape_vcv_et_line_bg_focus = 2131233577;
        public static final int thing_common_shape_vcv_et_line_bg_normal = 2131233578;
        public static final int thing_common_shape_vcv_et_line_divider_verifying = 2131233579;
        public static final int thing_common_toast_icon_alarm = 2131233580;
        public static final int thing_common_toast_icon_error = 2131233581;
        public static final int thing_common_toast_icon_success = 2131233582;
        public static final int thing_common_triangle_down = 2131233583;
        public static final int thing_common_triangle_left = 2131233584;
        public static final int thing_common_triangle_right = 2131233585;
        public static final int thing_common_triangle_up = 2131233586;
        public static final int thing_group_selected = 2131233598;
        public static final int thing_group_un_select = 2131233599;
        public static final int thing_hb_back_icon = 2131233601;
        public static final int thing_hb_circle_progress = 2131233602;
        public static final int thing_hb_error = 2131233603;
        public static final int thing_hb_loading = 2131233604;
        public static final int thing_hb_next_icon = 2131233605;
        public static final int thing_hb_next_icon_dis = 2131233606;
        public static final int thing_hb_refresh_icon = 2131233607;
        public static final int thing_hb_stop_icon = 2131233608;
        public static final int thing_nolist_logo = 2131233642;
        public static final int thing_scrollbar_thumb = 2131233648;
        public static final int thing_tab_red_point = 2131233659;
        public static final int thing_toast_bg = 2131233666;
        public static final int thing_toast_right = 2131233667;
        public static final int thing_web_url_intercept = 2131233693;
        public static final int thing_widget_divider = 2131233694;
        public static final int thingsmart_back = 2131233707;
        public static final int thingsmart_back_white = 2131233708;
        public static final int thingsmart_selected = 2131233709;
        public static final int thingsmart_toolbar_back = 2131233710;
        public static final int thingsmart_toolbar_close = 2131233711;
        public static final int toolbar_menu_refresh = 2131233712;
        public static final int tooltip_frame_dark = 2131233713;
        public static final int tooltip_frame_light = 2131233714;
        public static final int transpant_bg = 2131233719;
        public static final int triangle = 2131233720;
        public static final int ty_list_selected = 2131233721;
        public static final int ui_biz_homeroomtab_mask = 2131233722;
        public static final int uispecs_add = 2131233726;
        public static final int uispecs_arrow_bottom = 2131233727;
        public static final int uispecs_bg_circle = 2131233730;
        public static final int uispecs_bg_dialog = 2131233731;
        public static final int uispecs_bg_dialog_btn = 2131233732;
        public static final int uispecs_bg_dialog_btn_left = 2131233733;
        public static final int uispecs_bg_dialog_btn_right = 2131233734;
        public static final int uispecs_bg_dialog_center = 2131233735;
        public static final int uispecs_bg_dialog_no_space = 2131233739;
        public static final int uispecs_bg_loading_dialog = 2131233741;
        public static final int uispecs_bg_operators_radius8 = 2131233742;
        public static final int uispecs_choose_icon_iv_bg = 2131233743;
        public static final int uispecs_choose_image_gray_cover = 2131233744;
        public static final int uispecs_choose_image_iv_bg = 2131233745;
        public static final int uispecs_clear_icon = 2131233746;
        public static final int uispecs_color_seekbar_indicator = 2131233747;
        public static final int uispecs_color_switch_dark = 2131233748;
        public static final int uispecs_delete = 2131233749;
        public static final int uispecs_dialog_footer_select_bg = 2131233750;
        public static final int uispecs_dialog_footer_select_bg_left = 2131233751;
        public static final int uispecs_dialog_footer_select_bg_right = 2131233752;
        public static final int uispecs_dialog_input_clear_btn_drawable = 2131233753;
        public static final int uispecs_dialog_select_bg = 2131233754;
        public static final int uispecs_dialog_select_top_corner_bg = 2131233755;
        public static final int uispecs_disable_action_icon = 2131233756;
        public static final int uispecs_display_view_left = 2131233757;
        public static final int uispecs_display_view_right = 2131233758;
        public static final int uispecs_edit_clear = 2131233759;
        public static final int uispecs_homepage_anim_upgrade = 2131233760;
        public static final int uispecs_icon_add = 2131233761;
        public static final int uispecs_icon_close = 2131233762;
        public static final int uispecs_icon_election_gateway = 2131233763;
        public static final int uispecs_icon_minus = 2131233764;
        public static final int uispecs_icon_tick = 2131233765;
        public static final int uispecs_icon_warn = 2131233766;
        public static final int uispecs_indicator_color_img = 2131233767;
        public static final int uispecs_indicator_tv_bg = 2131233768;
        public static final int uispecs_loading = 2131233774;
        public static final int uispecs_loading_white = 2131233775;
        public static final int uispecs_menu_add = 2131233776;
        public static final int uispecs_menu_back = 2131233777;
        public static final int uispecs_menu_back_black = 2131233778;
        public static final int uispecs_menu_back_white = 2131233779;
        public static final int uispecs_menu_close = 2131233780;
        public static final int uispecs_menu_edit = 2131233781;
        public static final int uispecs_menu_energy = 2131233782;
        public static final int uispecs_menu_ipc = 2131233783;
        public static final int uispecs_menu_name_more = 2131233784;
        public static final int uispecs_menu_scan = 2131233785;
        public static final int uispecs_menu_security = 2131233786;
        public static final int uispecs_menu_setting = 2131233787;
        public static final int uispecs_menu_voice = 2131233788;
        public static final int uispecs_oval_fill_red_nomal = 2131233789;
        public static final int uispecs_oval_fill_red_pressed = 2131233790;
        public static final int uispecs_oval_stroke_gray_nomal = 2131233791;
        public static final int uispecs_oval_stroke_gray_pressed = 2131233792;
        public static final int uispecs_palette_circle_fill = 2131233793;
        public static final int uispecs_rotate_loading = 2131233794;
        public static final int uispecs_rotate_loading_white = 2131233795;
        public static final int uispecs_sbbrightness_icon = 2131233796;
        public static final int uispecs_sbbrightness_left = 2131233797;
        public static final int uispecs_sbbrightness_right = 2131233798;
        public static final int uispecs_sbcolor_icon = 2131233799;
        public static final int uispecs_sbcolor_left = 2131233800;
        public static final int uispecs_sbcolor_right = 2131233801;
        public static final int uispecs_sbsaturation_icon = 2131233802;
        public static final int uispecs_sbsaturation_left = 2131233803;
        public static final int uispecs_sbsaturation_right = 2131233804;
        public static final int uispecs_sbtemp_cold = 2131233805;
        public static final int uispecs_sbtemp_cold_icon = 2131233806;
        public static final int uispecs_sbtemp_warm = 2131233807;
        public static final int uispecs_scene_bg_circle_white_20 = 2131233808;
        public static final int uispecs_scene_grey_arrow = 2131233809;
        public static final int uispecs_seek_lightness = 2131233810;
        public static final int uispecs_seek_temp = 2131233811;
        public static final int uispecs_seek_value_data = 2131233812;
        public static final int uispecs_seekbar_indicator = 2131233813;
        public static final int uispecs_selector_button = 2131233814;
        public static final int uispecs_selector_button_white = 2131233815;
        public static final int uispecs_selector_countdown_cancel = 2131233816;
        public static final int uispecs_selector_countdown_start = 2131233817;
        public static final int uispecs_selector_item_bg = 2131233822;
        public static final int uispecs_shadow_bg = 2131233823;
        public static final int uispecs_shape_btn_disable = 2131233824;
        public static final int uispecs_shape_btn_disable_white = 2131233825;
        public static final int uispecs_shape_btn_normal = 2131233826;
        public static final int uispecs_shape_btn_pressed = 2131233827;
        public static final int uispecs_shape_btn_pressed_white = 2131233828;
        public static final int uispecs_shape_loading_radius_8 = 2131233829;
        public static final int uispecs_shape_progress_dialog_8 = 2131233830;
        public static final int uispecs_shape_raduis_14 = 2131233831;
        public static final int uispecs_shape_raduis_22 = 2131233832;
        public static final int uispecs_shape_raduis_b1_c3_3 = 2131233833;
        public static final int uispecs_shape_red_dot = 2131233834;
        public static final int uispecs_shape_red_dot_8 = 2131233835;
        public static final int uispecs_shape_search_item_bg_normal = 2131233836;
        public static final int uispecs_shape_search_item_bg_pressed = 2131233837;
        public static final int uispecs_single_choose_bar_select_bg = 2131233840;
        public static final int uispecs_svg_add = 2131233841;
        public static final int uispecs_svg_add_26 = 2131233842;
        public static final int uispecs_svg_checked = 2131233843;
        public static final int uispecs_svg_home = 2131233844;
        public static final int uispecs_svg_selected = 2131233845;
        public static final int uispecs_svg_unchecked = 2131233846;
        public static final int uispecs_svg_warn = 2131233847;
        public static final int uispecs_switch_bg = 2131233848;
        public static final int uispecs_switch_close = 2131233849;
        public static final int uispecs_switch_close_bg = 2131233850;
        public static final int uispecs_switch_open = 2131233851;
        public static final int uispecs_switch_open_bg = 2131233852;
        public static final int uispecs_switch_open_center = 2131233853;
        public static final int uispecs_toast_attention = 2131233854;
        public static final int uispecs_toast_bg = 2131233855;
        public static final int uispecs_toast_right = 2131233856;
        public static final int uispecs_toast_theme_bg = 2131233857;
        public static final int uispecs_toast_time = 2131233858;
        public static final int uispecs_toast_untheme_bg = 2131233859;
        public static final int web_bg_circle_grey = 2131233957;

        static {
            activate_icon_custom_service = 2131230908;
            activate_icon_info = 2131230909;
            activate_icon_microchip = 2131230910;
            activate_icon_network = 2131230911;
            activate_icon_phone = 2131230912;
            activate_icon_power = 2131230913;
            activate_icon_qrcode_error = 2131230914;
            activate_icon_refresh = 2131230915;
            activate_icon_router = 2131230916;
            activate_icon_sim = 2131230917;
            activator_background_device_status_add_item_bg = 2131230921;
            activator_bluetooth_device_icon = 2131230930;
            activator_item_device_complete = 2131230938;
            activator_item_device_fail = 2131230939;
            activator_room_choose = 2131230945;
            activator_room_unchoose = 2131230946;
            bleconfig_bg_device_not_find = 2131231099;
            config_progress_image_middle = 2131231751;
            config_progress_image_top1 = 2131231752;
            config_progress_image_top2 = 2131231753;
            config_progress_image_top3 = 2131231754;
            config_progress_step2 = 2131231755;
            config_progress_step3 = 2131231756;
            config_room_text_selected_layer = 2131231759;
            config_room_text_unselected_shape = 2131231761;
            icon_config_progress_step = 2131232325;
            icon_config_success_step = 2131232326;
            popup_switch_activator_way_bg = 2131233064;
            popup_switch_activator_way_bg_night = 2131233065;
            shape_config_failure_b3 = 2131233399;
            shape_config_failure_m1 = 2131233400;
        }

        private drawable() {
        }
    }

    public static final class font {
        private font() {
        }
    }

    public static final class id {

        public static final int idResA = 2131363621;

        public static final int idResB = 2131364242;

        public static final int idResC = 2131364264;

        public static final int idResD = 2131364265;

        public static final int idResE = 2131364286;

        public static final int idResF = 2131364294;

        public static final int idResG = 2131364526;

        public static final int idResH = 2131364791;

        public static final int idResI = 2131364872;

        public static final int idResJ = 2131364874;

        public static final int idResK = 2131364934;

        public static final int idResL = 2131365148;

        public static final int idResM = 2131365174;

        public static final int idResN = 2131365294;

        public static final int idResO = 2131365544;

        public static final int idResP = 2131365546;

        public static final int idResQ = 2131365583;

        public static final int idResR = 2131365604;

        public static final int idResS = 2131365758;

        public static final int idResT = 2131365798;

        public static final int idResU = 2131365804;

        public static final int idResV = 2131365806;

        public static final int idResW = 2131365812;

        public static final int idResX = 2131365820;

        public static final int idResY = 2131365897;

        public static final int idResZ = 2131365906;

        public static final int idResSmallA = 2131361903;

        public static final int idResSmallA0 = 2131365907;

        public static final int idResSmallB = 2131361905;

        public static final int idResSmallB0 = 2131365915;

        public static final int idResSmallC = 2131361906;

        public static final int idResSmallC0 = 2131366275;

        public static final int idResSmallD = 2131361960;

        public static final int idResSmallD0 = 2131366276;

        public static final int idResSmallE = 2131362152;

        public static final int idResSmallE0 = 2131366379;

        public static final int idResSmallF = 2131362181;

        public static final int idResSmallF0 = 2131366408;

        public static final int idResSmallG = 2131362187;

        public static final int idResSmallG0 = 2131366418;

        public static final int idResSmallH = 2131362407;

        public static final int idResSmallH0 = 2131366523;

        public static final int idResSmallI = 2131362535;

        public static final int idResSmallI0 = 2131366524;

        public static final int idResSmallJ = 2131362618;

        public static final int idResSmallJ0 = 2131366567;

        public static final int idResSmallK = 2131362623;

        public static final int idResSmallK0 = 2131366569;

        public static final int idResSmallL = 2131362626;

        public static final int idResSmallL0 = 2131366572;

        public static final int idResSmallM = 2131362716;

        public static final int idResSmallM0 = 2131366584;

        public static final int idResSmallN = 2131362747;

        public static final int idResSmallN0 = 2131366585;

        public static final int idResSmallO = 2131362878;

        public static final int idResSmallO0 = 2131366586;

        public static final int idResSmallP = 2131362879;

        public static final int idResSmallP0 = 2131366633;

        public static final int idResSmallQ = 2131362880;

        public static final int idResSmallQ0 = 2131366711;

        public static final int idResSmallR = 2131363115;

        public static final int idResSmallR0 = 2131366907;

        public static final int idResSmallS = 2131363134;

        public static final int idResSmallS0 = 2131366996;

        public static final int idResSmallT = 2131363135;

        public static final int idResSmallU = 2131363136;

        public static final int idResSmallV = 2131363277;

        public static final int idResSmallW = 2131363444;

        public static final int idResSmallX = 2131363448;

        public static final int idResSmallY = 2131363461;

        public static final int idResSmallZ = 2131363492;

        private id() {
        }
    }

    public static final class integer {
        private integer() {
        }
    }

    public static final class interpolator {
        private interpolator() {
        }
    }

    public static final class layout {

        public static final int layoutResSmallA = 2131558432;

        public static final int layoutResSmallB = 2131558443;

        public static final int layoutResSmallC = 2131558463;

        public static final int layoutResSmallD = 2131558464;

        public static final int layoutResSmallE = 2131558467;

        public static final int layoutResSmallF = 2131558469;

        public static final int layoutResSmallG = 2131558479;

        public static final int layoutResSmallH = 2131558480;

        public static final int layoutResSmallI = 2131558481;

        public static final int layoutResSmallJ = 2131558482;

        public static final int layoutResSmallK = 2131558486;

        public static final int layoutResSmallL = 2131558487;

        public static final int layoutResSmallM = 2131558488;

        public static final int layoutResSmallN = 2131558489;

        public static final int layoutResSmallO = 2131558496;

        public static final int layoutResSmallP = 2131558497;

        public static final int layoutResSmallQ = 2131558502;

        public static final int layoutResSmallR = 2131558503;

        public static final int layoutResSmallS = 2131558582;

        public static final int layoutResSmallT = 2131558948;

        public static final int layoutResSmallU = 2131558949;

        public static final int layoutResSmallV = 2131558952;

        public static final int layoutResSmallW = 2131559272;

        private layout() {
        }
    }

    public static final class menu {
        private menu() {
        }
    }

    public static final class mipmap {
        private mipmap() {
        }
    }

    public static final class navigation {

        public static final int navigationResSmallA = 2131755009;

        private navigation() {
        }
    }

    public static final class plurals {
        private plurals() {
        }
    }

    public static final class raw {
        private raw() {
        }
    }

    public static final class string {

        public static final int stringResA = 2131952444;

        public static final int stringResA0 = 2131956437;

        public static final int stringResA1 = 2131956617;

        public static final int stringResB = 2131952445;

        public static final int stringResB0 = 2131956438;

        public static final int stringResB1 = 2131956618;

        public static final int stringResC = 2131952449;

        public static final int stringResC0 = 2131956442;

        public static final int stringResC1 = 2131956619;

        public static final int stringResD = 2131952512;

        public static final int stringResD0 = 2131956451;

        public static final int stringResD1 = 2131956621;

        public static final int stringResE = 2131952533;

        public static final int stringResE0 = 2131956452;

        public static final int stringResE1 = 2131956641;

        public static final int stringResF = 2131952543;

        public static final int stringResF0 = 2131956453;

        public static final int stringResF1 = 2131956642;

        public static final int stringResG = 2131952554;

        public static final int stringResG0 = 2131956454;

        public static final int stringResG1 = 2131956643;

        public static final int stringResH = 2131952558;

        public static final int stringResH0 = 2131956455;

        public static final int stringResH1 = 2131956644;

        public static final int stringResI = 2131952559;

        public static final int stringResI0 = 2131956456;

        public static final int stringResI1 = 2131956645;

        public static final int stringResJ = 2131952560;

        public static final int stringResJ0 = 2131956457;

        public static final int stringResJ1 = 2131956646;

        public static final int stringResK = 2131952621;

        public static final int stringResK0 = 2131956459;

        public static final int stringResK1 = 2131956647;

        public static final int stringResL = 2131952634;

        public static final int stringResL0 = 2131956462;

        public static final int stringResL1 = 2131956648;

        public static final int stringResM = 2131952638;

        public static final int stringResM0 = 2131956463;

        public static final int stringResM1 = 2131956649;

        public static final int stringResN = 2131952639;

        public static final int stringResN0 = 2131956464;

        public static final int stringResN1 = 2131956650;

        public static final int stringResO = 2131952647;

        public static final int stringResO0 = 2131956465;

        public static final int stringResO1 = 2131956655;

        public static final int stringResP = 2131952759;

        public static final int stringResP0 = 2131956467;

        public static final int stringResP1 = 2131956656;

        public static final int stringResQ = 2131952763;

        public static final int stringResQ0 = 2131956468;

        public static final int stringResQ1 = 2131956657;

        public static final int stringResR = 2131952886;

        public static final int stringResR0 = 2131956477;

        public static final int stringResR1 = 2131956658;

        public static final int stringResS = 2131952960;

        public static final int stringResS0 = 2131956478;

        public static final int stringResS1 = 2131956659;

        public static final int stringResT = 2131953184;

        public static final int stringResT0 = 2131956479;

        public static final int stringResT1 = 2131956660;

        public static final int stringResU = 2131953223;

        public static final int stringResU0 = 2131956480;

        public static final int stringResU1 = 2131956663;

        public static final int stringResV = 2131954117;

        public static final int stringResV0 = 2131956495;

        public static final int stringResV1 = 2131956664;

        public static final int stringResW = 2131955405;

        public static final int stringResW0 = 2131956500;

        public static final int stringResW1 = 2131956665;

        public static final int stringResX = 2131955406;

        public static final int stringResX0 = 2131956501;

        public static final int stringResX1 = 2131956666;

        public static final int stringResY = 2131955407;

        public static final int stringResY0 = 2131956502;

        public static final int stringResY1 = 2131956667;

        public static final int stringResZ = 2131955545;

        public static final int stringResZ0 = 2131956503;

        public static final int stringResZ1 = 2131956672;

        public static final int stringResSmallA = 2131951624;

        public static final int stringResSmallA0 = 2131955589;

        public static final int stringResSmallA1 = 2131956504;

        public static final int stringResSmallA2 = 2131956673;

        public static final int stringResSmallB = 2131951726;

        public static final int stringResSmallB0 = 2131955595;

        public static final int stringResSmallB1 = 2131956505;

        public static final int stringResSmallB2 = 2131956675;

        public static final int stringResSmallC = 2131951729;

        public static final int stringResSmallC0 = 2131955612;

        public static final int stringResSmallC1 = 2131956506;

        public static final int stringResSmallC2 = 2131956676;

        public static final int stringResSmallD = 2131951752;

        public static final int stringResSmallD0 = 2131955799;

        public static final int stringResSmallD1 = 2131956507;

        public static final int stringResSmallD2 = 2131956677;

        public static final int stringResSmallE = 2131951753;

        public static final int stringResSmallE0 = 2131955962;

        public static final int stringResSmallE1 = 2131956509;

        public static final int stringResSmallE2 = 2131956678;

        public static final int stringResSmallF = 2131951754;

        public static final int stringResSmallF0 = 2131955963;

        public static final int stringResSmallF1 = 2131956514;

        public static final int stringResSmallF2 = 2131956684;

        public static final int stringResSmallG = 2131951755;

        public static final int stringResSmallG0 = 2131955964;

        public static final int stringResSmallG1 = 2131956515;

        public static final int stringResSmallG2 = 2131956686;

        public static final int stringResSmallH = 2131951756;

        public static final int stringResSmallH0 = 2131955981;

        public static final int stringResSmallH1 = 2131956518;

        public static final int stringResSmallH2 = 2131956687;

        public static final int stringResSmallI = 2131951757;

        public static final int stringResSmallI0 = 2131956337;

        public static final int stringResSmallI1 = 2131956519;

        public static final int stringResSmallI2 = 2131956692;

        public static final int stringResSmallJ = 2131951758;

        public static final int stringResSmallJ0 = 2131956339;

        public static final int stringResSmallJ1 = 2131956520;

        public static final int stringResSmallJ2 = 2131956693;

        public static final int stringResSmallK = 2131951759;

        public static final int stringResSmallK0 = 2131956341;

        public static final int stringResSmallK1 = 2131956525;

        public static final int stringResSmallK2 = 2131956699;

        public static final int stringResSmallL = 2131951762;

        public static final int stringResSmallL0 = 2131956390;

        public static final int stringResSmallL1 = 2131956536;

        public static final int stringResSmallL2 = 2131956701;

        public static final int stringResSmallM = 2131951763;

        public static final int stringResSmallM0 = 2131956391;

        public static final int stringResSmallM1 = 2131956543;

        public static final int stringResSmallM2 = 2131956735;

        public static final int stringResSmallN = 2131951764;

        public static final int stringResSmallN0 = 2131956401;

        public static final int stringResSmallN1 = 2131956544;

        public static final int stringResSmallN2 = 2131956739;

        public static final int stringResSmallO = 2131951768;

        public static final int stringResSmallO0 = 2131956404;

        public static final int stringResSmallO1 = 2131956545;

        public static final int stringResSmallO2 = 2131956741;

        public static final int stringResSmallP = 2131951770;

        public static final int stringResSmallP0 = 2131956408;

        public static final int stringResSmallP1 = 2131956554;

        public static final int stringResSmallP2 = 2131956743;

        public static final int stringResSmallQ = 2131951771;

        public static final int stringResSmallQ0 = 2131956409;

        public static final int stringResSmallQ1 = 2131956556;

        public static final int stringResSmallQ2 = 2131956761;

        public static final int stringResSmallR = 2131951772;

        public static final int stringResSmallR0 = 2131956411;

        public static final int stringResSmallR1 = 2131956557;

        public static final int stringResSmallR2 = 2131956769;

        public static final int stringResSmallS = 2131951773;

        public static final int stringResSmallS0 = 2131956415;

        public static final int stringResSmallS1 = 2131956558;

        public static final int stringResSmallS2 = 2131956773;

        public static final int stringResSmallT = 2131951780;

        public static final int stringResSmallT0 = 2131956417;

        public static final int stringResSmallT1 = 2131956561;

        public static final int stringResSmallT2 = 2131956857;

        public static final int stringResSmallU = 2131951781;

        public static final int stringResSmallU0 = 2131956418;

        public static final int stringResSmallU1 = 2131956570;

        public static final int stringResSmallU2 = 2131957340;

        public static final int stringResSmallV = 2131951785;

        public static final int stringResSmallV0 = 2131956419;

        public static final int stringResSmallV1 = 2131956596;

        public static final int stringResSmallV2 = 2131957443;

        public static final int stringResSmallW = 2131951794;

        public static final int stringResSmallW0 = 2131956421;

        public static final int stringResSmallW1 = 2131956600;

        public static final int stringResSmallW2 = 2131958445;

        public static final int stringResSmallX = 2131952277;

        public static final int stringResSmallX0 = 2131956422;

        public static final int stringResSmallX1 = 2131956604;

        public static final int stringResSmallX2 = 2131958744;

        public static final int stringResSmallY = 2131952397;

        public static final int stringResSmallY0 = 2131956424;

        public static final int stringResSmallY1 = 2131956614;

        public static final int stringResSmallY2 = 2131958959;

        public static final int stringResSmallZ = 2131952398;

        public static final int stringResSmallZ0 = 2131956426;

        public static final int stringResSmallZ1 = 2131956616;

        public static final int stringResSmallZ2 = 2131959136;

        private string() {
        }
    }

    public static final class style {

        public static final int styleResSmallA = 2132018169;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] styleableResSmallA = {2130968696, 2130968704, 2130968705, 2130969108, 2130969109, 2130969110,
                2130969111, 2130969112, 2130969113, 2130969204, 2130969240, 2130969241, 2130969295, 2130969400,
                2130969406, 2130969415, 2130969416, 2130969420, 2130969456, 2130969540, 2130969722, 2130969831,
                2130969901, 2130969914, 2130969915, 2130970219, 2130970222, 2130970536, 2130970546};
        public static final int[] styleableResSmallB = {16842931};
        public static final int[] styleableResSmallC = {16843071};
        public static final int[] styleableResSmallD = new int[0];
        public static final int[] styleableResSmallE = {2130968696, 2130968704, 2130969062, 2130969400, 2130970222, 2130970546};
        public static final int[] styleableResSmallF = {2130969317, 2130969457};
        public static final int[] styleableResSmallG = {2130968624, 2130968626};
        public static final int[] styleableResSmallH = {16842755, 2130968587, 2130969207, 2130969208, 2130970279};
        public static final int[] styleableResSmallI = {2130968652, 2130970277};
        public static final int[] styleableResSmallJ = {2130968632, 2130968633};
        public static final int[] styleableResSmallK = {16842994, 2130968812, 2130968814, 2130969698, 2130969699, 2130969825, 2130970137,
                2130970160};
        public static final int[] styleableResSmallL = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] styleableResSmallM = {16842960, 16843161};
        public static final int[] styleableResSmallN = {16843161, 16843849, 16843850, 16843851};
        public static final int[] styleableResSmallO = {16843161};
        public static final int[] styleableResSmallP = {16842755, 16843213};
        public static final int[] styleableResSmallQ = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130970629};
        public static final int[] styleableResSmallR = {16842964, 16843919, 16844096, 2130969295, 2130969318, 2130969682, 2130969683,
                2130970205};
        public static final int[] styleableResSmallS = {2130970199, 2130970200, 2130970202, 2130970203};
        public static final int[] styleableResSmallT = {2130969666, 2130969667};
        public static final int[] styleableResSmallU = {16843033, 2130970186, 2130970533, 2130970535};
        public static final int[] styleableResSmallV = {16843074, 2130970528, 2130970529, 2130970530};
        public static final int[] styleableResSmallW = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static final int[] styleableResSmallX = {16842804, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130969255,
                2130969256, 2130969258, 2130969259, 2130969261, 2130969262, 2130969263, 2130969264, 2130969350,
                2130969374, 2130969383, 2130969588, 2130969690, 2130970284, 2130970315};
        public static final int[] styleableResSmallY = {16842839, 16842926, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617,
                2130968618, 2130968619, 2130968620, 2130968625, 2130968642, 2130968643, 2130968644, 2130968645,
                2130968678, 2130968775, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968816,
                2130968817, 2130969013, 2130969020, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
                2130969074, 2130969075, 2130969082, 2130969083, 2130969090, 2130969121, 2130969230, 2130969231,
                2130969232, 2130969245, 2130969247, 2130969268, 2130969269, 2130969292, 2130969293, 2130969294,
                2130969415, 2130969448, 2130969694, 2130969695, 2130969696, 2130969697, 2130969700, 2130969701,
                2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969867,
                2130969868, 2130969869, 2130969900, 2130969902, 2130969964, 2130969969, 2130969970, 2130969971,
                2130970084, 2130970089, 2130970095, 2130970096, 2130970176, 2130970177, 2130970249, 2130970295,
                2130970297, 2130970298, 2130970299, 2130970301, 2130970302, 2130970303, 2130970304, 2130970309,
                2130970311, 2130970553, 2130970554, 2130970555, 2130970556, 2130970634, 2130970694, 2130970695,
                2130970696, 2130970697, 2130970698, 2130970699, 2130970700, 2130970701, 2130970702, 2130970703};
        public static final int[] styleableResSmallZ = {2130968673, 2130968674, 2130968675, 2130968676};
        public static final int[] styleableResA = {16843122, 16843124, 16843126, 16843362, 16843363, 16843395, 16843436, 16843437};
        public static final int[] styleableResB = {2130969795, 2130970316};
        public static final int[] styleableResC = {2130968697, 2130968709, 2130968711, 2130969771, 2130969840};
        public static final int[] styleableResD = {2130968706, 2130969295, 2130969329, 2130969330, 2130969331, 2130969332,
                2130969333, 2130969407};
        public static final int[] styleableResE = {2130968706, 2130969295, 2130969532, 2130969535, 2130969537, 2130969538,
                2130969541, 2130969554, 2130969555, 2130969556, 2130969585, 2130969788};
        public static final int[] styleableResF = {16843840, 2130968706, 2130968748, 2130968749, 2130968750, 2130968751, 2130968753,
                2130968754, 2130968755, 2130970122, 2130970125};
        public static final int[] styleableResG = {2130968648};
        public static final int[] styleableResH = {2130969963, 2130970127};
        public static final int[] styleableResI = {16843071, 16843072, 2130968984, 2130968985, 2130968986, 2130968988, 2130968989,
                2130968990, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118};
        public static final int[] styleableResJ = {2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004,
                2130969005, 2130969006, 2130969007, 2130969008};
        public static final int[] styleableResK = {2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997,
                2130968998};
        public static final int[] styleableResL = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130969016,
                2130969017, 2130969019, 2130969025, 2130969026, 2130969027, 2130969029, 2130969030, 2130969031,
                2130969032, 2130969033, 2130969034, 2130969035, 2130969040, 2130969041, 2130969042, 2130969044,
                2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969306,
                2130969405, 2130969421, 2130969425, 2130970039, 2130970122, 2130970125, 2130970134, 2130970313,
                2130970317};
        public static final int[] styleableResM = {2130969015, 2130969036, 2130969037, 2130969038, 2130970161, 2130970162};
        public static final int[] styleableResN = {2130968773, 2130968774, 2130969049, 2130969050, 2130969051, 2130969052};
        public static final int[] styleableResO = {2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146,
                2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
                2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162,
                2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
                2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177};
        public static final int[] styleableResP = {2130969066, 2130969067, 2130969119, 2130969319, 2130969320, 2130969321,
                2130969322, 2130969323, 2130969324, 2130969325, 2130970073, 2130970075, 2130970206, 2130970536,
                2130970537, 2130970552};
        public static final int[] styleableResQ = {2130969602, 2130969603};
        public static final int[] styleableResR = {2130968738, 2130968739, 2130968740, 2130968741, 2130968742};
        public static final int[] styleableResS = {2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
                2130969097};
        public static final int[] styleableResT = {2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
                2130969185, 2130969186, 2130969187, 2130969188};
        public static final int[] styleableResU = {16843173, 16843551, 16844359, 2130968649, 2130969584};
        public static final int[] styleableResV = {16843015, 2130968809, 2130968818, 2130968819};
        public static final int[] styleableResW = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968655,
                2130968743, 2130968744, 2130968745, 2130969012, 2130969103, 2130969104, 2130969254, 2130969354,
                2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
                2130969363, 2130969364, 2130969365, 2130969366, 2130969368, 2130969369, 2130969370, 2130969371,
                2130969372, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610,
                2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618,
                2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626,
                2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634,
                2130969635, 2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642,
                2130969643, 2130969644, 2130969645, 2130969647, 2130969648, 2130969652, 2130969653, 2130969654,
                2130969655, 2130969656, 2130969657, 2130969817, 2130969818, 2130969875, 2130969882, 2130970573,
                2130970575, 2130970639};
        public static final int[] styleableResX = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968743, 2130968744, 2130968745,
                2130969012, 2130969100, 2130969103, 2130969104, 2130969354, 2130969355, 2130969356, 2130969357,
                2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
                2130969366, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969595, 2130969604,
                2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
                2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636,
                2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644,
                2130969645, 2130969647, 2130969648, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656,
                2130969657, 2130969664};
        public static final int[] styleableResY = {2130969106, 2130969886};
        public static final int[] styleableResZ = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130968655, 2130968743, 2130968744, 2130968745, 2130969012, 2130969103, 2130969104,
                2130969228, 2130969254, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
                2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969368,
                2130969369, 2130969370, 2130969371, 2130969372, 2130969604, 2130969605, 2130969606, 2130969607,
                2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615,
                2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623,
                2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631,
                2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639,
                2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969647, 2130969648,
                2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657, 2130969817, 2130969818,
                2130969875, 2130969882, 2130970573, 2130970575};
        public static final int[] styleableResSmallA0 = {2130969563, 2130970204};
        public static final int[] styleableResSmallB0 = {16842931, 2130969599, 2130969600, 2130969601, 2130969646, 2130969658,
                2130969659};
        public static final int[] styleableResSmallC0 = {2130968677, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
                2130969203, 2130969205, 2130969206};
        public static final int[] styleableResSmallD0 = {2130969189, 2130969190, 2130969191};
        public static final int[] styleableResSmallE0 = {16842755};
        public static final int[] styleableResSmallF0 = {2130968777, 2130968781, 2130968782, 2130969675, 2130969679, 2130969680,
                2130970030, 2130970034, 2130970035, 2130970558, 2130970562, 2130970563};
        public static final int[] styleableResSmallG0 = {2130968671, 2130968672, 2130968736, 2130969068, 2130969260, 2130969389,
                2130970175, 2130970326};
        public static final int[] styleableResSmallH0 = {2130969295};
        public static final int[] styleableResSmallI0 = {16842904, 16842964, 16843512};
        public static final int[] styleableResSmallJ0 = {16842901, 16842904};
        public static final int[] styleableResSmallK0 = {2130969295, 2130969326, 2130969405, 2130970134, 2130970152};
        public static final int[] styleableResSmallL0 = {2130968746, 2130968747};
        public static final int[] styleableResSmallM0 = {2130968646, 2130968647, 2130969242, 2130969243, 2130969244, 2130969351,
                2130969352, 2130969560, 2130969775, 2130970129, 2130970130, 2130970131};
        public static final int[] styleableResSmallN0 = {2130969598, 2130969649, 2130969650, 2130969651, 2130969660, 2130969661,
                2130969662, 2130969663, 2130969665, 2130969668};
        public static final int[] styleableResSmallO0 = {2130968706, 2130968707, 2130968772, 2130969295, 2130969306, 2130969334,
                2130969335, 2130969405, 2130969419, 2130969773, 2130969906, 2130970039, 2130970122, 2130970125,
                2130970134, 2130970596};
        public static final int[] styleableResSmallP0 = {2130968746};
        public static final int[] styleableResSmallQ0 = {2130969549, 2130969691};
        public static final int[] styleableResSmallR0 = {2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
                2130969381};
        public static final int[] styleableResSmallS0 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969373, 2130969382,
                2130969383, 2130969384, 2130970579};
        public static final int[] styleableResSmallT0 = {16843017, 16843264, 2130969385};
        public static final int[] styleableResSmallU0 = {16842755, 16842960, 16842961};
        public static final int[] styleableResSmallV0 = {16842755, 16842961};
        public static final int[] styleableResSmallW0 = {16842755};
        public static final int[] styleableResSmallX0 = {2130968628, 2130968698, 2130969336, 2130969337, 2130969338, 2130969859,
                2130969884, 2130969885, 2130969905, 2130969911, 2130969912, 2130969913, 2130970026, 2130970027,
                2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970047, 2130970048, 2130970049,
                2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970633};
        public static final int[] styleableResSmallY0 = {2130969391, 2130969392};
        public static final int[] styleableResSmallZ0 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static final int[] styleableResA0 = {16843173, 16844052};
        public static final int[] styleableResB0 = {2130969557, 2130969558, 2130969559};
        public static final int[] styleableResC0 = {2130968651, 2130968800, 2130969120, 2130969178, 2130969857, 2130970040,
                2130970046, 2130970057, 2130970654};
        public static final int[] styleableResD0 = {2130969529, 2130969530, 2130969531};
        public static final int[] styleableResE0 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130969197, 2130969387, 2130969817, 2130969819, 2130970573,
                2130970575};
        public static final int[] styleableResF0 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969197, 2130969387, 2130969817, 2130969819, 2130970573, 2130970575, 2130970656,
                2130970657, 2130970658, 2130970659};
        public static final int[] styleableResG0 = new int[0];
        public static final int[] styleableResH0 = new int[0];
        public static final int[] styleableResI0 = new int[0];
        public static final int[] styleableResJ0 = {2130969197, 2130969254, 2130969387, 2130969562, 2130969819, 2130969875,
                2130969877, 2130969878, 2130969879, 2130969880, 2130970167, 2130970573};
        public static final int[] styleableResK0 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130969197, 2130969387, 2130969817, 2130969819, 2130970573, 2130970575, 2130970655,
                2130970656, 2130970657, 2130970658};
        public static final int[] styleableResL0 = {2130969387, 2130969819, 2130969820, 2130969821, 2130969848, 2130969850,
                2130969851, 2130970576, 2130970577, 2130970578};
        public static final int[] styleableResM0 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130968743, 2130968744, 2130968745, 2130969012, 2130969103, 2130969104, 2130969604,
                2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612,
                2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628,
                2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969636, 2130969637,
                2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645,
                2130969647, 2130969648, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657,
                2130969772, 2130969779, 2130969793, 2130969797};
        public static final int[] styleableResN0 = {2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674};
        public static final int[] styleableResO0 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969241, 2130969246,
                2130969787, 2130970132};
        public static final int[] styleableResP0 = {16842931, 16842996, 16842997, 16843137};
        public static final int[] styleableResQ0 = {16843436, 16843437};
        public static final int[] styleableResR0 = {2130969238, 2130969720, 2130969836, 2130970197, 2130970283, 2130970308,
                2130970312};
        public static final int[] styleableResS0 = {2130969045, 2130969446, 2130969447};
        public static final int[] styleableResT0 = {2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730,
                2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738,
                2130969739, 2130969740, 2130969741};
        public static final int[] styleableResU0 = {16842927, 16843014, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239,
                2130970240, 2130970241, 2130970242};
        public static final int[] styleableResV0 = {2130968653, 2130968697, 2130968831, 2130968832, 2130968833, 2130968834,
                2130968835, 2130968836, 2130968837, 2130969589, 2130969590, 2130969591, 2130969592, 2130969714,
                2130969745, 2130969746, 2130970584, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589,
                2130970590, 2130970591, 2130970598, 2130970726};
        public static final int[] styleableResW0 = {2130968699, 2130968700, 2130968701, 2130968702};
        public static final int[] styleableResX0 = {2130969747, 2130969748, 2130969749, 2130969750, 2130969751};
        public static final int[] styleableResY0 = {16843191, 16843192, 16843193, 16843194, 16843237, 2130968706, 2130968707,
                2130969129, 2130969295, 2130969420, 2130969422, 2130969423, 2130969424, 2130969426, 2130969427,
                2130970039, 2130970122, 2130970125, 2130970215, 2130970216};
        public static final int[] styleableResZ0 = {2130969014, 2130970162};
        public static final int[] styleableResSmallA1 = {16843277, 2130969209, 2130969210, 2130969211, 2130969214, 2130969966,
                2130970706, 2130970707, 2130970708};
        public static final int[] styleableResSmallB1 = {16843191, 16843192, 16843193, 16843194, 2130969533, 2130969542, 2130969543,
                2130969550, 2130969551, 2130969556};
        public static final int[] styleableResSmallC1 = {16843237, 2130968987, 2130969016, 2130969018, 2130970039, 2130970122,
                2130970125, 2130970201, 2130970215, 2130970216};
        public static final int[] styleableResSmallD1 = {2130968818, 2130970597};
        public static final int[] styleableResSmallE1 = {2130970597};
        public static final int[] styleableResSmallF1 = {2130970122, 2130970125};
        public static final int[] styleableResSmallG1 = {16844159, 2130969690};
        public static final int[] styleableResSmallH1 = {16842804, 16844159, 2130969690};
        public static final int[] styleableResSmallI1 = {2130969772};
        public static final int[] styleableResSmallJ1 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static final int[] styleableResSmallK1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968601, 2130968621, 2130968623, 2130968650,
                2130969107, 2130969426, 2130969427, 2130969789, 2130969790, 2130969844, 2130970128, 2130970557};
        public static final int[] styleableResSmallL1 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130969904, 2130970217};
        public static final int[] styleableResSmallM1 = {2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807};
        public static final int[] styleableResSmallN1 = {16843037, 2130970606, 2130970607, 2130970608, 2130970609, 2130970612,
                2130970613, 2130970615};
        public static final int[] styleableResSmallO1 = {2130968655, 2130969254, 2130969816, 2130969818, 2130969875, 2130970573};
        public static final int[] styleableResSmallP1 = {2130969849, 2130969852};
        public static final int[] styleableResSmallQ1 = {2130968666, 2130969192, 2130969595, 2130969814, 2130969817, 2130970135};
        public static final int[] styleableResSmallR1 = {2130969216, 2130969596};
        public static final int[] styleableResSmallS1 = {2130970280, 2130970281, 2130970282};
        public static final int[] styleableResSmallT1 = {16842960, 2130969229, 2130969307, 2130969316, 2130969593, 2130969894,
                2130969895, 2130969896, 2130969897, 2130969898, 2130970025};
        public static final int[] styleableResSmallU1 = {16842755, 16843245, 2130968670, 2130969839};
        public static final int[] styleableResSmallV1 = {16844014, 2130968587, 2130969791, 2130970595};
        public static final int[] styleableResSmallW1 = {2130970191};
        public static final int[] styleableResSmallX1 = {2130969826};
        public static final int[] styleableResSmallY1 = {2130969218};
        public static final int[] styleableResSmallZ1 = {2130969396};
        public static final int[] styleableResA1 = {16842964, 16842973, 16843039, 2130969295, 2130969399, 2130969532, 2130969534,
                2130969536, 2130969537, 2130969538, 2130969539, 2130969542, 2130969543, 2130969544, 2130969545,
                2130969546, 2130969547, 2130969548, 2130969553, 2130969556, 2130969788};
        public static final int[] styleableResB1 = {16842753, 16842960, 2130970056};
        public static final int[] styleableResC1 = {2130969397, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467,
                2130970090, 2130970091, 2130970092, 2130970093, 2130970100, 2130970101, 2130970102, 2130970103,
                2130970133, 2130970173, 2130970592, 2130970593, 2130970638};
        public static final int[] styleableResD1 = {2130969054, 2130970278};
        public static final int[] styleableResE1 = {2130969249, 2130969250, 2130969251, 2130969689, 2130969768, 2130969778,
                2130969824, 2130969834, 2130969853, 2130970565, 2130970566, 2130970567};
        public static final int[] styleableResF1 = {2130969921, 2130969922, 2130969924, 2130969925, 2130969926, 2130969927,
                2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933};
        public static final int[] styleableResG1 = {2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940,
                2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948,
                2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956,
                2130969957, 2130969958};
        public static final int[] styleableResH1 = {16843126, 16843465, 2130969856};
        public static final int[] styleableResI1 = {2130970198};
        public static final int[] styleableResJ1 = {16843489, 2130970614};
        public static final int[] styleableResK1 = {16842972, 16843551, 2130969635, 2130969817, 2130970639};
        public static final int[] styleableResL1 = {2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984,
                2130969985};
        public static final int[] styleableResM1 = {2130969862, 2130969865};
        public static final int[] styleableResN1 = {16842948, 16842987, 16842993, 2130969339, 2130969340, 2130969341, 2130969342,
                2130969343, 2130969597, 2130970028, 2130970174, 2130970187};
        public static final int[] styleableResO1 = {2130970583};
        public static final int[] styleableResP1 = {2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130969977,
                2130969978};
        public static final int[] styleableResQ1 = {2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991,
                2130969992, 2130969993, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000,
                2130970001, 2130970002, 2130970003, 2130970004, 2130970006, 2130970007, 2130970008};
        public static final int[] styleableResR1 = {2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825,
                2130969994, 2130970005};
        public static final int[] styleableResS1 = {2130970336, 2130970337, 2130970477, 2130970519, 2130970520};
        public static final int[] styleableResT1 = {2130969459};
        public static final int[] styleableResU1 = {2130968752};
        public static final int[] styleableResV1 = {16842970, 16843039, 16843296, 16843364, 2130969055, 2130969098, 2130969220,
                2130969393, 2130969431, 2130969594, 2130969961, 2130969962, 2130970081, 2130970082, 2130970218,
                2130970225, 2130970640};
        public static final int[] styleableResW1 = {2130969219, 2130969528, 2130969822, 2130969823, 2130970083};
        public static final int[] styleableResX1 = {2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
                2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
                2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290};
        public static final int[] styleableResY1 = {2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969130,
                2130969131, 2130969132, 2130969133, 2130969134};
        public static final int[] styleableResZ1 = {2130968815, 2130969086, 2130970068};
        public static final int[] styleableResSmallA2 = {2130968627, 2130968629, 2130968698, 2130969336, 2130969337, 2130969338,
                2130969859, 2130969884, 2130969885, 2130969905, 2130969911, 2130969912, 2130969913, 2130970026,
                2130970027, 2130970041, 2130970042, 2130970043, 2130970044, 2130970045, 2130970047, 2130970048,
                2130970049, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970633};
        public static final int[] styleableResSmallB2 = {2130970062};
        public static final int[] styleableResSmallC2 = {2130969552};
        public static final int[] styleableResSmallD2 = {2130970170, 2130970171};
        public static final int[] styleableResSmallE2 = {16843039, 2130968622, 2130968657, 2130968703, 2130969295, 2130969769};
        public static final int[] styleableResSmallF2 = {16842930, 16843126, 16843131, 16843362, 2130969901};
        public static final int[] styleableResSmallG2 = {2130969907, 2130970085, 2130970086};
        public static final int[] styleableResSmallH2 = {2130968656, 2130969053, 2130969348, 2130969349, 2130970178, 2130970179,
                2130970180, 2130970181, 2130970182, 2130970183, 2130970184, 2130970277};
        public static final int[] styleableResSmallI2 = {2130968656, 2130969347, 2130969883, 2130970178, 2130970179, 2130970180,
                2130970181, 2130970182, 2130970183, 2130970184, 2130970214, 2130970277};
        public static final int[] styleableResSmallJ2 = {16842960, 2130969105};
        public static final int[] styleableResSmallK2 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static final int[] styleableResSmallL2 = {16843161};
        public static final int[] styleableResSmallM2 = {2130969221};
        public static final int[] styleableResSmallN2 = {2130969224, 2130969225, 2130969253, 2130969715, 2130969716, 2130969717,
                2130969718, 2130969719, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970020,
                2130970021, 2130970244, 2130970245, 2130970246};
        public static final int[] styleableResSmallO2 = {2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569,
                2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577,
                2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583};
        public static final int[] styleableResSmallP2 = {16843044, 16843045, 16843074, 2130970136, 2130970185, 2130970247, 2130970248,
                2130970250, 2130970523, 2130970524, 2130970525, 2130970569, 2130970570, 2130970571};
        public static final int[] styleableResSmallQ2 = {2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159};
        public static final int[] styleableResSmallR2 = {2130970597};
        public static final int[] styleableResSmallS2 = {16842754, 16842994, 16843087};
        public static final int[] styleableResSmallT2 = {2130970251, 2130970252, 2130970253, 2130970254, 2130970255, 2130970256,
                2130970257, 2130970258, 2130970259, 2130970260, 2130970261, 2130970262, 2130970263, 2130970264,
                2130970265, 2130970266, 2130970267, 2130970268, 2130970269, 2130970270, 2130970271, 2130970272,
                2130970274, 2130970275, 2130970276};
        public static final int[] styleableResSmallU2 = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969374,
                2130969383, 2130970284, 2130970315, 2130970580};
        public static final int[] styleableResSmallV2 = {16842906, 16843088, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792,
                2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130969135, 2130969136, 2130969137,
                2130969138, 2130969139, 2130969140, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
                2130969303, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969401,
                2130969402, 2130969403, 2130969404, 2130969411, 2130969412, 2130969413, 2130969414, 2130969870,
                2130969871, 2130969872, 2130969873, 2130969874, 2130970122, 2130970125, 2130970192, 2130970193,
                2130970194, 2130970195, 2130970196};
        public static final int[] styleableResSmallW2 = {16842804, 16842901, 16842903, 16842904, 16842923, 16843091, 16843101, 16843105,
                16843106, 16843107, 16843108, 16843997, 16843998};
        public static final int[] styleableResSmallX2 = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16842927,
                16843039, 16843040, 16843071, 16843072, 16843089, 16843090, 16843091, 16843092, 16843093, 16843094,
                16843095, 16843096, 16843097, 16843098, 16843099, 16843101, 16843103, 16843104, 16843105, 16843106,
                16843107, 16843108, 16843117, 16843118, 16843119, 16843120, 16843121, 16843287, 16843288, 16843660,
                16843666, 16843667, 16843692, 16843869, 16843958, 16843959, 2130970580};
        public static final int[] styleableResSmallY2 = {16842804};
        public static final int[] styleableResSmallZ2 = {2130970603};
        public static final int[] styleableResA2 = {2130969239, 2130969813};
        public static final int[] styleableResB2 = {16842804, 2130969304, 2130969305};
        public static final int[] styleableResC2 = {2130969410, 2130969692, 2130969774, 2130969842, 2130969843, 2130970308,
                2130970310, 2130970327, 2130970328};
        public static final int[] styleableResD2 = {2130968712, 2130968713, 2130968770, 2130968772, 2130969129, 2130969388,
                2130970283, 2130970307, 2130970308, 2130970328};
        public static final int[] styleableResE2 = {2130968770, 2130968772, 2130969129, 2130969345, 2130969449, 2130969454,
                2130970328};
        public static final int[] styleableResF2 = {2130970341, 2130970342};
        public static final int[] styleableResG2 = {2130970343, 2130970344, 2130970345, 2130970346, 2130970347, 2130970348,
                2130970349, 2130970350, 2130970351, 2130970352, 2130970353, 2130970354, 2130970355, 2130970356,
                2130970357, 2130970358, 2130970359, 2130970360, 2130970361, 2130970362, 2130970363, 2130970364,
                2130970365};
        public static final int[] styleableResH2 = {2130970366, 2130970367, 2130970368, 2130970369, 2130970370, 2130970371,
                2130970372, 2130970373, 2130970374, 2130970375, 2130970376, 2130970377};
        public static final int[] styleableResI2 = {2130970339, 2130970340, 2130970416, 2130970430, 2130970431};
        public static final int[] styleableResJ2 = {2130970387, 2130970388, 2130970389};
        public static final int[] styleableResK2 = {2130970378, 2130970379, 2130970380, 2130970381, 2130970382, 2130970383,
                2130970384};
        public static final int[] styleableResL2 = {2130970390, 2130970391, 2130970392, 2130970393, 2130970394, 2130970395};
        public static final int[] styleableResM2 = {2130970396, 2130970397, 2130970398, 2130970399, 2130970400, 2130970401,
                2130970402, 2130970403, 2130970404};
        public static final int[] styleableResN2 = {16842901, 16842904, 16843618, 16843692, 2130970405, 2130970406, 2130970407,
                2130970408};
        public static final int[] styleableResO2 = {2130970409, 2130970410, 2130970411, 2130970412, 2130970413, 2130970414,
                2130970415};
        public static final int[] styleableResP2 = {2130970417, 2130970418, 2130970419, 2130970420, 2130970421, 2130970422,
                2130970423, 2130970424};
        public static final int[] styleableResQ2 = {2130970425, 2130970426};
        public static final int[] styleableResR2 = {2130970385, 2130970386};
        public static final int[] styleableResS2 = {2130970427, 2130970428, 2130970429};
        public static final int[] styleableResT2 = {2130970432, 2130970433, 2130970434, 2130970435, 2130970436, 2130970437,
                2130970438, 2130970439, 2130970440, 2130970441, 2130970442};
        public static final int[] styleableResU2 = {2130970328};
        public static final int[] styleableResV2 = {2130968770, 2130968772, 2130969129, 2130970061, 2130970117, 2130970118,
                2130970119, 2130970328};
        public static final int[] styleableResW2 = {2130969450, 2130969451, 2130969452, 2130969453, 2130970223, 2130970224,
                2130970328, 2130970547, 2130970548};
        public static final int[] styleableResX2 = {2130969257, 2130969265, 2130970328};
        public static final int[] styleableResY2 = {2130968770, 2130968772, 2130969129, 2130970061, 2130970117, 2130970118,
                2130970119, 2130970328, 2130970534};
        public static final int[] styleableResZ2 = {2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569,
                2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577,
                2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130970328};
        public static final int[] styleableResSmallA3 = {2130968770, 2130968772, 2130969129, 2130970328};
        public static final int[] styleableResSmallB3 = {2130968770, 2130968772, 2130969129, 2130970328};
        public static final int[] styleableResSmallC3 = {16842927, 16843072, 2130968810, 2130969064, 2130969065, 2130969108, 2130969109,
                2130969110, 2130969111, 2130969112, 2130969113, 2130969722, 2130969723, 2130969770, 2130969788,
                2130969829, 2130969830, 2130969901, 2130970219, 2130970220, 2130970221, 2130970536, 2130970538,
                2130970539, 2130970540, 2130970541, 2130970542, 2130970543, 2130970544, 2130970545};
        public static final int[] styleableResSmallD3 = {2130969845, 2130969846, 2130969847};
        public static final int[] styleableResSmallE3 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840};
        public static final int[] styleableResSmallF3 = {16842960, 2130968684, 2130969101, 2130969102, 2130969291, 2130969596,
                2130969815, 2130969875, 2130970188, 2130970572, 2130970574};
        public static final int[] styleableResSmallG3 = {2130969105, 2130970016, 2130970017, 2130970018, 2130970019};
        public static final int[] styleableResSmallH3 = {16842755, 16843093, 16843097, 16843551, 2130970605, 2130970622, 2130970623,
                2130970630, 2130970631};
        public static final int[] styleableResSmallI3 = {16842755, 2130970614};
        public static final int[] styleableResSmallJ3 = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130970624,
                2130970625};
        public static final int[] styleableResSmallK3 = {16842755, 2130970610, 2130970611, 2130970614, 2130970616, 2130970617,
                2130970618, 2130970619, 2130970620, 2130970621, 2130970626, 2130970627, 2130970628};
        public static final int[] styleableResSmallL3 = {2130970647, 2130970648, 2130970649, 2130970650, 2130970651, 2130970652,
                2130970653};
        public static final int[] styleableResSmallM3 = {2130969484, 2130969833};
        public static final int[] styleableResSmallN3 = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968,
                16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433,
                16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884,
                2130969863, 2130969864, 2130970318};
        public static final int[] styleableResSmallO3 = {16842964, 2130968706, 2130968707};
        public static final int[] styleableResSmallP3 = {16842948};
        public static final int[] styleableResSmallQ3 = {16842960, 16842994, 16842995};
        public static final int[] styleableResSmallR3 = {2130968695};
        public static final int[] styleableResSmallS3 = {2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
                2130968692, 2130968693, 2130968694};
        public static final int[] styleableResSmallT3 = {2130969068, 2130969291};
        public static final int[] styleableResSmallU3 = {2130970443, 2130970470, 2130970478};

        private styleable() {
        }
    }

    public static final class transition {
        private transition() {
        }
    }

    public static final class xml {
        private xml() {
        }
    }

    private R() {
    }
}
