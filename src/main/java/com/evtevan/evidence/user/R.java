package com.evtevan.evidence.user;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int login_theme_enabled = 2131099807;

    public static int text_selected = 2131103516;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_avatar_default = 2131230940;

    public static int ic_toolbar_back = 2131231016;

    public static int login_ic_alipay = 2131231027;

    public static int login_ic_local_24 = 2131231028;

    public static int login_ic_password = 2131231029;

    public static int login_ic_phone = 2131231030;

    public static int login_ic_photo_24 = 2131231031;

    public static int login_ic_round_selected = 2131231032;

    public static int login_ic_round_unselected = 2131231033;

    public static int login_ic_upload_24 = 2131231034;

    public static int login_ic_wechat = 2131231035;

    public static int login_selector_radio = 2131231036;

    public static int login_shape_line_gradient_left = 2131231037;

    public static int login_shape_line_gradient_right = 2131231038;
  }

  public static final class id {
    private id() {}

    public static int agreementTip = 2131296347;

    public static int appBar = 2131296356;

    public static int btnCode = 2131296396;

    public static int btnCrop = 2131296399;

    public static int btnDelete = 2131296402;

    public static int btnForgotPass = 2131296408;

    public static int btnLoginAlipay = 2131296416;

    public static int btnLoginOther = 2131296417;

    public static int btnLoginWecha = 2131296418;

    public static int btnNewCode = 2131296422;

    public static int btnNext = 2131296423;

    public static int btnProtocol = 2131296435;

    public static int btnSelect = 2131296449;

    public static int btnSubmit = 2131296459;

    public static int btnUpdate = 2131296463;

    public static int btnUpload = 2131296464;

    public static int cbAgree = 2131296472;

    public static int codeLayout = 2131296496;

    public static int code_input_layout = 2131296497;

    public static int container = 2131296511;

    public static int etCode = 2131296586;

    public static int etEmail = 2131296589;

    public static int etName = 2131296593;

    public static int etNewCode = 2131296594;

    public static int etNewTel = 2131296595;

    public static int etPasswd = 2131296596;

    public static int etTel = 2131296605;

    public static int etType = 2131296606;

    public static int fragmentContainer = 2131296633;

    public static int ivAvatar = 2131296685;

    public static int ivBusiness = 2131296687;

    public static int layoutLegal = 2131296720;

    public static int layoutNatural = 2131296722;

    public static int layoutNext = 2131296723;

    public static int layoutOne = 2131296724;

    public static int layoutParam = 2131296725;

    public static int layoutTwo = 2131296738;

    public static int llMore = 2131296762;

    public static int login = 2131296775;

    public static int loginLayout = 2131296776;

    public static int nextStep = 2131296863;

    public static int passwd_layout = 2131296937;

    public static int rbLegal = 2131296965;

    public static int rbNatural = 2131296966;

    public static int rgMenu = 2131296974;

    public static int root = 2131296984;

    public static int tel_layout = 2131297098;

    public static int tel_new_layout = 2131297099;

    public static int toolBar = 2131297130;

    public static int tvAccount = 2131297152;

    public static int tvAddress = 2131297155;

    public static int tvAddressTitle = 2131297156;

    public static int tvCode = 2131297163;

    public static int tvCompanyName = 2131297165;

    public static int tvCompanyNameTitle = 2131297166;

    public static int tvCreditCode = 2131297170;

    public static int tvCreditCodeTitle = 2131297171;

    public static int tvLegalName = 2131297190;

    public static int tvLegalNameTitle = 2131297191;

    public static int tvName = 2131297197;

    public static int tvPromptTitle = 2131297210;

    public static int tvPromptTitleDesc = 2131297211;

    public static int tvTerm = 2131297227;

    public static int tvTermTitle = 2131297228;

    public static int tvTip = 2131297230;

    public static int tvType = 2131297234;

    public static int upload = 2131297266;
  }

  public static final class layout {
    private layout() {}

    public static int login_activity_user = 2131493032;

    public static int login_dialog_code = 2131493033;

    public static int login_fragment_authentication = 2131493034;

    public static int login_fragment_authentication_un = 2131493035;

    public static int login_fragment_avatar = 2131493036;

    public static int login_fragment_delete = 2131493037;

    public static int login_fragment_login = 2131493038;

    public static int login_fragment_mobile = 2131493039;

    public static int login_fragment_reset_passwd = 2131493040;

    public static int login_fragment_update = 2131493041;

    public static int login_layout_edit = 2131493042;
  }

  public static final class string {
    private string() {}

    public static int agreement_agree = 2131886117;

    public static int agreement_agree_tip = 2131886118;

    public static int app_name = 2131886120;

    public static int authentication = 2131886143;

    public static int business_license_tip = 2131886163;

    public static int business_location = 2131886164;

    public static int business_term = 2131886165;

    public static int certification_tip = 2131886182;

    public static int company_name = 2131886236;

    public static int document = 2131886279;

    public static int document_number = 2131886280;

    public static int document_number_hint = 2131886281;

    public static int document_type = 2131886282;

    public static int id_card = 2131886452;

    public static int input_tip = 2131886457;

    public static int legal_person = 2131886473;

    public static int login_account_show = 2131886497;

    public static int login_action_sign_in = 2131886498;

    public static int login_action_sign_in_short = 2131886499;

    public static int login_agreement_privacy = 2131886500;

    public static int login_agreement_service = 2131886501;

    public static int login_change_mobile = 2131886502;

    public static int login_change_mobile_tip = 2131886503;

    public static int login_crop = 2131886504;

    public static int login_delete = 2131886505;

    public static int login_delete_account = 2131886506;

    public static int login_delete_account_tip = 2131886507;

    public static int login_email = 2131886509;

    public static int login_fail = 2131886511;

    public static int login_forgit_password = 2131886512;

    public static int login_forgit_password_bar = 2131886513;

    public static int login_get_code = 2131886514;

    public static int login_get_code_input = 2131886515;

    public static int login_get_code_success = 2131886516;

    public static int login_get_code_time = 2131886517;

    public static int login_invalid_code = 2131886518;

    public static int login_invalid_password = 2131886519;

    public static int login_invalid_phone = 2131886520;

    public static int login_login_failed = 2131886521;

    public static int login_logout_fail = 2131886522;

    public static int login_logout_success = 2131886523;

    public static int login_logouting = 2131886524;

    public static int login_next_step = 2131886525;

    public static int login_nickname = 2131886526;

    public static int login_other_login = 2131886528;

    public static int login_other_login_code = 2131886529;

    public static int login_other_login_password = 2131886530;

    public static int login_permission_camera = 2131886531;

    public static int login_permission_camera_msg = 2131886532;

    public static int login_permission_error = 2131886533;

    public static int login_prompt_code = 2131886534;

    public static int login_prompt_code_title = 2131886535;

    public static int login_prompt_code_title_desc = 2131886536;

    public static int login_prompt_passwd_title = 2131886537;

    public static int login_prompt_passwd_title_desc = 2131886538;

    public static int login_prompt_password = 2131886539;

    public static int login_prompt_reset_title = 2131886540;

    public static int login_prompt_reset_title_desc = 2131886541;

    public static int login_prompt_tel = 2131886542;

    public static int login_prompt_tel_new = 2131886543;

    public static int login_protocol = 2131886544;

    public static int login_protocol_tip = 2131886545;

    public static int login_submit = 2131886546;

    public static int login_unknown_error = 2131886549;

    public static int login_update = 2131886550;

    public static int login_upload = 2131886551;

    public static int login_upload_avatar = 2131886552;

    public static int login_upload_progress = 2131886553;

    public static int name = 2131886675;

    public static int name_hint = 2131886676;

    public static int natural_person = 2131886677;

    public static int permission_error = 2131886733;

    public static int photo = 2131886752;

    public static int realname_accept = 2131886774;

    public static int realname_agreement = 2131886775;

    public static int realname_tip = 2131886776;

    public static int realname_un = 2131886777;

    public static int realname_un_tip = 2131886778;

    public static int unified_social_credit_code = 2131886898;

    public static int unknown_error = 2131886900;

    public static int upload_fail = 2131886905;
  }

  public static final class style {
    private style() {}

    public static int loginRoundedCornersStyle = 2131952919;
  }
}
