package com.syvimex;

public final class R {
    public static final class anim {
        public static final int syvimex_cycle = 2130968576;
        public static final int syvimex_shake = 2130968577;
        public static final int syvimex_stage_hide = 2130968578;
        public static final int syvimex_stage_show = 2130968579;
    }
    public static final class attr {
        public static final int auxiliary_view_position = 2130771978;
        public static final int confirm_logout = 2130771968;
        public static final int foreground_color = 2130771974;
        public static final int horizontal_alignment = 2130771979;
        public static final int is_cropped = 2130771973;
        public static final int login_text = 2130771969;
        public static final int logout_text = 2130771970;
        public static final int object_id = 2130771975;
        public static final int object_type = 2130771976;
        public static final int preset_size = 2130771972;
        public static final int style = 2130771977;
        public static final int tooltip_mode = 2130771971;
    }
    public static final class color {
        public static final int com_facebook_blue = 2131165198;
        public static final int com_facebook_button_background_color = 2131165203;
        public static final int com_facebook_button_background_color_disabled = 2131165204;
        public static final int com_facebook_button_background_color_pressed = 2131165205;
        public static final int com_facebook_button_like_background_color_selected = 2131165206;
        public static final int com_facebook_button_login_silver_background_color = 2131165207;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131165208;
        public static final int com_facebook_button_send_background_color = 2131165209;
        public static final int com_facebook_button_send_background_color_pressed = 2131165210;
        public static final int com_facebook_likeboxcountview_border_color = 2131165200;
        public static final int com_facebook_likeboxcountview_text_color = 2131165201;
        /**  === LikeView Styles === 
         */
        public static final int com_facebook_likeview_text_color = 2131165199;
        public static final int com_facebook_picker_search_bar_background = 2131165196;
        public static final int com_facebook_picker_search_bar_text = 2131165197;
        public static final int com_facebook_share_button_text_color = 2131165202;
        public static final int vk_black = 2131165190;
        public static final int vk_black_pressed = 2131165189;
        public static final int vk_clear = 2131165188;
        public static final int vk_color = 2131165184;
        public static final int vk_grey_color = 2131165185;
        public static final int vk_light_color = 2131165187;
        public static final int vk_share_blue_color = 2131165191;
        public static final int vk_share_gray_line = 2131165192;
        public static final int vk_share_link_color = 2131165195;
        public static final int vk_share_link_title_color = 2131165194;
        public static final int vk_share_top_blue_color = 2131165193;
        public static final int vk_smoke_white = 2131165211;
        public static final int vk_white = 2131165186;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230736;
        public static final int activity_vertical_margin = 2131230737;
        public static final int com_facebook_likeboxcountview_border_radius = 2131230771;
        public static final int com_facebook_likeboxcountview_border_width = 2131230772;
        public static final int com_facebook_likeboxcountview_caret_height = 2131230770;
        public static final int com_facebook_likeboxcountview_caret_width = 2131230769;
        public static final int com_facebook_likeboxcountview_text_padding = 2131230774;
        public static final int com_facebook_likeboxcountview_text_size = 2131230773;
        public static final int com_facebook_likeview_edge_padding = 2131230767;
        public static final int com_facebook_likeview_internal_padding = 2131230768;
        public static final int com_facebook_likeview_text_size = 2131230766;
        public static final int com_facebook_picker_divider_width = 2131230738;
        public static final int com_facebook_picker_place_image_size = 2131230720;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131230777;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131230776;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131230775;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131230778;
        public static final int com_facebook_share_button_padding_bottom = 2131230779;
        public static final int com_facebook_share_button_padding_left = 2131230780;
        public static final int com_facebook_share_button_padding_right = 2131230781;
        public static final int com_facebook_share_button_padding_top = 2131230782;
        /**  Share Button Styles 
         */
        public static final int com_facebook_share_button_text_size = 2131230783;
        /**  Tooltip style 
         */
        public static final int com_facebook_tooltip_horizontal_padding = 2131230784;
        public static final int syvimex_alert_size = 2131230757;
        public static final int syvimex_dialog_min_width = 2131230739;
        public static final int syvimex_fb_logo_height = 2131230752;
        public static final int syvimex_fb_logo_width = 2131230751;
        public static final int syvimex_google_logo_height = 2131230756;
        public static final int syvimex_google_logo_width = 2131230755;
        public static final int syvimex_layout_padding_right = 2131230763;
        public static final int syvimex_layout_top_16_0 = 2131230762;
        public static final int syvimex_layout_value_12 = 2131230748;
        public static final int syvimex_layout_value_16 = 2131230747;
        public static final int syvimex_layout_value_20 = 2131230746;
        public static final int syvimex_layout_value_220 = 2131230765;
        public static final int syvimex_layout_value_24 = 2131230745;
        public static final int syvimex_layout_value_32 = 2131230744;
        public static final int syvimex_layout_value_36 = 2131230743;
        public static final int syvimex_layout_value_4 = 2131230750;
        public static final int syvimex_layout_value_40 = 2131230764;
        public static final int syvimex_layout_value_8 = 2131230749;
        public static final int syvimex_logo_height = 2131230742;
        public static final int syvimex_logo_width = 2131230741;
        public static final int syvimex_share_image_size = 2131230740;
        /**  TextView Size 
         */
        public static final int syvimex_text_size_large = 2131230758;
        public static final int syvimex_text_size_normal = 2131230759;
        public static final int syvimex_text_size_small = 2131230761;
        public static final int syvimex_text_size_snormal = 2131230760;
        public static final int syvimex_vk_logo_height = 2131230754;
        public static final int syvimex_vk_logo_width = 2131230753;
        public static final int vk_share_dialog_padding = 2131230721;
        public static final int vk_share_dialog_padding_top = 2131230722;
        public static final int vk_share_dialog_view_padding = 2131230735;
        public static final int vk_share_link_top_margin = 2131230734;
        public static final int vk_share_send_text_size = 2131230730;
        public static final int vk_share_settings_button_min_height = 2131230723;
        public static final int vk_share_title_link_host_size = 2131230733;
        public static final int vk_share_title_link_title_size = 2131230732;
        public static final int vk_share_title_text_size = 2131230731;
        public static final int vk_share_top_button_padding_left = 2131230728;
        public static final int vk_share_top_button_padding_right = 2131230729;
        public static final int vk_share_top_image_margin = 2131230726;
        public static final int vk_share_top_line_margin = 2131230725;
        public static final int vk_share_top_panel_height = 2131230724;
        public static final int vk_share_top_title_margin = 2131230727;
    }
    public static final class drawable {
        public static final int com_facebook_button_background = 2130837504;
        public static final int com_facebook_button_blue = 2130837505;
        public static final int com_facebook_button_blue_focused = 2130837506;
        public static final int com_facebook_button_blue_normal = 2130837507;
        public static final int com_facebook_button_blue_pressed = 2130837508;
        public static final int com_facebook_button_check = 2130837509;
        public static final int com_facebook_button_check_off = 2130837510;
        public static final int com_facebook_button_check_on = 2130837511;
        public static final int com_facebook_button_grey_focused = 2130837512;
        public static final int com_facebook_button_grey_normal = 2130837513;
        public static final int com_facebook_button_grey_pressed = 2130837514;
        public static final int com_facebook_button_icon = 2130837515;
        public static final int com_facebook_button_like_background = 2130837516;
        public static final int com_facebook_button_like_icon_selected = 2130837517;
        public static final int com_facebook_button_login_silver_background = 2130837518;
        public static final int com_facebook_button_send_background = 2130837519;
        public static final int com_facebook_button_send_icon = 2130837520;
        public static final int com_facebook_close = 2130837521;
        public static final int com_facebook_inverse_icon = 2130837522;
        public static final int com_facebook_list_divider = 2130837523;
        public static final int com_facebook_list_section_header_background = 2130837524;
        public static final int com_facebook_loginbutton_silver = 2130837525;
        public static final int com_facebook_logo = 2130837526;
        public static final int com_facebook_picker_default_separator_color = 2130837636;
        public static final int com_facebook_picker_item_background = 2130837527;
        public static final int com_facebook_picker_list_focused = 2130837528;
        public static final int com_facebook_picker_list_longpressed = 2130837529;
        public static final int com_facebook_picker_list_pressed = 2130837530;
        public static final int com_facebook_picker_list_selector = 2130837531;
        public static final int com_facebook_picker_list_selector_background_transition = 2130837532;
        public static final int com_facebook_picker_list_selector_disabled = 2130837533;
        public static final int com_facebook_picker_magnifier = 2130837534;
        public static final int com_facebook_picker_top_button = 2130837535;
        public static final int com_facebook_place_default_icon = 2130837536;
        public static final int com_facebook_profile_default_icon = 2130837537;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837538;
        public static final int com_facebook_profile_picture_blank_square = 2130837539;
        public static final int com_facebook_tooltip_black_background = 2130837540;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837541;
        public static final int com_facebook_tooltip_black_topnub = 2130837542;
        public static final int com_facebook_tooltip_black_xout = 2130837543;
        public static final int com_facebook_tooltip_blue_background = 2130837544;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837545;
        public static final int com_facebook_tooltip_blue_topnub = 2130837546;
        public static final int com_facebook_tooltip_blue_xout = 2130837547;
        public static final int com_facebook_top_background = 2130837548;
        public static final int com_facebook_top_button = 2130837549;
        public static final int com_facebook_usersettingsfragment_background_gradient = 2130837550;
        public static final int facebook_bind_normal = 2130837551;
        public static final int facebook_bind_perssed = 2130837552;
        public static final int facebook_icon = 2130837553;
        public static final int geust_icon = 2130837554;
        public static final int geust_logo_icon = 2130837555;
        public static final int googlegame_bind_normal = 2130837556;
        public static final int googlegame_bind_pressed = 2130837557;
        public static final int googleplus_bind_normal = 2130837558;
        public static final int googleplus_bind_pressed = 2130837559;
        public static final int ic_ab_app = 2130837560;
        public static final int ic_ab_done = 2130837561;
        public static final int ic_launcher = 2130837562;
        public static final int login_input_arrow = 2130837565;
        public static final int login_input_delete = 2130837566;
        public static final int messenger_bubble_large_blue = 2130837567;
        public static final int messenger_bubble_large_white = 2130837568;
        public static final int messenger_bubble_small_blue = 2130837569;
        public static final int messenger_bubble_small_white = 2130837570;
        public static final int messenger_button_blue_bg_round = 2130837571;
        public static final int messenger_button_blue_bg_selector = 2130837572;
        public static final int messenger_button_send_round_shadow = 2130837573;
        public static final int messenger_button_white_bg_round = 2130837574;
        public static final int messenger_button_white_bg_selector = 2130837575;
        public static final int syvimex_alert = 2130837576;
        public static final int syvimex_amazon_icon = 2130837577;
        public static final int syvimex_bind_normal = 2130837578;
        public static final int syvimex_bind_perssed = 2130837579;
        public static final int syvimex_bindemail_logo = 2130837580;
        public static final int syvimex_btn = 2130837581;
        public static final int syvimex_btn_background_normal = 2130837582;
        public static final int syvimex_btn_background_pressed = 2130837583;
        public static final int syvimex_checkbox = 2130837584;
        public static final int syvimex_checkbox_checked = 2130837585;
        public static final int syvimex_checkbox_normal = 2130837586;
        public static final int syvimex_clear = 2130837587;
        public static final int syvimex_close_btn = 2130837588;
        public static final int syvimex_common_edittext = 2130837589;
        public static final int syvimex_dialog_activity_background = 2130837590;
        public static final int syvimex_edittext_bg = 2130837591;
        public static final int syvimex_edittext_selected_bg = 2130837592;
        public static final int syvimex_facebook_style = 2130837593;
        public static final int syvimex_fast_btn_background_normal = 2130837594;
        public static final int syvimex_fast_btn_background_pressed = 2130837595;
        public static final int syvimex_fast_login_btn = 2130837596;
        public static final int syvimex_fb_icon = 2130837597;
        public static final int syvimex_gg_icon = 2130837598;
        public static final int syvimex_googlegame_style = 2130837599;
        public static final int syvimex_googleplus_style = 2130837600;
        public static final int syvimex_gp_icon = 2130837601;
        public static final int syvimex_icon = 2130837602;
        public static final int syvimex_icon_download = 2130837603;
        public static final int syvimex_icon_mail_normal = 2130837604;
        public static final int syvimex_icon_mail_selected = 2130837605;
        public static final int syvimex_icon_name = 2130837606;
        public static final int syvimex_icon_password_normal = 2130837607;
        public static final int syvimex_icon_password_selected = 2130837608;
        public static final int syvimex_icon_username_normal = 2130837609;
        public static final int syvimex_icon_username_selected = 2130837610;
        public static final int syvimex_loading = 2130837611;
        public static final int syvimex_login_btn = 2130837612;
        public static final int syvimex_login_btn_background_normal = 2130837613;
        public static final int syvimex_login_btn_background_pressed = 2130837614;
        public static final int syvimex_logo_icon = 2130837615;
        public static final int syvimex_logo_normal = 2130837616;
        public static final int syvimex_payment_backbtn = 2130837617;
        public static final int syvimex_progress_background = 2130837618;
        public static final int syvimex_progressbar_cycle = 2130837619;
        public static final int syvimex_progressbar_shape = 2130837620;
        public static final int syvimex_restorepassword_logo = 2130837621;
        public static final int syvimex_return_btn = 2130837622;
        public static final int syvimex_syvimex_style = 2130837623;
        public static final int syvimex_stage_background = 2130837624;
        public static final int syvimex_switch_btn = 2130837625;
        public static final int syvimex_titlebar_background = 2130837626;
        public static final int syvimex_upgrade_logo = 2130837627;
        public static final int syvimex_vk_icon = 2130837628;
        public static final int syvimex_vk_style = 2130837629;
        public static final int vk_bind_normal = 2130837630;
        public static final int vk_bind_pressed = 2130837631;
        public static final int vk_clear_shape = 2130837632;
        public static final int vk_gray_transparent_shape = 2130837633;
        public static final int vk_share_send_button_background = 2130837634;
        public static final int white = 2130837637;
        public static final int xicon = 2130837635;
    }
    public static final class id {
        public static final int attachmentLinkLayout = 2131099822;
        public static final int automatic = 2131099648;
        public static final int bindemail_email_alert = 2131099691;
        public static final int bindemail_email_clear = 2131099690;
        /**  email 
         */
        public static final int bindemail_email_edittext = 2131099689;
        /**  password 
         */
        public static final int bindemail_password_alert = 2131099688;
        public static final int bindemail_password_clear = 2131099687;
        public static final int bindemail_password_edittext = 2131099686;
        /**  return 
         */
        public static final int bindemail_return_btn = 2131099682;
        public static final int bindemail_show_password_checkbox = 2131099693;
        public static final int bindemail_show_password_layout = 2131099692;
        public static final int bindemail_sure_btn = 2131099694;
        public static final int bindemail_username_alert = 2131099685;
        public static final int bindemail_username_clear = 2131099684;
        /**  username 
         */
        public static final int bindemail_username_edittext = 2131099683;
        public static final int bindemailsuccess_message = 2131099695;
        public static final int bindemailsuccess_sure_btn = 2131099696;
        public static final int bottom = 2131099660;
        public static final int box_count = 2131099659;
        public static final int button = 2131099658;
        public static final int captchaAnswer = 2131099676;
        public static final int captcha_container = 2131099673;
        public static final int center = 2131099663;
        public static final int choose_upgrade_stage_close_btn = 2131099702;
        public static final int chooselogin_tplogin_divider = 2131099700;
        public static final int chooselogin_tplogin_layout = 2131099701;
        public static final int com_facebook_body_frame = 2131099668;
        public static final int com_facebook_button_xout = 2131099670;
        public static final int com_facebook_fragment_container = 2131099666;
        public static final int com_facebook_login_activity_progress_bar = 2131099667;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131099672;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131099671;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131099669;
        public static final int display_always = 2131099649;
        public static final int dropdown_delete = 2131099751;
        public static final int dropdown_textview = 2131099753;
        public static final int dropdown_userlogo = 2131099752;
        /**  游客注册规则 
         */
        public static final int guest_register_rules_checkbox = 2131099764;
        public static final int guest_register_rules_layout = 2131099763;
        public static final int guest_register_rules_tv = 2131099765;
        /**  email 
         */
        public static final int guest_upgrade_email_alert = 2131099721;
        public static final int guest_upgrade_email_clear = 2131099720;
        public static final int guest_upgrade_email_edittext = 2131099719;
        /**  password 
         */
        public static final int guest_upgrade_password_alert = 2131099718;
        public static final int guest_upgrade_password_clear = 2131099717;
        public static final int guest_upgrade_password_edittext = 2131099716;
        /**  return 
         */
        public static final int guest_upgrade_return_btn = 2131099712;
        /**  游客升级规则 
         */
        public static final int guest_upgrade_rules_checkbox = 2131099723;
        public static final int guest_upgrade_rules_layout = 2131099722;
        public static final int guest_upgrade_rules_tv = 2131099724;
        /**  显示密码 
         */
        public static final int guest_upgrade_show_password_checkbox = 2131099726;
        public static final int guest_upgrade_show_password_layout = 2131099725;
        /**  升级 
         */
        public static final int guest_upgrade_upgrade_btn = 2131099727;
        public static final int guest_upgrade_username_alert = 2131099715;
        public static final int guest_upgrade_username_clear = 2131099714;
        /**  username 
         */
        public static final int guest_upgrade_username_edittext = 2131099713;
        public static final int imageView = 2131099675;
        public static final int imagesContainer = 2131099821;
        public static final int imagesScrollView = 2131099820;
        public static final int inline = 2131099661;
        public static final int large = 2131099653;
        public static final int left = 2131099664;
        public static final int linkHost = 2131099824;
        public static final int linkTitle = 2131099823;
        public static final int login_closeButton = 2131099802;
        public static final int login_close_btn = 2131099779;
        public static final int login_login_btn = 2131099739;
        public static final int login_password_alert = 2131099736;
        public static final int login_password_clear = 2131099735;
        /**  password 
         */
        public static final int login_password_edittext = 2131099734;
        public static final int login_stage_close_btn = 2131099730;
        public static final int login_stage_return_btn = 2131099729;
        public static final int login_to_bindemail_btn = 2131099737;
        public static final int login_to_register_btn = 2131099740;
        public static final int login_to_restorepassword_btn = 2131099738;
        public static final int login_tourist_edittext1 = 2131099783;
        public static final int login_tplogin_divider = 2131099703;
        public static final int login_tplogin_layout = 2131099706;
        public static final int login_two_login_btn = 2131099747;
        /**  fragment返回按钮 
         */
        public static final int login_two_stage_return_btn = 2131099741;
        public static final int login_two_to_bindemail_btn = 2131099745;
        public static final int login_two_to_register_btn = 2131099746;
        public static final int login_two_username_alert = 2131099744;
        public static final int login_two_username_clear = 2131099743;
        /**  username输入框 
         */
        public static final int login_two_username_edittext = 2131099742;
        public static final int login_userlogo = 2131099792;
        public static final int login_username_alert = 2131099733;
        public static final int login_username_clear = 2131099732;
        /**  username 
         */
        public static final int login_username_edittext = 2131099731;
        public static final int login_webview = 2131099803;
        public static final int messenger_send_button = 2131099678;
        public static final int never_display = 2131099650;
        public static final int normal = 2131099652;
        public static final int open_graph = 2131099655;
        public static final int page = 2131099656;
        public static final int popupwindow_webView = 2131099750;
        public static final int popwindow_close_btn = 2131099749;
        public static final int postContentLayout = 2131099818;
        public static final int postSettingsLayout = 2131099825;
        public static final int progressBar = 2131099674;
        public static final int progress_dialog_text = 2131099812;
        /**  email 
         */
        public static final int register_email_alert = 2131099762;
        public static final int register_email_clear = 2131099761;
        public static final int register_email_edittext = 2131099760;
        /**  password 
         */
        public static final int register_password_alert = 2131099759;
        public static final int register_password_clear = 2131099758;
        public static final int register_password_edittext = 2131099757;
        /**  注册 
         */
        public static final int register_register_btn = 2131099768;
        /**  return 
         */
        public static final int register_return_btn = 2131099697;
        /**  显示密码 & 阅读注册条款 
         */
        public static final int register_show_password_checkbox = 2131099767;
        public static final int register_show_password_layout = 2131099766;
        public static final int register_username_alert = 2131099756;
        public static final int register_username_clear = 2131099755;
        /**  username 
         */
        public static final int register_username_edittext = 2131099754;
        /**  去登录 
         */
        public static final int registersuccess_loginnow_btn = 2131099771;
        public static final int registersuccess_message = 2131099769;
        public static final int restorepassword_return_btn = 2131099772;
        public static final int restorepassword_sure_btn = 2131099776;
        public static final int restorepassword_username_alert = 2131099775;
        public static final int restorepassword_username_clear = 2131099774;
        public static final int restorepassword_username_edittext = 2131099773;
        public static final int restorepasswordsuccess_message = 2131099777;
        public static final int restorepasswordsuccess_sure_btn = 2131099778;
        public static final int right = 2131099665;
        public static final int select_login_type_guest = 2131099780;
        public static final int select_login_type_syvimex = 2131099781;
        public static final int sendButton = 2131099817;
        public static final int sendButtonLayout = 2131099815;
        public static final int sendProgress = 2131099816;
        public static final int syvimex_bind_email1 = 2131099784;
        public static final int syvimex_bind_facebook = 2131099707;
        public static final int syvimex_bind_googlegame = 2131099709;
        public static final int syvimex_bind_googleplus = 2131099710;
        public static final int syvimex_bind_syvimex = 2131099711;
        public static final int syvimex_bind_vk = 2131099708;
        public static final int syvimex_choose_upgrade = 2131099704;
        public static final int syvimex_choose_upgrade_text = 2131099705;
        public static final int syvimex_download_progress = 2131099681;
        public static final int syvimex_download_progress_text = 2131099680;
        public static final int syvimex_download_text = 2131099679;
        /**  快速登陆 
         */
        public static final int syvimex_fast_login = 2131099698;
        public static final int syvimex_fb_login1 = 2131099786;
        public static final int syvimex_fragment_container = 2131099728;
        /**  游客登录 
         */
        public static final int syvimex_fragment_tourist_login = 2131099794;
        public static final int syvimex_fragment_tourist_login_button1 = 2131099785;
        public static final int syvimex_loginloading_switch_btn = 2131099801;
        /**  账号登录 
         */
        public static final int syvimex_number_login = 2131099699;
        public static final int syvimex_payment_closebtn = 2131099810;
        public static final int syvimex_payment_webview = 2131099811;
        /**  登录注册后绑定 
         */
        public static final int syvimex_register_bind_text = 2131099770;
        public static final int syvimex_return_btn1 = 2131099782;
        public static final int syvimex_share_appname = 2131099807;
        public static final int syvimex_share_caption = 2131099809;
        public static final int syvimex_share_description = 2131099808;
        public static final int syvimex_share_edittext = 2131099805;
        public static final int syvimex_share_image = 2131099806;
        public static final int syvimex_share_sharebtn = 2131099804;
        public static final int syvimex_two_number_login = 2131099748;
        public static final int shareText = 2131099819;
        public static final int small = 2131099651;
        public static final int standard = 2131099657;
        public static final int swicht_reminding_return = 2131099787;
        public static final int swicht_sure_btn = 2131099788;
        public static final int toolbar_icon = 2131099813;
        public static final int top = 2131099662;
        public static final int topBarLayout = 2131099814;
        public static final int touris_login_username_edittext = 2131099791;
        public static final int tourist_login_tplogin_divider = 2131099795;
        public static final int tourist_login_username_clear = 2131099793;
        public static final int tourist_return_btn = 2131099789;
        /**  确定按钮 
         */
        public static final int tourist_sure_btn = 2131099798;
        public static final int touristlogin_syvimex_login = 2131099797;
        public static final int touristlogin_tplogin_divider = 2131099790;
        public static final int touristlogin_tplogin_layout = 2131099796;
        /**  升级提醒 
         */
        public static final int upgrade_reminding_return = 2131099799;
        public static final int upgrade_sure_btn = 2131099800;
    }
    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int com_facebook_activity_layout = 2130903041;
        public static final int com_facebook_login_fragment = 2130903042;
        public static final int com_facebook_tooltip_bubble = 2130903043;
        public static final int dialog_vkcaptcha = 2130903044;
        public static final int messenger_button_send_blue_large = 2130903046;
        public static final int messenger_button_send_blue_round = 2130903047;
        public static final int messenger_button_send_blue_small = 2130903048;
        public static final int messenger_button_send_white_large = 2130903049;
        public static final int messenger_button_send_white_round = 2130903050;
        public static final int messenger_button_send_white_small = 2130903051;
        public static final int syvimex_download_statusbar = 2130903052;
        public static final int syvimex_fragment_bind_email = 2130903053;
        public static final int syvimex_fragment_bind_email_success = 2130903054;
        public static final int syvimex_fragment_choose_login = 2130903055;
        public static final int syvimex_fragment_choose_upgrade = 2130903056;
        public static final int syvimex_fragment_guest_upgrade = 2130903057;
        public static final int syvimex_fragment_layout = 2130903058;
        public static final int syvimex_fragment_login = 2130903059;
        public static final int syvimex_fragment_login_two = 2130903060;
        public static final int syvimex_fragment_popupwindow = 2130903061;
        public static final int syvimex_fragment_pulldown = 2130903062;
        public static final int syvimex_fragment_register = 2130903063;
        public static final int syvimex_fragment_register_success = 2130903064;
        public static final int syvimex_fragment_restore_password = 2130903065;
        public static final int syvimex_fragment_restore_password_success = 2130903066;
        public static final int syvimex_fragment_select_login_type = 2130903067;
        public static final int syvimex_fragment_syvimex_login = 2130903068;
        public static final int syvimex_fragment_swicht_reminding = 2130903069;
        public static final int syvimex_fragment_tourist_login = 2130903070;
        public static final int syvimex_fragment_tourist_login_success = 2130903071;
        public static final int syvimex_fragment_tourist_upgrade_success = 2130903072;
        public static final int syvimex_fragment_upgrade_reminding = 2130903073;
        public static final int syvimex_login_loading = 2130903074;
        public static final int syvimex_origin_authorize_view = 2130903075;
        public static final int syvimex_origin_share_view = 2130903076;
        /**  购买 
         */
        public static final int syvimex_payment_view = 2130903077;
        public static final int syvimex_progress_dialog = 2130903078;
        public static final int syvimex_toolbar = 2130903079;
        public static final int syvimex_toolbar_list = 2130903080;
        public static final int vk_captcha_dialog = 2130903081;
        public static final int vk_share_dialog = 2130903082;
    }
    public static final class raw {
        public static final int service_policy = 2131034112;
    }
    public static final class string {
        public static final int action_settings = 2131296324;
        public static final int app_name = 2131296322;
        public static final int hello_world = 2131296323;
        public static final int com_facebook_image_download_unknown_error = 2131296338;
        public static final int com_facebook_internet_permission_error_message = 2131296336;
        public static final int com_facebook_internet_permission_error_title = 2131296335;
        public static final int com_facebook_like_button_liked = 2131296326;
        public static final int com_facebook_like_button_not_liked = 2131296325;
        public static final int com_facebook_loading = 2131296334;
        public static final int com_facebook_loginview_cancel_action = 2131296333;
        public static final int com_facebook_loginview_log_in_button = 2131296328;
        public static final int com_facebook_loginview_log_in_button_long = 2131296329;
        public static final int com_facebook_loginview_log_out_action = 2131296332;
        public static final int com_facebook_loginview_log_out_button = 2131296327;
        public static final int com_facebook_loginview_logged_in_as = 2131296330;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131296331;
        public static final int com_facebook_tooltip_default = 2131296337;
        /**  Facebook provided resources 
         */
        public static final int com_facebook_send_button_text = 2131296340;
        public static final int com_facebook_share_button_text = 2131296339;
        public static final int messenger_send_button_text = 2131296256;
        public static final int syvimex_alreay_upgrade = 2131296316;
        public static final int syvimex_app_name = 2131296294;
        public static final int syvimex_bind_email_success_hint = 2131296276;
        public static final int syvimex_bind_email_text = 2131296266;
        public static final int syvimex_bind_text = 2131296270;
        public static final int syvimex_bound_account_already = 2131296315;
        public static final int syvimex_bound_email_already = 2131296314;
        public static final int syvimex_bund_official_account = 2131296288;
        public static final int syvimex_cancel_text = 2131296272;
        public static final int syvimex_choose_upgrade_text = 2131296293;
        public static final int syvimex_cover_existing_progress = 2131296292;
        public static final int syvimex_disbound_and_bound = 2131296290;
        public static final int syvimex_displayname_blank = 2131296299;
        public static final int syvimex_displayname_format_incorrect = 2131296300;
        public static final int syvimex_displayname_hint = 2131296259;
        public static final int syvimex_email_blank = 2131296310;
        public static final int syvimex_email_format_incorrect = 2131296313;
        public static final int syvimex_email_hint = 2131296264;
        public static final int syvimex_email_optional_hint = 2131296265;
        public static final int syvimex_fast_login = 2131296284;
        public static final int syvimex_forget_password_text = 2131296267;
        public static final int syvimex_guest_upgrade_rules_text = 2131296285;
        public static final int syvimex_guest_upgrade_success = 2131296319;
        public static final int syvimex_guest_upgrade_success_text = 2131296320;
        public static final int syvimex_guest_upgrade_text = 2131296283;
        public static final int syvimex_guestlogin_text = 2131296281;
        public static final int syvimex_history_login = 2131296286;
        public static final int syvimex_login_immediately = 2131296269;
        public static final int syvimex_login_text = 2131296260;
        public static final int syvimex_network_email_has_been_bound = 2131296311;
        public static final int syvimex_network_email_not_exists = 2131296312;
        public static final int syvimex_network_invalid_relogin = 2131296306;
        public static final int syvimex_network_loading_loading = 2131296307;
        public static final int syvimex_network_loading_login = 2131296308;
        public static final int syvimex_network_loading_pay = 2131296309;
        public static final int syvimex_network_login_password_incorrect = 2131296303;
        public static final int syvimex_network_not_available = 2131296302;
        public static final int syvimex_network_register_username_exists = 2131296305;
        public static final int syvimex_network_timed_out = 2131296304;
        public static final int syvimex_network_unknown_error = 2131296301;
        public static final int syvimex_new_game_progress = 2131296289;
        public static final int syvimex_other_channel = 2131296287;
        public static final int syvimex_password_blank = 2131296297;
        public static final int syvimex_password_format_incorrect = 2131296298;
        public static final int syvimex_password_hint = 2131296258;
        public static final int syvimex_please_accept_agreement = 2131296318;
        public static final int syvimex_register_bound_hint = 2131296275;
        public static final int syvimex_register_show_password_text = 2131296263;
        public static final int syvimex_register_success_hint = 2131296274;
        public static final int syvimex_reset_password_success_hint = 2131296277;
        public static final int syvimex_restore_password_title = 2131296268;
        public static final int syvimex_saved_text = 2131296261;
        public static final int syvimex_sevengalogin_text = 2131296280;
        public static final int syvimex_sign_up_text = 2131296262;
        public static final int syvimex_sure_text = 2131296271;
        public static final int syvimex_switch_user_text = 2131296273;
        public static final int syvimex_tourist_hint = 2131296279;
        public static final int syvimex_tourist_update_title = 2131296278;
        public static final int syvimex_tp_number_already_bind = 2131296321;
        public static final int syvimex_update_number = 2131296282;
        public static final int syvimex_upgrade_success = 2131296317;
        public static final int syvimex_username_blank = 2131296295;
        public static final int syvimex_username_format_incorrect = 2131296296;
        public static final int syvimex_username_hint = 2131296257;
        public static final int syvimex_warning_title = 2131296291;
        public static final int vk_enter_captcha_text = 2131296342;
        public static final int vk_name = 2131296341;
        public static final int vk_new_message_text = 2131296346;
        public static final int vk_new_post_settings = 2131296347;
        /**  VK Provided resources 
         */
        public static final int vk_retry = 2131296343;
        public static final int vk_send = 2131296344;
        public static final int vk_share = 2131296345;
    }
    public static final class style {
        public static final int DialogActivity = 2131361808;
        public static final int MessengerButton = 2131361792;
        public static final int MessengerButtonText = 2131361799;
        public static final int MessengerButtonText_Blue = 2131361800;
        public static final int MessengerButtonText_Blue_Large = 2131361801;
        public static final int MessengerButtonText_Blue_Small = 2131361802;
        public static final int MessengerButtonText_White = 2131361803;
        public static final int MessengerButtonText_White_Large = 2131361804;
        public static final int MessengerButtonText_White_Small = 2131361805;
        public static final int MessengerButton_Blue = 2131361793;
        public static final int MessengerButton_Blue_Large = 2131361794;
        public static final int MessengerButton_Blue_Small = 2131361795;
        public static final int MessengerButton_White = 2131361796;
        public static final int MessengerButton_White_Large = 2131361797;
        public static final int MessengerButton_White_Small = 2131361798;
        public static final int com_facebook_button = 2131361820;
        public static final int com_facebook_button_like = 2131361821;
        /**  Share Buttons 
         */
        public static final int com_facebook_button_send = 2131361824;
        public static final int com_facebook_button_share = 2131361825;
        public static final int com_facebook_loginview_default_style = 2131361822;
        public static final int com_facebook_loginview_silver_style = 2131361823;
        public static final int syvimex_common_button = 2131361811;
        public static final int syvimex_common_edittext = 2131361809;
        public static final int syvimex_facebook_style = 2131361814;
        public static final int syvimex_fast_login_button = 2131361812;
        public static final int syvimex_fullscreen_transparent_dialog = 2131361807;
        public static final int syvimex_googlegame_style = 2131361816;
        public static final int syvimex_googleplus_style = 2131361817;
        public static final int syvimex_link_button = 2131361810;
        public static final int syvimex_login_login_button = 2131361813;
        public static final int syvimex_syvimex_style = 2131361818;
        public static final int syvimex_transparent_dialog = 2131361806;
        public static final int syvimex_vk_style = 2131361815;
        public static final int tooltip_bubble_text = 2131361819;
    }
    public static final class styleable {
        public static final int com_facebook_like_view_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_foreground_color = 0;
        public static final int com_facebook_like_view_horizontal_alignment = 5;
        public static final int com_facebook_like_view_object_id = 1;
        public static final int com_facebook_like_view_object_type = 2;
        public static final int com_facebook_like_view_style = 3;
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_login_text = 1;
        public static final int com_facebook_login_view_logout_text = 2;
        public static final int com_facebook_login_view_tooltip_mode = 3;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        /**   ProfilePictureView Attributes 
         */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int[] com_facebook_like_view = new int[]{
            2130771974, 2130771975, 2130771976, 2130771977,
            2130771978, 2130771979
        };
        public static final int[] com_facebook_login_view = new int[]{
            2130771968, 2130771969, 2130771970, 2130771971
        };
        public static final int[] com_facebook_profile_picture_view = new int[]{
            2130771972, 2130771973
        };
    }
}
