package com.brinonor.formfill;

public final class R {
    private R() {}

    public static final class color {
        public static int accent = 2131034137;

        public static int accent_dark = 2131034138;

        public static int background = 2131034143;

        public static int black = 2131034148;

        public static int calc_bg = 2131034157;

        public static int calc_btn_equals_bg = 2131034158;

        public static int calc_btn_equals_text = 2131034159;

        public static int calc_btn_func_bg = 2131034160;

        public static int calc_btn_func_text = 2131034161;

        public static int calc_btn_number_bg = 2131034162;

        public static int calc_btn_number_text = 2131034163;

        public static int calc_btn_operator_bg = 2131034164;

        public static int calc_btn_operator_text = 2131034165;

        public static int calc_display_text = 2131034166;

        public static int calc_divider = 2131034167;

        public static int calc_expression_text = 2131034168;

        public static int card_background = 2131034171;

        public static int card_calculator = 2131034172;

        public static int card_calendar = 2131034173;

        public static int card_dianping = 2131034174;

        public static int card_fill = 2131034175;

        public static int card_flashlight = 2131034176;

        public static int card_magnifier = 2131034177;

        public static int card_medicine = 2131034178;

        public static int card_reward_ad = 2131034179;

        public static int card_settings = 2131034180;

        public static int card_voice_memo = 2131034181;

        public static int elder_button_bg = 2131034228;

        public static int elder_button_text = 2131034229;

        public static int flashlight_off_bg = 2131034232;

        public static int primary = 2131034890;

        public static int primary_dark = 2131034891;

        public static int text_primary = 2131034912;

        public static int text_secondary = 2131034913;

        public static int white = 2131034916;

        private color() {}
    }


    public static final class drawable {
        public static int edit_text_background = 2131165318;

        public static int ic_flashlight_off = 2131165328;

        public static int ic_flashlight_on = 2131165329;

        public static int ic_notification = 2131165338;

        public static int permission_card_bg = 2131165412;

        public static int tutorial_search = 2131165416;

        public static int tutorial_start = 2131165417;

        private drawable() {}
    }


    public static final class id {
        public static int adContainer = 2131230790;

        public static int btn0 = 2131230819;

        public static int btn1 = 2131230820;

        public static int btn2 = 2131230821;

        public static int btn3 = 2131230822;

        public static int btn4 = 2131230823;

        public static int btn5 = 2131230824;

        public static int btn6 = 2131230825;

        public static int btn7 = 2131230826;

        public static int btn8 = 2131230827;

        public static int btn9 = 2131230828;

        public static int btnAccessibilityLearnMore = 2131230829;

        public static int btnAccessibilityPermission = 2131230830;

        public static int btnAdd = 2131230831;

        public static int btnAddReminder = 2131230832;

        public static int btnBackspace = 2131230833;

        public static int btnBannerAd = 2131230834;

        public static int btnBatteryPermission = 2131230835;

        public static int btnBlinkTest = 2131230836;

        public static int btnClear = 2131230837;

        public static int btnClearData = 2131230838;

        public static int btnDelete = 2131230839;

        public static int btnDeleteReminder = 2131230840;

        public static int btnDivide = 2131230841;

        public static int btnDot = 2131230842;

        public static int btnDrawAd = 2131230843;

        public static int btnEquals = 2131230844;

        public static int btnFeedAd = 2131230845;

        public static int btnFlashlightToggle = 2131230846;

        public static int btnFloatingFill = 2131230847;

        public static int btnFreeze = 2131230848;

        public static int btnMultiply = 2131230849;

        public static int btnNextDay = 2131230850;

        public static int btnOverlayPermission = 2131230851;

        public static int btnPercent = 2131230852;

        public static int btnPermissions = 2131230853;

        public static int btnPlay = 2131230854;

        public static int btnPlusMinus = 2131230855;

        public static int btnPrevDay = 2131230856;

        public static int btnPrivacyPolicy = 2131230857;

        public static int btnRecord = 2131230858;

        public static int btnSave = 2131230859;

        public static int btnSettings = 2131230860;

        public static int btnSubtract = 2131230861;

        public static int btnToday = 2131230862;

        public static int btnToggleService = 2131230863;

        public static int btnWatchAd = 2131230864;

        public static int cardCalculator = 2131230869;

        public static int cardCalendar = 2131230870;

        public static int cardDianPing = 2131230871;

        public static int cardFill = 2131230872;

        public static int cardFlashlight = 2131230873;

        public static int cardMagnifier = 2131230874;

        public static int cardMedicine = 2131230875;

        public static int cardSettings = 2131230876;

        public static int cardVoiceMemo = 2131230877;

        public static int controlBar = 2131230906;

        public static int etAddress = 2131230957;

        public static int etDosage = 2131230958;

        public static int etEmail = 2131230959;

        public static int etIdCard = 2131230960;

        public static int etMedicineName = 2131230961;

        public static int etName = 2131230962;

        public static int etPhone = 2131230963;

        public static int ivFlashlightIcon = 2131231016;

        public static int listRecordings = 2131231028;

        public static int listReminders = 2131231029;

        public static int previewView = 2131231145;

        public static int seekBarZoom = 2131231179;

        public static int switchAutoStart = 2131231221;

        public static int switchEnabled = 2131231222;

        public static int timePicker = 2131231254;

        public static int tvAbout = 2131231270;

        public static int tvAccessibilityExplainContent = 2131231271;

        public static int tvAccessibilityStatus = 2131231272;

        public static int tvAdStatus = 2131231273;

        public static int tvBatteryStatus = 2131231274;

        public static int tvCalculatorDisplay = 2131231275;

        public static int tvCalculatorExpression = 2131231276;

        public static int tvFlashlightStatus = 2131231277;

        public static int tvGanZhi = 2131231278;

        public static int tvGregorianDate = 2131231279;

        public static int tvJi = 2131231280;

        public static int tvJieQi = 2131231281;

        public static int tvLunarDate = 2131231282;

        public static int tvMedicineDosage = 2131231283;

        public static int tvMedicineName = 2131231284;

        public static int tvMedicineTime = 2131231285;

        public static int tvOverlayStatus = 2131231286;

        public static int tvPoints = 2131231287;

        public static int tvPrivacyPolicyContent = 2131231288;

        public static int tvRecordStatus = 2131231289;

        public static int tvRecordTime = 2131231290;

        public static int tvRecordingDuration = 2131231291;

        public static int tvRecordingName = 2131231292;

        public static int tvServiceStatus = 2131231293;

        public static int tvVersion = 2131231294;

        public static int tvYi = 2131231295;

        public static int tvZoomLevel = 2131231296;

        private id() {}
    }


    public static final class layout {
        public static int activity_accessibility_explain = 2131427356;

        public static int activity_calculator = 2131427357;

        public static int activity_flashlight = 2131427358;

        public static int activity_form_fill = 2131427359;

        public static int activity_lunar_calendar = 2131427360;

        public static int activity_magnifier = 2131427361;

        public static int activity_main = 2131427362;

        public static int activity_medicine = 2131427363;

        public static int activity_permission_guide = 2131427364;

        public static int activity_privacy_policy = 2131427365;

        public static int activity_reward_ad = 2131427366;

        public static int activity_settings = 2131427367;

        public static int activity_settings_page = 2131427368;

        public static int activity_voice_memo = 2131427369;

        public static int dialog_add_reminder = 2131427386;

        public static int floating_button = 2131427387;

        public static int item_medicine_reminder = 2131427390;

        public static int item_recording = 2131427391;

        private layout() {}
    }


    public static final class mipmap {
        public static int ic_launcher = 2131558400;

        public static int ic_launcher_round = 2131558401;

        private mipmap() {}
    }


    public static final class string {
        public static int about_version = 2131689499;

        public static int accessibility_explain_title = 2131689500;

        public static int accessibility_service_description = 2131689501;

        public static int app_name = 2131689503;

        public static int autotry_service_description = 2131689505;

        public static int btn_about = 2131689512;

        public static int btn_calculator = 2131689513;

        public static int btn_clear_data = 2131689514;

        public static int btn_flashlight = 2131689515;

        public static int btn_grant_permission = 2131689516;

        public static int btn_learn_more = 2131689517;

        public static int btn_permissions = 2131689518;

        public static int btn_privacy_policy = 2131689519;

        public static int btn_save = 2131689520;

        public static int btn_settings = 2131689521;

        public static int btn_start_service = 2131689522;

        public static int btn_stop_service = 2131689523;

        public static int btn_watch_ad = 2131689524;

        public static int card_calculator_desc = 2131689532;

        public static int card_calculator_title = 2131689533;

        public static int card_calendar_desc = 2131689534;

        public static int card_calendar_title = 2131689535;

        public static int card_dianping_desc = 2131689536;

        public static int card_dianping_title = 2131689537;

        public static int card_fill_desc = 2131689538;

        public static int card_fill_title = 2131689539;

        public static int card_flashlight_desc = 2131689540;

        public static int card_flashlight_title = 2131689541;

        public static int card_magnifier_desc = 2131689542;

        public static int card_magnifier_title = 2131689543;

        public static int card_medicine_desc = 2131689544;

        public static int card_medicine_title = 2131689545;

        public static int card_reward_ad_desc = 2131689546;

        public static int card_reward_ad_title = 2131689547;

        public static int card_settings_desc = 2131689548;

        public static int card_settings_title = 2131689549;

        public static int card_voice_memo_desc = 2131689550;

        public static int card_voice_memo_title = 2131689551;

        public static int clear_data_dialog_message = 2131689555;

        public static int clear_data_dialog_title = 2131689556;

        public static int dialog_cancel = 2131689558;

        public static int dialog_confirm = 2131689559;

        public static int floating_button_text = 2131689565;

        public static int form_fill_title = 2131689566;

        public static int hint_address = 2131689568;

        public static int hint_email = 2131689569;

        public static int hint_id_card = 2131689570;

        public static int hint_name = 2131689571;

        public static int hint_phone = 2131689572;

        public static int label_address = 2131689575;

        public static int label_email = 2131689576;

        public static int label_id_card = 2131689577;

        public static int label_name = 2131689578;

        public static int label_phone = 2131689579;

        public static int main_subtitle = 2131689596;

        public static int main_title = 2131689597;

        public static int notification_channel_desc = 2131689682;

        public static int notification_channel_name = 2131689683;

        public static int notification_content = 2131689684;

        public static int notification_title = 2131689685;

        public static int permission_accessibility_desc = 2131689691;

        public static int permission_accessibility_title = 2131689692;

        public static int permission_battery_desc = 2131689693;

        public static int permission_battery_title = 2131689694;

        public static int permission_granted = 2131689695;

        public static int permission_guide_title = 2131689696;

        public static int permission_overlay_desc = 2131689697;

        public static int permission_overlay_title = 2131689698;

        public static int privacy_agree = 2131689699;

        public static int privacy_dialog_message = 2131689700;

        public static int privacy_dialog_title = 2131689701;

        public static int privacy_disagree = 2131689702;

        public static int privacy_policy_title = 2131689703;

        public static int privacy_read_full = 2131689704;

        public static int settings_auto_start_desc = 2131689709;

        public static int settings_auto_start_title = 2131689710;

        public static int settings_title = 2131689711;

        public static int toast_clear_cancelled = 2131689715;

        public static int toast_data_cleared = 2131689716;

        public static int toast_fill_success = 2131689717;

        public static int toast_no_input_found = 2131689718;

        public static int toast_permission_required = 2131689719;

        public static int toast_please_fill_required = 2131689720;

        public static int toast_save_success = 2131689721;

        public static int toast_service_started = 2131689722;

        public static int toast_service_stopped = 2131689723;

        private string() {}
    }


    public static final class style {
        public static int CalcButtonBase = 2131755295;

        public static int CalcButtonEquals = 2131755296;

        public static int CalcButtonFunc = 2131755297;

        public static int CalcButtonNumber = 2131755298;

        public static int CalcButtonOperator = 2131755299;

        public static int CardDesc = 2131755300;

        public static int CardTitle = 2131755301;

        public static int ElderButton = 2131755305;

        public static int ElderTextAppearance = 2131755306;

        public static int ElderTextAppearance_Large = 2131755307;

        public static int FuncCard = 2131755308;

        public static int Theme_ElderFormHelper = 2131755570;

        private style() {}
    }


    public static final class xml {
        public static int accessibility_service_config = 2131886080;

        private xml() {}
    }

}
