package com.zalvovan.notice;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int buttonSize = 2130837567;
		public static final int circleCrop = 2130837580;
		public static final int colorScheme = 2130837595;
		public static final int imageAspectRatio = 2130837661;
		public static final int imageAspectRatioAdjust = 2130837662;
		public static final int scopeUris = 2130837709;
	}

	public static final class color {
		private color() {
		}

		public static final int common_google_signin_btn_text_dark = 2130968635;
		public static final int common_google_signin_btn_text_dark_default = 2130968636;
		public static final int common_google_signin_btn_text_dark_disabled = 2130968637;
		public static final int common_google_signin_btn_text_dark_focused = 2130968638;
		public static final int common_google_signin_btn_text_dark_pressed = 2130968639;
		public static final int common_google_signin_btn_text_light = 2130968640;
		public static final int common_google_signin_btn_text_light_default = 2130968641;
		public static final int common_google_signin_btn_text_light_disabled = 2130968642;
		public static final int common_google_signin_btn_text_light_focused = 2130968643;
		public static final int common_google_signin_btn_text_light_pressed = 2130968644;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int nm_notice_controller_height = 2131034283;
		public static final int nm_notice_dimmed_gnb_button_height = 2131034284;
		public static final int nm_notice_dimmed_gnb_button_width = 2131034285;
		public static final int nm_notice_dimmed_gnb_height = 2131034286;
		public static final int nm_notice_gnb_button_height = 2131034287;
		public static final int nm_notice_gnb_button_width = 2131034288;
		public static final int nm_notice_gnb_height = 2131034289;
		public static final int nm_notice_progressbar_height = 2131034290;
		public static final int uiview_gnb_height = 2131034355;
		public static final int uiview_gnb_left_button_width = 2131034356;
		public static final int uiview_gnb_right_button_width = 2131034357;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int common_full_open_on_phone = 2131099757;
		public static final int common_google_signin_btn_icon_dark = 2131099758;
		public static final int common_google_signin_btn_icon_dark_focused = 2131099759;
		public static final int common_google_signin_btn_icon_dark_normal = 2131099760;
		public static final int common_google_signin_btn_icon_light = 2131099763;
		public static final int common_google_signin_btn_icon_light_focused = 2131099764;
		public static final int common_google_signin_btn_icon_light_normal = 2131099765;
		public static final int common_google_signin_btn_text_dark = 2131099767;
		public static final int common_google_signin_btn_text_dark_focused = 2131099768;
		public static final int common_google_signin_btn_text_dark_normal = 2131099769;
		public static final int common_google_signin_btn_text_light = 2131099772;
		public static final int common_google_signin_btn_text_light_focused = 2131099773;
		public static final int common_google_signin_btn_text_light_normal = 2131099774;
		public static final int nm_dialog_background = 2131099900;
		public static final int nm_dialog_left_button = 2131099901;
		public static final int nm_dialog_right_button = 2131099902;
		public static final int nm_network_error_character = 2131100001;
		public static final int nm_notice_back_button = 2131100002;
		public static final int nm_notice_back_button_disabled = 2131100003;
		public static final int nm_notice_back_button_drawable = 2131100004;
		public static final int nm_notice_back_button_enabled = 2131100005;
		public static final int nm_notice_browser_button_disabled = 2131100006;
		public static final int nm_notice_browser_button_drawable = 2131100007;
		public static final int nm_notice_browser_button_enabled = 2131100008;
		public static final int nm_notice_checkbox = 2131100009;
		public static final int nm_notice_checkbox_checked = 2131100010;
		public static final int nm_notice_checkbox_drawable = 2131100011;
		public static final int nm_notice_close_button = 2131100012;
		public static final int nm_notice_dimmed_back_button = 2131100013;
		public static final int nm_notice_do_not_show_today = 2131100014;
		public static final int nm_notice_forward_button_disabled = 2131100015;
		public static final int nm_notice_forward_button_drawable = 2131100016;
		public static final int nm_notice_forward_button_enabled = 2131100017;
		public static final int nm_notice_progressbar = 2131100018;
		public static final int nm_notice_refresh_button_disabled = 2131100019;
		public static final int nm_notice_refresh_button_drawable = 2131100020;
		public static final int nm_notice_refresh_button_enabled = 2131100021;
		public static final int nm_notice_round_rect = 2131100022;
		public static final int nm_notice_share_button_disabled = 2131100023;
		public static final int nm_notice_share_button_drawable = 2131100024;
		public static final int nm_notice_share_button_enabled = 2131100025;
		public static final int nm_notice_stop_button_disabled = 2131100026;
		public static final int nm_notice_stop_button_drawable = 2131100027;
		public static final int nm_notice_stop_button_enabled = 2131100028;
		public static final int nm_progress = 2131100029;
		public static final int nm_promotion_checkbox = 2131100030;
		public static final int nm_promotion_checkbox_checked = 2131100031;
		public static final int nm_promotion_checkbox_drawable = 2131100032;
		public static final int nm_promotion_close_button = 2131100033;
		public static final int nm_promotion_close_button_drawable = 2131100034;
		public static final int nm_promotion_close_button_pressed = 2131100035;
		public static final int nm_promotion_progressbar = 2131100036;
		public static final int nm_promotion_progressbar_1 = 2131100037;
		public static final int nm_promotion_progressbar_2 = 2131100038;
		public static final int nm_promotion_progressbar_3 = 2131100039;
		public static final int nm_promotion_progressbar_4 = 2131100040;
		public static final int nm_promotion_title_background = 2131100041;
	}

	public static final class id {
		private id() {
		}

		public static final int adjust_height = 2131165211;
		public static final int adjust_width = 2131165212;
		public static final int auto = 2131165216;
		public static final int button = 2131165222;
		public static final int center = 2131165226;
		public static final int dark = 2131165244;
		public static final int dialog_left_button = 2131165247;
		public static final int dialog_message_text = 2131165248;
		public static final int dialog_right_button = 2131165249;
		public static final int icon_only = 2131165262;
		public static final int light = 2131165270;
		public static final int nm_notice_backpressed = 2131165477;
		public static final int nm_notice_browser = 2131165478;
		public static final int nm_notice_checkbox = 2131165479;
		public static final int nm_notice_close = 2131165480;
		public static final int nm_notice_controller = 2131165481;
		public static final int nm_notice_dimmed_stroke_view = 2131165482;
		public static final int nm_notice_error_layout = 2131165483;
		public static final int nm_notice_floating_back = 2131165484;
		public static final int nm_notice_forward = 2131165485;
		public static final int nm_notice_frame = 2131165486;
		public static final int nm_notice_not_show_today = 2131165487;
		public static final int nm_notice_progressbar = 2131165488;
		public static final int nm_notice_refresh = 2131165489;
		public static final int nm_notice_safe_area = 2131165490;
		public static final int nm_notice_share = 2131165491;
		public static final int nm_notice_stop = 2131165492;
		public static final int nm_notice_textview = 2131165493;
		public static final int nm_notice_title = 2131165494;
		public static final int nm_notice_title_stroke_view = 2131165495;
		public static final int nm_notice_titlebar = 2131165496;
		public static final int nm_notice_webview = 2131165497;
		public static final int nm_push_content = 2131165525;
		public static final int nm_push_content_image = 2131165526;
		public static final int nm_push_content_layout = 2131165527;
		public static final int nm_push_custom_notification = 2131165528;
		public static final int nm_push_icon_image = 2131165529;
		public static final int nm_push_time = 2131165530;
		public static final int nm_push_title = 2131165531;
		public static final int none = 2131165615;
		public static final int normal = 2131165616;
		public static final int radio = 2131165626;
		public static final int standard = 2131165655;
		public static final int text = 2131165661;
		public static final int text2 = 2131165662;
		public static final int wide = 2131165675;
		public static final int wrap_content = 2131165677;
	}

	public static final class integer {
		private integer() {
		}

		public static final int google_play_services_version = 2131230724;
	}

	public static final class layout {
		private layout() {
		}

		public static final int nm_confirm_dialog_no_titlebar = 2131296293;
		public static final int nm_network_error = 2131296311;
		public static final int nm_notice_dimmed_view = 2131296312;
		public static final int nm_notice_view = 2131296313;
		public static final int nm_push_custom_notification_folded_view = 2131296316;
		public static final int nm_push_custom_notification_unfolded_image_view = 2131296317;
		public static final int nm_push_custom_notification_unfolded_text_view = 2131296318;
	}

	public static final class string {
		private string() {
		}

		public static final int common_google_play_services_enable_button = 2131427396;
		public static final int common_google_play_services_enable_text = 2131427397;
		public static final int common_google_play_services_enable_title = 2131427398;
		public static final int common_google_play_services_install_button = 2131427399;
		public static final int common_google_play_services_install_title = 2131427401;
		public static final int common_google_play_services_notification_ticker = 2131427403;
		public static final int common_google_play_services_unknown_issue = 2131427404;
		public static final int common_google_play_services_unsupported_text = 2131427405;
		public static final int common_google_play_services_update_button = 2131427406;
		public static final int common_google_play_services_update_text = 2131427407;
		public static final int common_google_play_services_update_title = 2131427408;
		public static final int common_google_play_services_updating_text = 2131427409;
		public static final int common_google_play_services_wear_update_text = 2131427410;
		public static final int common_open_on_phone = 2131427411;
		public static final int common_signin_button_text = 2131427412;
		public static final int common_signin_button_text_long = 2131427413;
		public static final int nm_failed_to_purchase = 2131427459;
		public static final int nm_notice_confirm = 2131427479;
		public static final int nm_notice_not_show_today = 2131427480;
		public static final int nm_notice_unexpected_error = 2131427481;
		public static final int nm_promotion_not_show_today = 2131427482;
		public static final int nm_promotion_unexpected_error = 2131427483;
		public static final int nm_uiview_download_game_cancle = 2131427514;
		public static final int nm_uiview_download_game_confirm = 2131427515;
		public static final int nm_uiview_download_game_desc = 2131427516;
		public static final int nm_uiview_network_error = 2131427517;
		public static final int nm_uiview_ok = 2131427518;
		public static final int nm_uiview_start_game_cancle = 2131427519;
		public static final int nm_uiview_start_game_confirm = 2131427520;
		public static final int nm_uiview_start_game_desc = 2131427521;
		public static final int push_close = 2131427525;
		public static final int push_run = 2131427526;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] LoadingImageView = { 2130837580, 2130837661, 2130837662 };
		public static final int LoadingImageView_circleCrop = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 2;
		public static final int[] SignInButton = { 2130837567, 2130837595, 2130837709 };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
	}
}
