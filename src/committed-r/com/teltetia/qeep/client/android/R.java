package com.teltetia.qeep.client.android;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int anim_in = 2130771980;

        public static int anim_out = 2130771981;

        public static int cycle_7 = 2130771996;

        public static int enter_from_bottom = 2130772001;

        public static int enter_from_left = 2130772002;

        public static int enter_from_right = 2130772003;

        public static int enter_from_top = 2130772004;

        public static int exit_to_bottom = 2130772005;

        public static int exit_to_left = 2130772006;

        public static int exit_to_right = 2130772007;

        public static int exit_to_top = 2130772008;

        public static int shake_animation = 2130772025;

        public static int translucent_enter = 2130772026;

        public static int translucent_exit = 2130772027;
    }

    public static final class attr {
        private attr() {
        }

        public static int age = 2130903087;

        public static int allCapsEnabled = 2130903092;

        public static int aspectRatio = 2130903108;

        public static int buttonBackground = 2130903202;

        public static int buttonIcon = 2130903210;

        public static int buttonTextColor = 2130903218;

        public static int digitsWidth = 2130903519;

        public static int dividerBackground = 2130903522;

        public static int dividerTitle = 2130903529;

        public static int hasArrow = 2130903688;

        public static int icon = 2130903709;

        public static int imageText = 2130903726;

        public static int indicatorBottomMargin = 2130903730;

        public static int indicatorHeight = 2130903734;

        public static int indicatorIcon = 2130903735;

        public static int indicatorIconSelected = 2130903736;

        public static int indicatorSidePadding = 2130903738;

        public static int isChecked = 2130903742;

        public static int isEnabled = 2130903743;

        public static int isProcessing = 2130903748;

        public static int lineColor = 2130903870;

        public static int lineInnerMargin = 2130903872;

        public static int lineOuterMargin = 2130903873;

        public static int maxDigits = 2130903970;

        public static int name = 2130904042;

        public static int optionColor = 2130904062;

        public static int optionDescription = 2130904063;

        public static int optionHasLine = 2130904064;

        public static int optionHasLineTop = 2130904065;

        public static int optionIcon = 2130904066;

        public static int optionIsHighlighted = 2130904067;

        public static int optionSubtitle = 2130904068;

        public static int optionTitle = 2130904069;

        public static int period = 2130904096;

        public static int price = 2130904116;

        public static int pricePerPeriod = 2130904117;

        public static int primaryText = 2130904118;

        public static int shuffle_colorLeft = 2130904231;

        public static int shuffle_colorRight = 2130904232;

        public static int shuffle_differenceScale = 2130904233;

        public static int shuffle_differenceTranslationX = 2130904234;

        public static int shuffle_differenceTranslationY = 2130904235;

        public static int shuffle_infinite = 2130904236;

        public static int shuffle_inlineMove = 2130904237;

        public static int shuffle_layoutLeft = 2130904238;

        public static int shuffle_layoutRight = 2130904239;

        public static int shuffle_numberOfDisplayedCards = 2130904240;

        public static int shuffle_rotation = 2130904241;

        public static int shuffle_rotationEnabled = 2130904242;

        public static int shuffle_stackFrom = 2130904243;

        public static int shuffle_velocityMin = 2130904244;

        public static int spanCount = 2130904259;

        public static int text = 2130904345;

        public static int textColorAge = 2130904389;

        public static int textColorName = 2130904391;

        public static int textSize = 2130904408;

        public static int textSizeAge = 2130904409;

        public static int textSizeName = 2130904410;

        public static int title = 2130904442;

        public static int titleColor = 2130904445;

        public static int tooltipBackground = 2130904463;

        public static int tooltipMaxPosition = 2130904466;

        public static int tooltipPosition = 2130904467;
    }

    public static final class color {
        private color() {
        }

        public static int background = 2131034141;

        public static int background_dialog = 2131034142;

        public static int background_tabs = 2131034147;

        public static int background_tabs_border = 2131034148;

        public static int background_window = 2131034149;

        public static int bgr_recharge_item_special_offer = 2131034150;

        public static int bgr_recharge_item_special_offer_text = 2131034151;

        public static int bgr_recharge_item_special_offer_text2 = 2131034152;

        public static int bgr_recharge_item_special_offer_text3 = 2131034153;

        public static int bgr_selectable_campaign_option_item_text = 2131034154;

        public static int bgr_selectable_option_item_text_advanced_filters = 2131034155;

        public static int bgr_shimmer_card = 2131034156;

        public static int black = 2131034157;

        public static int black_30 = 2131034158;

        public static int black_alpha_32 = 2131034162;

        public static int black_alpha_38 = 2131034163;

        public static int black_alpha_54 = 2131034164;

        public static int black_alpha_87 = 2131034165;

        public static int black_alpha_de = 2131034166;

        public static int black_app_install_ad_gradient = 2131034167;

        public static int black_toolbar_gradient = 2131034168;

        public static int black_two = 2131034169;

        public static int black_two_30 = 2131034170;

        public static int black_two_40 = 2131034171;

        public static int black_two_50 = 2131034172;

        public static int black_two_60 = 2131034173;

        public static int black_two_80 = 2131034174;

        public static int blue = 2131034175;

        public static int blue_border = 2131034176;

        public static int blue_border_2 = 2131034177;

        public static int blue_dark = 2131034178;

        public static int blue_dark_border = 2131034179;

        public static int blue_dark_gradient_end = 2131034180;

        public static int blue_dark_gradient_start = 2131034181;

        public static int blue_gradient_end = 2131034182;

        public static int blue_gradient_end_2 = 2131034183;

        public static int blue_gradient_start = 2131034184;

        public static int blue_gradient_start_2 = 2131034185;

        public static int boom_black_overlay = 2131034186;

        public static int brownish_grey = 2131034195;

        public static int campaign_circles_shimmer = 2131034202;

        public static int colorAccent = 2131034207;

        public static int colorAlternative = 2131034208;

        public static int colorPrimary = 2131034209;

        public static int colorPrimaryDark = 2131034210;

        public static int colored_ripple_effect = 2131034211;

        public static int default_dialog_border = 2131034241;

        public static int default_dialog_gradient_end = 2131034242;

        public static int default_dialog_gradient_start = 2131034243;

        public static int denim_blue = 2131034244;

        public static int dusty_orange = 2131034287;

        public static int gray = 2131034299;

        public static int gray_dark = 2131034300;

        public static int gray_disabled = 2131034301;

        public static int gray_light = 2131034302;

        public static int gray_light_light = 2131034303;

        public static int green = 2131034304;

        public static int green_apple = 2131034305;

        public static int green_border = 2131034306;

        public static int green_gradient_end = 2131034307;

        public static int green_gradient_start = 2131034308;

        public static int greyish_brown = 2131034312;

        public static int mango = 2131034728;

        public static int mango_40 = 2131034729;

        public static int match_stack_card_overlay_like = 2131034730;

        public static int match_stack_card_overlay_pass = 2131034731;

        public static int match_stack_card_overlay_super_like = 2131034732;

        public static int milk = 2131034889;

        public static int orange = 2131034948;

        public static int orange_alpha_15 = 2131034949;

        public static int orange_border = 2131034950;

        public static int orange_gradient_end = 2131034951;

        public static int orange_gradient_start = 2131034952;

        public static int purple_border = 2131034961;

        public static int purple_gradient_end = 2131034962;

        public static int purple_gradient_start = 2131034963;

        public static int q_white = 2131034964;

        public static int red_border = 2131034965;

        public static int red_dark = 2131034966;

        public static int red_gradient_end = 2131034967;

        public static int red_gradient_start = 2131034968;

        public static int ripple_mango_light = 2131034970;

        public static int rust_red = 2131034973;

        public static int selectable_radio_button = 2131034978;

        public static int special_offer_item_selected = 2131034979;

        public static int special_offer_item_selected_text = 2131034980;

        public static int special_offer_item_selected_text2 = 2131034981;

        public static int special_offer_item_unselected = 2131034982;

        public static int special_offer_item_unselected_text = 2131034983;

        public static int special_offer_item_unselected_text2 = 2131034984;

        public static int teal_border = 2131034991;

        public static int teal_gradient_end = 2131034992;

        public static int teal_gradient_start = 2131034993;

        public static int text_dark = 2131034994;

        public static int text_light = 2131034995;

        public static int text_normal = 2131034996;

        public static int text_white = 2131034997;

        public static int transparent = 2131035000;

        public static int warm_grey = 2131035002;

        public static int warm_grey_50 = 2131035003;

        public static int welcome_option_bottom_sheet_title = 2131035004;

        public static int white = 2131035005;

        public static int yellow_border = 2131035006;

        public static int yellow_gradient_end = 2131035007;

        public static int yellow_gradient_start = 2131035008;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_indicator_size = 2131099729;

        public static int border = 2131099733;

        public static int border_image = 2131099734;

        public static int border_thin = 2131099735;

        public static int bottom_modal_offline = 2131099736;

        public static int button_corner_radius = 2131099748;

        public static int button_height = 2131099749;

        public static int button_margin = 2131099750;

        public static int button_width = 2131099751;

        public static int circle_border_width = 2131099755;

        public static int content_padding = 2131099780;

        public static int default_margin = 2131099783;

        public static int dialog_button_side_margin = 2131099834;

        public static int dialog_image_size = 2131099835;

        public static int dialog_title_text_size = 2131099836;

        public static int drawable_padding = 2131099839;

        public static int empty_data_icon_size = 2131099840;

        public static int hairline = 2131099850;

        public static int hotlist_image_size = 2131099858;

        public static int hotlist_item_height = 2131099859;

        public static int indicator_view_pager_indicator_height = 2131099860;

        public static int margin_5_dp = 2131100246;

        public static int margin_8_dp = 2131100247;

        public static int margin_normal = 2131100248;

        public static int match_button_big = 2131100249;

        public static int match_button_side_margin = 2131100250;

        public static int match_button_small = 2131100251;

        public static int match_image_container_bottom_margin = 2131100252;

        public static int match_image_container_top_margin = 2131100253;

        public static int match_profile_image_size = 2131100254;

        public static int match_stack_card_radius = 2131100255;

        public static int match_subtitle_margin = 2131100256;

        public static int match_title_text_size = 2131100257;

        public static int normal_padding = 2131100494;

        public static int notification_background_corner_radius = 2131100497;

        public static int notification_background_height = 2131100498;

        public static int pager_indicator_dot_size = 2131100513;

        public static int pan_modal_scroll_height_fix = 2131100514;

        public static int photo_gallery_corner_radius = 2131100515;

        public static int profile_floating_action_button_size = 2131100516;

        public static int profile_image_size = 2131100517;

        public static int profile_toolbar_height = 2131100518;

        public static int qeep_plus_button_top_margin = 2131100519;

        public static int qeep_plus_image_size = 2131100520;

        public static int qeep_plus_tab_border_height = 2131100521;

        public static int qeep_plus_tab_border_height_highlight = 2131100522;

        public static int qeep_plus_tab_footer_height = 2131100523;

        public static int qeep_plus_tab_header_height = 2131100524;

        public static int qeep_plus_tab_height = 2131100525;

        public static int root_top_margin = 2131100528;

        public static int small_button_corner_radius = 2131100529;

        public static int small_button_height = 2131100530;

        public static int stroke_width = 2131100531;

        public static int stroke_width_super = 2131100532;

        public static int text_size = 2131100537;

        public static int welcome_option_bottom_sheet_button_margin_side = 2131100550;

        public static int welcome_option_bottom_sheet_button_margin_top = 2131100551;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bgr_black_rounded_top_overlay = 2131165312;

        public static int bgr_bordered_round_blue = 2131165313;

        public static int bgr_bordered_round_blue_dark = 2131165314;

        public static int bgr_bordered_round_blue_small = 2131165315;

        public static int bgr_bordered_round_green = 2131165316;

        public static int bgr_bordered_round_orange = 2131165317;

        public static int bgr_bordered_round_orange_small = 2131165318;

        public static int bgr_bordered_round_purple = 2131165319;

        public static int bgr_bordered_round_purple_small = 2131165320;

        public static int bgr_bordered_round_red = 2131165321;

        public static int bgr_bordered_round_teal = 2131165322;

        public static int bgr_bordered_round_yellow = 2131165323;

        public static int bgr_bordered_round_yellow_small = 2131165324;

        public static int bgr_button_shimmer_blue = 2131165325;

        public static int bgr_button_shimmer_green = 2131165326;

        public static int bgr_button_shimmer_white = 2131165327;

        public static int bgr_button_shimmer_wide_white = 2131165328;

        public static int bgr_button_transparent = 2131165329;

        public static int bgr_button_white = 2131165330;

        public static int bgr_buy_option_wait_profile_image = 2131165331;

        public static int bgr_camaign_expire_button = 2131165332;

        public static int bgr_circle_campaign_likes = 2131165333;

        public static int bgr_circle_campaign_visitors = 2131165334;

        public static int bgr_gradient_black = 2131165335;

        public static int bgr_gradient_black_top = 2131165336;

        public static int bgr_gradient_window_background = 2131165337;

        public static int bgr_gray_bordered_orange_round = 2131165338;

        public static int bgr_in_app_notification = 2131165339;

        public static int bgr_match_card_super_like = 2131165340;

        public static int bgr_match_card_super_like_border = 2131165341;

        public static int bgr_n_splash_screen = 2131165342;

        public static int bgr_pan_modal_header = 2131165343;

        public static int bgr_pan_modal_header_green = 2131165344;

        public static int bgr_pan_modal_header_red = 2131165345;

        public static int bgr_plus_store_special_offer_header = 2131165346;

        public static int bgr_primary_button = 2131165347;

        public static int bgr_primary_button_blue = 2131165348;

        public static int bgr_primary_button_white = 2131165349;

        public static int bgr_q_plus_tab_header = 2131165350;

        public static int bgr_refill_credits = 2131165351;

        public static int bgr_round_circle_black_filled = 2131165352;

        public static int bgr_round_circle_blue_filled = 2131165353;

        public static int bgr_round_circle_green_filled = 2131165354;

        public static int bgr_round_circle_mango = 2131165355;

        public static int bgr_round_circle_mango_filled = 2131165356;

        public static int bgr_round_circle_mango_thin = 2131165357;

        public static int bgr_round_circle_red = 2131165358;

        public static int bgr_round_circle_red_filled = 2131165359;

        public static int bgr_round_circle_white_filled = 2131165360;

        public static int bgr_round_circle_window = 2131165361;

        public static int bgr_round_placeholder = 2131165362;

        public static int bgr_rounded_filled_green = 2131165363;

        public static int bgr_rounded_filled_orange = 2131165364;

        public static int bgr_rounded_filled_red = 2131165365;

        public static int bgr_rounded_info = 2131165366;

        public static int bgr_rounded_rectange_filled_orange = 2131165367;

        public static int bgr_rounded_rectangle_border_black_38 = 2131165368;

        public static int bgr_rounded_rectangle_border_orange = 2131165369;

        public static int bgr_rounded_rectangle_photo_count = 2131165370;

        public static int bgr_rounded_rectangle_placeholder = 2131165371;

        public static int bgr_rounded_rectangle_transparent_66 = 2131165372;

        public static int bgr_rounded_selectable_border_black_white = 2131165373;

        public static int bgr_rounded_selectable_border_grey_white = 2131165374;

        public static int bgr_rounded_selectable_border_orange = 2131165375;

        public static int bgr_rounded_selectable_grey_white = 2131165376;

        public static int bgr_rounded_text_placeholder = 2131165377;

        public static int bgr_rounded_top_filled_orange = 2131165378;

        public static int bgr_secondary_button = 2131165379;

        public static int bgr_select_rounded_rectangle_border_grey = 2131165380;

        public static int bgr_selectable_border_orange = 2131165381;

        public static int bgr_selectable_check_mark = 2131165382;

        public static int bgr_selectable_font_grey_orange = 2131165383;

        public static int bgr_selectable_google_play = 2131165384;

        public static int bgr_small_rectangular_rounded_button = 2131165385;

        public static int bgr_special_offer_gradient_black = 2131165386;

        public static int bgr_tab_selected = 2131165387;

        public static int bgr_tab_unselected = 2131165388;

        public static int bgr_white_border_circle = 2131165389;

        public static int bgr_white_circle_with_border_mango = 2131165390;

        public static int chat_request_declined = 2131165401;

        public static int chat_request_icon = 2131165402;

        public static int chat_request_pending = 2131165403;

        public static int check_on = 2131165404;

        public static int ic_account_balance_coins = 2131165504;

        public static int ic_activity_favorites = 2131165505;

        public static int ic_activity_favorites_selected = 2131165506;

        public static int ic_activity_liked_you = 2131165507;

        public static int ic_activity_liked_you_selected = 2131165508;

        public static int ic_activity_visitors = 2131165509;

        public static int ic_activity_visitors_selected = 2131165510;

        public static int ic_add_a_photo_48_px = 2131165511;

        public static int ic_add_filter = 2131165512;

        public static int ic_arrow_down = 2131165515;

        public static int ic_arrow_right = 2131165516;

        public static int ic_back_arrow_black = 2131165517;

        public static int ic_block_ads_white = 2131165518;

        public static int ic_bubble_orange = 2131165519;

        public static int ic_camera_grey = 2131165520;

        public static int ic_chat_reply = 2131165525;

        public static int ic_chat_request = 2131165526;

        public static int ic_chat_request_circle_orange_white = 2131165527;

        public static int ic_chat_request_white = 2131165528;

        public static int ic_chatbubble_me = 2131165529;

        public static int ic_chatbubble_partner = 2131165530;

        public static int ic_check_disabled = 2131165531;

        public static int ic_check_off = 2131165532;

        public static int ic_check_on = 2131165533;

        public static int ic_circle_add_picture = 2131165534;

        public static int ic_circle_blocked_user_empty = 2131165535;

        public static int ic_circle_chat_request_black = 2131165536;

        public static int ic_circle_chat_request_mango = 2131165537;

        public static int ic_circle_chat_request_mango_filled = 2131165538;

        public static int ic_circle_grey_blocked = 2131165539;

        public static int ic_circle_grey_chat_request = 2131165540;

        public static int ic_circle_grey_favorites = 2131165541;

        public static int ic_circle_grey_like = 2131165542;

        public static int ic_circle_grey_message = 2131165543;

        public static int ic_circle_grey_visitors = 2131165544;

        public static int ic_circle_like_black = 2131165545;

        public static int ic_circle_like_mango = 2131165546;

        public static int ic_close_grey = 2131165549;

        public static int ic_close_profile = 2131165550;

        public static int ic_close_white_48_px = 2131165551;

        public static int ic_conv_declined = 2131165552;

        public static int ic_conversation_gif = 2131165553;

        public static int ic_conversation_item_super_like = 2131165554;

        public static int ic_credits_2500 = 2131165555;

        public static int ic_credits_300 = 2131165556;

        public static int ic_credits_550 = 2131165557;

        public static int ic_credits_8000 = 2131165558;

        public static int ic_credits_mango = 2131165559;

        public static int ic_dialog_camera = 2131165560;

        public static int ic_dialog_facebook = 2131165561;

        public static int ic_dialog_important = 2131165562;

        public static int ic_dialog_location = 2131165563;

        public static int ic_dialog_read = 2131165564;

        public static int ic_drinking = 2131165565;

        public static int ic_drinking_mango = 2131165566;

        public static int ic_education = 2131165567;

        public static int ic_education_mango = 2131165568;

        public static int ic_email_white = 2131165569;

        public static int ic_error_no_connection = 2131165570;

        public static int ic_error_red_24dp = 2131165571;

        public static int ic_error_unknown = 2131165572;

        public static int ic_exercise = 2131165573;

        public static int ic_exercise_mango = 2131165574;

        public static int ic_family = 2131165575;

        public static int ic_family_mango = 2131165576;

        public static int ic_favorite_active = 2131165577;

        public static int ic_favorite_inactive = 2131165578;

        public static int ic_female_grey = 2131165579;

        public static int ic_female_orange = 2131165580;

        public static int ic_filter = 2131165581;

        public static int ic_gif = 2131165583;

        public static int ic_heart_green_48 = 2131165584;

        public static int ic_height = 2131165585;

        public static int ic_height_mango = 2131165586;

        public static int ic_home_town = 2131165587;

        public static int ic_i_want = 2131165588;

        public static int ic_i_want_mango = 2131165589;

        public static int ic_important_old = 2131165590;

        public static int ic_info = 2131165591;

        public static int ic_info_24_px = 2131165592;

        public static int ic_info_check = 2131165593;

        public static int ic_info_close = 2131165594;

        public static int ic_labeled_logo = 2131165596;

        public static int ic_languages = 2131165597;

        public static int ic_location_circle_grey = 2131165598;

        public static int ic_logo_70 = 2131165599;

        public static int ic_logo_grey = 2131165600;

        public static int ic_lookup_48_chat_request = 2131165601;

        public static int ic_lookup_48_discovery_advanced_filters = 2131165602;

        public static int ic_lookup_48_favored_you = 2131165603;

        public static int ic_lookup_48_no_ads = 2131165604;

        public static int ic_lookup_48_profile_photos = 2131165605;

        public static int ic_lookup_48_qeep_logo = 2131165606;

        public static int ic_lookup_48_read_receipt = 2131165607;

        public static int ic_lookup_48_super_like = 2131165608;

        public static int ic_lookup_48_undo_dislike = 2131165609;

        public static int ic_lookup_48_unlimited_likes = 2131165610;

        public static int ic_lookup_48_unlock_user = 2131165611;

        public static int ic_lookup_48_visited_you = 2131165612;

        public static int ic_male_grey = 2131165616;

        public static int ic_male_orange = 2131165617;

        public static int ic_match_stack_explanatory_left = 2131165618;

        public static int ic_match_stack_explanatory_right = 2131165619;

        public static int ic_match_stack_revert = 2131165620;

        public static int ic_match_stack_revert_inactive = 2131165621;

        public static int ic_match_stack_smiley = 2131165622;

        public static int ic_match_superlike = 2131165623;

        public static int ic_menu_chat_request = 2131165624;

        public static int ic_menu_profile_picture = 2131165625;

        public static int ic_menu_swap_picture = 2131165626;

        public static int ic_navigation_activity = 2131165631;

        public static int ic_navigation_activity_selected = 2131165632;

        public static int ic_navigation_chat = 2131165633;

        public static int ic_navigation_chat_selected = 2131165634;

        public static int ic_navigation_match = 2131165635;

        public static int ic_navigation_match_selected = 2131165636;

        public static int ic_navigation_nearby = 2131165637;

        public static int ic_navigation_nearby_selected = 2131165638;

        public static int ic_navigation_profile = 2131165639;

        public static int ic_navigation_profile_selected = 2131165640;

        public static int ic_notification_transparent = 2131165641;

        public static int ic_pets = 2131165642;

        public static int ic_pets_mango = 2131165643;

        public static int ic_photo_picker_add = 2131165644;

        public static int ic_photo_picker_remove = 2131165645;

        public static int ic_picker_fb = 2131165646;

        public static int ic_picker_gallery = 2131165647;

        public static int ic_picker_insta = 2131165648;

        public static int ic_picture_placeholder = 2131165649;

        public static int ic_plus_store = 2131165650;

        public static int ic_preferences = 2131165651;

        public static int ic_profession = 2131165652;

        public static int ic_profession_mango = 2131165653;

        public static int ic_profile_chat = 2131165654;

        public static int ic_profile_chat_request = 2131165655;

        public static int ic_profile_chat_request_respond = 2131165656;

        public static int ic_profile_chat_request_x = 2131165657;

        public static int ic_profile_coins = 2131165658;

        public static int ic_profile_complete = 2131165659;

        public static int ic_profile_details_arrow = 2131165660;

        public static int ic_profile_dislike = 2131165661;

        public static int ic_profile_favorite_green = 2131165662;

        public static int ic_profile_favorite_white = 2131165663;

        public static int ic_profile_favorites = 2131165664;

        public static int ic_profile_hometown = 2131165665;

        public static int ic_profile_location = 2131165666;

        public static int ic_q_credits = 2131165667;

        public static int ic_q_plus = 2131165668;

        public static int ic_qeep_icon_white_small = 2131165669;

        public static int ic_qeep_menu = 2131165670;

        public static int ic_qeep_plus_like = 2131165671;

        public static int ic_qeep_plus_undo = 2131165672;

        public static int ic_qeep_settings = 2131165673;

        public static int ic_qplus_page_filters = 2131165674;

        public static int ic_refill_credits_google_play = 2131165675;

        public static int ic_refill_credits_google_play_selected = 2131165676;

        public static int ic_relationship = 2131165677;

        public static int ic_relationship_mango = 2131165678;

        public static int ic_religion = 2131165679;

        public static int ic_religion_mango = 2131165680;

        public static int ic_safety_tips = 2131165683;

        public static int ic_secure_black_24 = 2131165685;

        public static int ic_secure_white_24 = 2131165686;

        public static int ic_send = 2131165687;

        public static int ic_sign_in_email = 2131165688;

        public static int ic_sign_in_facebook = 2131165689;

        public static int ic_sign_in_google = 2131165690;

        public static int ic_smoking = 2131165691;

        public static int ic_smoking_mango = 2131165692;

        public static int ic_star_sign = 2131165693;

        public static int ic_super_match = 2131165694;

        public static int ic_superlike_white = 2131165695;

        public static int ic_superlike_white_48_px = 2131165696;

        public static int ic_thanks_mango = 2131165697;

        public static int ic_tooltip = 2131165698;

        public static int ic_tooltip_favorites = 2131165699;

        public static int ic_tooltip_like = 2131165700;

        public static int ic_tooltip_visitors = 2131165701;

        public static int ic_treasure_chest = 2131165702;

        public static int ic_unlock = 2131165703;

        public static int ic_wait_likes = 2131165705;

        public static int img_campaign_circles_likes = 2131165707;

        public static int img_campaign_circles_visitors = 2131165708;

        public static int indicator_stretchable_dot = 2131165709;

        public static int indicator_stretchable_dot_selected = 2131165710;

        public static int line_fast_view = 2131165711;

        public static int line_fast_view_light = 2131165712;

        public static int lst_qeep_logo_on_mango = 2131165713;

        public static int lst_qeep_plus_feature_chat_request = 2131165714;

        public static int lst_qeep_plus_feature_discovery_advanced_filters = 2131165715;

        public static int lst_qeep_plus_feature_no_ads = 2131165716;

        public static int lst_qeep_plus_feature_read_receipt = 2131165717;

        public static int lst_qeep_plus_feature_super_like = 2131165718;

        public static int lst_qeep_plus_feature_undo_dislike = 2131165719;

        public static int lst_qeep_plus_feature_unlimited_like = 2131165720;

        public static int lst_qeep_plus_feature_unlock_user = 2131165721;

        public static int lst_refill_credits_google_play = 2131165722;

        public static int lst_refill_credits_google_play_selected = 2131165723;

        public static int radio_off = 2131165805;

        public static int selector_bgr_round_send_btn = 2131165807;

        public static int selector_dialog_checkbox = 2131165808;

        public static int selector_edit_text = 2131165809;

        public static int selector_match_btn_bgr = 2131165810;

        public static int selector_next = 2131165811;

        public static int selector_tab_color = 2131165812;

        public static int shape_dot_nonselected = 2131165813;

        public static int shape_dot_nonselected_white = 2131165814;

        public static int shape_dot_selected = 2131165815;

        public static int shape_dot_selected_white = 2131165816;

        public static int shape_selection_border = 2131165817;

        public static int vertical_divider_background_window = 2131165821;

        public static int vertical_divider_dark_grey = 2131165822;

        public static int vertical_profile_details_divider = 2131165823;
    }

    public static final class font {
        private font() {
        }

        public static int roboto_black = 2131230720;

        public static int roboto_bold = 2131230721;

        public static int roboto_light = 2131230722;

        public static int roboto_medium = 2131230723;

        public static int roboto_regular = 2131230724;

        public static int roboto_thin = 2131230725;
    }

    public static final class id {
        private id() {
        }

        public static int AddressView = 2131296257;

        public static int AppBarLayout = 2131296258;

        public static int BaseViewPager = 2131296261;

        public static int BottomNavigation = 2131296262;

        public static int CancelButton = 2131296264;

        public static int ConnectInstagramButton = 2131296265;

        public static int ContainerInAppNotification = 2131296266;

        public static int ContainerView = 2131296267;

        public static int DialogButtonContainer = 2131296270;

        public static int DialogImage = 2131296271;

        public static int DialogMessage = 2131296272;

        public static int DialogProfileImage = 2131296273;

        public static int DialogSubtitle = 2131296274;

        public static int DialogTitle = 2131296275;

        public static int DividerBackground = 2131296276;

        public static int DividerBackground2 = 2131296277;

        public static int DividerLabel = 2131296278;

        public static int FragmentContainer = 2131296280;

        public static int FragmentTopContentSpace = 2131296281;

        public static int InAppNotificationRoundImage = 2131296283;

        public static int LabelTextView = 2131296284;

        public static int LoginEmailText = 2131296285;

        public static int LoginResetPassword = 2131296286;

        public static int NearbyItemImage = 2131296289;

        public static int NoConnectionRetryApiCall = 2131296290;

        public static int PrimaryButton = 2131296291;

        public static int PrimaryButtonDoubleText = 2131296292;

        public static int ProfileAboutMe = 2131296293;

        public static int ProfileDetailsListTitle = 2131296294;

        public static int ProfileDetailsListValue = 2131296295;

        public static int ProfileUserCity = 2131296296;

        public static int ProfileUserDetailsListArrow = 2131296297;

        public static int ProfileUserDetailsListIcon = 2131296298;

        public static int ProgressCircle = 2131296299;

        public static int ProgressView = 2131296300;

        public static int SecondaryButton = 2131296306;

        public static int SeekBar = 2131296307;

        public static int SplashFacebookLoginButton = 2131296308;

        public static int SplashOtherOptions = 2131296309;

        public static int SwitchNotifyEmail = 2131296310;

        public static int SwitchNotifyEmailContainer = 2131296311;

        public static int SwitchNotifyInApp = 2131296312;

        public static int SwitchNotifyInAppContainer = 2131296313;

        public static int SwitchNotifyPush = 2131296314;

        public static int SwitchNotifyPushContainer = 2131296315;

        public static int TabLayout = 2131296318;

        public static int TitleTextView = 2131296319;

        public static int ToastText = 2131296320;

        public static int Toolbar = 2131296321;

        public static int ToolbarBadge = 2131296322;

        public static int UserDetailsContainer = 2131296323;

        public static int WaitSuperLikesContainer = 2131296324;

        public static int action_chat_report = 2131296370;

        public static int action_chat_request_delete = 2131296371;

        public static int action_chat_unmatch = 2131296372;

        public static int action_match_stack_filter = 2131296377;

        public static int action_my_photos_primary = 2131296383;

        public static int action_my_photos_switch = 2131296384;

        public static int action_profile_block = 2131296385;

        public static int action_profile_favorite = 2131296386;

        public static int action_profile_remove_favorite = 2131296387;

        public static int action_profile_report = 2131296388;

        public static int action_profile_unblock = 2131296389;

        public static int action_profile_unmatch = 2131296390;

        public static int add_photo_btn = 2131296397;

        public static int add_sign = 2131296398;

        public static int address_footer = 2131296399;

        public static int adjustable_view_pager = 2131296402;

        public static int advanced_settings_header = 2131296403;

        public static int advanced_settings_item = 2131296404;

        public static int age = 2131296405;

        public static int app_bar_layout = 2131296416;

        public static int badge = 2131296427;

        public static int badge_shimmer = 2131296428;

        public static int badge_shimmer_two = 2131296429;

        public static int balance_item_icon = 2131296430;

        public static int balance_item_subtitle = 2131296431;

        public static int balance_item_title = 2131296432;

        public static int balance_view = 2131296433;

        public static int blocking_error_icon = 2131296446;

        public static int blocking_overlay = 2131296447;

        public static int bottom = 2131296450;

        public static int bottom_bar = 2131296451;

        public static int btn_chat_request_accept = 2131296464;

        public static int btn_chat_request_decline = 2131296465;

        public static int btn_chat_request_declined_ok = 2131296466;

        public static int button = 2131296468;

        public static int button_container = 2131296471;

        public static int button_icon = 2131296472;

        public static int campaign_expire_button = 2131296475;

        public static int cardDialog = 2131296479;

        public static int card_stack_view = 2131296482;

        public static int card_view = 2131296483;

        public static int center_image = 2131296489;

        public static int chat_hairline = 2131296498;

        public static int chat_input_mask = 2131296499;

        public static int chat_input_mask_declined = 2131296500;

        public static int chat_input_mask_focus_me = 2131296501;

        public static int chat_input_mask_gif = 2131296502;

        public static int chat_input_mask_input_container = 2131296503;

        public static int chat_input_mask_input_text = 2131296504;

        public static int chat_input_mask_request_container = 2131296505;

        public static int chat_input_mask_request_other = 2131296506;

        public static int chat_input_mask_send = 2131296507;

        public static int chat_message_item_image = 2131296508;

        public static int chat_message_item_text = 2131296509;

        public static int chat_message_item_time = 2131296510;

        public static int chat_message_item_timestamp = 2131296511;

        public static int chat_online_state = 2131296512;

        public static int chat_overview_divider_matches = 2131296513;

        public static int chat_overview_divider_messages = 2131296514;

        public static int chat_overview_divider_messages_hairline = 2131296515;

        public static int chat_overview_recycler_view_matches = 2131296516;

        public static int chat_overview_recycler_view_messages = 2131296517;

        public static int chat_partner_profile_image = 2131296518;

        public static int chat_request_pending_text = 2131296519;

        public static int chat_toolbar_title = 2131296520;

        public static int chat_typing_indicator = 2131296521;

        public static int check_button = 2131296522;

        public static int check_button_text = 2131296523;

        public static int circle_icon = 2131296528;

        public static int circle_icon_background = 2131296529;

        public static int close_icon = 2131296535;

        public static int code_edit_text = 2131296537;

        public static int collapsing_toolbar = 2131296540;

        public static int container = 2131296555;

        public static int container_about_me = 2131296556;

        public static int container_content = 2131296557;

        public static int container_name_age = 2131296558;

        public static int content = 2131296559;

        public static int conversation_match_item = 2131296564;

        public static int conversation_preview_icon = 2131296565;

        public static int conversation_subtitle = 2131296566;

        public static int conversation_view_gif = 2131296567;

        public static int conversation_view_picture = 2131296568;

        public static int conversation_view_reply_arrow = 2131296569;

        public static int conversation_view_super_match = 2131296570;

        public static int conversation_view_title = 2131296571;

        public static int conversations_overview_empty_message = 2131296572;

        public static int coordinator = 2131296573;

        public static int coordinator_layout_profile = 2131296574;

        public static int countdownText = 2131296576;

        public static int debugMemoryInfo = 2131296588;

        public static int description_email = 2131296595;

        public static int description_text = 2131296596;

        public static int description_text_part2 = 2131296597;

        public static int dialog_abuse_report_container = 2131296603;

        public static int dialog_abuse_report_radio_group = 2131296604;

        public static int dialog_abuse_report_title = 2131296605;

        public static int dialog_base_cost_of_service = 2131296606;

        public static int dialog_container = 2131296609;

        public static int dialog_icon_view = 2131296610;

        public static int dialog_image_container = 2131296611;

        public static int display_more_button = 2131296620;

        public static int display_more_container = 2131296621;

        public static int divider = 2131296622;

        public static int divider_view = 2131296623;

        public static int dlg_description = 2131296624;

        public static int dlg_image_view = 2131296625;

        public static int dlg_navigation = 2131296626;

        public static int dlg_title = 2131296627;

        public static int edit = 2131296643;

        public static int edit_container = 2131296644;

        public static int edit_profile = 2131296645;

        public static int edit_text = 2131296647;

        public static int empty_data_container = 2131296650;

        public static int empty_data_container_image = 2131296651;

        public static int empty_data_container_text = 2131296652;

        public static int empty_data_container_title = 2131296653;

        public static int empty_list_container = 2131296654;

        public static int end = 2131296655;

        public static int error_container = 2131296662;

        public static int fab_1 = 2131296666;

        public static int fab_2 = 2131296667;

        public static int fab_3 = 2131296668;

        public static int fake_facebook_login_button = 2131296670;

        public static int footer = 2131296686;

        public static int fragment_recycler_view_loader = 2131296690;

        public static int gallery_progress_bar = 2131296693;

        public static int giphy_container = 2131296708;

        public static int grp_about_me = 2131296740;

        public static int grp_item_container = 2131296741;

        public static int guideline = 2131296742;

        public static int guideline1 = 2131296743;

        public static int guideline_c = 2131296744;

        public static int guideline_vertical = 2131296745;

        public static int hairline = 2131296746;

        public static int hairline2 = 2131296747;

        public static int header = 2131296749;

        public static int header_background = 2131296752;

        public static int header_flag = 2131296753;

        public static int header_slider = 2131296754;

        public static int headline = 2131296756;

        public static int headline_title = 2131296757;

        public static int hint = 2131296759;

        public static int icon = 2131296771;

        public static int icon_declined = 2131296772;

        public static int icon_super_match = 2131296775;

        public static int icon_view = 2131296776;

        public static int image_container = 2131296781;

        public static int image_text_view = 2131296784;

        public static int image_view = 2131296785;

        public static int image_view_1 = 2131296786;

        public static int image_view_2 = 2131296787;

        public static int image_view_3 = 2131296788;

        public static int image_view_dummy = 2131296789;

        public static int image_view_image_view = 2131296790;

        public static int image_view_image_view_shimmer = 2131296791;

        public static int imgSplashLogo = 2131296792;

        public static int img_pager_item = 2131296793;

        public static int in_app_notification_view_badge = 2131296795;

        public static int in_app_notification_view_badge_text = 2131296796;

        public static int in_app_notification_view_image = 2131296797;

        public static int in_app_notification_view_message_view = 2131296798;

        public static int in_app_notification_view_title_view = 2131296799;

        public static int indicator_recycler_view_recycler_view = 2131296802;

        public static int indicator_text = 2131296803;

        public static int indicator_view_pager = 2131296804;

        public static int inner_container = 2131296809;

        public static int input_edit_text = 2131296810;

        public static int input_text_counter = 2131296811;

        public static int input_title = 2131296812;

        public static int item_locked_inner_screen = 2131296817;

        public static int item_locked_screen = 2131296818;

        public static int label_picture_state = 2131296822;

        public static int left_overlay = 2131296828;

        public static int lines_bot = 2131296835;

        public static int lines_top = 2131296836;

        public static int loading_container = 2131296841;

        public static int location_footer = 2131296842;

        public static int location_text = 2131296843;

        public static int location_title = 2131296844;

        public static int logo = 2131296845;

        public static int lower_container = 2131296847;

        public static int lower_text_container = 2131296848;

        public static int map = 2131296851;

        public static int margin_wrapper_hotfix = 2131296852;

        public static int match_stack_card_empty_data_view = 2131296857;

        public static int match_stack_card_explanatory_image_view = 2131296858;

        public static int match_stack_card_explanatory_view = 2131296859;

        public static int match_stack_card_initial_loading_view = 2131296860;

        public static int match_stack_item_age = 2131296861;

        public static int match_stack_item_button = 2131296862;

        public static int match_stack_item_button_revert = 2131296863;

        public static int match_stack_item_button_smile = 2131296864;

        public static int match_stack_item_button_super_like = 2131296865;

        public static int match_stack_item_icon_info = 2131296866;

        public static int match_stack_item_image = 2131296867;

        public static int match_stack_item_name = 2131296868;

        public static int match_stack_item_overlay = 2131296869;

        public static int match_stack_item_super_like_overlay = 2131296870;

        public static int match_stack_item_undo_hint = 2131296871;

        public static int matches_toolbar = 2131296872;

        public static int menu_item_q_plus = 2131296895;

        public static int message_container = 2131296898;

        public static int message_text = 2131296899;

        public static int motionLayout = 2131296914;

        public static int name = 2131296940;

        public static int name_and_age = 2131296941;

        public static int nearby_missing_location_button = 2131296949;

        public static int nearby_missing_location_container = 2131296950;

        public static int nearby_view_new_btn = 2131296951;

        public static int new_label = 2131296958;

        public static int offline_overlay = 2131296968;

        public static int online_state_view = 2131296972;

        public static int option_description = 2131296988;

        public static int option_icon = 2131296989;

        public static int option_overlay_selector = 2131296990;

        public static int option_positive = 2131296991;

        public static int option_subtitle = 2131296992;

        public static int option_switch = 2131296993;

        public static int option_title = 2131296994;

        public static int options_container = 2131296995;

        public static int options_container_wrapper = 2131296996;

        public static int overlay = 2131297000;

        public static int overlay_selector = 2131297001;

        public static int payment_option_tabs = 2131297013;

        public static int pending_icon = 2131297015;

        public static int photo_count = 2131297018;

        public static int photo_count_container = 2131297019;

        public static int photo_locked_button = 2131297020;

        public static int photo_locked_text = 2131297021;

        public static int photo_locked_title = 2131297022;

        public static int plus_store_item_description = 2131297024;

        public static int plus_store_item_icon = 2131297025;

        public static int plus_store_item_title = 2131297026;

        public static int plus_store_product_button = 2131297027;

        public static int plus_store_product_description = 2131297028;

        public static int plus_store_product_title = 2131297029;

        public static int plus_store_special_offer_full_price = 2131297030;

        public static int plus_store_special_offer_header = 2131297031;

        public static int plus_store_special_offer_price = 2131297032;

        public static int plus_store_special_offer_total_credits = 2131297033;

        public static int primary_text = 2131297040;

        public static int privacy_settings_ad_consent = 2131297041;

        public static int profile_btn_add_photo = 2131297042;

        public static int profile_btn_chat = 2131297043;

        public static int profile_btn_like = 2131297044;

        public static int profile_btn_photo = 2131297045;

        public static int profile_city = 2131297046;

        public static int profile_container_instagramm = 2131297047;

        public static int profile_divider_about_me = 2131297048;

        public static int profile_divider_instagram = 2131297049;

        public static int profile_image = 2131297050;

        public static int profile_options_arrow = 2131297051;

        public static int profile_options_balance = 2131297052;

        public static int profile_options_complete = 2131297053;

        public static int profile_options_extra = 2131297054;

        public static int profile_options_favorites = 2131297055;

        public static int profile_options_hairline = 2131297056;

        public static int profile_options_hairline_top = 2131297057;

        public static int profile_options_icon = 2131297058;

        public static int profile_options_label = 2131297059;

        public static int profile_options_plus_store = 2131297060;

        public static int profile_options_preferences = 2131297061;

        public static int profile_options_settings = 2131297062;

        public static int profile_options_subtitle = 2131297063;

        public static int profile_options_title = 2131297064;

        public static int profile_photo_locked_text = 2131297065;

        public static int profile_view_pager = 2131297066;

        public static int profile_view_pager_instagram = 2131297067;

        public static int progress = 2131297068;

        public static int progress_bar = 2131297070;

        public static int radio_both = 2131297075;

        public static int radio_female = 2131297076;

        public static int radio_group = 2131297077;

        public static int radio_male = 2131297078;

        public static int radio_view = 2131297079;

        public static int range_bar = 2131297080;

        public static int range_seekbar_view = 2131297081;

        public static int range_slider_view = 2131297082;

        public static int recycler_view = 2131297089;

        public static int registration_progress_bar = 2131297090;

        public static int remove_photo_btn = 2131297091;

        public static int resend_locked_text = 2131297093;

        public static int resend_text = 2131297094;

        public static int right_overlay = 2131297103;

        public static int ripple_background = 2131297106;

        public static int root_container = 2131297108;

        public static int scroll = 2131297117;

        public static int scrolling_content = 2131297122;

        public static int second_button = 2131297134;

        public static int secondary_text = 2131297136;

        public static int seekbar_view = 2131297138;

        public static int selection_container = 2131297141;

        public static int send_button = 2131297144;

        public static int send_chat_request_icon = 2131297145;

        public static int send_chat_request_progress_bar = 2131297146;

        public static int settings_activity_status = 2131297147;

        public static int settings_blocked_users = 2131297148;

        public static int settings_edit_detail_char_limit = 2131297149;

        public static int settings_edit_detail_date_picker = 2131297150;

        public static int settings_edit_detail_description = 2131297151;

        public static int settings_edit_detail_description_title = 2131297152;

        public static int settings_edit_detail_edit_text = 2131297153;

        public static int settings_edit_detail_edit_text_top = 2131297154;

        public static int settings_edit_detail_gender_container_female = 2131297155;

        public static int settings_edit_detail_gender_container_male = 2131297156;

        public static int settings_edit_detail_icon_female = 2131297157;

        public static int settings_edit_detail_icon_male = 2131297158;

        public static int settings_edit_detail_input_layout = 2131297159;

        public static int settings_edit_detail_radio_button_opt_female = 2131297160;

        public static int settings_edit_detail_radio_button_opt_male = 2131297161;

        public static int shadow_bot = 2131297162;

        public static int shadow_top = 2131297163;

        public static int shimmer_view = 2131297166;

        public static int shimmer_view_inner = 2131297167;

        public static int sign_in_button = 2131297172;

        public static int sign_up_birthdate_error_text = 2131297173;

        public static int sign_up_button_primary_progress = 2131297174;

        public static int sign_up_date_picker = 2131297175;

        public static int sign_up_date_picker_container = 2131297176;

        public static int sign_up_gender_container_female = 2131297177;

        public static int sign_up_gender_container_male = 2131297178;

        public static int sign_up_icon_female = 2131297179;

        public static int sign_up_icon_male = 2131297180;

        public static int sign_up_radio_button_container = 2131297181;

        public static int sign_up_radio_button_opt_female = 2131297182;

        public static int sign_up_radio_button_opt_male = 2131297183;

        public static int sign_up_radio_group = 2131297184;

        public static int slider_view = 2131297190;

        public static int special_offer_button = 2131297204;

        public static int special_offer_container = 2131297205;

        public static int special_offer_count = 2131297206;

        public static int special_offer_description = 2131297207;

        public static int special_offer_icon = 2131297208;

        public static int special_offer_message = 2131297209;

        public static int special_offer_red_label = 2131297210;

        public static int special_offer_title = 2131297211;

        public static int splashOverlay = 2131297212;

        public static int splashProgressBar = 2131297213;

        public static int start = 2131297224;

        public static int subtext = 2131297236;

        public static int swipeRefreshLayout = 2131297245;

        public static int swipe_refresh_layout = 2131297246;

        public static int switch_button = 2131297247;

        public static int switch_global_mode = 2131297248;

        public static int switch_options_item_selected = 2131297249;

        public static int tab_border_top_highlight = 2131297251;

        public static int tab_header_text = 2131297252;

        public static int tab_overlay = 2131297253;

        public static int tab_text_amount = 2131297254;

        public static int tab_text_discount = 2131297255;

        public static int tab_text_item_description = 2131297256;

        public static int tab_text_rate = 2131297257;

        public static int tab_text_total = 2131297258;

        public static int tab_view_tab_layout = 2131297259;

        public static int tabs = 2131297260;

        public static int tag_text_view = 2131297270;

        public static int terms_privcy_policy_text_view = 2131297275;

        public static int text1 = 2131297278;

        public static int text2 = 2131297279;

        public static int textView = 2131297285;

        public static int textView2 = 2131297286;

        public static int text_both = 2131297287;

        public static int text_female = 2131297288;

        public static int text_hint_footer = 2131297289;

        public static int text_input_layout = 2131297292;

        public static int text_input_layout_top = 2131297293;

        public static int text_main_pt1 = 2131297295;

        public static int text_male = 2131297296;

        public static int text_view = 2131297297;

        public static int text_view_1 = 2131297298;

        public static int text_view_abuse_report = 2131297299;

        public static int text_view_abuse_report_title = 2131297300;

        public static int text_view_boom = 2131297301;

        public static int text_view_counter = 2131297302;

        public static int text_view_finances = 2131297303;

        public static int text_view_finances_title = 2131297304;

        public static int text_view_flag = 2131297305;

        public static int text_view_headline = 2131297306;

        public static int text_view_message = 2131297307;

        public static int text_view_period = 2131297308;

        public static int text_view_personal_data = 2131297309;

        public static int text_view_personal_data_title = 2131297310;

        public static int text_view_price = 2131297311;

        public static int text_view_price_per_discount = 2131297312;

        public static int text_view_price_per_period = 2131297313;

        public static int text_view_public = 2131297314;

        public static int text_view_public_title = 2131297315;

        public static int text_view_then = 2131297316;

        public static int text_view_time = 2131297317;

        public static int text_view_title = 2131297318;

        public static int text_view_total = 2131297319;

        public static int tgl_options_item_selected = 2131297326;

        public static int title = 2131297328;

        public static int title_text = 2131297332;

        public static int toolbar = 2131297334;

        public static int toolbar_drop_down_arrow = 2131297335;

        public static int toolbar_progress_bar = 2131297336;

        public static int tooltip = 2131297337;

        public static int tooltip_container = 2131297338;

        public static int tooltip_favorites_icon = 2131297339;

        public static int tooltip_favorites_text = 2131297340;

        public static int tooltip_inner_layout = 2131297341;

        public static int tooltip_likes_icon = 2131297342;

        public static int tooltip_likes_text = 2131297343;

        public static int tooltip_visitors_icon = 2131297344;

        public static int tooltip_visitors_text = 2131297345;

        public static int top = 2131297346;

        public static int top_overlay = 2131297349;

        public static int txt_connection_problem_details = 2131297360;

        public static int txt_connection_problem_title = 2131297361;

        public static int txt_options_item_counter = 2131297362;

        public static int txt_options_item_icon = 2131297363;

        public static int txt_options_item_subtitle = 2131297364;

        public static int txt_options_item_title = 2131297365;

        public static int unified_adview_body = 2131297367;

        public static int unified_adview_call_to_action = 2131297368;

        public static int unified_adview_headline = 2131297369;

        public static int unified_adview_logo = 2131297370;

        public static int unified_adview_media = 2131297371;

        public static int unified_native_ad_view = 2131297372;

        public static int upper_container = 2131297377;

        public static int user_details_recycler_view = 2131297382;

        public static int user_option_view_btn_clear = 2131297383;

        public static int user_option_view_btn_primary = 2131297384;

        public static int user_option_view_btn_secondary = 2131297385;

        public static int user_option_view_subtitle = 2131297386;

        public static int view_item_refill_credits_btn_primary = 2131297392;

        public static int view_item_refill_credits_icon = 2131297393;

        public static int view_item_refill_credits_subtitle = 2131297394;

        public static int view_item_refill_credits_title = 2131297395;

        public static int view_pager_count_dots = 2131297397;

        public static int view_pager_indicator = 2131297398;

        public static int view_shimmer = 2131297399;

        public static int viewpager = 2131297405;

        public static int visited_circle = 2131297408;

        public static int warning = 2131297409;

        public static int watermark = 2131297410;

        public static int web_view = 2131297411;

        public static int welcome_back = 2131297414;

        public static int welcome_option_google = 2131297415;

        public static int welcome_option_mail = 2131297416;

        public static int widget = 2131297419;

        public static int wrapper = 2131297427;
    }

    public static final class integer {
        private integer() {
        }

        public static int ProfileMaxEditorInput = 2131361792;
    }

    public static final class layout {
        private layout() {
        }

        public static int action_bar_default = 2131492892;

        public static int activity_base_layout = 2131492893;

        public static int activity_chat_layout = 2131492894;

        public static int activity_sign_up = 2131492895;

        public static int activity_splash_layout = 2131492896;

        public static int activity_welcome_layout = 2131492897;

        public static int dialog_abuse_report = 2131492935;

        public static int dialog_fill_to_display = 2131492936;

        public static int dialog_insufficient_credits = 2131492937;

        public static int dialog_qeep_base = 2131492938;

        public static int dialog_qeep_image = 2131492939;

        public static int dialog_qeep_plus = 2131492940;

        public static int dialog_request_declined = 2131492941;

        public static int dialog_safety_tips = 2131492942;

        public static int dialog_subscription_campaign = 2131492943;

        public static int dialog_verify_email = 2131492944;

        public static int dialog_yes_cancel = 2131492945;

        public static int empty_data_container = 2131492946;

        public static int empty_data_title_container = 2131492947;

        public static int fragment_account_notifications_event_setup = 2131492948;

        public static int fragment_account_privacy = 2131492949;

        public static int fragment_account_verifications = 2131492950;

        public static int fragment_activity_area = 2131492951;

        public static int fragment_album_details = 2131492952;

        public static int fragment_alert_dialog = 2131492953;

        public static int fragment_base_recycler = 2131492954;

        public static int fragment_blocking_error = 2131492955;

        public static int fragment_campaign_circles = 2131492956;

        public static int fragment_chat_chat_request = 2131492957;

        public static int fragment_chat_recycler_view = 2131492958;

        public static int fragment_chat_request_wait = 2131492959;

        public static int fragment_code_required = 2131492960;

        public static int fragment_conversation_overview = 2131492961;

        public static int fragment_create_account = 2131492962;

        public static int fragment_description_button = 2131492963;

        public static int fragment_dialog_boom = 2131492964;

        public static int fragment_dialog_boom_super = 2131492965;

        public static int fragment_dialog_generic = 2131492966;

        public static int fragment_dialog_input_text = 2131492967;

        public static int fragment_dialog_premium_feature = 2131492968;

        public static int fragment_discovery = 2131492969;

        public static int fragment_edit_birthday = 2131492970;

        public static int fragment_edit_email = 2131492971;

        public static int fragment_edit_gender = 2131492972;

        public static int fragment_edit_options = 2131492973;

        public static int fragment_edit_password = 2131492974;

        public static int fragment_edit_text = 2131492975;

        public static int fragment_email_form_with_button = 2131492976;

        public static int fragment_google_maps = 2131492977;

        public static int fragment_image_view = 2131492978;

        public static int fragment_matchstack = 2131492979;

        public static int fragment_missing_agb = 2131492980;

        public static int fragment_my_edit_profile_v2 = 2131492981;

        public static int fragment_my_photo_gallerie = 2131492982;

        public static int fragment_my_profile = 2131492983;

        public static int fragment_options_overview_recycler = 2131492984;

        public static int fragment_people_nearby = 2131492985;

        public static int fragment_picker_overview = 2131492986;

        public static int fragment_plus_store_details = 2131492987;

        public static int fragment_plus_store_overview = 2131492988;

        public static int fragment_plus_store_special_offer = 2131492989;

        public static int fragment_processing_pager = 2131492990;

        public static int fragment_profile_overview = 2131492991;

        public static int fragment_profile_overview_v2 = 2131492992;

        public static int fragment_recycler_view = 2131492993;

        public static int fragment_refill_credits = 2131492994;

        public static int fragment_refill_method = 2131492995;

        public static int fragment_refresh_recycler = 2131492996;

        public static int fragment_sign_in = 2131492997;

        public static int fragment_sign_up_birthdate = 2131492998;

        public static int fragment_sign_up_gender = 2131492999;

        public static int fragment_special_offer = 2131493000;

        public static int fragment_special_offer_info = 2131493001;

        public static int fragment_super_likes_wait = 2131493002;

        public static int fragment_tab_view_pager = 2131493003;

        public static int fragment_text_input = 2131493004;

        public static int fragment_text_input_mail = 2131493005;

        public static int fragment_webview = 2131493006;

        public static int fragment_welcome_screen = 2131493007;

        public static int hair_line_view = 2131493025;

        public static int indicator_recycler_view = 2131493027;

        public static int indicator_view_pager_2_holder_view_image = 2131493028;

        public static int match_stack_card_empty_data_view = 2131493035;

        public static int match_stack_card_explanatory = 2131493036;

        public static int match_stack_card_initial_loading_view = 2131493037;

        public static int match_stack_card_v2 = 2131493038;

        public static int my_edit_profile_content_scrolling = 2131493093;

        public static int my_edit_profile_header = 2131493094;

        public static int profile_action_container = 2131493111;

        public static int profile_content_scrolling = 2131493112;

        public static int profile_header = 2131493113;

        public static int profile_photo_indicator_recycler_view = 2131493114;

        public static int radio_button_item = 2131493115;

        public static int separator_line = 2131493119;

        public static int toast_default = 2131493121;

        public static int view_activity_indicator = 2131493122;

        public static int view_age_range_slider = 2131493123;

        public static int view_arrow_red_label_item = 2131493124;

        public static int view_balance_item = 2131493125;

        public static int view_bottom_nav_tab_item = 2131493126;

        public static int view_bottom_nav_tab_item_badge = 2131493127;

        public static int view_bottom_nav_tab_item_shimmer = 2131493128;

        public static int view_campaign_expire_button = 2131493129;

        public static int view_campaign_option_item = 2131493130;

        public static int view_campaign_trial_option_item = 2131493131;

        public static int view_chat_message_item_other = 2131493132;

        public static int view_chat_message_item_own = 2131493133;

        public static int view_chat_request_user_option_item = 2131493134;

        public static int view_conversations_item = 2131493135;

        public static int view_conversations_matches_item = 2131493136;

        public static int view_conversations_matches_total_count_item = 2131493137;

        public static int view_dialog_vertical_buttons = 2131493138;

        public static int view_discount_campaign_option_item = 2131493139;

        public static int view_double_text_progress_button = 2131493140;

        public static int view_empty_chat = 2131493141;

        public static int view_filter_advanced = 2131493142;

        public static int view_filter_advanced_count = 2131493143;

        public static int view_filter_advanced_range = 2131493144;

        public static int view_generic_user_grid_item = 2131493145;

        public static int view_giphy_message_item_other = 2131493146;

        public static int view_giphy_message_item_own = 2131493147;

        public static int view_icon_progress_button = 2131493148;

        public static int view_image_message_item_other = 2131493149;

        public static int view_image_message_item_own = 2131493150;

        public static int view_image_simple = 2131493151;

        public static int view_in_app_message = 2131493152;

        public static int view_in_app_message_spent = 2131493153;

        public static int view_indicator_tab_item_layout = 2131493154;

        public static int view_item_pager_edit_profile_basic = 2131493155;

        public static int view_item_pager_edit_profile_done = 2131493156;

        public static int view_item_profile_button = 2131493157;

        public static int view_item_profile_entry = 2131493158;

        public static int view_item_refill_credits = 2131493159;

        public static int view_name_age = 2131493160;

        public static int view_name_age_ellipsized = 2131493161;

        public static int view_name_age_separated = 2131493162;

        public static int view_named_divider = 2131493163;

        public static int view_named_divider_line = 2131493164;

        public static int view_nearby_item = 2131493165;

        public static int view_nearby_native_ad = 2131493166;

        public static int view_nearby_new_item = 2131493167;

        public static int view_option_picker = 2131493168;

        public static int view_option_settings = 2131493169;

        public static int view_option_settings_switch = 2131493170;

        public static int view_options_footer = 2131493171;

        public static int view_options_header = 2131493172;

        public static int view_options_info = 2131493173;

        public static int view_options_item = 2131493174;

        public static int view_options_item_check_btn = 2131493175;

        public static int view_options_item_counter_icon = 2131493176;

        public static int view_options_item_hint = 2131493177;

        public static int view_options_item_switch = 2131493178;

        public static int view_options_spacer = 2131493179;

        public static int view_overlay_offline = 2131493180;

        public static int view_pager_layout = 2131493181;

        public static int view_payment_option_tabs = 2131493182;

        public static int view_photo_gallery_item = 2131493183;

        public static int view_plus_store_details_item = 2131493184;

        public static int view_plus_store_overview_item = 2131493185;

        public static int view_plus_store_product_item = 2131493186;

        public static int view_plus_store_special_offer_item = 2131493187;

        public static int view_plus_store_unlimited_item = 2131493188;

        public static int view_primary_button = 2131493189;

        public static int view_primary_button_double_text = 2131493190;

        public static int view_primary_progress_button = 2131493191;

        public static int view_primary_progress_button_white = 2131493192;

        public static int view_profile_arrow_option = 2131493193;

        public static int view_profile_details_list_item = 2131493194;

        public static int view_profile_details_list_placeholder = 2131493195;

        public static int view_profile_option = 2131493196;

        public static int view_profile_option_label = 2131493197;

        public static int view_profile_text_option = 2131493198;

        public static int view_profile_user_and_status = 2131493199;

        public static int view_progress_button = 2131493200;

        public static int view_qeep_plus_pager_item = 2131493201;

        public static int view_qeep_plus_pager_profile_item = 2131493202;

        public static int view_secondary_button = 2131493203;

        public static int view_secondary_button_double_text = 2131493204;

        public static int view_secondary_progress_button = 2131493205;

        public static int view_settings_logo = 2131493206;

        public static int view_settings_radio = 2131493207;

        public static int view_settings_seekbar = 2131493208;

        public static int view_small_button = 2131493209;

        public static int view_special_offer_info_item = 2131493210;

        public static int view_special_offer_item = 2131493211;

        public static int view_special_offer_trial_item = 2131493212;

        public static int view_tab_layout = 2131493213;

        public static int view_tab_premium_feature_product = 2131493214;

        public static int view_ternary_button = 2131493215;

        public static int view_text_button = 2131493216;

        public static int view_text_options_item = 2131493217;

        public static int view_titled_settings_element = 2131493218;

        public static int view_toolbar_badge = 2131493219;

        public static int view_tooltip_bottom = 2131493220;

        public static int view_unified_native_ad_nearby = 2131493221;

        public static int view_user_option_item = 2131493222;

        public static int welcome_options_bottom_sheet = 2131493223;
    }

    public static final class menu {
        private menu() {
        }

        public static int menu_chat = 2131623937;

        public static int menu_match_stack = 2131623938;

        public static int menu_my_photos = 2131623939;

        public static int menu_profile = 2131623940;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131689472;
    }

    public static final class plurals {
        private plurals() {
        }

        public static int album_overview_count = 2131755008;

        public static int notification_summary_count = 2131755010;

        public static int plus_store_product_title_amount_chat_request = 2131755011;

        public static int plus_store_product_title_amount_read_receipt = 2131755012;

        public static int plus_store_product_title_amount_super_likes = 2131755013;

        public static int plus_store_product_title_amount_undo_dislike = 2131755014;

        public static int plus_store_product_title_amount_unlock_user = 2131755015;

        public static int premium_feature_title_chat_request = 2131755016;

        public static int premium_feature_title_read_receipt = 2131755017;

        public static int premium_feature_title_super_likes = 2131755018;

        public static int premium_feature_title_undo_dislike = 2131755019;

        public static int premium_feature_title_unlock_user = 2131755020;

        public static int qeep_plus_tab_credits = 2131755021;

        public static int qeep_plus_tab_month = 2131755022;

        public static int qeep_plus_tab_week = 2131755023;
    }

    public static final class string {
        private string() {
        }

        public static int about_me_text_limit_length_max = 2131886107;

        public static int abuse_report_sent_message = 2131886108;

        public static int abuse_report_sent_message_female = 2131886109;

        public static int abuse_report_sent_title = 2131886110;

        public static int abuse_report_sent_title_female = 2131886111;

        public static int account_messages_fragment_description = 2131886112;

        public static int account_messages_in_app_notifications = 2131886113;

        public static int account_messages_type_email = 2131886114;

        public static int account_messages_type_notifications = 2131886115;

        public static int account_notification_fragment_title = 2131886116;

        public static int account_notification_sound = 2131886117;

        public static int account_notification_vibration = 2131886118;

        public static int account_preferences_about_me_title = 2131886119;

        public static int activity_area_dialog_cost_of_service = 2131886120;

        public static int activity_area_empty_favorites_text = 2131886121;

        public static int activity_area_empty_favoured_you_text = 2131886122;

        public static int activity_area_empty_likes_text = 2131886123;

        public static int activity_area_empty_visitors_text = 2131886124;

        public static int activity_area_tab1 = 2131886125;

        public static int activity_area_tab2 = 2131886126;

        public static int activity_area_tab3 = 2131886127;

        public static int ad_attribution = 2131886128;

        public static int advanced_filter_add_filter = 2131886129;

        public static int advanced_filter_apply_filters = 2131886130;

        public static int advanced_filter_display_complete_profile_hint = 2131886131;

        public static int advanced_filter_display_drinking = 2131886132;

        public static int advanced_filter_display_education = 2131886133;

        public static int advanced_filter_display_exercise = 2131886134;

        public static int advanced_filter_display_family = 2131886135;

        public static int advanced_filter_display_height = 2131886136;

        public static int advanced_filter_display_height_any = 2131886137;

        public static int advanced_filter_display_height_between = 2131886138;

        public static int advanced_filter_display_height_shorter = 2131886139;

        public static int advanced_filter_display_height_taller = 2131886140;

        public static int advanced_filter_display_i_want = 2131886141;

        public static int advanced_filter_display_lang = 2131886142;

        public static int advanced_filter_display_pets = 2131886143;

        public static int advanced_filter_display_profession = 2131886144;

        public static int advanced_filter_display_relationship = 2131886145;

        public static int advanced_filter_display_religion = 2131886146;

        public static int advanced_filter_display_smoker = 2131886147;

        public static int advanced_filter_fragment_title = 2131886148;

        public static int advanced_filter_option_text = 2131886149;

        public static int advanced_filter_option_title = 2131886150;

        public static int advanced_filter_remove_filter = 2131886151;

        public static int advanced_filter_unlock_filter = 2131886152;

        public static int app_name = 2131886154;

        public static int balance_fragment_title = 2131886156;

        public static int balance_fragment_title_credits = 2131886157;

        public static int balance_transaction_with_value_date_negative = 2131886158;

        public static int balance_transaction_with_value_date_positive = 2131886159;

        public static int blocked_user = 2131886160;

        public static int blocked_user_female = 2131886161;

        public static int blocked_user_list_unblock = 2131886162;

        public static int blocked_users_empty_text = 2131886163;

        public static int blocking_error_maintenance_description = 2131886164;

        public static int blocking_error_maintenance_title = 2131886165;

        public static int blocking_error_unknown_description = 2131886166;

        public static int blocking_error_unknown_title = 2131886167;

        public static int button_close = 2131886174;

        public static int button_no_thanks = 2131886175;

        public static int button_send = 2131886176;

        public static int button_write_review = 2131886177;

        public static int campaign_circles_button_text_trial = 2131886178;

        public static int campaign_circles_remaining_time = 2131886179;

        public static int cancel = 2131886180;

        public static int channel_description = 2131886182;

        public static int channel_name = 2131886183;

        public static int chat_image_loading_error_message = 2131886187;

        public static int chat_input_mask_hint = 2131886188;

        public static int chat_please_be_patient = 2131886189;

        public static int chat_request = 2131886190;

        public static int chat_request_accept = 2131886191;

        public static int chat_request_btn_respond = 2131886192;

        public static int chat_request_decline = 2131886193;

        public static int chat_request_empty_text = 2131886194;

        public static int chat_request_pending_name = 2131886195;

        public static int chat_request_title = 2131886196;

        public static int chat_request_wait_message = 2131886197;

        public static int chat_request_wait_title = 2131886198;

        public static int chat_send_request_description = 2131886199;

        public static int chat_send_request_title = 2131886200;

        public static int chat_sending = 2131886201;

        public static int chat_typing_indicator_text = 2131886202;

        public static int chat_waiting_for_reply = 2131886203;

        public static int chat_you_matched_with_format = 2131886204;

        public static int chat_you_send_message_cta_female = 2131886205;

        public static int chat_you_send_message_cta_male = 2131886206;

        public static int code_required_button_text = 2131886208;

        public static int code_required_description = 2131886209;

        public static int code_required_headline = 2131886210;

        public static int code_required_resend_locked_text_email_time = 2131886211;

        public static int code_required_resend_text = 2131886212;

        public static int code_required_subtext = 2131886213;

        public static int code_required_verification_failed = 2131886214;

        public static int colon_and_value = 2131886215;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886216;

        public static int complete_profile_dlg_btn_text = 2131886258;

        public static int complete_profile_dlg_message = 2131886259;

        public static int complete_profile_dlg_title = 2131886260;

        public static int confirm_abuse_report_message = 2131886261;

        public static int confirm_abuse_report_send = 2131886262;

        public static int confirm_abuse_report_title = 2131886263;

        public static int connect_facebook_dialog_button = 2131886264;

        public static int connect_facebook_dialog_text = 2131886265;

        public static int connect_facebook_dialog_title = 2131886266;

        public static int connect_instagram = 2131886267;

        public static int connected = 2131886268;

        public static int conversations_empty_message = 2131886269;

        public static int conversations_empty_no_message_chat_request = 2131886270;

        public static int daily_login_message = 2131886273;

        public static int default_web_client_id = 2131886274;

        public static int dialog_abuse_report_title = 2131886275;

        public static int dialog_abuse_report_title_female = 2131886276;

        public static int dialog_bday_change_limit_reached_message = 2131886277;

        public static int dialog_bday_change_limit_reached_title = 2131886278;

        public static int dialog_chat_request_declined_message = 2131886279;

        public static int dialog_chat_request_declined_title = 2131886280;

        public static int dialog_chat_request_wait_message = 2131886281;

        public static int dialog_chat_request_wait_title = 2131886282;

        public static int dialog_delete_photo_message = 2131886283;

        public static int dialog_delete_photo_title = 2131886284;

        public static int dialog_description_remove_match = 2131886285;

        public static int dialog_facebook_error_message = 2131886286;

        public static int dialog_facebook_error_title = 2131886287;

        public static int dialog_gender_change_limit_reached_message = 2131886288;

        public static int dialog_gender_change_limit_reached_title = 2131886289;

        public static int dialog_google_error_message = 2131886290;

        public static int dialog_google_error_title = 2131886291;

        public static int dialog_likes_wait_btn_subtext = 2131886292;

        public static int dialog_likes_wait_btn_text = 2131886293;

        public static int dialog_likes_wait_message = 2131886294;

        public static int dialog_likes_wait_title = 2131886295;

        public static int dialog_notification_message = 2131886296;

        public static int dialog_notification_primary_btn = 2131886297;

        public static int dialog_notification_secondary_btn = 2131886298;

        public static int dialog_notification_title = 2131886299;

        public static int dialog_option_later = 2131886300;

        public static int dialog_profile_access_refill_credits_message = 2131886301;

        public static int dialog_profile_access_unlock_message = 2131886302;

        public static int dialog_profile_access_unlock_title = 2131886303;

        public static int dialog_profile_photo_rejected_message = 2131886304;

        public static int dialog_profile_photo_rejected_primary_btn = 2131886305;

        public static int dialog_profile_photo_rejected_secondary_btn = 2131886306;

        public static int dialog_profile_photo_rejected_title = 2131886307;

        public static int dialog_profile_photo_required_message = 2131886308;

        public static int dialog_profile_photo_required_primary_btn = 2131886309;

        public static int dialog_profile_photo_required_title = 2131886310;

        public static int dialog_profile_photo_size_message = 2131886311;

        public static int dialog_profile_photo_size_title = 2131886312;

        public static int dialog_rating_best_rating = 2131886313;

        public static int dialog_rating_feedback_hint = 2131886314;

        public static int dialog_rating_feedback_thank_you_message = 2131886315;

        public static int dialog_rating_feedback_thank_you_title = 2131886316;

        public static int dialog_rating_feedback_title = 2131886317;

        public static int dialog_rating_message = 2131886318;

        public static int dialog_rating_title = 2131886319;

        public static int dialog_title_remove_match = 2131886320;

        public static int dialog_verify_email_message = 2131886321;

        public static int discover_qeep_plus = 2131886322;

        public static int discovery_age_label_from_to = 2131886323;

        public static int discovery_age_title = 2131886324;

        public static int discovery_distance_label_dist_max = 2131886325;

        public static int discovery_distance_label_dist_unit = 2131886326;

        public static int discovery_distance_title = 2131886327;

        public static int discovery_gender_both = 2131886328;

        public static int discovery_gender_female = 2131886329;

        public static int discovery_gender_male = 2131886330;

        public static int discovery_gender_title = 2131886331;

        public static int discovery_global_description = 2131886332;

        public static int discovery_global_title = 2131886333;

        public static int discovery_settings_fragment_title = 2131886334;

        public static int divider_or = 2131886335;

        public static int divider_title_new_matches = 2131886336;

        public static int draft_message_with_prefix = 2131886337;

        public static int edit = 2131886338;

        public static int edit_email_change_description = 2131886339;

        public static int email_confirmed = 2131886340;

        public static int email_verification_button_send = 2131886341;

        public static int email_verification_text_confirm = 2131886342;

        public static int email_verification_text_hint_mail = 2131886343;

        public static int email_verification_text_invalid = 2131886344;

        public static int email_verification_text_not_verified = 2131886345;

        public static int email_verification_text_title = 2131886346;

        public static int email_verification_text_verified = 2131886347;

        public static int empty_data_btn_text_discover = 2131886348;

        public static int error_button_retry = 2131886350;

        public static int facebook_app_id = 2131886355;

        public static int facebook_client_token = 2131886356;

        public static int favorite_you = 2131886360;

        public static int favoured_user = 2131886361;

        public static int favoured_user_female = 2131886362;

        public static int fb_login_protocol_scheme = 2131886363;

        public static int fill_to_display_button_text = 2131886365;

        public static int fill_to_display_description = 2131886366;

        public static int fill_to_display_locked_text = 2131886367;

        public static int fill_to_display_title_name = 2131886368;

        public static int firebase_database_url = 2131886369;

        public static int fragment_forgot_password_btn_txt = 2131886370;

        public static int fragment_forgot_password_desc = 2131886371;

        public static int fragment_forgot_password_desc_title = 2131886372;

        public static int fragment_forgot_password_error_not_found = 2131886373;

        public static int fragment_forgot_password_title = 2131886374;

        public static int fragment_google_maps_title = 2131886375;

        public static int fragment_title_activity = 2131886376;

        public static int fragment_title_blocked_users = 2131886377;

        public static int fragment_title_code_required = 2131886378;

        public static int fragment_title_messages = 2131886379;

        public static int fragment_title_missing_agb = 2131886380;

        public static int fragment_title_missing_agb_female = 2131886381;

        public static int fragment_title_my_photo_gallery = 2131886382;

        public static int fragment_title_near_by = 2131886383;

        public static int fragment_title_profile = 2131886384;

        public static int free_trial_button = 2131886385;

        public static int free_trial_message = 2131886386;

        public static int free_trial_subtitle = 2131886387;

        public static int free_trial_title = 2131886388;

        public static int gcm_defaultSenderId = 2131886389;

        public static int google_api_key = 2131886390;

        public static int google_app_id = 2131886391;

        public static int google_crash_reporting_api_key = 2131886392;

        public static int google_storage_bucket = 2131886393;

        public static int height_picker_dlg_positive = 2131886423;

        public static int inapp = 2131886431;

        public static int input_hint_email = 2131886432;

        public static int label_new = 2131886434;

        public static int liked_you = 2131886435;

        public static int loading_potential_matches = 2131886436;

        public static int mail = 2131886453;

        public static int match_fragment_title = 2131886454;

        public static int match_hint_dislike_btn = 2131886455;

        public static int match_hint_dislike_message = 2131886456;

        public static int match_hint_dislike_message_female = 2131886457;

        public static int match_hint_dislike_title = 2131886458;

        public static int match_hint_dislike_title_female = 2131886459;

        public static int match_hint_like_btn = 2131886460;

        public static int match_hint_like_message = 2131886461;

        public static int match_hint_like_title = 2131886462;

        public static int match_hint_like_title_female = 2131886463;

        public static int match_hint_super_like_btn = 2131886464;

        public static int match_hint_super_like_message = 2131886465;

        public static int match_hint_super_like_title = 2131886466;

        public static int match_popup_message = 2131886467;

        public static int match_popup_message_sub = 2131886468;

        public static int match_popup_message_super = 2131886469;

        public static int match_popup_message_super_name = 2131886470;

        public static int match_popup_title = 2131886471;

        public static int match_popup_title_super = 2131886472;

        public static int match_stack_card_like = 2131886473;

        public static int match_stack_card_pass = 2131886474;

        public static int match_stack_card_super_like = 2131886475;

        public static int match_stack_explanatory_left_1 = 2131886476;

        public static int match_stack_explanatory_left_2 = 2131886477;

        public static int match_stack_explanatory_text_right_1 = 2131886478;

        public static int match_stack_explanatory_text_right_2 = 2131886479;

        public static int match_stack_hint_clear = 2131886480;

        public static int match_stack_missed_match = 2131886481;

        public static int matches = 2131886482;

        public static int matches_conversations_empty_message = 2131886483;

        public static int menu_profile_picture_filter = 2131886506;

        public static int missing_agb_btn_text = 2131886508;

        public static int missing_agb_message_part1 = 2131886509;

        public static int missing_agb_message_part2 = 2131886510;

        public static int missing_agb_title = 2131886511;

        public static int missing_agb_title_female = 2131886512;

        public static int nearby_empty_data_button_text = 2131886580;

        public static int nearby_empty_data_text = 2131886581;

        public static int nearby_empty_data_title = 2131886582;

        public static int nearby_missing_permission_location_footer = 2131886583;

        public static int nearby_missing_permission_location_message = 2131886584;

        public static int nearby_missing_permission_location_title = 2131886585;

        public static int nearby_view_new_badge = 2131886586;

        public static int nearby_view_now = 2131886587;

        public static int new_message = 2131886588;

        public static int no = 2131886589;

        public static int no_internet_connection_description = 2131886590;

        public static int no_internet_connection_title = 2131886591;

        public static int no_internet_connection_try_again = 2131886592;

        public static int no_more_matches = 2131886593;

        public static int no_more_matches_title = 2131886594;

        public static int non_premium_photo_view_button = 2131886595;

        public static int non_premium_photo_view_message = 2131886596;

        public static int non_premium_photo_view_title = 2131886597;

        public static int notification_unmatched = 2131886598;

        public static int ok = 2131886609;

        public static int online_status_online = 2131886610;

        public static int open = 2131886611;

        public static int payment_basic_price_per_100_credits = 2131886617;

        public static int payment_no_data_message_credits = 2131886618;

        public static int payment_no_data_message_subscriptions = 2131886619;

        public static int payment_no_options_available_try_again = 2131886620;

        public static int payment_not_supported_error_message = 2131886621;

        public static int payment_not_supported_error_title = 2131886622;

        public static int permission_button_allow = 2131886623;

        public static int permission_button_deny = 2131886624;

        public static int permission_location_rationale_message = 2131886625;

        public static int permission_location_rationale_title = 2131886626;

        public static int permission_location_rationale_turn_on_access_button_text = 2131886627;

        public static int permission_photo_rationale_message = 2131886628;

        public static int permission_photo_rationale_title = 2131886629;

        public static int permission_photo_rationale_turn_on_access_button_text = 2131886630;

        public static int photo_gallery_hint_text = 2131886631;

        public static int picker_overview_connect_fb = 2131886635;

        public static int picker_overview_connect_instagramm = 2131886636;

        public static int picker_overview_fragment_title = 2131886637;

        public static int picker_overview_info_text = 2131886638;

        public static int picker_overview_option_camera_roll = 2131886639;

        public static int picker_overview_option_fb = 2131886640;

        public static int picker_overview_option_instagramm = 2131886641;

        public static int picture_status_confirmed = 2131886642;

        public static int picture_status_pending = 2131886643;

        public static int plus_store_locked_unlimited = 2131886644;

        public static int plus_store_special_offer_button_text = 2131886645;

        public static int plus_store_special_offer_total_credits = 2131886646;

        public static int plus_store_subtitle_chat_request = 2131886647;

        public static int plus_store_subtitle_read_receipt = 2131886648;

        public static int plus_store_subtitle_super_likes = 2131886649;

        public static int plus_store_subtitle_undo_dislike = 2131886650;

        public static int plus_store_subtitle_unlock_user = 2131886651;

        public static int plus_store_title = 2131886652;

        public static int plus_store_title_count_chat_request = 2131886653;

        public static int plus_store_title_count_read_receipt = 2131886654;

        public static int plus_store_title_count_super_likes = 2131886655;

        public static int plus_store_title_count_undo_dislike = 2131886656;

        public static int plus_store_title_count_unlock_user = 2131886657;

        public static int plus_store_unlimited = 2131886658;

        public static int premium_feature_dialog_description_chat_request = 2131886659;

        public static int premium_feature_dialog_description_read_receipt = 2131886660;

        public static int premium_feature_dialog_description_super_likes = 2131886661;

        public static int premium_feature_dialog_description_undo_dislike = 2131886662;

        public static int premium_feature_dialog_description_unlock_user = 2131886663;

        public static int premium_feature_dialog_qeep_plus_button_text_free_amount_feature = 2131886664;

        public static int premium_feature_dialog_qeep_plus_button_text_unlimited_chat_request = 2131886665;

        public static int premium_feature_dialog_qeep_plus_button_text_unlimited_read_receipt = 2131886666;

        public static int premium_feature_dialog_qeep_plus_button_text_unlimited_super_likes = 2131886667;

        public static int premium_feature_dialog_qeep_plus_button_text_unlimited_undo_dislike = 2131886668;

        public static int premium_feature_dialog_qeep_plus_button_text_unlimited_unlock_user = 2131886669;

        public static int premium_feature_dialog_title_chat_request = 2131886670;

        public static int premium_feature_dialog_title_read_receipt = 2131886671;

        public static int premium_feature_dialog_title_super_likes = 2131886672;

        public static int premium_feature_dialog_title_undo_dislike = 2131886673;

        public static int premium_feature_dialog_title_unlock_user = 2131886674;

        public static int press_back_to_close_app = 2131886675;

        public static int price_each = 2131886676;

        public static int privacy_settings_ad_consent = 2131886677;

        public static int privacy_settings_ad_consent_description_personalized = 2131886678;

        public static int privacy_settings_title = 2131886679;

        public static int profile_about_me = 2131886680;

        public static int profile_about_me_dialog_save = 2131886681;

        public static int profile_about_me_dialog_title = 2131886682;

        public static int profile_about_me_hint = 2131886683;

        public static int profile_current_location_city = 2131886684;

        public static int profile_details = 2131886685;

        public static int profile_edit_cancel_dlg_msg = 2131886686;

        public static int profile_edit_cancel_dlg_negative = 2131886687;

        public static int profile_edit_cancel_dlg_positive = 2131886688;

        public static int profile_edit_cancel_dlg_title = 2131886689;

        public static int profile_edit_complete_button = 2131886690;

        public static int profile_edit_complete_thanks = 2131886691;

        public static int profile_edit_done_title = 2131886692;

        public static int profile_edit_languages_yes = 2131886693;

        public static int profile_edit_skip = 2131886694;

        public static int profile_edti_loading = 2131886695;

        public static int profile_empty_user_details = 2131886696;

        public static int profile_instagram_photos = 2131886697;

        public static int profile_menu_block = 2131886698;

        public static int profile_menu_delete_chat_request = 2131886699;

        public static int profile_menu_favorite = 2131886700;

        public static int profile_menu_plus_store = 2131886701;

        public static int profile_menu_preferences = 2131886702;

        public static int profile_menu_report = 2131886703;

        public static int profile_menu_settings = 2131886704;

        public static int profile_menu_unblock = 2131886705;

        public static int profile_menu_unfavorite = 2131886706;

        public static int profile_menu_unmatch = 2131886707;

        public static int profile_option_balance_description = 2131886708;

        public static int profile_option_complete_description = 2131886709;

        public static int profile_option_complete_title = 2131886710;

        public static int profile_option_complete_value = 2131886711;

        public static int profile_option_my_favorites = 2131886712;

        public static int profile_option_my_favorites_description = 2131886713;

        public static int profile_option_plus_store_description = 2131886714;

        public static int profile_option_preferences_description = 2131886715;

        public static int profile_option_settings_description = 2131886716;

        public static int profile_visitors = 2131886717;

        public static int project_id = 2131886718;

        public static int purchase_restored_successfully = 2131886719;

        public static int push = 2131886720;

        public static int q_plus_expire_button_text = 2131886721;

        public static int q_plus_expire_button_text_no_trial = 2131886722;

        public static int q_plus_expire_button_text_time = 2131886723;

        public static int q_plus_menu_item = 2131886724;

        public static int qeep_plus_ads_message = 2131886725;

        public static int qeep_plus_ads_title = 2131886726;

        public static int qeep_plus_best_value = 2131886727;

        public static int qeep_plus_btn_continue = 2131886728;

        public static int qeep_plus_btn_get_qeep_plus = 2131886729;

        public static int qeep_plus_btn_get_qeep_plus_footnote = 2131886730;

        public static int qeep_plus_chat_message = 2131886731;

        public static int qeep_plus_chat_title = 2131886732;

        public static int qeep_plus_divider_text = 2131886733;

        public static int qeep_plus_likes_message = 2131886734;

        public static int qeep_plus_likes_title = 2131886735;

        public static int qeep_plus_most_popular = 2131886736;

        public static int qeep_plus_nearby_description = 2131886737;

        public static int qeep_plus_nearby_title = 2131886738;

        public static int qeep_plus_super_likes_message = 2131886739;

        public static int qeep_plus_super_likes_message_female = 2131886740;

        public static int qeep_plus_super_likes_title = 2131886741;

        public static int qeep_plus_tab_amount = 2131886742;

        public static int qeep_plus_tab_discount = 2131886743;

        public static int qeep_plus_tab_item_description = 2131886744;

        public static int qeep_plus_tab_rate_each = 2131886745;

        public static int qeep_plus_tab_rate_month = 2131886746;

        public static int qeep_plus_tab_rate_week = 2131886747;

        public static int qeep_plus_title = 2131886748;

        public static int qeep_plus_undo_swipes_message = 2131886749;

        public static int qeep_plus_undo_swipes_title = 2131886750;

        public static int qeep_plus_unlimited_filters_message = 2131886751;

        public static int qeep_plus_unlimited_filters_title = 2131886752;

        public static int qeep_plus_visitors_message = 2131886753;

        public static int qeep_plus_visitors_title = 2131886754;

        public static int recently_active = 2131886755;

        public static int recurring_billing_cancel_anytime = 2131886756;

        public static int recurring_billing_cancel_anytime_free_with_price = 2131886757;

        public static int refill_credits = 2131886758;

        public static int refill_credits_amount = 2131886759;

        public static int refill_credits_description = 2131886760;

        public static int refill_credits_now = 2131886761;

        public static int refill_credits_tab_title_google_play = 2131886762;

        public static int refill_credits_terms_and_conditions = 2131886763;

        public static int refill_credits_title = 2131886764;

        public static int requests_waiting_for_you = 2131886765;

        public static int requests_waiting_for_you_multi = 2131886766;

        public static int reset_password_sent_message = 2131886767;

        public static int reset_password_sent_title = 2131886768;

        public static int safety_tips_button_text = 2131886776;

        public static int safety_tips_description = 2131886777;

        public static int safety_tips_description_finances = 2131886778;

        public static int safety_tips_description_report_absue_block = 2131886779;

        public static int safety_tips_description_report_personal_data = 2131886780;

        public static int safety_tips_description_report_public = 2131886781;

        public static int safety_tips_title = 2131886782;

        public static int safety_tips_title_finances = 2131886783;

        public static int safety_tips_title_report_absue_block = 2131886784;

        public static int safety_tips_title_report_personal_data = 2131886785;

        public static int safety_tips_title_report_public = 2131886786;

        public static int save_location = 2131886787;

        public static int secured_with_google_play = 2131886792;

        public static int settings_activity_status = 2131886793;

        public static int settings_activity_status_header = 2131886794;

        public static int settings_activity_status_info = 2131886795;

        public static int settings_btn_txt_change_password = 2131886796;

        public static int settings_delete_account_btn_delete = 2131886797;

        public static int settings_delete_account_message = 2131886798;

        public static int settings_delete_account_title = 2131886799;

        public static int settings_delete_account_title_female = 2131886800;

        public static int settings_edit_birthday = 2131886801;

        public static int settings_edit_birthday_dialog_message = 2131886802;

        public static int settings_edit_birthday_dialog_title = 2131886803;

        public static int settings_edit_email_confirmation_sent_message = 2131886804;

        public static int settings_edit_email_dialog_message = 2131886805;

        public static int settings_edit_email_dialog_title = 2131886806;

        public static int settings_edit_gender_dialog_message = 2131886807;

        public static int settings_edit_gender_dialog_title = 2131886808;

        public static int settings_edit_password_new = 2131886809;

        public static int settings_edit_password_repeat = 2131886810;

        public static int settings_edit_username = 2131886811;

        public static int settings_email_send_confirmation_link_message = 2131886812;

        public static int settings_email_send_confirmation_link_title = 2131886813;

        public static int settings_entry_credits = 2131886814;

        public static int settings_entry_general = 2131886815;

        public static int settings_entry_help = 2131886816;

        public static int settings_entry_licenses = 2131886817;

        public static int settings_entry_privacy_policy = 2131886818;

        public static int settings_entry_qeep_plus = 2131886819;

        public static int settings_entry_qeep_plus_active = 2131886820;

        public static int settings_entry_qeep_plus_inactive = 2131886821;

        public static int settings_entry_terms_of_service = 2131886822;

        public static int settings_entry_version = 2131886823;

        public static int settings_fragment_title = 2131886824;

        public static int settings_general_change_password_title = 2131886825;

        public static int settings_general_delete_account = 2131886826;

        public static int settings_general_logout = 2131886827;

        public static int settings_general_password_miss_match = 2131886828;

        public static int settings_general_please_wait = 2131886829;

        public static int settings_general_restore_subs = 2131886830;

        public static int settings_general_save = 2131886831;

        public static int settings_general_your_gender = 2131886832;

        public static int settings_header_account = 2131886833;

        public static int settings_header_legal = 2131886834;

        public static int settings_header_membership = 2131886835;

        public static int settings_logout_btn_logout = 2131886836;

        public static int settings_logout_message = 2131886837;

        public static int settings_logout_title = 2131886838;

        public static int settings_show_activity_status = 2131886839;

        public static int sign_in_button = 2131886842;

        public static int sign_in_error_login_failed = 2131886843;

        public static int sign_in_error_login_failed_message = 2131886844;

        public static int sign_in_error_permanently_banned = 2131886845;

        public static int sign_in_error_permanently_banned_message = 2131886846;

        public static int sign_in_error_too_many_retries = 2131886847;

        public static int sign_in_error_too_many_retries_message = 2131886848;

        public static int sign_in_forgot_password = 2131886849;

        public static int sign_in_forgot_password_female = 2131886850;

        public static int sign_in_hint_password = 2131886851;

        public static int sign_in_hint_username = 2131886852;

        public static int sign_in_title = 2131886853;

        public static int sign_up_birthday_description = 2131886854;

        public static int sign_up_birthday_description_title = 2131886855;

        public static int sign_up_birthday_title = 2131886856;

        public static int sign_up_button_get_started = 2131886857;

        public static int sign_up_button_next = 2131886858;

        public static int sign_up_button_sign_up = 2131886859;

        public static int sign_up_cancel_dialog_message = 2131886860;

        public static int sign_up_cancel_dialog_title = 2131886861;

        public static int sign_up_create_account_description = 2131886862;

        public static int sign_up_create_account_description_title = 2131886863;

        public static int sign_up_create_account_title = 2131886864;

        public static int sign_up_email_description = 2131886865;

        public static int sign_up_email_description_title = 2131886866;

        public static int sign_up_email_hint = 2131886867;

        public static int sign_up_email_title = 2131886868;

        public static int sign_up_first_name_description = 2131886869;

        public static int sign_up_first_name_description_title = 2131886870;

        public static int sign_up_first_name_hint = 2131886871;

        public static int sign_up_first_name_title = 2131886872;

        public static int sign_up_gender_description = 2131886873;

        public static int sign_up_gender_description_title = 2131886874;

        public static int sign_up_gender_female = 2131886875;

        public static int sign_up_gender_male = 2131886876;

        public static int sign_up_gender_title = 2131886877;

        public static int sign_up_link_policy_non_breaking = 2131886878;

        public static int sign_up_link_terms = 2131886879;

        public static int sign_up_password_description = 2131886880;

        public static int sign_up_password_description_title = 2131886881;

        public static int sign_up_password_hint = 2131886882;

        public static int sign_up_password_title = 2131886883;

        public static int special_offer_day_trial_days = 2131886884;

        public static int special_offer_free = 2131886885;

        public static int special_offer_free_trial_then = 2131886886;

        public static int special_offer_info_button = 2131886887;

        public static int special_offer_info_point_one_text = 2131886888;

        public static int special_offer_info_point_one_title = 2131886889;

        public static int special_offer_info_point_three_text = 2131886890;

        public static int special_offer_info_point_three_title = 2131886891;

        public static int special_offer_info_point_two_icon_text = 2131886892;

        public static int special_offer_info_point_two_text = 2131886893;

        public static int special_offer_info_point_two_title = 2131886894;

        public static int special_offer_info_title = 2131886895;

        public static int special_offer_menu_info = 2131886896;

        public static int special_offer_try_for = 2131886897;

        public static int special_offers = 2131886898;

        public static int super_likes = 2131886900;

        public static int super_likes_wait_message = 2131886901;

        public static int super_likes_wait_success_dialog_message = 2131886902;

        public static int super_likes_wait_success_dialog_title = 2131886903;

        public static int super_likes_wait_title = 2131886904;

        public static int unblocked_user = 2131886905;

        public static int unblocked_user_female = 2131886906;

        public static int unfavoured_user = 2131886907;

        public static int unfavoured_user_female = 2131886908;

        public static int unknown_error_message = 2131886909;

        public static int unknown_error_title = 2131886910;

        public static int unlock_with_q_plus_favored_you_count = 2131886911;

        public static int unlock_with_q_plus_likes_count = 2131886912;

        public static int unlock_with_q_plus_visitors_count = 2131886913;

        public static int update_first_name_hint = 2131886914;

        public static int update_required_error_action = 2131886915;

        public static int update_required_error_message = 2131886916;

        public static int update_required_error_title = 2131886917;

        public static int welcome_back_facebook = 2131886919;

        public static int welcome_back_google = 2131886920;

        public static int welcome_back_mail = 2131886921;

        public static int welcome_never_post_on_facebook = 2131886922;

        public static int welcome_option_continue_facebook = 2131886923;

        public static int welcome_option_continue_with_google = 2131886924;

        public static int welcome_option_continue_with_mail = 2131886925;

        public static int welcome_option_new_account = 2131886926;

        public static int welcome_option_sign_in_with_facebook = 2131886927;

        public static int welcome_option_sign_in_with_google = 2131886928;

        public static int welcome_option_sign_in_with_mail = 2131886929;

        public static int welcome_other_options = 2131886930;

        public static int welcome_register = 2131886931;

        public static int welcome_terms_policy = 2131886932;

        public static int yes = 2131886933;

        public static int yes_please_change = 2131886934;

        public static int yes_please_send_again = 2131886935;
    }

    public static final class style {
        private style() {
        }

        public static int AlertDialogCustom = 2131951618;

        public static int Animation_BottomInOut = 2131951622;

        public static int Animation_Notification = 2131951629;

        public static int BaseBottomNavigationTheme = 2131951906;

        public static int BorderedButton = 2131951907;

        public static int BorderedButton_Light = 2131951908;

        public static int ButtonContainer = 2131951931;

        public static int ButtonPrimary = 2131951932;

        public static int ButtonPrimaryDoubleText = 2131951933;

        public static int ButtonPrimaryWhite = 2131951934;

        public static int ButtonSecondary = 2131951935;

        public static int ButtonSecondaryDoubleText = 2131951936;

        public static int ButtonTransparent = 2131951937;

        public static int CampaignExpireButton = 2131951938;

        public static int CellHeader = 2131951942;

        public static int CellSubtext = 2131951943;

        public static int CellSubtext_Colored = 2131951944;

        public static int ChatBubbleHeader = 2131951947;

        public static int ChatBubbleOwn = 2131951948;

        public static int ChatBubblePartner = 2131951949;

        public static int ChatBubbleTime = 2131951950;

        public static int Chat_InformationText = 2131951945;

        public static int Chat_InformationTitle = 2131951946;

        public static int CollapsingToolbarLayoutExpandedTextStyle = 2131951951;

        public static int CustomBottomSheetDialogTheme = 2131951952;

        public static int CustomBottomSheetStyle = 2131951953;

        public static int CustomButtonStyle = 2131951954;

        public static int DialogAboutMeCounter = 2131951955;

        public static int DialogAboutMeText = 2131951956;

        public static int DialogButtonContainer = 2131951957;

        public static int DialogButtonPrimary = 2131951958;

        public static int DialogButtonSecondary = 2131951959;

        public static int DialogImage = 2131951960;

        public static int DialogMessage = 2131951961;

        public static int DialogSubtitle = 2131951962;

        public static int DialogTheme = 2131951963;

        public static int DialogTitle = 2131951964;

        public static int DividerText = 2131951965;

        public static int DividerView = 2131951966;

        public static int DividerViewWithSpaces = 2131951968;

        public static int DividerView_Light = 2131951967;

        public static int DoubleTextButton = 2131951969;

        public static int GeneralSettingsEditor = 2131951985;

        public static int GeneralSettingsEditor_TextInput = 2131951986;

        public static int GenericDialogDescription = 2131951987;

        public static int HotlistText = 2131951994;

        public static int ListAppearance = 2131951995;

        public static int MatchItemUserSubtitle = 2131951996;

        public static int MatchItemUserTitle = 2131951997;

        public static int MatchProfileImage = 2131951998;

        public static int MatchSubtitle = 2131951999;

        public static int MatchTitle = 2131952000;

        public static int NameAndAge = 2131952035;

        public static int NameAndAgeMatch = 2131952036;

        public static int NameAndAgeMatch_Age = 2131952037;

        public static int NameAndAgeMatch_Name = 2131952038;

        public static int NameAndAgeNearby = 2131952039;

        public static int NameAndAgeProfile = 2131952040;

        public static int NameAndAgeProfileTitle_Age = 2131952046;

        public static int NameAndAgeProfileTitle_Name = 2131952047;

        public static int NameAndAgeProfile_Age = 2131952041;

        public static int NameAndAgeProfile_Age_Light = 2131952042;

        public static int NameAndAgeProfile_Age_Separated = 2131952043;

        public static int NameAndAgeProfile_Name = 2131952044;

        public static int NameAndAgeProfile_Name_Separated = 2131952045;

        public static int NearbyGridItem = 2131952050;

        public static int NearbyItemUserDescription = 2131952051;

        public static int Nearby_Age = 2131952048;

        public static int Nearby_Name = 2131952049;

        public static int PhotoDummyNumber = 2131952052;

        public static int PhotoDummyNumberInserted = 2131952053;

        public static int PopupSpecialHeader = 2131952068;

        public static int PopupText = 2131952069;

        public static int PrimaryButton = 2131952070;

        public static int PrimaryDoubleTextButtonSubtext = 2131952071;

        public static int PrimaryDoubleTextButtonText = 2131952072;

        public static int ProfileEditorStyle = 2131952073;

        public static int ProfileUserDetailsContainer = 2131952074;

        public static int QeepPlusImage = 2131952077;

        public static int QeepPlusItemDescription = 2131952078;

        public static int QeepPlusItemTitle = 2131952079;

        public static int QeepPlusTitle = 2131952080;

        public static int QeepPlus_TabStyle = 2131952075;

        public static int QeepPlus_TextStyle = 2131952076;

        public static int SecondaryDoubleTextButtonSubext = 2131952098;

        public static int SecondaryDoubleTextButtonText = 2131952099;

        public static int SettingsViewElements = 2131952100;

        public static int SettingsViewTitle = 2131952101;

        public static int SignInRadioButtonIconStyle = 2131952164;

        public static int SignInRadioButtonTextStyle = 2131952165;

        public static int SmallButton = 2131952166;

        public static int SplashTheme = 2131952167;

        public static int TabTextAppearance = 2131952168;

        public static int TextButton = 2131952294;

        public static int TextStyle = 2131952295;

        public static int TextStyleAboutMeTitle = 2131952296;

        public static int TextStyleItemText = 2131952297;

        public static int TextStyleItemTitle = 2131952298;

        public static int TextStyleListItemCategory = 2131952299;

        public static int TextStyleListItemText = 2131952300;

        public static int TextStyleRoboto = 2131952301;

        public static int TextStyleRobotoMedium = 2131952302;

        public static int TextualButton = 2131952303;

        public static int Theme_QeepMaterial = 2131952408;

        public static int Theme_QeepTheme = 2131952409;

        public static int Theme_QeepTheme_AdAttribution = 2131952410;

        public static int Theme_QeepTheme_AdBody = 2131952411;

        public static int Theme_QeepTheme_AdHeadline = 2131952412;

        public static int Theme_QeepTheme_AdImage = 2131952413;

        public static int Theme_QeepTheme_AdLogo = 2131952414;

        public static int Theme_QeepTheme_AdMedia = 2131952415;

        public static int Theme_QeepTheme_Dialog = 2131952416;

        public static int Theme_QeepTheme_Dialog_BottomInOut = 2131952417;

        public static int ToastText = 2131952532;

        public static int Toolbar_TitleText = 2131952533;

        public static int WelcomeOptionBottomSheetItem = 2131952534;

        public static int WelcomeSubtitle = 2131952535;

        public static int WelcomeTitle = 2131952536;

        public static int account_preference_item = 2131952913;

        public static int safety_tips_topic = 2131952925;

        public static int safety_tips_topic_title = 2131952926;

        public static int word_title = 2131952928;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] BottomTooltipView = {2130904463, 2130904466, 2130904467};

        public static int BottomTooltipView_tooltipBackground = 0;

        public static int BottomTooltipView_tooltipMaxPosition = 1;

        public static int BottomTooltipView_tooltipPosition = 2;

        public static int[] CodeEditText = {2130903519, 2130903970, 2130904408};

        public static int CodeEditText_digitsWidth = 0;

        public static int CodeEditText_maxDigits = 1;

        public static int CodeEditText_textSize = 2;

        public static int[] DividerLabel = {2130903522, 2130903529, 2130904445};

        public static int DividerLabel_dividerBackground = 0;

        public static int DividerLabel_dividerTitle = 1;

        public static int DividerLabel_titleColor = 2;

        public static int[] DividerLineLabel = {2130903092, 2130903522, 2130903529, 2130903872, 2130903873, 2130904445};

        public static int DividerLineLabel_allCapsEnabled = 0;

        public static int DividerLineLabel_dividerBackground = 1;

        public static int DividerLineLabel_dividerTitle = 2;

        public static int DividerLineLabel_lineInnerMargin = 3;

        public static int DividerLineLabel_lineOuterMargin = 4;

        public static int DividerLineLabel_titleColor = 5;

        public static int[] EllipsizedNameAgeView = {2130903087, 2130904042, 2130904389, 2130904391, 2130904409,
                2130904410};

        public static int EllipsizedNameAgeView_age = 0;

        public static int EllipsizedNameAgeView_name = 1;

        public static int EllipsizedNameAgeView_textColorAge = 2;

        public static int EllipsizedNameAgeView_textColorName = 3;

        public static int EllipsizedNameAgeView_textSizeAge = 4;

        public static int EllipsizedNameAgeView_textSizeName = 5;

        public static int[] IconButton = {2130903210};

        public static int IconButton_buttonIcon = 0;

        public static int[] IndicatorViewPager2 = {2130903730, 2130903734, 2130903735, 2130903736, 2130903738};

        public static int IndicatorViewPager2_indicatorBottomMargin = 0;

        public static int IndicatorViewPager2_indicatorHeight = 1;

        public static int IndicatorViewPager2_indicatorIcon = 2;

        public static int IndicatorViewPager2_indicatorIconSelected = 3;

        public static int IndicatorViewPager2_indicatorSidePadding = 4;

        public static int[] InfoItemView = {2130903709, 2130903726, 2130904345, 2130904442};

        public static int InfoItemView_icon = 0;

        public static int InfoItemView_imageText = 1;

        public static int InfoItemView_text = 2;

        public static int InfoItemView_title = 3;

        public static int[] PickerOptionView = {2130904066, 2130904067, 2130904068, 2130904069};

        public static int PickerOptionView_optionIcon = 0;

        public static int PickerOptionView_optionIsHighlighted = 1;

        public static int PickerOptionView_optionSubtitle = 2;

        public static int PickerOptionView_optionTitle = 3;

        public static int[] PrimaryButton = {2130903202, 2130903218, 2130903748, 2130904345};

        public static int PrimaryButton_buttonBackground = 0;

        public static int PrimaryButton_buttonTextColor = 1;

        public static int PrimaryButton_isProcessing = 2;

        public static int PrimaryButton_text = 3;

        public static int[] ProfileOptionLabelView = {2130903688, 2130904062, 2130904064, 2130904065, 2130904066,
                2130904068, 2130904069};

        public static int ProfileOptionLabelView_hasArrow = 0;

        public static int ProfileOptionLabelView_optionColor = 1;

        public static int ProfileOptionLabelView_optionHasLine = 2;

        public static int ProfileOptionLabelView_optionHasLineTop = 3;

        public static int ProfileOptionLabelView_optionIcon = 4;

        public static int ProfileOptionLabelView_optionSubtitle = 5;

        public static int ProfileOptionLabelView_optionTitle = 6;

        public static int[] ProfileOptionView = {2130904062, 2130904064, 2130904066, 2130904068, 2130904069};

        public static int ProfileOptionView_optionColor = 0;

        public static int ProfileOptionView_optionHasLine = 1;

        public static int ProfileOptionView_optionIcon = 2;

        public static int ProfileOptionView_optionSubtitle = 3;

        public static int ProfileOptionView_optionTitle = 4;

        public static int[] ProfilePhotoIndicatorViewPager = {2130903730, 2130903734, 2130903735, 2130903736,
                2130903738};

        public static int ProfilePhotoIndicatorViewPager_indicatorBottomMargin = 0;

        public static int ProfilePhotoIndicatorViewPager_indicatorHeight = 1;

        public static int ProfilePhotoIndicatorViewPager_indicatorIcon = 2;

        public static int ProfilePhotoIndicatorViewPager_indicatorIconSelected = 3;

        public static int ProfilePhotoIndicatorViewPager_indicatorSidePadding = 4;

        public static int[] ProfileTextOptionView = {2130904062, 2130904064, 2130904066, 2130904068, 2130904069};

        public static int ProfileTextOptionView_optionColor = 0;

        public static int ProfileTextOptionView_optionHasLine = 1;

        public static int ProfileTextOptionView_optionIcon = 2;

        public static int ProfileTextOptionView_optionSubtitle = 3;

        public static int ProfileTextOptionView_optionTitle = 4;

        public static int[] QPlusExpireButton = {2130904118};

        public static int QPlusExpireButton_primaryText = 0;

        public static int[] RechargeOptionItemView = {2130904096, 2130904116, 2130904117};

        public static int RechargeOptionItemView_period = 0;

        public static int RechargeOptionItemView_price = 1;

        public static int RechargeOptionItemView_pricePerPeriod = 2;

        public static int[] SettingsOptionSwitchView = {2130903742, 2130903743, 2130904063, 2130904068, 2130904069};

        public static int SettingsOptionSwitchView_isChecked = 0;

        public static int SettingsOptionSwitchView_isEnabled = 1;

        public static int SettingsOptionSwitchView_optionDescription = 2;

        public static int SettingsOptionSwitchView_optionSubtitle = 3;

        public static int SettingsOptionSwitchView_optionTitle = 4;

        public static int[] SettingsOptionView = {2130904068, 2130904069};

        public static int SettingsOptionView_optionSubtitle = 0;

        public static int SettingsOptionView_optionTitle = 1;

        public static int[] Shuffle = {2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236,
                2130904237, 2130904238, 2130904239, 2130904240, 2130904241, 2130904242, 2130904243, 2130904244};

        public static int Shuffle_shuffle_colorLeft = 0;

        public static int Shuffle_shuffle_colorRight = 1;

        public static int Shuffle_shuffle_differenceScale = 2;

        public static int Shuffle_shuffle_differenceTranslationX = 3;

        public static int Shuffle_shuffle_differenceTranslationY = 4;

        public static int Shuffle_shuffle_infinite = 5;

        public static int Shuffle_shuffle_inlineMove = 6;

        public static int Shuffle_shuffle_layoutLeft = 7;

        public static int Shuffle_shuffle_layoutRight = 8;

        public static int Shuffle_shuffle_numberOfDisplayedCards = 9;

        public static int Shuffle_shuffle_rotation = 10;

        public static int Shuffle_shuffle_rotationEnabled = 11;

        public static int Shuffle_shuffle_stackFrom = 12;

        public static int Shuffle_shuffle_velocityMin = 13;

        public static int[] SpannedGridLayoutManager = {16842948, 2130903108, 2130904259};

        public static int SpannedGridLayoutManager_android_orientation = 0;

        public static int SpannedGridLayoutManager_aspectRatio = 1;

        public static int SpannedGridLayoutManager_spanCount = 2;
    }

    public static final class xml {
        private xml() {
        }

        public static int dialog_insufficient_credits_scene = 2132082688;

        public static int fragment_dialog_premium_feature_scene = 2132082689;

        public static int indicator_recycler_view_scene = 2132082693;

        public static int my_edit_profile_motion_scene = 2132082695;

        public static int network_security_config = 2132082696;

        public static int profile_content_scrolling_scene = 2132082697;

        public static int profile_motion_scene = 2132082698;

        public static int profile_photo_indicator_recycler_view_scene = 2132082699;

        public static int remote_config_defaults = 2132082700;
    }
}
