package com.calverex.smart.login.captcha.api;

/**
 * Convenience class that offers access to constants generated within your .apk.
 */
public final class R {
    private R() {
    }

    public final static class anim {
        private anim() {
        }
    }

    public final static class attr {
        private attr() {
        }
    }

    public final static class bool {
        private bool() {
        }
    }

    public final static class color {
        private color() {
        }
    }

    public final static class dimen {
        private dimen() {
        }
    }

    public final static class drawable {
        public final static int abc_ab_share_pack_mtrl_alpha = 2131230827;

        public final static int abc_action_bar_item_background_material = 2131230828;

        public final static int abc_btn_borderless_material = 2131230829;

        public final static int abc_btn_check_material = 2131230830;

        public final static int abc_btn_check_material_anim = 2131230831;

        public final static int abc_btn_check_to_on_mtrl_000 = 2131230832;

        public final static int abc_btn_check_to_on_mtrl_015 = 2131230833;

        public final static int abc_btn_colored_material = 2131230834;

        public final static int abc_btn_default_mtrl_shape = 2131230835;

        public final static int abc_btn_radio_material = 2131230836;

        public final static int abc_btn_radio_material_anim = 2131230837;

        public final static int abc_btn_radio_to_on_mtrl_000 = 2131230838;

        public final static int abc_btn_radio_to_on_mtrl_015 = 2131230839;

        public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230840;

        public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230841;

        public final static int abc_cab_background_internal_bg = 2131230842;

        public final static int abc_cab_background_top_material = 2131230843;

        public final static int abc_cab_background_top_mtrl_alpha = 2131230844;

        public final static int abc_control_background_material = 2131230845;

        public final static int abc_dialog_material_background = 2131230846;

        public final static int abc_edit_text_material = 2131230847;

        public final static int abc_ic_ab_back_material = 2131230848;

        public final static int abc_ic_arrow_drop_right_black_24dp = 2131230849;

        public final static int abc_ic_clear_material = 2131230850;

        public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230851;

        public final static int abc_ic_go_search_api_material = 2131230852;

        public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230853;

        public final static int abc_ic_menu_cut_mtrl_alpha = 2131230854;

        public final static int abc_ic_menu_overflow_material = 2131230855;

        public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230856;

        public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230857;

        public final static int abc_ic_menu_share_mtrl_alpha = 2131230858;

        public final static int abc_ic_search_api_material = 2131230859;

        public final static int abc_ic_voice_search_api_material = 2131230860;

        public final static int abc_item_background_holo_dark = 2131230861;

        public final static int abc_item_background_holo_light = 2131230862;

        public final static int abc_list_divider_material = 2131230863;

        public final static int abc_list_divider_mtrl_alpha = 2131230864;

        public final static int abc_list_focused_holo = 2131230865;

        public final static int abc_list_longpressed_holo = 2131230866;

        public final static int abc_list_pressed_holo_dark = 2131230867;

        public final static int abc_list_pressed_holo_light = 2131230868;

        public final static int abc_list_selector_background_transition_holo_dark = 2131230869;

        public final static int abc_list_selector_background_transition_holo_light = 2131230870;

        public final static int abc_list_selector_disabled_holo_dark = 2131230871;

        public final static int abc_list_selector_disabled_holo_light = 2131230872;

        public final static int abc_list_selector_holo_dark = 2131230873;

        public final static int abc_list_selector_holo_light = 2131230874;

        public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230875;

        public final static int abc_popup_background_mtrl_mult = 2131230876;

        public final static int abc_ratingbar_indicator_material = 2131230877;

        public final static int abc_ratingbar_material = 2131230878;

        public final static int abc_ratingbar_small_material = 2131230879;

        public final static int abc_scrubber_control_off_mtrl_alpha = 2131230880;

        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230881;

        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230882;

        public final static int abc_scrubber_primary_mtrl_alpha = 2131230883;

        public final static int abc_scrubber_track_mtrl_alpha = 2131230884;

        public final static int abc_seekbar_thumb_material = 2131230885;

        public final static int abc_seekbar_tick_mark_material = 2131230886;

        public final static int abc_seekbar_track_material = 2131230887;

        public final static int abc_spinner_mtrl_am_alpha = 2131230888;

        public final static int abc_spinner_textfield_background_material = 2131230889;

        public final static int abc_switch_thumb_material = 2131230892;

        public final static int abc_switch_track_mtrl_alpha = 2131230893;

        public final static int abc_tab_indicator_material = 2131230894;

        public final static int abc_tab_indicator_mtrl_alpha = 2131230895;

        public final static int abc_text_cursor_material = 2131230896;

        public final static int abc_textfield_activated_mtrl_alpha = 2131230900;

        public final static int abc_textfield_default_mtrl_alpha = 2131230901;

        public final static int abc_textfield_search_activated_mtrl_alpha = 2131230902;

        public final static int abc_textfield_search_default_mtrl_alpha = 2131230903;

        public final static int abc_textfield_search_material = 2131230904;

        public final static int abc_vector_test = 2131230905;

        public final static int btn_checkbox_checked_mtrl = 2131231114;

        public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231115;

        public final static int btn_checkbox_unchecked_mtrl = 2131231116;

        public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231117;

        public final static int btn_radio_off_mtrl = 2131231120;

        public final static int btn_radio_off_to_on_mtrl_animation = 2131231121;

        public final static int btn_radio_on_mtrl = 2131231122;

        public final static int btn_radio_on_to_off_mtrl_animation = 2131231123;

        public final static int notification_action_background = 2131232838;

        public final static int notification_bg = 2131232839;

        public final static int notification_bg_low = 2131232840;

        public final static int notification_bg_low_normal = 2131232841;

        public final static int notification_bg_low_pressed = 2131232842;

        public final static int notification_bg_normal = 2131232843;

        public final static int notification_bg_normal_pressed = 2131232844;

        public final static int notification_icon_background = 2131232845;

        public final static int notification_template_icon_bg = 2131232846;

        public final static int notification_template_icon_low_bg = 2131232847;

        public final static int notification_tile_bg = 2131232848;

        public final static int notify_panel_notification_icon_bg = 2131232849;

        public final static int tooltip_frame_dark = 2131233713;

        public final static int tooltip_frame_light = 2131233714;

        private drawable() {
        }
    }

    public final static class id {
        private id() {
        }
    }

    public final static class integer {
        private integer() {
        }
    }

    public final static class interpolator {
        private interpolator() {
        }
    }

    public final static class layout {
        private layout() {
        }
    }

    public final static class string {
        private string() {
        }
    }

    public final static class style {
        private style() {
        }
    }

    public final static class styleable {
        public static final int[] attrIds01 = {
                2130968696, 2130968704, 2130968705, 2130969108,
                2130969109, 2130969110, 2130969111, 2130969112,
                2130969113, 2130969204, 2130969240, 2130969241,
                2130969295, 2130969400, 2130969406, 2130969415,
                2130969416, 2130969420, 2130969456, 2130969540,
                2130969722, 2130969831, 2130969901, 2130969914,
                2130969915, 2130970219, 2130970222, 2130970536,
                2130970546
        };

        public static final int[] attrIds02 = {
                16842931
        };

        public static final int[] attrIds03 = {
                16843071
        };

        public static final int[] attrIds04 = {
        };

        public static final int[] attrIds05 = {
                2130968696, 2130968704, 2130969062, 2130969400,
                2130970222, 2130970546
        };

        public static final int[] attrIds06 = {
                2130969317, 2130969457
        };

        public static final int[] attrIds07 = {
                16842994, 2130968812, 2130968814, 2130969698,
                2130969699, 2130969825, 2130970137, 2130970160
        };

        public static final int[] attrIds08 = {
                16843036, 16843156, 16843157, 16843158,
                16843532, 16843533
        };

        public static final int[] attrIds09 = {
                16842960, 16843161
        };

        public static final int[] attrIds10 = {
                16843161, 16843849, 16843850, 16843851
        };

        public static final int[] attrIds11 = {
                16843033, 2130970186, 2130970533, 2130970535
        };

        public static final int[] attrIds12 = {
                16843074, 2130970528, 2130970529, 2130970530
        };

        public static final int[] attrIds13 = {
                16842804, 16843117, 16843118, 16843119,
                16843120, 16843666, 16843667
        };

        public static final int[] attrIds14 = {
                16842804, 2130968679, 2130968680, 2130968681,
                2130968682, 2130968683, 2130969255, 2130969256,
                2130969258, 2130969259, 2130969261, 2130969262,
                2130969263, 2130969264, 2130969350, 2130969374,
                2130969383, 2130969588, 2130969690, 2130970284,
                2130970315
        };

        public static final int[] attrIds15 = {
                16842839, 16842926, 2130968588, 2130968589,
                2130968590, 2130968591, 2130968592, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597,
                2130968598, 2130968599, 2130968600, 2130968602,
                2130968603, 2130968604, 2130968605, 2130968606,
                2130968607, 2130968608, 2130968609, 2130968610,
                2130968611, 2130968612, 2130968613, 2130968614,
                2130968615, 2130968616, 2130968617, 2130968618,
                2130968619, 2130968620, 2130968625, 2130968642,
                2130968643, 2130968644, 2130968645, 2130968678,
                2130968775, 2130968804, 2130968805, 2130968806,
                2130968807, 2130968808, 2130968816, 2130968817,
                2130969013, 2130969020, 2130969069, 2130969070,
                2130969071, 2130969072, 2130969073, 2130969074,
                2130969075, 2130969082, 2130969083, 2130969090,
                2130969121, 2130969230, 2130969231, 2130969232,
                2130969245, 2130969247, 2130969268, 2130969269,
                2130969292, 2130969293, 2130969294, 2130969415,
                2130969448, 2130969694, 2130969695, 2130969696,
                2130969697, 2130969700, 2130969701, 2130969702,
                2130969703, 2130969704, 2130969705, 2130969706,
                2130969707, 2130969708, 2130969867, 2130969868,
                2130969869, 2130969900, 2130969902, 2130969964,
                2130969969, 2130969970, 2130969971, 2130970084,
                2130970089, 2130970095, 2130970096, 2130970176,
                2130970177, 2130970249, 2130970295, 2130970297,
                2130970298, 2130970299, 2130970301, 2130970302,
                2130970303, 2130970304, 2130970309, 2130970311,
                2130970553, 2130970554, 2130970555, 2130970556,
                2130970634, 2130970694, 2130970695, 2130970696,
                2130970697, 2130970698, 2130970699, 2130970700,
                2130970701, 2130970702, 2130970703
        };

        public static final int[] attrIds16 = {
                2130968648
        };

        public static final int[] attrIds17 = {
                16843173, 16843551, 16844359, 2130968649,
                2130969584
        };

        public static final int[] attrIds18 = {
                16843015, 2130968809, 2130968818, 2130968819
        };

        public static final int[] attrIds19 = {
                2130968671, 2130968672, 2130968736, 2130969068,
                2130969260, 2130969389, 2130970175, 2130970326
        };

        public static final int[] attrIds20 = {
                2130969375, 2130969376, 2130969377, 2130969378,
                2130969379, 2130969380, 2130969381
        };

        public static final int[] attrIds21 = {
                16844082, 16844083, 16844095, 16844143,
                16844144, 2130969373, 2130969382, 2130969383,
                2130969384, 2130970579
        };

        public static final int[] attrIds22 = {
                16843165, 16843166, 16843169, 16843170,
                16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051
        };

        public static final int[] attrIds23 = {
                16843173, 16844052
        };

        public static final int[] attrIds24 = {
                16842927, 16842948, 16843046, 16843047,
                16843048, 2130969241, 2130969246, 2130969787,
                2130970132
        };

        public static final int[] attrIds25 = {
                16842931, 16842996, 16842997, 16843137
        };

        public static final int[] attrIds26 = {
                16843436, 16843437
        };

        public static final int[] attrIds27 = {
                16842766, 16842960, 16843156, 16843230,
                16843231, 16843232
        };

        public static final int[] attrIds28 = {
                16842754, 16842766, 16842960, 16843014,
                16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237,
                16843375, 2130968601, 2130968621, 2130968623,
                2130968650, 2130969107, 2130969426, 2130969427,
                2130969789, 2130969790, 2130969844, 2130970128,
                2130970557
        };

        public static final int[] attrIds29 = {
                16842926, 16843052, 16843053, 16843054,
                16843055, 16843056, 16843057, 2130969904,
                2130970217
        };

        public static final int[] attrIds30 = {
                16843126, 16843465, 2130969856
        };

        public static final int[] attrIds31 = {
                2130970198
        };

        public static final int[] attrIds32 = {
                2130969862, 2130969865
        };

        public static final int[] attrIds33 = {
                16842970, 16843039, 16843296, 16843364,
                2130969055, 2130969098, 2130969220, 2130969393,
                2130969431, 2130969594, 2130969961, 2130969962,
                2130970081, 2130970082, 2130970218, 2130970225,
                2130970640
        };

        public static final int[] attrIds34 = {
                16842930, 16843126, 16843131, 16843362,
                2130969901
        };

        public static final int[] attrIds35 = {
                16843036, 16843156, 16843157, 16843158,
                16843532, 16843533
        };

        public static final int[] attrIds36 = {
                16843161
        };

        public static final int[] attrIds37 = {
                16843044, 16843045, 16843074, 2130970136,
                2130970185, 2130970247, 2130970248, 2130970250,
                2130970523, 2130970524, 2130970525, 2130970569,
                2130970570, 2130970571
        };

        public static final int[] attrIds38 = {
                16842901, 16842902, 16842903, 16842904,
                16842905, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843660,
                16843692, 16843869, 16843958, 16843959,
                16844165, 2130969374, 2130969383, 2130970284,
                2130970315, 2130970580
        };

        public static final int[] attrIds39 = {
                16842927, 16843072, 2130968810, 2130969064,
                2130969065, 2130969108, 2130969109, 2130969110,
                2130969111, 2130969112, 2130969113, 2130969722,
                2130969723, 2130969770, 2130969788, 2130969829,
                2130969830, 2130969901, 2130970219, 2130970220,
                2130970221, 2130970536, 2130970538, 2130970539,
                2130970540, 2130970541, 2130970542, 2130970543,
                2130970544, 2130970545
        };

        public static final int[] attrIds40 = {
                16842752, 16842851, 16842879, 16842964,
                16842965, 16842966, 16842967, 16842968,
                16842969, 16842970, 16842972, 16842976,
                16843033, 16843071, 16843072, 16843285,
                16843432, 16843433, 16843434, 16843685,
                16843696, 16843697, 16843698, 16843699,
                16843700, 16843840, 16843883, 16843884,
                2130969863, 2130969864, 2130970318
        };

        public static final int[] attrIds41 = {
                16842964, 2130968706, 2130968707
        };

        public static final int[] attrIds42 = {
                16842960, 16842994, 16842995
        };

        private styleable() {
        }
    }

}
