package com.tencent.wecarnavi;

public final class R {
	private R() {
	}

	public static final class style {

		public static final int AccentButtonColorStyle = 2131886080;

		public static final int AccentButtonColorStyle_Button = 2131886081;

		public static final int AccentButtonColorStyle_Layout = 2131886082;

		public static final int AccentButtonColorStyle_Text = 2131886083;

		public static final int AccountBtn = 2131886084;

		public static final int AccountBtnDay = 2131886085;

		public static final int AccountStatus = 2131886086;

		public static final int AccountStatusDay = 2131886087;

		public static final int AccountSwitch = 2131886088;

		public static final int AccountSwitchDay = 2131886089;

		public static final int AccountTip = 2131886090;

		public static final int AccountTipDay = 2131886091;

		public static final int ActivityThemeNoAnime = 2131886092;

		public static final int ActivityThemeNoAnimeFullscreen = 2131886093;

		public static final int ActivityThemeNoAnimeFullscreenCustomRegular = 2131886095;

		public static final int ActivityThemeNoAnimeFullscreenDefaultBold = 2131886096;

		public static final int ActivityThemeNoAnimeFullscreen_Splash = 2131886094;

		public static final int ActivityTranslucent = 2131886097;

		public static final int AlertDialog_AppCompat = 2131886098;

		public static final int AlertDialog_AppCompat_Light = 2131886099;

		public static final int AndroidThemeColorAccentYellow = 2131886100;

		public static final int Animation = 2131886101;

		public static final int Animation_AppCompat_Dialog = 2131886102;

		public static final int Animation_AppCompat_DropDownUp = 2131886103;

		public static final int Animation_AppCompat_Tooltip = 2131886104;

		public static final int Animation_Design_BottomSheetDialog = 2131886105;

		public static final int Animation_MaterialComponents_BottomSheetDialog = 2131886106;

		public static final int AppTheme = 2131886107;

		public static final int AppTheme_OnePixel = 2131886108;

		public static final int B1_28_400 = 2131886109;

		public static final int B1_28_400_no_padding = 2131886110;

		public static final int B1_28_500 = 2131886111;

		public static final int B1_28_500_no_padding = 2131886112;

		public static final int B1_28_500_reuse = 2131886113;

		public static final int B1_28_500_v33 = 2131886114;

		public static final int B1_28_700 = 2131886115;

		public static final int B2_24_400 = 2131886116;

		public static final int B2_24_400_no_padding = 2131886117;

		public static final int B2_24_500 = 2131886118;

		public static final int B2_24_500_no_padding = 2131886119;

		public static final int B2_24_500_v33 = 2131886120;

		public static final int B3_22_400 = 2131886121;

		public static final int B3_22_400_no_padding = 2131886122;

		public static final int B3_22_500 = 2131886123;

		public static final int B3_22_500_no_padding = 2131886124;

		public static final int B4_18_400_no_padding = 2131886125;

		public static final int B4_20_400 = 2131886126;

		public static final int B4_20_400_no_padding = 2131886127;

		public static final int B4_20_500 = 2131886128;

		public static final int B4_20_500_no_padding = 2131886129;

		public static final int BackIv = 2131886130;

		public static final int BackIv2 = 2131886131;

		public static final int BackIv3 = 2131886132;

		public static final int BaseDialogStyle = 2131886353;

		public static final int Base_AlertDialog_AppCompat = 2131886133;

		public static final int Base_AlertDialog_AppCompat_Light = 2131886134;

		public static final int Base_Animation_AppCompat_Dialog = 2131886135;

		public static final int Base_Animation_AppCompat_DropDownUp = 2131886136;

		public static final int Base_Animation_AppCompat_Tooltip = 2131886137;

		public static final int Base_CardView = 2131886138;

		public static final int Base_DialogWindowTitleBackground_AppCompat = 2131886140;

		public static final int Base_DialogWindowTitle_AppCompat = 2131886139;

		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886141;

		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886142;

		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131886143;

		public static final int Base_TextAppearance_AppCompat = 2131886144;

		public static final int Base_TextAppearance_AppCompat_Body1 = 2131886145;

		public static final int Base_TextAppearance_AppCompat_Body2 = 2131886146;

		public static final int Base_TextAppearance_AppCompat_Button = 2131886147;

		public static final int Base_TextAppearance_AppCompat_Caption = 2131886148;

		public static final int Base_TextAppearance_AppCompat_Display1 = 2131886149;

		public static final int Base_TextAppearance_AppCompat_Display2 = 2131886150;

		public static final int Base_TextAppearance_AppCompat_Display3 = 2131886151;

		public static final int Base_TextAppearance_AppCompat_Display4 = 2131886152;

		public static final int Base_TextAppearance_AppCompat_Headline = 2131886153;

		public static final int Base_TextAppearance_AppCompat_Inverse = 2131886154;

		public static final int Base_TextAppearance_AppCompat_Large = 2131886155;

		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131886156;

		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886157;

		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886158;

		public static final int Base_TextAppearance_AppCompat_Medium = 2131886159;

		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131886160;

		public static final int Base_TextAppearance_AppCompat_Menu = 2131886161;

		public static final int Base_TextAppearance_AppCompat_SearchResult = 2131886162;

		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131886163;

		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131886164;

		public static final int Base_TextAppearance_AppCompat_Small = 2131886165;

		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131886166;

		public static final int Base_TextAppearance_AppCompat_Subhead = 2131886167;

		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131886168;

		public static final int Base_TextAppearance_AppCompat_Title = 2131886169;

		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131886170;

		public static final int Base_TextAppearance_AppCompat_Tooltip = 2131886171;

		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886172;

		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886173;

		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886174;

		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886175;

		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886176;

		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886177;

		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886178;

		public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131886179;

		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886180;

		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131886181;

		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131886182;

		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131886183;

		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886184;

		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886185;

		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886186;

		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131886187;

		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886188;

		public static final int Base_TextAppearance_MaterialComponents_Badge = 2131886189;

		public static final int Base_TextAppearance_MaterialComponents_Button = 2131886190;

		public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131886191;

		public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131886192;

		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886193;

		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886194;

		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886195;

		public static final int Base_ThemeOverlay_AppCompat = 2131886229;

		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131886230;

		public static final int Base_ThemeOverlay_AppCompat_Dark = 2131886231;

		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131886232;

		public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131886233;

		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131886234;

		public static final int Base_ThemeOverlay_AppCompat_Light = 2131886235;

		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131886236;

		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886237;

		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131886238;

		public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131886239;

		public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886240;

		public static final int Base_Theme_AppCompat = 2131886196;

		public static final int Base_Theme_AppCompat_CompactMenu = 2131886197;

		public static final int Base_Theme_AppCompat_Dialog = 2131886198;

		public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131886202;

		public static final int Base_Theme_AppCompat_Dialog_Alert = 2131886199;

		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131886200;

		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131886201;

		public static final int Base_Theme_AppCompat_Light = 2131886203;

		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131886204;

		public static final int Base_Theme_AppCompat_Light_Dialog = 2131886205;

		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131886209;

		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131886206;

		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131886207;

		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131886208;

		public static final int Base_Theme_MaterialComponents = 2131886210;

		public static final int Base_Theme_MaterialComponents_Bridge = 2131886211;

		public static final int Base_Theme_MaterialComponents_CompactMenu = 2131886212;

		public static final int Base_Theme_MaterialComponents_Dialog = 2131886213;

		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131886218;

		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131886214;

		public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131886215;

		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131886216;

		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131886217;

		public static final int Base_Theme_MaterialComponents_Light = 2131886219;

		public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131886220;

		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131886221;

		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886222;

		public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131886223;

		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131886228;

		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131886224;

		public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886225;

		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886226;

		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886227;

		public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131886250;

		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131886251;

		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886252;

		public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886253;

		public static final int Base_V14_Theme_MaterialComponents = 2131886241;

		public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131886242;

		public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131886243;

		public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131886244;

		public static final int Base_V14_Theme_MaterialComponents_Light = 2131886245;

		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131886246;

		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886247;

		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131886248;

		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886249;

		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131886262;

		public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131886263;

		public static final int Base_V21_Theme_AppCompat = 2131886254;

		public static final int Base_V21_Theme_AppCompat_Dialog = 2131886255;

		public static final int Base_V21_Theme_AppCompat_Light = 2131886256;

		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131886257;

		public static final int Base_V21_Theme_MaterialComponents = 2131886258;

		public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131886259;

		public static final int Base_V21_Theme_MaterialComponents_Light = 2131886260;

		public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131886261;

		public static final int Base_V22_Theme_AppCompat = 2131886264;

		public static final int Base_V22_Theme_AppCompat_Light = 2131886265;

		public static final int Base_V23_Theme_AppCompat = 2131886266;

		public static final int Base_V23_Theme_AppCompat_Light = 2131886267;

		public static final int Base_V26_Theme_AppCompat = 2131886268;

		public static final int Base_V26_Theme_AppCompat_Light = 2131886269;

		public static final int Base_V26_Widget_AppCompat_Toolbar = 2131886270;

		public static final int Base_V28_Theme_AppCompat = 2131886271;

		public static final int Base_V28_Theme_AppCompat_Light = 2131886272;

		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131886277;

		public static final int Base_V7_Theme_AppCompat = 2131886273;

		public static final int Base_V7_Theme_AppCompat_Dialog = 2131886274;

		public static final int Base_V7_Theme_AppCompat_Light = 2131886275;

		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131886276;

		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131886278;

		public static final int Base_V7_Widget_AppCompat_EditText = 2131886279;

		public static final int Base_V7_Widget_AppCompat_Toolbar = 2131886280;

		public static final int Base_Widget_AppCompat_ActionBar = 2131886281;

		public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131886282;

		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131886283;

		public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131886284;

		public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131886285;

		public static final int Base_Widget_AppCompat_ActionButton = 2131886286;

		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131886287;

		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131886288;

		public static final int Base_Widget_AppCompat_ActionMode = 2131886289;

		public static final int Base_Widget_AppCompat_ActivityChooserView = 2131886290;

		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131886291;

		public static final int Base_Widget_AppCompat_Button = 2131886292;

		public static final int Base_Widget_AppCompat_ButtonBar = 2131886298;

		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131886299;

		public static final int Base_Widget_AppCompat_Button_Borderless = 2131886293;

		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131886294;

		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886295;

		public static final int Base_Widget_AppCompat_Button_Colored = 2131886296;

		public static final int Base_Widget_AppCompat_Button_Small = 2131886297;

		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131886300;

		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131886301;

		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131886302;

		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131886303;

		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131886304;

		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131886305;

		public static final int Base_Widget_AppCompat_EditText = 2131886306;

		public static final int Base_Widget_AppCompat_ImageButton = 2131886307;

		public static final int Base_Widget_AppCompat_Light_ActionBar = 2131886308;

		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131886309;

		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131886310;

		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131886311;

		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886312;

		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131886313;

		public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131886314;

		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131886315;

		public static final int Base_Widget_AppCompat_ListMenuView = 2131886316;

		public static final int Base_Widget_AppCompat_ListPopupWindow = 2131886317;

		public static final int Base_Widget_AppCompat_ListView = 2131886318;

		public static final int Base_Widget_AppCompat_ListView_DropDown = 2131886319;

		public static final int Base_Widget_AppCompat_ListView_Menu = 2131886320;

		public static final int Base_Widget_AppCompat_PopupMenu = 2131886321;

		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131886322;

		public static final int Base_Widget_AppCompat_PopupWindow = 2131886323;

		public static final int Base_Widget_AppCompat_ProgressBar = 2131886324;

		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131886325;

		public static final int Base_Widget_AppCompat_RatingBar = 2131886326;

		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131886327;

		public static final int Base_Widget_AppCompat_RatingBar_Small = 2131886328;

		public static final int Base_Widget_AppCompat_SearchView = 2131886329;

		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131886330;

		public static final int Base_Widget_AppCompat_SeekBar = 2131886331;

		public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131886332;

		public static final int Base_Widget_AppCompat_Spinner = 2131886333;

		public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131886334;

		public static final int Base_Widget_AppCompat_TextView = 2131886335;

		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131886336;

		public static final int Base_Widget_AppCompat_Toolbar = 2131886337;

		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131886338;

		public static final int Base_Widget_Design_TabLayout = 2131886339;

		public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131886340;

		public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131886341;

		public static final int Base_Widget_MaterialComponents_Chip = 2131886342;

		public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2131886343;

		public static final int Base_Widget_MaterialComponents_PopupMenu = 2131886344;

		public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131886345;

		public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131886346;

		public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131886347;

		public static final int Base_Widget_MaterialComponents_Slider = 2131886348;

		public static final int Base_Widget_MaterialComponents_Snackbar = 2131886349;

		public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131886350;

		public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131886351;

		public static final int Base_Widget_MaterialComponents_TextView = 2131886352;

		public static final int BrandStyle = 2131886354;

		public static final int BrandStyle_Button = 2131886355;

		public static final int BrandStyle_Button_Fill = 2131886356;

		public static final int BrandStyle_Button_Fill_Layout = 2131886357;

		public static final int BrandStyle_Button_Fill_Text = 2131886358;

		public static final int BrandStyle_Button_Fill_View = 2131886359;

		public static final int BrandStyle_Button_Stroke = 2131886360;

		public static final int BrandStyle_Button_StrokeNotCheck = 2131886364;

		public static final int BrandStyle_Button_StrokeNotCheck_Layout = 2131886365;

		public static final int BrandStyle_Button_StrokeNotCheck_Text = 2131886366;

		public static final int BrandStyle_Button_StrokeNotCheck_Text_Bold = 2131886367;

		public static final int BrandStyle_Button_StrokeNotCheck_View = 2131886368;

		public static final int BrandStyle_Button_Stroke_Layout = 2131886361;

		public static final int BrandStyle_Button_Stroke_Text = 2131886362;

		public static final int BrandStyle_Button_Stroke_View = 2131886363;

		public static final int BrandStyle_LabelView = 2131886369;

		public static final int BrandStyle_TextView = 2131886370;

		public static final int BrandStyle_TextView_Text = 2131886371;

		public static final int BrandStyle_TextView_Text_Selector = 2131886372;

		public static final int BtnLevel1 = 2131886373;

		public static final int BtnLevel2 = 2131886374;

		public static final int BtnLevel2_2 = 2131886375;

		public static final int BtnLevel3 = 2131886376;

		public static final int BtnSubPoi = 2131886377;

		public static final int Btn_highlight = 2131886378;

		public static final int Btn_highlight_search = 2131886379;

		public static final int Btn_minor = 2131886380;

		public static final int Btn_minor_txt_28 = 2131886381;

		public static final int Btn_pale = 2131886382;

		public static final int Button = 2131886383;

		public static final int CardView = 2131886384;

		public static final int CardView_Dark = 2131886385;

		public static final int CardView_Light = 2131886386;

		public static final int CloudResDialogTheme = 2131886387;

		public static final int Common_Dialog = 2131886388;

		public static final int CommonDialogAnimation = 2131886389;

		public static final int CustomRegularTextViewStyle = 2131886390;

		public static final int CustomToolbar = 2131886391;

		public static final int CustomToolbar_BackImgv = 2131886392;

		public static final int CustomToolbar_CloseImgv = 2131886393;

		public static final int CustomToolbar_Container = 2131886394;

		public static final int CustomToolbar_Title = 2131886395;

		public static final int CustomToolbar_TruckEdit = 2131886396;

		public static final int CustomToolbar_TruckText = 2131886397;

		public static final int DK = 2131886398;

		public static final int DK_CheckBox = 2131886399;

		public static final int DK_CommonItem = 2131886400;

		public static final int DK_CommonItemAppInfo = 2131886401;

		public static final int DK_ConfirmButton = 2131886402;

		public static final int DK_ConfirmButton_Positive = 2131886403;

		public static final int DK_Dialog = 2131886404;

		public static final int DK_Divider = 2131886405;

		public static final int DK_Divider_Vertical = 2131886406;

		public static final int DK_Input = 2131886407;

		public static final int DK_RadioButton = 2131886408;

		public static final int DK_RadioButton_Left = 2131886409;

		public static final int DK_RadioButton_Right = 2131886410;

		public static final int DK_RadioButton_middle = 2131886411;

		public static final int DK_Shadow = 2131886412;

		public static final int DK_Shadow_Bottom = 2131886413;

		public static final int DK_Text = 2131886414;

		public static final int DK_Text_Blue = 2131886415;

		public static final int DK_Text_Dark = 2131886416;

		public static final int DK_Text_Darker = 2131886417;

		public static final int DK_Text_Gray = 2131886418;

		public static final int DK_Text_Normal = 2131886419;

		public static final int DK_Text_White = 2131886420;

		public static final int DK_TextBig = 2131886421;

		public static final int DK_TextBig_Dark = 2131886422;

		public static final int DK_TextBig_Darker = 2131886423;

		public static final int DK_TextSmall = 2131886424;

		public static final int DK_TextSmall_Dark = 2131886425;

		public static final int DK_TextSmall_Darker = 2131886426;

		public static final int DK_Theme_Translucent = 2131886427;

		public static final int DK_Title = 2131886428;

		public static final int DK_TitleBar = 2131886429;

		public static final int DK_TitleBig = 2131886430;

		public static final int DebugButtonStyle = 2131886431;

		public static final int DebugDivideLine = 2131886432;

		public static final int DebugEditTextStyle = 2131886433;

		public static final int DebugSpinner = 2131886434;

		public static final int DefaultBoldTextViewStyle = 2131886435;

		public static final int DefaultRegularTextViewStyle = 2131886436;

		public static final int DialogColorStyle = 2131886437;

		public static final int DialogColorStyle_AccentButton = 2131886438;

		public static final int DialogColorStyle_FadeButton = 2131886439;

		public static final int DialogColorStyle_FadeText = 2131886440;

		public static final int DialogColorStyle_Keyboard = 2131886441;

		public static final int DialogColorStyle_Keyboard_ItemLayout = 2131886442;

		public static final int DialogColorStyle_Keyboard_ItemText = 2131886443;

		public static final int DialogColorStyle_Keyboard_Layout = 2131886444;

		public static final int DialogColorStyle_Layout = 2131886445;

		public static final int DialogColorStyle_MainText = 2131886446;

		public static final int DialogColorStyle_WarningButton = 2131886447;

		public static final int DinLevel0_92_700 = 2131886448;

		public static final int DinLevel1_72_700 = 2131886449;

		public static final int DinLevel1_72_900 = 2131886450;

		public static final int DinLevel2_48_500 = 2131886451;

		public static final int DinLevel2_48_700 = 2131886452;

		public static final int DinLevel3_24_700 = 2131886453;

		public static final int DinLevel3_36_500 = 2131886454;

		public static final int DinLevel3_36_700 = 2131886455;

		public static final int DinLevel4_24_500 = 2131886456;

		public static final int DinLevel4_26_700 = 2131886457;

		public static final int DinLevel4_28_700 = 2131886458;

		public static final int DinLevel4_32_500 = 2131886459;

		public static final int DinLevel4_32_700 = 2131886460;

		public static final int DinLevel5_22_500 = 2131886461;

		public static final int DinLevel5_24_500 = 2131886462;

		public static final int DinLevel5_36_400 = 2131886463;

		public static final int DinLevel6_26_500 = 2131886464;

		public static final int DinLevel6_28_500 = 2131886465;

		public static final int EmptyTheme = 2131886466;

		public static final int FadeButtonColorStyle = 2131886467;

		public static final int FadeButtonColorStyle_Button = 2131886468;

		public static final int FadeButtonColorStyle_Layout = 2131886469;

		public static final int FadeButtonColorStyle_Selected = 2131886470;

		public static final int FadeButtonColorStyle_Selected_Button = 2131886471;

		public static final int FadeButtonColorStyle_Selected_IgnoreButton = 2131886472;

		public static final int FadeButtonColorStyle_Selected_Layout = 2131886473;

		public static final int FadeButtonColorStyle_Selected_Text = 2131886474;

		public static final int FadeButtonColorStyle_Text = 2131886475;

		public static final int GlobalButtonStyle = 2131886476;

		public static final int GuideLineBtn = 2131886477;

		public static final int GuideLineTitle = 2131886478;

		public static final int H1_huge_title_40_400 = 2131886479;

		public static final int H1_huge_title_40_500 = 2131886480;

		public static final int H1_huge_title_40_700 = 2131886481;

		public static final int H1_huge_title_42_500 = 2131886482;

		public static final int H1_huge_title_42_500_no_padding = 2131886483;

		public static final int H1_huge_title_42_500_reuse = 2131886484;

		public static final int H1_huge_title_60_500_no_padding = 2131886485;

		public static final int H2TextTitle = 2131886486;

		public static final int H2Title = 2131886487;

		public static final int H2_big_title_36_400 = 2131886488;

		public static final int H2_big_title_36_500 = 2131886489;

		public static final int H2_big_title_36_500_no_padding = 2131886490;

		public static final int H2_big_title_36_500_reuse = 2131886491;

		public static final int H2_big_title_36_700 = 2131886492;

		public static final int H3_title_32_400 = 2131886493;

		public static final int H3_title_32_400_no_padding = 2131886494;

		public static final int H3_title_32_500 = 2131886495;

		public static final int H3_title_32_500_no_padding = 2131886496;

		public static final int ItemDivider = 2131886497;

		public static final int ItemDivider2 = 2131886498;

		public static final int KitCheckBox = 2131886499;

		public static final int LabelColorStyle = 2131886500;

		public static final int LabelColorStyle_AccentLabel = 2131886501;

		public static final int LabelColorStyle_FadeLabel = 2131886502;

		public static final int LabelColorStyle_WarningLabel = 2131886503;

		public static final int LabelCommonly = 2131886504;

		public static final int LoadingDialogAnimation = 2131886505;

		public static final int LogItemStyle = 2131886506;

		public static final int MainBtn = 2131886507;

		public static final int MaterialAlertDialog_MaterialComponents = 2131886508;

		public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131886509;

		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131886510;

		public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131886511;

		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886512;

		public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131886513;

		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886514;

		public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131886515;

		public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131886516;

		public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131886517;

		public static final int NaviGasItem = 2131886518;

		public static final int NaviGasItem_Src = 2131886519;

		public static final int NaviGasItem_Text = 2131886520;

		public static final int Platform_AppCompat = 2131886521;

		public static final int Platform_AppCompat_Light = 2131886522;

		public static final int Platform_MaterialComponents = 2131886523;

		public static final int Platform_MaterialComponents_Dialog = 2131886524;

		public static final int Platform_MaterialComponents_Light = 2131886525;

		public static final int Platform_MaterialComponents_Light_Dialog = 2131886526;

		public static final int Platform_ThemeOverlay_AppCompat = 2131886527;

		public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131886528;

		public static final int Platform_ThemeOverlay_AppCompat_Light = 2131886529;

		public static final int Platform_V21_AppCompat = 2131886530;

		public static final int Platform_V21_AppCompat_Light = 2131886531;

		public static final int Platform_V25_AppCompat = 2131886532;

		public static final int Platform_V25_AppCompat_Light = 2131886533;

		public static final int Platform_Widget_AppCompat_Spinner = 2131886534;

		public static final int PolicyMainAgree = 2131886535;

		public static final int PolicyMainCancel = 2131886536;

		public static final int ProgressBar_Scale = 2131886537;

		public static final int Route_Label_400 = 2131886538;

		public static final int Route_Label_500 = 2131886539;

		public static final int Route_ne_Label_500 = 2131886540;

		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131886541;

		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131886542;

		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131886543;

		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131886544;

		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131886545;

		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131886546;

		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131886547;

		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131886548;

		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131886549;

		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131886550;

		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131886551;

		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131886552;

		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131886553;

		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131886554;

		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131886555;

		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131886556;

		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131886557;

		public static final int Search_Main_edit_text_left_city = 2131886558;

		public static final int Search_Main_edit_text_right_content = 2131886559;

		public static final int SettingAboutContainerSolid = 2131886560;

		public static final int SettingAboutSubContainer = 2131886561;

		public static final int SettingBroadcastContainerSolid = 2131886562;

		public static final int SettingBroadcastSubContainerSolid = 2131886563;

		public static final int SettingCarPlateEdit = 2131886564;

		public static final int SettingItem = 2131886565;

		public static final int SettingItem_CarPlateItem = 2131886566;

		public static final int SettingItem_CarPlateItem_CharItem = 2131886567;

		public static final int SettingItem_CarPlateItem_NewEnergy = 2131886568;

		public static final int SettingItem_CarPlateItem_Province = 2131886569;

		public static final int SettingItem_CheckUpdate = 2131886570;

		public static final int SettingItem_Container = 2131886571;

		public static final int SettingItem_Container_BackGround = 2131886572;

		public static final int SettingItem_Container_BackGroundUnSelected = 2131886573;

		public static final int SettingItem_Container_CheckBox = 2131886574;

		public static final int SettingItem_Container_CheckBox2 = 2131886575;

		public static final int SettingItem_Container_CheckBox2UnSelected = 2131886576;

		public static final int SettingItem_Container_CheckBoxUnselect = 2131886577;

		public static final int SettingItem_Container_Port = 2131886578;

		public static final int SettingItem_Container_feedbackContent = 2131886579;

		public static final int SettingItem_Container_feedbackMainTitle = 2131886580;

		public static final int SettingItem_Container_feedbackSubTitle = 2131886581;

		public static final int SettingItem_DebugBtn = 2131886582;

		public static final int SettingItem_DebugContainer = 2131886583;

		public static final int SettingItem_DebugMainTitle = 2131886584;

		public static final int SettingItem_DebugSubTitle = 2131886585;

		public static final int SettingItem_DebugSubTitle_Bold = 2131886586;

		public static final int SettingItem_Divider = 2131886587;

		public static final int SettingItem_DownloadTipsText = 2131886588;

		public static final int SettingItem_HdNavi = 2131886589;

		public static final int SettingItem_LicensePlate = 2131886590;

		public static final int SettingItem_MainTitle = 2131886591;

		public static final int SettingItem_MainTitle_Voice = 2131886592;

		public static final int SettingItem_RouteCheckBox = 2131886593;

		public static final int SettingItem_RouteCheckBox_Container = 2131886594;

		public static final int SettingItem_RouteCheckBox_Imgv = 2131886595;

		public static final int SettingItem_RouteCheckBox_Txtv = 2131886596;

		public static final int SettingItem_ScrollbarStyle = 2131886597;

		public static final int SettingItem_SizeText = 2131886598;

		public static final int SettingItem_SubTitle = 2131886599;

		public static final int SettingItem_SubTitle_Voice = 2131886600;

		public static final int SettingItem_TextView = 2131886601;

		public static final int SettingItem_TextView2 = 2131886602;

		public static final int SettingItem_TextView2UnSelected = 2131886603;

		public static final int SettingItem_ThemeCheckBox = 2131886604;

		public static final int SettingItem_ThemeCheckBox_Container = 2131886605;

		public static final int SettingItem_ThemeCheckBox_Txtv = 2131886606;

		public static final int SettingListItem = 2131886607;

		public static final int SettingListItem_AboutBtn = 2131886608;

		public static final int SettingListItem_AboutBtn_Update = 2131886609;

		public static final int SettingListItem_AllBegin = 2131886610;

		public static final int SettingListItem_AllBegin_DownloadManagerText = 2131886611;

		public static final int SettingListItem_AllBeginEnable = 2131886612;

		public static final int SettingListItem_AllBeginEnable_DownloadManagerText = 2131886613;

		public static final int SettingListItem_AllPause = 2131886614;

		public static final int SettingListItem_AllPause_DownloadManagerText = 2131886615;

		public static final int SettingListItem_AllPauseEnable = 2131886616;

		public static final int SettingListItem_AllPauseEnable_DownloadManagerText = 2131886617;

		public static final int SettingListItem_AllRight = 2131886618;

		public static final int SettingListItem_AlreadyDownloaded = 2131886619;

		public static final int SettingListItem_ChoseBtn = 2131886620;

		public static final int SettingListItem_ChoseBtnNew = 2131886621;

		public static final int SettingListItem_CityManager = 2131886622;

		public static final int SettingListItem_DownloadManager = 2131886623;

		public static final int SettingListItem_DownloadManager_AllBegin = 2131886624;

		public static final int SettingListItem_DownloadManager_AllBeginEnable = 2131886625;

		public static final int SettingListItem_DownloadManager_AllPause = 2131886626;

		public static final int SettingListItem_DownloadManager_AllPauseEnable = 2131886627;

		public static final int SettingListItem_DownloadManager_ViewPageTitle = 2131886628;

		public static final int SettingListItem_DownloadManager_ViewPageTitleTapped = 2131886629;

		public static final int SettingListItem_DownloadProgressTextNew = 2131886630;

		public static final int SettingListItem_DownloadText = 2131886631;

		public static final int SettingListItem_DownloadTextNew = 2131886632;

		public static final int SettingListItem_ItemName = 2131886633;

		public static final int SettingListItem_ItemNameUnSelected = 2131886634;

		public static final int SettingListItem_OtherBtn = 2131886635;

		public static final int SettingListItem_OtherItemContent = 2131886636;

		public static final int SettingListItem_RecommendLabel = 2131886637;

		public static final int SettingListItem_SubTitle_map = 2131886638;

		public static final int SettingListItem_Title = 2131886639;

		public static final int SettingListItem_UpdateTips = 2131886640;

		public static final int SettingListItem_UsingBtn = 2131886641;

		public static final int SettingMapDownloadContainerSolid = 2131886642;

		public static final int SettingSubItem = 2131886643;

		public static final int SettingSubItem_Container = 2131886644;

		public static final int SettingSubItem_Container_Port = 2131886645;

		public static final int SettingSubItem_ContainerOne = 2131886646;

		public static final int SettingSubItem_ContainerOneNew = 2131886647;

		public static final int SettingSubItem_ImageView2 = 2131886648;

		public static final int SettingSubItem_SubContainer = 2131886649;

		public static final int SettingSubItem_SubContainer_port = 2131886650;

		public static final int SettingSubItem_SubContainer_portNew = 2131886651;

		public static final int SettingSubItem_TTSContainer = 2131886652;

		public static final int SettingTTSCheckBox2 = 2131886653;

		public static final int SettingTabChosenLine = 2131886654;

		public static final int SettingTabContainer = 2131886655;

		public static final int SettingTabContainer_LinearLayout = 2131886656;

		public static final int SettingTabContainer_Relativelayout = 2131886657;

		public static final int SettingTabIcon = 2131886658;

		public static final int SettingTabText = 2131886659;

		public static final int ShapeAppearanceOverlay = 2131886666;

		public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131886667;

		public static final int ShapeAppearanceOverlay_BottomRightCut = 2131886668;

		public static final int ShapeAppearanceOverlay_Cut = 2131886669;

		public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131886670;

		public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131886671;

		public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131886672;

		public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131886673;

		public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131886674;

		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886675;

		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131886676;

		public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131886677;

		public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131886678;

		public static final int ShapeAppearanceOverlay_TopLeftCut = 2131886679;

		public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131886680;

		public static final int ShapeAppearance_MaterialComponents = 2131886660;

		public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131886661;

		public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131886662;

		public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131886663;

		public static final int ShapeAppearance_MaterialComponents_Test = 2131886664;

		public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131886665;

		public static final int SpinKitView = 2131886681;

		public static final int SpinKitView_ChasingDots = 2131886682;

		public static final int SpinKitView_Circle = 2131886683;

		public static final int SpinKitView_CubeGrid = 2131886684;

		public static final int SpinKitView_DoubleBounce = 2131886685;

		public static final int SpinKitView_FadingCircle = 2131886686;

		public static final int SpinKitView_FoldingCube = 2131886687;

		public static final int SpinKitView_Large = 2131886688;

		public static final int SpinKitView_Large_ChasingDots = 2131886689;

		public static final int SpinKitView_Large_Circle = 2131886690;

		public static final int SpinKitView_Large_CubeGrid = 2131886691;

		public static final int SpinKitView_Large_DoubleBounce = 2131886692;

		public static final int SpinKitView_Large_FadingCircle = 2131886693;

		public static final int SpinKitView_Large_FoldingCube = 2131886694;

		public static final int SpinKitView_Large_MultiplePulse = 2131886695;

		public static final int SpinKitView_Large_MultiplePulseRing = 2131886696;

		public static final int SpinKitView_Large_Pulse = 2131886697;

		public static final int SpinKitView_Large_PulseRing = 2131886698;

		public static final int SpinKitView_Large_RotatingCircle = 2131886699;

		public static final int SpinKitView_Large_RotatingPlane = 2131886700;

		public static final int SpinKitView_Large_ThreeBounce = 2131886701;

		public static final int SpinKitView_Large_WanderingCubes = 2131886702;

		public static final int SpinKitView_Large_Wave = 2131886703;

		public static final int SpinKitView_MultiplePulse = 2131886704;

		public static final int SpinKitView_MultiplePulseRing = 2131886705;

		public static final int SpinKitView_Pulse = 2131886706;

		public static final int SpinKitView_PulseRing = 2131886707;

		public static final int SpinKitView_RotatingCircle = 2131886708;

		public static final int SpinKitView_RotatingPlane = 2131886709;

		public static final int SpinKitView_Small = 2131886710;

		public static final int SpinKitView_Small_ChasingDots = 2131886711;

		public static final int SpinKitView_Small_Circle = 2131886712;

		public static final int SpinKitView_Small_CubeGrid = 2131886713;

		public static final int SpinKitView_Small_DoubleBounce = 2131886714;

		public static final int SpinKitView_Small_FadingCircle = 2131886715;

		public static final int SpinKitView_Small_FoldingCube = 2131886716;

		public static final int SpinKitView_Small_MultiplePulse = 2131886717;

		public static final int SpinKitView_Small_MultiplePulseRing = 2131886718;

		public static final int SpinKitView_Small_Pulse = 2131886719;

		public static final int SpinKitView_Small_PulseRing = 2131886720;

		public static final int SpinKitView_Small_RotatingCircle = 2131886721;

		public static final int SpinKitView_Small_RotatingPlane = 2131886722;

		public static final int SpinKitView_Small_ThreeBounce = 2131886723;

		public static final int SpinKitView_Small_WanderingCubes = 2131886724;

		public static final int SpinKitView_Small_Wave = 2131886725;

		public static final int SpinKitView_ThreeBounce = 2131886726;

		public static final int SpinKitView_WanderingCubes = 2131886727;

		public static final int SpinKitView_Wave = 2131886728;

		public static final int Splash = 2131886729;

		public static final int Splash_ScrollbarStyle = 2131886730;

		public static final int SplashActivityThemeNoAnimeNoFullscreen = 2131886731;

		public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886732;

		public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131886733;

		public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131886734;

		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131886735;

		public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131886736;

		public static final int TestStyleWithLineHeight = 2131886737;

		public static final int TestStyleWithLineHeightAppearance = 2131886738;

		public static final int TestStyleWithThemeLineHeightAttribute = 2131886739;

		public static final int TestStyleWithoutLineHeight = 2131886740;

		public static final int TestThemeWithLineHeight = 2131886741;

		public static final int TestThemeWithLineHeightDisabled = 2131886742;

		public static final int TextAppearance_AppCompat = 2131886743;

		public static final int TextAppearance_AppCompat_Body1 = 2131886744;

		public static final int TextAppearance_AppCompat_Body2 = 2131886745;

		public static final int TextAppearance_AppCompat_Button = 2131886746;

		public static final int TextAppearance_AppCompat_Caption = 2131886747;

		public static final int TextAppearance_AppCompat_Display1 = 2131886748;

		public static final int TextAppearance_AppCompat_Display2 = 2131886749;

		public static final int TextAppearance_AppCompat_Display3 = 2131886750;

		public static final int TextAppearance_AppCompat_Display4 = 2131886751;

		public static final int TextAppearance_AppCompat_Headline = 2131886752;

		public static final int TextAppearance_AppCompat_Inverse = 2131886753;

		public static final int TextAppearance_AppCompat_Large = 2131886754;

		public static final int TextAppearance_AppCompat_Large_Inverse = 2131886755;

		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131886756;

		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131886757;

		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886758;

		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886759;

		public static final int TextAppearance_AppCompat_Medium = 2131886760;

		public static final int TextAppearance_AppCompat_Medium_Inverse = 2131886761;

		public static final int TextAppearance_AppCompat_Menu = 2131886762;

		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131886763;

		public static final int TextAppearance_AppCompat_SearchResult_Title = 2131886764;

		public static final int TextAppearance_AppCompat_Small = 2131886765;

		public static final int TextAppearance_AppCompat_Small_Inverse = 2131886766;

		public static final int TextAppearance_AppCompat_Subhead = 2131886767;

		public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131886768;

		public static final int TextAppearance_AppCompat_Title = 2131886769;

		public static final int TextAppearance_AppCompat_Title_Inverse = 2131886770;

		public static final int TextAppearance_AppCompat_Tooltip = 2131886771;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886772;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886773;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886774;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886775;

		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886776;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886777;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131886778;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886779;

		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131886780;

		public static final int TextAppearance_AppCompat_Widget_Button = 2131886781;

		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886782;

		public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131886783;

		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131886784;

		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131886785;

		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886786;

		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886787;

		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886788;

		public static final int TextAppearance_AppCompat_Widget_Switch = 2131886789;

		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886790;

		public static final int TextAppearance_Compat_Notification = 2131886791;

		public static final int TextAppearance_Compat_Notification_Info = 2131886792;

		public static final int TextAppearance_Compat_Notification_Info_Media = 2131886793;

		public static final int TextAppearance_Compat_Notification_Line2 = 2131886794;

		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886795;

		public static final int TextAppearance_Compat_Notification_Media = 2131886796;

		public static final int TextAppearance_Compat_Notification_Time = 2131886797;

		public static final int TextAppearance_Compat_Notification_Time_Media = 2131886798;

		public static final int TextAppearance_Compat_Notification_Title = 2131886799;

		public static final int TextAppearance_Compat_Notification_Title_Media = 2131886800;

		public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131886801;

		public static final int TextAppearance_Design_Counter = 2131886802;

		public static final int TextAppearance_Design_Counter_Overflow = 2131886803;

		public static final int TextAppearance_Design_Error = 2131886804;

		public static final int TextAppearance_Design_HelperText = 2131886805;

		public static final int TextAppearance_Design_Hint = 2131886806;

		public static final int TextAppearance_Design_Placeholder = 2131886807;

		public static final int TextAppearance_Design_Prefix = 2131886808;

		public static final int TextAppearance_Design_Snackbar_Message = 2131886809;

		public static final int TextAppearance_Design_Suffix = 2131886810;

		public static final int TextAppearance_Design_Tab = 2131886811;

		public static final int TextAppearance_MaterialComponents_Badge = 2131886812;

		public static final int TextAppearance_MaterialComponents_Body1 = 2131886813;

		public static final int TextAppearance_MaterialComponents_Body2 = 2131886814;

		public static final int TextAppearance_MaterialComponents_Button = 2131886815;

		public static final int TextAppearance_MaterialComponents_Caption = 2131886816;

		public static final int TextAppearance_MaterialComponents_Chip = 2131886817;

		public static final int TextAppearance_MaterialComponents_Headline1 = 2131886818;

		public static final int TextAppearance_MaterialComponents_Headline2 = 2131886819;

		public static final int TextAppearance_MaterialComponents_Headline3 = 2131886820;

		public static final int TextAppearance_MaterialComponents_Headline4 = 2131886821;

		public static final int TextAppearance_MaterialComponents_Headline5 = 2131886822;

		public static final int TextAppearance_MaterialComponents_Headline6 = 2131886823;

		public static final int TextAppearance_MaterialComponents_Overline = 2131886824;

		public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131886825;

		public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131886826;

		public static final int TextAppearance_MaterialComponents_TimePicker_Title = 2131886827;

		public static final int TextAppearance_MaterialComponents_Tooltip = 2131886828;

		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886829;

		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886830;

		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886831;

		public static final int TextLevel1_30_500 = 2131886832;

		public static final int TextLevel1_32_400 = 2131886833;

		public static final int TextLevel1_32_500 = 2131886834;

		public static final int TextLevel1_32_700 = 2131886835;

		public static final int TextLevel1_36_400 = 2131886836;

		public static final int TextLevel1_42_500 = 2131886837;

		public static final int TextLevel1_42_700 = 2131886838;

		public static final int TextLevel1_48_700 = 2131886839;

		public static final int TextLevel2_24_500 = 2131886840;

		public static final int TextLevel2_28_400 = 2131886841;

		public static final int TextLevel2_28_500 = 2131886842;

		public static final int TextLevel2_28_700 = 2131886843;

		public static final int TextLevel3_20_400 = 2131886844;

		public static final int TextLevel3_22_400 = 2131886845;

		public static final int TextLevel3_22_500 = 2131886846;

		public static final int TextLevel3_22_700 = 2131886847;

		public static final int TextLevel4_24_400 = 2131886848;

		public static final int TextLevel4_24_500 = 2131886849;

		public static final int TextLevel4_24_700 = 2131886850;

		public static final int TextLevel4_28_500 = 2131886851;

		public static final int TextNotoSan_36_500 = 2131886852;

		public static final int TextNotoSan_36_700 = 2131886853;

		public static final int TextNotoSan_Route_Title = 2131886854;

		public static final int TextNotoSan_Route_Title_bold = 2131886855;

		public static final int TextTitle = 2131886856;

		public static final int Theme_ActivityDialogStyle = 2131886857;

		public static final int Theme_AppCompat = 2131886858;

		public static final int Theme_AppCompat_CompactMenu = 2131886859;

		public static final int Theme_AppCompat_DayNight = 2131886860;

		public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131886861;

		public static final int Theme_AppCompat_DayNight_Dialog = 2131886862;

		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131886865;

		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131886863;

		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131886864;

		public static final int Theme_AppCompat_DayNight_NoActionBar = 2131886866;

		public static final int Theme_AppCompat_Dialog = 2131886867;

		public static final int Theme_AppCompat_DialogWhenLarge = 2131886870;

		public static final int Theme_AppCompat_Dialog_Alert = 2131886868;

		public static final int Theme_AppCompat_Dialog_MinWidth = 2131886869;

		public static final int Theme_AppCompat_Empty = 2131886871;

		public static final int Theme_AppCompat_Light = 2131886872;

		public static final int Theme_AppCompat_Light_DarkActionBar = 2131886873;

		public static final int Theme_AppCompat_Light_Dialog = 2131886874;

		public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131886877;

		public static final int Theme_AppCompat_Light_Dialog_Alert = 2131886875;

		public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131886876;

		public static final int Theme_AppCompat_Light_NoActionBar = 2131886878;

		public static final int Theme_AppCompat_NoActionBar = 2131886879;

		public static final int Theme_Design = 2131886880;

		public static final int Theme_Design_BottomSheetDialog = 2131886881;

		public static final int Theme_Design_Light = 2131886882;

		public static final int Theme_Design_Light_BottomSheetDialog = 2131886883;

		public static final int Theme_Design_Light_NoActionBar = 2131886884;

		public static final int Theme_Design_NoActionBar = 2131886885;

		public static final int Theme_MaterialComponents = 2131886886;

		public static final int Theme_MaterialComponents_BottomSheetDialog = 2131886887;

		public static final int Theme_MaterialComponents_Bridge = 2131886888;

		public static final int Theme_MaterialComponents_CompactMenu = 2131886889;

		public static final int Theme_MaterialComponents_DayNight = 2131886890;

		public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131886891;

		public static final int Theme_MaterialComponents_DayNight_Bridge = 2131886892;

		public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131886893;

		public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131886894;

		public static final int Theme_MaterialComponents_DayNight_Dialog = 2131886895;

		public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131886903;

		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131886896;

		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131886897;

		public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131886898;

		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131886899;

		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131886900;

		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131886901;

		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131886902;

		public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131886904;

		public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131886905;

		public static final int Theme_MaterialComponents_Dialog = 2131886906;

		public static final int Theme_MaterialComponents_DialogWhenLarge = 2131886914;

		public static final int Theme_MaterialComponents_Dialog_Alert = 2131886907;

		public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131886908;

		public static final int Theme_MaterialComponents_Dialog_Bridge = 2131886909;

		public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131886910;

		public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131886911;

		public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131886912;

		public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131886913;

		public static final int Theme_MaterialComponents_Light = 2131886915;

		public static final int Theme_MaterialComponents_Light_BarSize = 2131886916;

		public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131886917;

		public static final int Theme_MaterialComponents_Light_Bridge = 2131886918;

		public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131886919;

		public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886920;

		public static final int Theme_MaterialComponents_Light_Dialog = 2131886921;

		public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131886929;

		public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131886922;

		public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131886923;

		public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131886924;

		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886925;

		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131886926;

		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886927;

		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131886928;

		public static final int Theme_MaterialComponents_Light_LargeTouch = 2131886930;

		public static final int Theme_MaterialComponents_Light_NoActionBar = 2131886931;

		public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131886932;

		public static final int Theme_MaterialComponents_NoActionBar = 2131886933;

		public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131886934;

		public static final int ThemeOverlay_AppCompat = 2131886935;

		public static final int ThemeOverlay_AppCompat_ActionBar = 2131886936;

		public static final int ThemeOverlay_AppCompat_Dark = 2131886937;

		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131886938;

		public static final int ThemeOverlay_AppCompat_DayNight = 2131886939;

		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131886940;

		public static final int ThemeOverlay_AppCompat_Dialog = 2131886941;

		public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131886942;

		public static final int ThemeOverlay_AppCompat_Light = 2131886943;

		public static final int ThemeOverlay_Design_TextInputEditText = 2131886944;

		public static final int ThemeOverlay_MaterialComponents = 2131886945;

		public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131886946;

		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131886947;

		public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131886948;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131886949;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131886950;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131886951;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131886952;

		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131886953;

		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131886954;

		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131886955;

		public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131886956;

		public static final int ThemeOverlay_MaterialComponents_Dark = 2131886957;

		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131886958;

		public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131886959;

		public static final int ThemeOverlay_MaterialComponents_Dialog = 2131886960;

		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886961;

		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131886962;

		public static final int ThemeOverlay_MaterialComponents_Light = 2131886963;

		public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131886964;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886965;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131886966;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131886967;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131886968;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131886969;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131886970;

		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131886971;

		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131886972;

		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131886973;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131886974;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131886975;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886976;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131886977;

		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886978;

		public static final int ThemeOverlay_MaterialComponents_TimePicker = 2131886979;

		public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 2131886980;

		public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131886981;

		public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131886982;

		public static final int ThemeOverlayColorAccentRed = 2131886983;

		public static final int Title = 2131886984;

		public static final int Translucent = 2131886985;

		public static final int TransparentAppTheme = 2131886986;

		public static final int TransparentAppTheme_NoFullScreen = 2131886987;

		public static final int UserFeedbackContainer = 2131886988;

		public static final int VLRedBoxDialog = 2131886989;

		public static final int ViaContentBG = 2131886990;

		public static final int ViaIndexBG = 2131886991;

		public static final int ViaTagBg = 2131886992;

		public static final int VrAppTheme = 2131886993;

		public static final int Widget_AppCompat_ActionBar = 2131886994;

		public static final int Widget_AppCompat_ActionBar_Solid = 2131886995;

		public static final int Widget_AppCompat_ActionBar_TabBar = 2131886996;

		public static final int Widget_AppCompat_ActionBar_TabText = 2131886997;

		public static final int Widget_AppCompat_ActionBar_TabView = 2131886998;

		public static final int Widget_AppCompat_ActionButton = 2131886999;

		public static final int Widget_AppCompat_ActionButton_CloseMode = 2131887000;

		public static final int Widget_AppCompat_ActionButton_Overflow = 2131887001;

		public static final int Widget_AppCompat_ActionMode = 2131887002;

		public static final int Widget_AppCompat_ActivityChooserView = 2131887003;

		public static final int Widget_AppCompat_AutoCompleteTextView = 2131887004;

		public static final int Widget_AppCompat_Button = 2131887005;

		public static final int Widget_AppCompat_Button_Borderless = 2131887006;

		public static final int Widget_AppCompat_Button_Borderless_Colored = 2131887007;

		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131887008;

		public static final int Widget_AppCompat_Button_Colored = 2131887009;

		public static final int Widget_AppCompat_Button_Small = 2131887010;

		public static final int Widget_AppCompat_ButtonBar = 2131887011;

		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131887012;

		public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131887013;

		public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131887014;

		public static final int Widget_AppCompat_CompoundButton_Switch = 2131887015;

		public static final int Widget_AppCompat_DrawerArrowToggle = 2131887016;

		public static final int Widget_AppCompat_DropDownItem_Spinner = 2131887017;

		public static final int Widget_AppCompat_EditText = 2131887018;

		public static final int Widget_AppCompat_ImageButton = 2131887019;

		public static final int Widget_AppCompat_Light_ActionBar = 2131887020;

		public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131887021;

		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131887022;

		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131887023;

		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131887024;

		public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131887025;

		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131887026;

		public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131887027;

		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131887028;

		public static final int Widget_AppCompat_Light_ActionButton = 2131887029;

		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131887030;

		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131887031;

		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131887032;

		public static final int Widget_AppCompat_Light_ActivityChooserView = 2131887033;

		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131887034;

		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131887035;

		public static final int Widget_AppCompat_Light_ListPopupWindow = 2131887036;

		public static final int Widget_AppCompat_Light_ListView_DropDown = 2131887037;

		public static final int Widget_AppCompat_Light_PopupMenu = 2131887038;

		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131887039;

		public static final int Widget_AppCompat_Light_SearchView = 2131887040;

		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131887041;

		public static final int Widget_AppCompat_ListMenuView = 2131887042;

		public static final int Widget_AppCompat_ListPopupWindow = 2131887043;

		public static final int Widget_AppCompat_ListView = 2131887044;

		public static final int Widget_AppCompat_ListView_DropDown = 2131887045;

		public static final int Widget_AppCompat_ListView_Menu = 2131887046;

		public static final int Widget_AppCompat_PopupMenu = 2131887047;

		public static final int Widget_AppCompat_PopupMenu_Overflow = 2131887048;

		public static final int Widget_AppCompat_PopupWindow = 2131887049;

		public static final int Widget_AppCompat_ProgressBar = 2131887050;

		public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131887051;

		public static final int Widget_AppCompat_RatingBar = 2131887052;

		public static final int Widget_AppCompat_RatingBar_Indicator = 2131887053;

		public static final int Widget_AppCompat_RatingBar_Small = 2131887054;

		public static final int Widget_AppCompat_SearchView = 2131887055;

		public static final int Widget_AppCompat_SearchView_ActionBar = 2131887056;

		public static final int Widget_AppCompat_SeekBar = 2131887057;

		public static final int Widget_AppCompat_SeekBar_Discrete = 2131887058;

		public static final int Widget_AppCompat_Spinner = 2131887059;

		public static final int Widget_AppCompat_Spinner_DropDown = 2131887060;

		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131887061;

		public static final int Widget_AppCompat_Spinner_Underlined = 2131887062;

		public static final int Widget_AppCompat_TextView = 2131887063;

		public static final int Widget_AppCompat_TextView_SpinnerItem = 2131887064;

		public static final int Widget_AppCompat_Toolbar = 2131887065;

		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131887066;

		public static final int Widget_Compat_NotificationActionContainer = 2131887067;

		public static final int Widget_Compat_NotificationActionText = 2131887068;

		public static final int Widget_Design_AppBarLayout = 2131887069;

		public static final int Widget_Design_BottomNavigationView = 2131887070;

		public static final int Widget_Design_BottomSheet_Modal = 2131887071;

		public static final int Widget_Design_CollapsingToolbar = 2131887072;

		public static final int Widget_Design_FloatingActionButton = 2131887073;

		public static final int Widget_Design_NavigationView = 2131887074;

		public static final int Widget_Design_ScrimInsetsFrameLayout = 2131887075;

		public static final int Widget_Design_Snackbar = 2131887076;

		public static final int Widget_Design_TabLayout = 2131887077;

		public static final int Widget_Design_TextInputEditText = 2131887078;

		public static final int Widget_Design_TextInputLayout = 2131887079;

		public static final int Widget_MaterialComponents_ActionBar_Primary = 2131887080;

		public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131887081;

		public static final int Widget_MaterialComponents_ActionBar_Solid = 2131887082;

		public static final int Widget_MaterialComponents_ActionBar_Surface = 2131887083;

		public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131887084;

		public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131887085;

		public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131887086;

		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131887087;

		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131887088;

		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131887089;

		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131887090;

		public static final int Widget_MaterialComponents_Badge = 2131887091;

		public static final int Widget_MaterialComponents_BottomAppBar = 2131887092;

		public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131887093;

		public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131887094;

		public static final int Widget_MaterialComponents_BottomNavigationView = 2131887095;

		public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131887096;

		public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131887097;

		public static final int Widget_MaterialComponents_BottomSheet = 2131887098;

		public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131887099;

		public static final int Widget_MaterialComponents_Button = 2131887100;

		public static final int Widget_MaterialComponents_Button_Icon = 2131887101;

		public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131887102;

		public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131887103;

		public static final int Widget_MaterialComponents_Button_TextButton = 2131887104;

		public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131887105;

		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131887106;

		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131887107;

		public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131887108;

		public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131887109;

		public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131887110;

		public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131887111;

		public static final int Widget_MaterialComponents_CardView = 2131887112;

		public static final int Widget_MaterialComponents_CheckedTextView = 2131887113;

		public static final int Widget_MaterialComponents_Chip_Action = 2131887114;

		public static final int Widget_MaterialComponents_Chip_Choice = 2131887115;

		public static final int Widget_MaterialComponents_Chip_Entry = 2131887116;

		public static final int Widget_MaterialComponents_Chip_Filter = 2131887117;

		public static final int Widget_MaterialComponents_ChipGroup = 2131887118;

		public static final int Widget_MaterialComponents_CircularProgressIndicator = 2131887119;

		public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2131887120;

		public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2131887121;

		public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 2131887122;

		public static final int Widget_MaterialComponents_CollapsingToolbar = 2131887123;

		public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131887124;

		public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131887125;

		public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131887126;

		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131887127;

		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131887128;

		public static final int Widget_MaterialComponents_FloatingActionButton = 2131887129;

		public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131887130;

		public static final int Widget_MaterialComponents_LinearProgressIndicator = 2131887131;

		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131887132;

		public static final int Widget_MaterialComponents_MaterialCalendar = 2131887133;

		public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131887134;

		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131887138;

		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131887135;

		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131887136;

		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131887137;

		public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131887139;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2131887140;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131887141;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131887142;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131887143;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131887144;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131887145;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131887146;

		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131887147;

		public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131887148;

		public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2131887149;

		public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2131887150;

		public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131887151;

		public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2131887154;

		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131887152;

		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131887153;

		public static final int Widget_MaterialComponents_NavigationRailView = 2131887155;

		public static final int Widget_MaterialComponents_NavigationRailView_Colored = 2131887156;

		public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2131887157;

		public static final int Widget_MaterialComponents_NavigationRailView_Compact = 2131887158;

		public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2131887159;

		public static final int Widget_MaterialComponents_NavigationView = 2131887160;

		public static final int Widget_MaterialComponents_PopupMenu = 2131887161;

		public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131887162;

		public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131887163;

		public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131887164;

		public static final int Widget_MaterialComponents_ProgressIndicator = 2131887165;

		public static final int Widget_MaterialComponents_ShapeableImageView = 2131887166;

		public static final int Widget_MaterialComponents_Slider = 2131887167;

		public static final int Widget_MaterialComponents_Snackbar = 2131887168;

		public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131887169;

		public static final int Widget_MaterialComponents_Snackbar_TextView = 2131887170;

		public static final int Widget_MaterialComponents_TabLayout = 2131887171;

		public static final int Widget_MaterialComponents_TabLayout_Colored = 2131887172;

		public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131887173;

		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131887174;

		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131887175;

		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131887176;

		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131887177;

		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131887178;

		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131887179;

		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131887180;

		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131887181;

		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131887182;

		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131887183;

		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131887184;

		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131887185;

		public static final int Widget_MaterialComponents_TextView = 2131887186;

		public static final int Widget_MaterialComponents_TimePicker = 2131887187;

		public static final int Widget_MaterialComponents_TimePicker_Button = 2131887188;

		public static final int Widget_MaterialComponents_TimePicker_Clock = 2131887189;

		public static final int Widget_MaterialComponents_TimePicker_Display = 2131887190;

		public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2131887191;

		public static final int Widget_MaterialComponents_TimePicker_ImageButton = 2131887192;

		public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2131887193;

		public static final int Widget_MaterialComponents_Toolbar = 2131887194;

		public static final int Widget_MaterialComponents_Toolbar_Primary = 2131887195;

		public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131887196;

		public static final int Widget_MaterialComponents_Toolbar_Surface = 2131887197;

		public static final int Widget_MaterialComponents_Tooltip = 2131887198;

		public static final int Widget_Support_CoordinatorLayout = 2131887199;

		public static final int along_search_edittext = 2131887200;

		public static final int btn_group_search_route = 2131887201;

		public static final int btn_search_route = 2131887202;

		public static final int edittext_search = 2131887203;

		public static final int edittext_search_28 = 2131887204;

		public static final int image_common_back = 2131887205;

		public static final int kit_btn_textview = 2131887206;

		public static final int label_common_bold = 2131887207;

		public static final int label_common_normal = 2131887208;

		public static final int label_common_sub_poi = 2131887209;

		public static final int navi_sans_46 = 2131887210;

		public static final int navi_sans_76 = 2131887211;

		public static final int notAnimation = 2131887212;

		public static final int spinnerstyle = 2131887213;

		public static final int sug_edittext_search = 2131887214;

		public static final int text_search_index = 2131887215;

		public static final int text_search_subtitle = 2131887216;

		public static final int text_search_title = 2131887217;

		public static final int text_search_title_sans = 2131887218;

		public static final int truckspinnerstyle = 2131887219;

		public static final int selritra_component_res__icon20 = 2131887220;

		public static final int selritra_component_res__playerTextShadow = 2131887221;

		public static final int selritra_component_res__player_fullsreen_seekbar = 2131887222;

		private style() {
		}
	}

	/**
	 * Each field holds the integer ID of one drawable resource, and the field name matches the
	 * resource name. The class is final and has only static constants, so it is only read, never
	 * extended or changed at runtime. Callers should always refer to these fields by name, never copy
	 * the numbers, because the values are reassigned whenever the set of drawables changes.
	 */
	public static final class drawable {
	    /**
	     * IDs follow Android's 0xPPTTEEEE layout. Here PP is 0x7f, the application's own package, TT
	     * is 0x08 for every entry in this class, and EEEE is the entry index. For 0x7f08040c the entry
	     * index is 0x040c, which is 1036. Because the top byte is 0x7f, every value stays a positive
	     * int, and none of them is 0, which Android treats as "no resource".
	     */
	    public static final int current_speed_unit_overspeed = 0x7f08040c;
	    /**
	     * This name mentions a colour, but it sits in the drawable class, so its ID belongs to a
	     * drawable resource. Pass it to drawable APIs such as getDrawable, not getColor.
	     */
	    public static final int default_texture_companion_color_day = 0x7f08040d;
	    public static final int default_texture_companion_color_night = 0x7f08040e;
	    /**
	     * The values climb by exactly one per field in name order, with no gaps. For example,
	     * 0x7f08040f is followed by 0x7f080410, which is a plain hex carry. If a drawable whose name
	     * sorts between these two were added, design_ic_visibility would move to 0x7f080411 and every
	     * later ID would shift as well.
	     */
	    public static final int design_fab_background = 0x7f08040f;
	    public static final int design_ic_visibility = 0x7f080410;
	    public static final int design_ic_visibility_off = 0x7f080411;
	    public static final int design_password_eye = 0x7f080412;
	    public static final int design_snackbar_background = 0x7f080413;
	    /**
	     * Day and night variants are separate resources with adjacent IDs only because their names
	     * sort next to each other. Pick the field for the wanted mode directly. Never derive one ID
	     * from the other with +1 or -1, because an inserted name would break that arithmetic.
	     */
	    public static final int dest_eta_backgroud_day = 0x7f080414;
	    public static final int dest_eta_backgroud_night = 0x7f080415;
	    public static final int dest_poi_tap_bottom_bar_bg_selected = 0x7f080416;
	    public static final int divide_vertical_gray = 0x7f080417;
	    /**
	     * These are Java static final int constants, so the compiler copies each value into every
	     * class that reads it. A class built against an older copy of this file keeps the old numbers
	     * and resolves the wrong drawable, so it must be rebuilt with this class.
	     */
	    public static final int divider = 0x7f080418;
	    public static final int dk_add_shape = 0x7f080419;
	    public static final int dk_app_toast_shape = 0x7f08041a;
	    /**
	     * Field names must stay valid Java identifiers and match the resource name exactly. Renaming a
	     * field here by hand does not rename the resource, and the next resource build would bring the
	     * old name back.
	     */
	    public static final int dk_brvah_sample_footer_loading_progress = 0x7f08041b;
	    public static final int dk_btn_pause_style = 0x7f08041c;
	    public static final int dk_btn_play_style = 0x7f08041d;
	    public static final int dk_checkbox_checked = 0x7f08041e;
	    public static final int dk_checkbox_unchecked = 0x7f08041f;
	    public static final int dk_confirm_button_background = 0x7f080420;
	    public static final int dk_dialog_button_background = 0x7f080421;
	    public static final int dk_dialog_complete_bg = 0x7f080422;
	    public static final int dk_dialog_confirm_bg = 0x7f080423;
	    public static final int dk_divider = 0x7f080424;
	    public static final int dk_divider_gray = 0x7f080425;
	    public static final int dk_dotted_line_horizontal = 0x7f080426;
	    public static final int dk_dotted_line_vertical = 0x7f080427;
	    public static final int dk_edittext_shape = 0x7f080428;
	    public static final int dk_float_ui_performance_info_bg = 0x7f080429;
	    public static final int dk_health_edittext_style = 0x7f08042a;
	    public static final int dk_hint_bg = 0x7f08042b;
	    public static final int dk_info_background = 0x7f08042c;
	    public static final int dk_input_cursor = 0x7f08042d;
	    public static final int dk_item_btn_img = 0x7f08042e;
	    public static final int dk_item_performance_detail = 0x7f08042f;
	    public static final int dk_jsonviewer_minus = 0x7f080430;
	    public static final int dk_jsonviewer_plus = 0x7f080431;
	    public static final int dk_kit_group_background = 0x7f080432;
	    public static final int dk_line_chart_selected_background = 0x7f080433;
	    public static final int dk_log_filter_background = 0x7f080434;
	    public static final int dk_net_work_monitor_list_selector = 0x7f080435;
	    public static final int dk_net_work_monitor_summary_selector = 0x7f080436;
	    public static final int dk_network_info_background = 0x7f080437;
	    public static final int dk_network_method_bg = 0x7f080438;
	    public static final int dk_network_platform_bg = 0x7f080439;
	    public static final int dk_perform_data_background = 0x7f08043a;
	    public static final int dk_progressbar_style = 0x7f08043b;
	    public static final int dk_radio_button_background = 0x7f08043c;
	    /**
	     * The left, middle and right variants, together with the checked and normal forms that follow,
	     * are separate IDs. Code that builds a segmented control has to choose each one explicitly. No
	     * index offset is reliable, because the order comes from the names alone.
	     */
	    public static final int dk_radio_button_background_left = 0x7f08043d;
	    public static final int dk_radio_button_background_middle = 0x7f08043e;
	    public static final int dk_radio_button_background_right = 0x7f08043f;
	    public static final int dk_radio_button_checked_background = 0x7f080440;
	    public static final int dk_radio_button_checked_background_left = 0x7f080441;
	    public static final int dk_radio_button_checked_background_middle = 0x7f080442;
	    public static final int dk_radio_button_checked_background_right = 0x7f080443;
	    public static final int dk_radio_button_normal_background = 0x7f080444;
	    public static final int dk_radio_button_normal_background_left = 0x7f080445;
	    public static final int dk_radio_button_normal_background_middle = 0x7f080446;
	    public static final int dk_radio_button_normal_background_right = 0x7f080447;
	    public static final int dk_refresh_rotate_down = 0x7f080448;
	    public static final int dk_seekbar_style = 0x7f080449;
	    public static final int dk_setting_item_background = 0x7f08044a;
	    public static final int dk_shape_float_view_bg = 0x7f08044b;
	    public static final int dk_switch_background = 0x7f08044c;
	    public static final int dk_time_counter_background = 0x7f08044d;
	    public static final int dk_web_door_history_item_background = 0x7f08044e;
	    public static final int dot_circle = 0x7f08044f;
	    public static final int elevator_icon = 0x7f080450;
	    public static final int end_combine_marker_day = 0x7f080451;
	    public static final int end_combine_marker_night = 0x7f080452;
	    public static final int end_guide_area_marker = 0x7f080453;
	    public static final int end_node_sub_text_eco_container = 0x7f080454;
	    public static final int feed_back_qr_code_container = 0x7f080455;
	    public static final int float_light_texture_day_and_night = 0x7f080456;
	    public static final int food_milktea_pock_marker = 0x7f080457;
	    public static final int fragment_navi_eta_anim_bg = 0x7f080458;
	    public static final int fragment_navi_eta_anim_bg2 = 0x7f080459;
	    public static final int fragment_navi_eta_bg = 0x7f08045a;
	    public static final int fragment_navi_eta_bg2 = 0x7f08045b;
	    public static final int fragment_navi_eta_gradient_bg = 0x7f08045c;
	    public static final int fragment_navi_eta_gradient_bg2 = 0x7f08045d;
	    public static final int fragment_navi_guide_view_indoor_gradient_bg = 0x7f08045e;
	    public static final int fragment_navi_high_way_anim_bg = 0x7f08045f;
	    public static final int fragment_navi_high_way_anim_bg2 = 0x7f080460;
	    public static final int fragment_navi_high_way_bg = 0x7f080461;
	    public static final int fragment_navi_high_way_bg2 = 0x7f080462;
	    public static final int fragment_navi_high_way_gradient_bg = 0x7f080463;
	    public static final int fragment_navi_high_way_gradient_bg2 = 0x7f080464;
	    public static final int gas_service_repair_pock_marker = 0x7f080465;
	    public static final int girl_avatar = 0x7f080466;
	    /**
	     * A bare name such as green still refers to a drawable here. The same name could also exist as
	     * a colour resource with a different ID, so the type of the R class used decides which
	     * resource is loaded.
	     */
	    public static final int green = 0x7f080467;
	    public static final int green_light_bg_flashing = 0x7f080468;
	    public static final int guide_bottom_bg = 0x7f080469;
	    public static final int hand_link_data_sync_detail_page_selected = 0x7f08046a;
	    public static final int hand_link_data_sync_detail_page_un_selected = 0x7f08046b;
	    public static final int hand_link_guide_travel_detail_page_selected = 0x7f08046c;
	    public static final int hand_link_guide_travel_detail_page_un_selected = 0x7f08046d;
	    public static final int hand_link_navi_link_detail_page_selected = 0x7f08046e;
	    public static final int hand_link_navi_link_detail_page_un_selected = 0x7f08046f;
	    public static final int hand_link_non_inductive_connection_detail_page_selected = 0x7f080470;
	    public static final int hand_link_non_inductive_connection_detail_page_un_selected = 0x7f080471;
	    public static final int high_way_service_area = 0x7f080472;
	    public static final int high_way_toll_station = 0x7f080473;
	    public static final int hospital_pock_marker = 0x7f080474;
	    public static final int hotel_convenience_pock_marker = 0x7f080475;
	    public static final int ic_acc_max = 0x7f080476;
	    public static final int ic_account_agree = 0x7f080477;
	    public static final int ic_account_back = 0x7f080478;
	    public static final int ic_account_back_day = 0x7f080479;
	    public static final int ic_account_close_dialog = 0x7f08047a;
	    public static final int ic_account_close_dialog_day = 0x7f08047b;
	    public static final int ic_account_disagree = 0x7f08047c;
	    public static final int ic_account_disagree_day = 0x7f08047d;
	    public static final int ic_account_disclaimer_close = 0x7f08047e;
	    public static final int ic_account_disclaimer_close_day = 0x7f08047f;
	    public static final int ic_account_loading = 0x7f080480;
	    public static final int ic_account_loading_big = 0x7f080481;
	    public static final int ic_account_lock = 0x7f080482;
	    public static final int ic_account_qrcode_refresh = 0x7f080483;
	    public static final int ic_account_scan_qrcore_success = 0x7f080484;
	    public static final int ic_account_scan_qrcore_success_day = 0x7f080485;
	    public static final int ic_account_title_bar_refresh = 0x7f080486;
	    public static final int ic_account_title_bar_refresh_day = 0x7f080487;
	    public static final int ic_add_viapoint_selector = 0x7f080488;
	    public static final int ic_ai_avatar_bg = 0x7f080489;
	    public static final int ic_ai_avatar_small_icon = 0x7f08048a;
	    public static final int ic_ai_chat_agent_step_complete = 0x7f08048b;
	    public static final int ic_ai_chat_agent_step_progress = 0x7f08048c;
	    public static final int ic_ai_chat_poi_mini_app_arrow = 0x7f08048d;
	    public static final int ic_ai_chat_poi_mini_app_logo = 0x7f08048e;
	    public static final int ic_ai_chat_poi_rich_star = 0x7f08048f;
	    public static final int ic_ai_chat_retry = 0x7f080490;
	    public static final int ic_ai_chat_route_end_point = 0x7f080491;
	    public static final int ic_ai_chat_route_item_traffic_light_normal = 0x7f080492;
	    public static final int ic_ai_chat_route_item_traffic_light_selected = 0x7f080493;
	    /**
	     * Entries named with _selector sit next to their _normal and _selected siblings in ID order
	     * only alphabetically. Each of the three is an independent resource ID, and code should not
	     * assume one contains the others.
	     */
	    public static final int ic_ai_chat_route_item_traffic_light_selector = 0x7f080494;
	    public static final int ic_ai_chat_route_start_point = 0x7f080495;
	    public static final int ic_ai_chat_route_via_point = 0x7f080496;
	    public static final int ic_ai_chat_stop_recording = 0x7f080497;
	    public static final int ic_ai_chat_trip_entry = 0x7f080498;
	    public static final int ic_ai_chat_tts_toggle_play = 0x7f080499;
	    public static final int ic_ai_chat_tts_toggle_stop = 0x7f08049a;
	    public static final int ic_ai_group_hide = 0x7f08049b;
	    public static final int ic_ai_group_overview = 0x7f08049c;
	    public static final int ic_ai_group_show = 0x7f08049d;
	    public static final int ic_ai_group_tips_arrow = 0x7f08049e;
	    public static final int ic_ai_group_tips_bg = 0x7f08049f;
	    public static final int ic_ai_voice_avatar_tips_bg = 0x7f0804a0;
	    public static final int ic_ai_vote_pinned = 0x7f0804a1;
	    public static final int ic_airconditioning = 0x7f0804a2;
	    public static final int ic_all_offlinedata_begin = 0x7f0804a3;
	    public static final int ic_all_offlinedata_pause = 0x7f0804a4;
	    public static final int ic_all_offlinedata_update = 0x7f0804a5;
	    public static final int ic_along_scenic = 0x7f0804a6;
	    public static final int ic_arrow_down = 0x7f0804a7;
	    public static final int ic_arrow_down_line_search_pull = 0x7f0804a8;
	    public static final int ic_arrow_forward = 0x7f0804a9;
	    public static final int ic_arrow_up = 0x7f0804aa;
	    public static final int ic_attention = 0x7f0804ab;
	    public static final int ic_avoid_car_left = 0x7f0804ac;
	    public static final int ic_avoid_car_right = 0x7f0804ad;
	    public static final int ic_bath = 0x7f0804ae;
	    public static final int ic_beidou = 0x7f0804af;
	    public static final int ic_beidou_on_earth = 0x7f0804b0;
	    public static final int ic_bg_noa = 0x7f0804b1;
	    public static final int ic_bg_noa_selected = 0x7f0804b2;
	    public static final int ic_bg_round = 0x7f0804b3;
	    public static final int ic_bg_round_left_bottom_mapsdk = 0x7f0804b4;
	    public static final int ic_bg_round_left_top = 0x7f0804b5;
	    public static final int ic_bg_round_left_top_mapsdk = 0x7f0804b6;
	    public static final int ic_bg_round_left_top_night = 0x7f0804b7;
	    public static final int ic_bg_round_mapsdk = 0x7f0804b8;
	    public static final int ic_bg_round_night = 0x7f0804b9;
	    public static final int ic_bg_round_right_bottom_mapsdk = 0x7f0804ba;
	    public static final int ic_bg_round_right_top = 0x7f0804bb;
	    public static final int ic_bg_round_right_top_mapsdk = 0x7f0804bc;
	    public static final int ic_bg_round_right_top_night = 0x7f0804bd;
	    public static final int ic_black_dot = 0x7f0804be;
	    public static final int ic_black_line_left = 0x7f0804bf;
	    public static final int ic_black_line_right = 0x7f0804c0;
	    public static final int ic_border_head_image = 0x7f0804c1;
	    public static final int ic_border_head_image_v2 = 0x7f0804c2;
	    public static final int ic_building_window_textture = 0x7f0804c3;
	    public static final int ic_camera_bubble_bg_round = 0x7f0804c4;
	    public static final int ic_camera_dot = 0x7f0804c5;
	    public static final int ic_camera_line_left = 0x7f0804c6;
	    public static final int ic_car = 0x7f0804c7;
	    public static final int ic_car_locator = 0x7f0804c8;
	    public static final int ic_car_logo_direction_union = 0x7f0804c9;
	    public static final int ic_car_plate_del = 0x7f0804ca;
	    public static final int ic_carfix = 0x7f0804cb;
	    public static final int ic_carlogo_common_delete = 0x7f0804cc;
	    public static final int ic_charge = 0x7f0804cd;
	    public static final int ic_charger_marker = 0x7f0804ce;
	    /**
	     * An _arrival suffix, like the other suffixes in this class, only makes a distinct name and
	     * therefore a distinct ID. Checking whether two fields are related must use the field
	     * references, not comparisons of their numeric values.
	     */
	    public static final int ic_charger_marker_arrival = 0x7f0804cf;
	    public static final int ic_check_agreement = 0x7f0804d0;
	    public static final int ic_check_circle_24 = 0x7f0804d1;
	    public static final int ic_clock_black_24dp = 0x7f0804d2;
	    public static final int ic_close = 0x7f0804d3;
	    public static final int ic_close_circle = 0x7f0804d4;
	    public static final int ic_close_circle_search = 0x7f0804d5;
	    public static final int ic_close_dialog = 0x7f0804d6;
	    public static final int ic_close_dialog_day = 0x7f0804d7;
	    public static final int ic_comm_48_checkboxes_selected_1920_day = 0x7f0804d8;
	    public static final int ic_comm_48_checkboxes_selected_1920_night = 0x7f0804d9;
	    public static final int ic_comm_48_download_night = 0x7f0804da;
	    public static final int ic_comm_48_stop_day = 0x7f0804db;
	    public static final int ic_comm_48_stop_night = 0x7f0804dc;
	    public static final int ic_comm_72_navi_del_day = 0x7f0804dd;
	    public static final int ic_comm_72_navi_del_night = 0x7f0804de;
	    public static final int ic_comm_72_navi_home_day = 0x7f0804df;
	    public static final int ic_comm_72_play_night = 0x7f0804e0;
	    public static final int ic_commom = 0x7f0804e1;
	    public static final int ic_common_add = 0x7f0804e2;
	    public static final int ic_common_add_line = 0x7f0804e3;
	    public static final int ic_common_add_line_disable = 0x7f0804e4;
	    public static final int ic_common_add_line_minor = 0x7f0804e5;
	    public static final int ic_common_add_line_white = 0x7f0804e6;
	    public static final int ic_common_add_solid = 0x7f0804e7;
	    public static final int ic_common_add_white = 0x7f0804e8;
	    public static final int ic_common_add_white_32 = 0x7f0804e9;
	    public static final int ic_common_along_search = 0x7f0804ea;
	    public static final int ic_common_arrow_down2 = 0x7f0804eb;
	    public static final int ic_common_arrow_down_line = 0x7f0804ec;
	    public static final int ic_common_arrow_down_select = 0x7f0804ed;
	    public static final int ic_common_arrow_enter = 0x7f0804ee;
	    public static final int ic_common_arrow_enter_36 = 0x7f0804ef;
	    public static final int ic_common_arrow_enter_blue = 0x7f0804f0;
	    public static final int ic_common_arrow_enter_end_node = 0x7f0804f1;
	    public static final int ic_common_arrow_enter_entry = 0x7f0804f2;
	    public static final int ic_common_arrow_enter_line = 0x7f0804f3;
	    public static final int ic_common_arrow_enter_line30 = 0x7f0804f4;
	    public static final int ic_common_arrow_enter_line_highlight = 0x7f0804f5;
	    public static final int ic_common_arrow_up2 = 0x7f0804f6;
	    public static final int ic_common_arrow_up_line = 0x7f0804f7;
	    public static final int ic_common_associated_new = 0x7f0804f8;
	    public static final int ic_common_association_new = 0x7f0804f9;
	    public static final int ic_common_back = 0x7f0804fa;
	    public static final int ic_common_back_line = 0x7f0804fb;
	    public static final int ic_common_bank = 0x7f0804fc;
	    public static final int ic_common_card_download = 0x7f0804fd;
	    public static final int ic_common_charge_station_category = 0x7f0804fe;
	    public static final int ic_common_charge_station_warning = 0x7f0804ff;
	    public static final int ic_common_chargespots3 = 0x7f080500;
	    /**
	     * Comparing resource IDs with == is valid because each field is a unique int within this
	     * package. For example, ic_common_chargespots3 (0x7f080500) and
	     * ic_common_chargespots3_selected (0x7f080501) are different values even though the names
	     * share a stem.
	     */
	    public static final int ic_common_chargespots3_selected = 0x7f080501;
	    public static final int ic_common_chargespots3_selector = 0x7f080502;
	    public static final int ic_common_chargespots_line = 0x7f080503;
	    public static final int ic_common_chargespots_solid = 0x7f080504;
	    public static final int ic_common_check_white_32 = 0x7f080505;
	    public static final int ic_common_circle2_signal = 0x7f080506;
	    public static final int ic_common_close = 0x7f080507;
	    public static final int ic_common_close2_signal = 0x7f080508;
	    public static final int ic_common_close_auxiliary = 0x7f080509;
	    public static final int ic_common_close_circle = 0x7f08050a;
	    public static final int ic_common_close_line = 0x7f08050b;
	    public static final int ic_common_company = 0x7f08050c;
	    public static final int ic_common_day_night_line = 0x7f08050d;
	    public static final int ic_common_day_night_solid = 0x7f08050e;
	    public static final int ic_common_dec_line = 0x7f08050f;
	    public static final int ic_common_del_user_fb = 0x7f080510;
	    public static final int ic_common_delete = 0x7f080511;
	    public static final int ic_common_delete_black = 0x7f080512;
	    public static final int ic_common_delete_line = 0x7f080513;
	    public static final int ic_common_delete_reserve_white = 0x7f080514;
	    public static final int ic_common_dest_point = 0x7f080515;
	    public static final int ic_common_download = 0x7f080516;
	    public static final int ic_common_edit = 0x7f080517;
	    public static final int ic_common_edit_gray = 0x7f080518;
	    public static final int ic_common_edit_line = 0x7f080519;
	    public static final int ic_common_edit_reserve_white = 0x7f08051a;
	    public static final int ic_common_fabulous = 0x7f08051b;
	    public static final int ic_common_fabulous_line = 0x7f08051c;
	    public static final int ic_common_fabulous_selected = 0x7f08051d;
	    public static final int ic_common_food = 0x7f08051e;
	    public static final int ic_common_full = 0x7f08051f;
	    public static final int ic_common_gas = 0x7f080520;
	    public static final int ic_common_group_share = 0x7f080521;
	    public static final int ic_common_group_share_anim = 0x7f080522;
	    public static final int ic_common_highway_fast_charge = 0x7f080523;
	    public static final int ic_common_highway_no_energy_service = 0x7f080524;
	    public static final int ic_common_highway_slow_charge = 0x7f080525;
	    public static final int ic_common_highway_super_charge = 0x7f080526;
	    public static final int ic_common_home = 0x7f080527;
	    public static final int ic_common_hotel = 0x7f080528;
	    public static final int ic_common_info = 0x7f080529;
	    public static final int ic_common_info_line = 0x7f08052a;
	    public static final int ic_common_info_minor = 0x7f08052b;
	    public static final int ic_common_info_solid2 = 0x7f08052c;
	    public static final int ic_common_layer_line = 0x7f08052d;
	    public static final int ic_common_loading = 0x7f08052e;
	    public static final int ic_common_loading_100 = 0x7f08052f;
	    public static final int ic_common_map_line = 0x7f080530;
	    public static final int ic_common_map_solid = 0x7f080531;
	    public static final int ic_common_market = 0x7f080532;
	    public static final int ic_common_moon_line = 0x7f080533;
	    public static final int ic_common_moon_solid = 0x7f080534;
	    public static final int ic_common_moon_solid_reverse = 0x7f080535;
	    public static final int ic_common_moretools_line = 0x7f080536;
	    public static final int ic_common_navigation_line = 0x7f080537;
	    public static final int ic_common_navigation_search_commute = 0x7f080538;
	    public static final int ic_common_navigation_signal = 0x7f080539;
	    public static final int ic_common_navigation_signal_error = 0x7f08053a;
	    public static final int ic_common_no_data = 0x7f08053b;
	    public static final int ic_common_parkade = 0x7f08053c;
	    public static final int ic_common_parking = 0x7f08053d;
	    public static final int ic_common_pause = 0x7f08053e;
	    public static final int ic_common_pause_solid_blue = 0x7f08053f;
	    public static final int ic_common_place = 0x7f080540;
	    public static final int ic_common_place_line = 0x7f080541;
	    public static final int ic_common_place_solid = 0x7f080542;
	    public static final int ic_common_place_solid_24 = 0x7f080543;
	    public static final int ic_common_play = 0x7f080544;
	    public static final int ic_common_play_solid_blue = 0x7f080545;
	    public static final int ic_common_preference_setting_selected = 0x7f080546;
	    public static final int ic_common_prepay_card_fabulous = 0x7f080547;
	    public static final int ic_common_quick_charge = 0x7f080548;
	    public static final int ic_common_refresh_line = 0x7f080549;
	    public static final int ic_common_repair = 0x7f08054a;
	    /**
	     * Suffixes such as _white, _24, _32 and _36 appear only in names here. Nothing in this class
	     * links a size or colour to an ID, so any such mapping in other code must list the fields one
	     * by one.
	     */
	    public static final int ic_common_route_solid = 0x7f08054b;
	    public static final int ic_common_route_solid_white = 0x7f08054c;
	    public static final int ic_common_satellite = 0x7f08054d;
	    public static final int ic_common_search = 0x7f08054e;
	    public static final int ic_common_search_line = 0x7f08054f;
	    public static final int ic_common_service = 0x7f080550;
	    public static final int ic_common_setting_line = 0x7f080551;
	    public static final int ic_common_signal_lamp = 0x7f080552;
	    public static final int ic_common_slow_charge = 0x7f080553;
	    public static final int ic_common_sound_line = 0x7f080554;
	    public static final int ic_common_sound_solid = 0x7f080555;
	    public static final int ic_common_star_line = 0x7f080556;
	    public static final int ic_common_star_solid = 0x7f080557;
	    public static final int ic_common_store = 0x7f080558;
	    public static final int ic_common_sun_line = 0x7f080559;
	    public static final int ic_common_sun_selected = 0x7f08055a;
	    public static final int ic_common_sun_solid = 0x7f08055b;
	    public static final int ic_common_sun_solid_reverse = 0x7f08055c;
	    public static final int ic_common_tea_milk = 0x7f08055d;
	    public static final int ic_common_time_signal = 0x7f08055e;
	    public static final int ic_common_uploading = 0x7f08055f;
	    public static final int ic_common_via_point = 0x7f080560;
	    public static final int ic_common_warning = 0x7f080561;
	    public static final int ic_common_warning_signal = 0x7f080562;
	    public static final int ic_common_wc = 0x7f080563;
	    public static final int ic_component_traffic_light = 0x7f080564;
	    public static final int ic_control_steering_wheel = 0x7f080565;
	    public static final int ic_cruise_search = 0x7f080566;
	    public static final int ic_default = 0x7f080567;
	    public static final int ic_default_avatar = 0x7f080568;
	    public static final int ic_delete_favorite = 0x7f080569;
	    public static final int ic_dinner = 0x7f08056a;
	    public static final int ic_direction_car_logo = 0x7f08056b;
	    public static final int ic_direction_car_logo_direction = 0x7f08056c;
	    public static final int ic_dot_dest = 0x7f08056d;
	    public static final int ic_dot_viapoint = 0x7f08056e;
	    public static final int ic_down_carlogo_direction = 0x7f08056f;
	    public static final int ic_dryer = 0x7f080570;
	    public static final int ic_eagle_eye_end_marker = 0x7f080571;
	    public static final int ic_eagle_eye_marker_locator = 0x7f080572;
	    public static final int ic_eagle_eye_north = 0x7f080573;
	    public static final int ic_eagle_eye_start_marker = 0x7f080574;
	    public static final int ic_eagle_eye_via_marker = 0x7f080575;
	    public static final int ic_elevator_marker_unselect = 0x7f080576;
	    public static final int ic_engine_radio_checked = 0x7f080577;
	    public static final int ic_engine_radio_unchecked = 0x7f080578;
	    public static final int ic_eta_gps_indoor = 0x7f080579;
	    /**
	     * The last entry index in this class is 0x057a, which is 1402. So this block covers 1402 -
	     * 1036 + 1 = 367 consecutive IDs. Adding or removing any drawable that sorts before a given
	     * name changes that field's value, which is why saved or serialized IDs cannot be trusted
	     * across builds. Store the resource name and resolve it at runtime instead.
	     */
	    public static final int ic_exp_avoidwater = 0x7f08057a;
	/**
	 * Each constant is an Android resource id for a drawable, laid out as 0xPPTTEEEE: package byte
	 * 0x7f, type byte 0x08, then a 16-bit entry index. The ids here run without gaps from entry 0x0823
	 * to 0x0994, which is 370 entries, one per field. Each value has to match the packaged resource
	 * table. Passing an id that is not in that table to Resources.getDrawable throws
	 * Resources.NotFoundException.
	 */
		/**
		 * Worked example: 0x7f080823 splits into package 0x7f, type 0x08 and entry 0x0823, which is
		 * 2083 in decimal. Because these are static final int constants with literal values, javac
		 * copies the number into every class that reads them. Changing a value here does nothing for
		 * callers already compiled until they are rebuilt.
		 */
		public static final int ic_sub_poi_marker_hospital=0x7f080823;
		public static final int ic_sub_poi_marker_parking=0x7f080824;
		public static final int ic_sub_poi_marker_scenery=0x7f080825;
		public static final int ic_sub_poi_marker_ticketing=0x7f080826;
		public static final int ic_sub_poi_marker_train=0x7f080827;
		public static final int ic_svg_wechat_done=0x7f080828;
		public static final int ic_svg_wechat_error_yellow=0x7f080829;
		public static final int ic_svg_wechat_phone=0x7f08082a;
		public static final int ic_svg_wechat_phone_day=0x7f08082b;
		public static final int ic_switch_account=0x7f08082c;
		public static final int ic_switch_account_day=0x7f08082d;
		public static final int ic_switch_close=0x7f08082e;
		public static final int ic_switch_open=0x7f08082f;
		/**
		 * Entry indices follow the lexicographic order of the names, not any grouping by meaning.
		 * Renaming or adding a field shifts the ids of every entry after it in that order, so never
		 * store or send these numbers as if they were stable across builds.
		 */
		public static final int ic_thumb_up=0x7f080830;
		public static final int ic_tips_avoidwater=0x7f080831;
		public static final int ic_tips_low_power=0x7f080832;
		public static final int ic_tips_positive=0x7f080833;
		public static final int ic_tips_positive_reset=0x7f080834;
		public static final int ic_tips_restriction=0x7f080835;
		public static final int ic_tips_roadclosed=0x7f080836;
		public static final int ic_tips_warning=0x7f080837;
		public static final int ic_tips_yellow_warning=0x7f080838;
		public static final int ic_toilet_black=0x7f080839;
		public static final int ic_traffic_event_error=0x7f08083a;
		public static final int ic_traffic_light=0x7f08083b;
		/**
		 * These five ids are consecutive, from 0x7f08083c to 0x7f080840. Reaching them as the first id
		 * plus an offset of 0 to 4 holds only while every name in the run keeps a single-digit suffix.
		 * A sixth point named with "10" would sort between "1" and "2" and shift the rest.
		 */
		public static final int ic_travel_ov_point1=0x7f08083c;
		public static final int ic_travel_ov_point2=0x7f08083d;
		public static final int ic_travel_ov_point3=0x7f08083e;
		public static final int ic_travel_ov_point4=0x7f08083f;
		public static final int ic_travel_ov_point5=0x7f080840;
		public static final int ic_travel_over_view_end=0x7f080841;
		public static final int ic_travel_over_view_start=0x7f080842;
		public static final int ic_travel_page_no_available_net_work=0x7f080843;
		public static final int ic_travel_recommend_icon=0x7f080844;
		public static final int ic_tts_engine_switch=0x7f080845;
		public static final int ic_tts_more=0x7f080846;
		public static final int ic_turn_left=0x7f080847;
		public static final int ic_turn_right=0x7f080848;
		public static final int ic_unfold_less=0x7f080849;
		public static final int ic_unfold_more=0x7f08084a;
		public static final int ic_up_carlogo_direction=0x7f08084b;
		public static final int ic_upload_park_info=0x7f08084c;
		public static final int ic_user_center_journey_car=0x7f08084d;
		public static final int ic_user_fb_audio_play=0x7f08084e;
		public static final int ic_user_fb_checked=0x7f08084f;
		public static final int ic_user_fb_close=0x7f080850;
		public static final int ic_user_fb_mic=0x7f080851;
		public static final int ic_user_fb_uncheck=0x7f080852;
		public static final int ic_user_head=0x7f080853;
		public static final int ic_usercenter_fragment_msg_box_icon=0x7f080854;
		public static final int ic_usercenter_message_box_no_data=0x7f080855;
		public static final int ic_via_add=0x7f080856;
		public static final int ic_via_bg_lb=0x7f080857;
		public static final int ic_via_bg_lt=0x7f080858;
		public static final int ic_via_bg_rb=0x7f080859;
		public static final int ic_via_bg_rt=0x7f08085a;
		public static final int ic_via_bg_selected=0x7f08085b;
		public static final int ic_via_delete=0x7f08085c;
		public static final int ic_via_filter_arrow=0x7f08085d;
		public static final int ic_via_point=0x7f08085e;
		public static final int ic_via_route=0x7f08085f;
		/**
		 * Most day/night pairs sit next to each other, with night equal to day plus 1. Here,
		 * 0x7f080860 is followed by 0x7f080861. That is a result of sort order, not a rule, so look up
		 * each variant by its own field instead of adding 1.
		 */
		public static final int ic_warning_accident_prone_day=0x7f080860;
		public static final int ic_warning_accident_prone_night=0x7f080861;
		public static final int ic_warning_ascent_day=0x7f080862;
		public static final int ic_warning_ascent_night=0x7f080863;
		public static final int ic_warning_children_day=0x7f080864;
		public static final int ic_warning_children_night=0x7f080865;
		public static final int ic_warning_confluence_left_day=0x7f080866;
		public static final int ic_warning_confluence_left_night=0x7f080867;
		public static final int ic_warning_confluence_right_day=0x7f080868;
		public static final int ic_warning_confluence_right_night=0x7f080869;
		public static final int ic_warning_crosswind_day=0x7f08086a;
		public static final int ic_warning_crosswind_night=0x7f08086b;
		/**
		 * Counter-example to the day-plus-1 pattern: "detour_day" sorts before "detour_left_day", so
		 * detour_day is 0x7f08086c but detour_night is 0x7f08086f, three entries later.
		 */
		public static final int ic_warning_detour_day=0x7f08086c;
		public static final int ic_warning_detour_left_day=0x7f08086d;
		public static final int ic_warning_detour_left_night=0x7f08086e;
		public static final int ic_warning_detour_night=0x7f08086f;
		public static final int ic_warning_detour_right_day=0x7f080870;
		public static final int ic_warning_detour_right_night=0x7f080871;
		public static final int ic_warning_downhill_day=0x7f080872;
		public static final int ic_warning_downhill_night=0x7f080873;
		public static final int ic_warning_guarded_railway_day=0x7f080874;
		public static final int ic_warning_guarded_railway_night=0x7f080875;
		public static final int ic_warning_left_sharp_bend_day=0x7f080876;
		public static final int ic_warning_left_sharp_bend_night=0x7f080877;
		public static final int ic_warning_long_descent_day=0x7f080878;
		public static final int ic_warning_long_descent_night=0x7f080879;
		public static final int ic_warning_mountain_left_day=0x7f08087a;
		public static final int ic_warning_mountain_left_night=0x7f08087b;
		public static final int ic_warning_mountain_right_day=0x7f08087c;
		public static final int ic_warning_mountain_right_night=0x7f08087d;
		public static final int ic_warning_narrow_both_side_day=0x7f08087e;
		public static final int ic_warning_narrow_both_side_night=0x7f08087f;
		public static final int ic_warning_narrow_bridge_day=0x7f080880;
		public static final int ic_warning_narrow_bridge_night=0x7f080881;
		public static final int ic_warning_narrow_left_side_day=0x7f080882;
		public static final int ic_warning_narrow_left_side_night=0x7f080883;
		public static final int ic_warning_narrow_right_side_day=0x7f080884;
		public static final int ic_warning_narrow_right_side_night=0x7f080885;
		public static final int ic_warning_no_overtaking_day=0x7f080886;
		public static final int ic_warning_no_overtaking_night=0x7f080887;
		public static final int ic_warning_reverse_crooked_left_day=0x7f080888;
		public static final int ic_warning_reverse_crooked_left_night=0x7f080889;
		public static final int ic_warning_reverse_crooked_right_day=0x7f08088a;
		public static final int ic_warning_reverse_crooked_right_night=0x7f08088b;
		public static final int ic_warning_right_sharp_bend_day=0x7f08088c;
		public static final int ic_warning_right_sharp_bend_night=0x7f08088d;
		public static final int ic_warning_risk_day=0x7f08088e;
		public static final int ic_warning_risk_night=0x7f08088f;
		public static final int ic_warning_rockfall_left_day=0x7f080890;
		public static final int ic_warning_rockfall_left_night=0x7f080891;
		public static final int ic_warning_rockfall_right_day=0x7f080892;
		public static final int ic_warning_rockfall_right_night=0x7f080893;
		public static final int ic_warning_rough_road_day=0x7f080894;
		public static final int ic_warning_rough_road_night=0x7f080895;
		public static final int ic_warning_slippery_road_day=0x7f080896;
		public static final int ic_warning_slippery_road_night=0x7f080897;
		public static final int ic_warning_textwarning_day=0x7f080898;
		public static final int ic_warning_textwarning_night=0x7f080899;
		/**
		 * This traffic-light warning has a single id with no day/night pair. Code that picks between
		 * _day and _night fields must handle it on its own.
		 */
		public static final int ic_warning_traffic_light=0x7f08089a;
		public static final int ic_warning_tunnel_day=0x7f08089b;
		public static final int ic_warning_tunnel_night=0x7f08089c;
		public static final int ic_warning_unguarded_railway_day=0x7f08089d;
		public static final int ic_warning_unguarded_railway_night=0x7f08089e;
		public static final int ic_warning_village_day=0x7f08089f;
		public static final int ic_warning_village_night=0x7f0808a0;
		public static final int ic_warning_water_road_day=0x7f0808a1;
		public static final int ic_warning_water_road_night=0x7f0808a2;
		public static final int ic_warning_winding_road_day=0x7f0808a3;
		public static final int ic_warning_winding_road_night=0x7f0808a4;
		public static final int ic_weather_cloudy=0x7f0808a5;
		public static final int ic_weather_duststorm=0x7f0808a6;
		/**
		 * The two background drawables, extreme_bg and normal_bg, are mixed in with the weather icons
		 * by sort order. Any range check over the weather block, 0x7f0808a5 to 0x7f0808b9, also takes
		 * them in.
		 */
		public static final int ic_weather_extreme_bg=0x7f0808a7;
		public static final int ic_weather_floatdust=0x7f0808a8;
		public static final int ic_weather_fog=0x7f0808a9;
		public static final int ic_weather_haze=0x7f0808aa;
		public static final int ic_weather_heavy_rain=0x7f0808ab;
		public static final int ic_weather_heavy_snow=0x7f0808ac;
		public static final int ic_weather_ice_rain=0x7f0808ad;
		public static final int ic_weather_light_rain=0x7f0808ae;
		public static final int ic_weather_light_snow=0x7f0808af;
		public static final int ic_weather_moderate_haze=0x7f0808b0;
		public static final int ic_weather_moderate_rain=0x7f0808b1;
		public static final int ic_weather_moderate_snow=0x7f0808b2;
		public static final int ic_weather_normal_bg=0x7f0808b3;
		public static final int ic_weather_overcast=0x7f0808b4;
		public static final int ic_weather_severe_haze=0x7f0808b5;
		public static final int ic_weather_sleet=0x7f0808b6;
		public static final int ic_weather_sunny=0x7f0808b7;
		public static final int ic_weather_thundershower=0x7f0808b8;
		public static final int ic_weather_thundershower_hail=0x7f0808b9;
		public static final int ic_wechat_loading=0x7f0808ba;
		public static final int ic_wifi=0x7f0808bb;
		public static final int ic_work=0x7f0808bc;
		public static final int ic_work_notlogin=0x7f0808bd;
		public static final int icon_arnai=0x7f0808be;
		public static final int icon_avoid_jam=0x7f0808bf;
		public static final int icon_avoid_jam_selected=0x7f0808c0;
		public static final int icon_avoid_toll=0x7f0808c1;
		public static final int icon_avoid_toll_selected=0x7f0808c2;
		public static final int icon_check_box_selected=0x7f0808c3;
		public static final int icon_check_box_selected_flat=0x7f0808c4;
		public static final int icon_check_box_unselect=0x7f0808c5;
		public static final int icon_close=0x7f0808c6;
		public static final int icon_company_marker=0x7f0808c7;
		public static final int icon_company_marker_selected=0x7f0808c8;
		public static final int icon_dest=0x7f0808c9;
		public static final int icon_destination=0x7f0808ca;
		public static final int icon_electronic_eye=0x7f0808cb;
		public static final int icon_exp_accident=0x7f0808cc;
		public static final int icon_exp_activity=0x7f0808cd;
		public static final int icon_exp_announcement=0x7f0808ce;
		public static final int icon_exp_bad_weather=0x7f0808cf;
		public static final int icon_exp_close=0x7f0808d0;
		public static final int icon_exp_construction=0x7f0808d1;
		public static final int icon_exp_control=0x7f0808d2;
		public static final int icon_exp_disaster=0x7f0808d3;
		public static final int icon_exp_inspect=0x7f0808d4;
		public static final int icon_exp_jam=0x7f0808d5;
		public static final int icon_exp_mountain_road=0x7f0808d6;
		public static final int icon_exp_narrow=0x7f0808d7;
		public static final int icon_exp_obstacle=0x7f0808d8;
		public static final int icon_exp_ponding=0x7f0808d9;
		public static final int icon_exp_to_alleviate=0x7f0808da;
		public static final int icon_exp_to_clearup=0x7f0808db;
		public static final int icon_exp_truck=0x7f0808dc;
		public static final int icon_fabulous=0x7f0808dd;
		public static final int icon_favorite_marker=0x7f0808de;
		public static final int icon_floating_close=0x7f0808df;
		public static final int icon_gps_highway=0x7f0808e0;
		public static final int icon_green_wave_light_green=0x7f0808e1;
		public static final int icon_green_wave_light_normal=0x7f0808e2;
		public static final int icon_green_wave_light_over=0x7f0808e3;
		public static final int icon_group_meet=0x7f0808e4;
		public static final int icon_group_member_self_tag=0x7f0808e5;
		public static final int icon_highway_first=0x7f0808e6;
		public static final int icon_highway_first_selected=0x7f0808e7;
		public static final int icon_home_marker=0x7f0808e8;
		public static final int icon_indoor_entries_bubble_anchor_light=0x7f0808e9;
		public static final int icon_indoor_entries_bubble_anchor_night=0x7f0808ea;
		public static final int icon_indoor_terminal_indicator=0x7f0808eb;
		public static final int icon_kit_network_pannel=0x7f0808ec;
		public static final int icon_kit_network_pannel_blue=0x7f0808ed;
		public static final int icon_layer_collect=0x7f0808ee;
		public static final int icon_loading=0x7f0808ef;
		public static final int icon_mobile_group_meet_notice=0x7f0808f0;
		public static final int icon_mobile_road_trip_notice=0x7f0808f1;
		public static final int icon_mobile_route_notice=0x7f0808f2;
		public static final int icon_navi_head_mode_infor=0x7f0808f3;
		public static final int icon_no_highway=0x7f0808f4;
		public static final int icon_no_highway_selected=0x7f0808f5;
		public static final int icon_no_history=0x7f0808f6;
		public static final int icon_no_offline_map=0x7f0808f7;
		public static final int icon_no_straight=0x7f0808f8;
		public static final int icon_no_turn_left=0x7f0808f9;
		public static final int icon_no_turn_right=0x7f0808fa;
		public static final int icon_no_turn_round=0x7f0808fb;
		public static final int icon_park_bays_selected=0x7f0808fc;
		public static final int icon_park_p=0x7f0808fd;
		public static final int icon_poi_marker=0x7f0808fe;
		public static final int icon_poi_type_indicator_company=0x7f0808ff;
		public static final int icon_poi_type_indicator_default=0x7f080900;
		public static final int icon_poi_type_indicator_favorite=0x7f080901;
		public static final int icon_poi_type_indicator_home=0x7f080902;
		public static final int icon_poi_type_indicator_park=0x7f080903;
		public static final int icon_power_station_add=0x7f080904;
		public static final int icon_refresh=0x7f080905;
		public static final int icon_refresh_new=0x7f080906;
		public static final int icon_road_auxiliary=0x7f080907;
		public static final int icon_road_main=0x7f080908;
		public static final int icon_road_on_bridge=0x7f080909;
		public static final int icon_road_opposite=0x7f08090a;
		public static final int icon_road_priority=0x7f08090b;
		public static final int icon_road_priority_selected=0x7f08090c;
		public static final int icon_road_trip_navi=0x7f08090d;
		public static final int icon_road_under_bridge=0x7f08090e;
		public static final int icon_road_variant=0x7f08090f;
		public static final int icon_route=0x7f080910;
		public static final int icon_route_preference=0x7f080911;
		public static final int icon_route_share=0x7f080912;
		public static final int icon_search_go_company=0x7f080913;
		public static final int icon_search_go_home=0x7f080914;
		public static final int icon_select_marker=0x7f080915;
		public static final int icon_select_point_marker=0x7f080916;
		public static final int icon_setting=0x7f080917;
		public static final int icon_setting_tab_map_selected=0x7f080918;
		public static final int icon_share_travel=0x7f080919;
		public static final int icon_short_time=0x7f08091a;
		public static final int icon_short_time_selected=0x7f08091b;
		public static final int icon_standard_map=0x7f08091c;
		public static final int icon_star=0x7f08091d;
		public static final int icon_start=0x7f08091e;
		public static final int icon_statellite_map=0x7f08091f;
		public static final int icon_title_black=0x7f080920;
		public static final int icon_via_poi_marker=0x7f080921;
		public static final int icon_voice_detail=0x7f080922;
		public static final int icon_voice_no=0x7f080923;
		public static final int icon_voice_simple=0x7f080924;
		public static final int icon_wechat_link_notice=0x7f080925;
		public static final int icon_yaw_loading=0x7f080926;
		public static final int image_place_holder=0x7f080927;
		public static final int img_no_history=0x7f080928;
		public static final int img_no_network_guide_placeholder=0x7f080929;
		public static final int img_no_results=0x7f08092a;
		public static final int img_place_holder_square=0x7f08092b;
		public static final int img_user_feedback_qrcode=0x7f08092c;
		public static final int indicator_charging_route=0x7f08092d;
		public static final int indicator_travel=0x7f08092e;
		public static final int indoor_panel_gradient_bottom_style=0x7f08092f;
		public static final int indoor_panel_gradient_left_style=0x7f080930;
		public static final int indoor_panel_gradient_right_style=0x7f080931;
		public static final int indoor_panel_gradient_top_style=0x7f080932;
		public static final int item_recommend_parking_action_icon_select=0x7f080933;
		public static final int item_recommend_parking_action_icon_src_select=0x7f080934;
		public static final int item_recommend_parking_floor_divide_select=0x7f080935;
		public static final int item_recommend_parking_floor_mask=0x7f080936;
		public static final int item_user_fb_list_tap_bar=0x7f080937;
		public static final int iv_qrcode_default_logo=0x7f080938;
		public static final int iv_wx_qrcode_logo=0x7f080939;
		public static final int label_bg_along_scenic=0x7f08093a;
		public static final int label_bg_search_route_blue=0x7f08093b;
		public static final int label_bg_search_route_green=0x7f08093c;
		public static final int lane_recommend_lane_bg=0x7f08093d;
		public static final int layer_bg_skin_mode=0x7f08093e;
		public static final int layer_ic_auto_selector=0x7f08093f;
		public static final int layer_ic_day_selector=0x7f080940;
		public static final int layer_ic_night_selector=0x7f080941;
		public static final int layer_icon_auto_selector=0x7f080942;
		public static final int layer_icon_day_selector=0x7f080943;
		public static final int layer_icon_night_selector=0x7f080944;
		public static final int layer_image_btn_not_selected=0x7f080945;
		public static final int layer_image_btn_selected=0x7f080946;
		public static final int layer_image_btn_selector=0x7f080947;
		public static final int layer_normal_btn_selected=0x7f080948;
		public static final int layer_normal_btn_selector=0x7f080949;
		public static final int left_green=0x7f08094a;
		public static final int left_red=0x7f08094b;
		public static final int left_white=0x7f08094c;
		public static final int left_yellow=0x7f08094d;
		/**
		 * Five flashing-arrow frames, 0x7f08094e to 0x7f080952. Frame i is the first id plus i only
		 * for i from 0 to 4. Any frame numbered 10 or higher would break that arithmetic by sorting
		 * between the existing frames.
		 */
		public static final int light_arrow_flashing_0=0x7f08094e;
		public static final int light_arrow_flashing_1=0x7f08094f;
		public static final int light_arrow_flashing_2=0x7f080950;
		public static final int light_arrow_flashing_3=0x7f080951;
		public static final int light_arrow_flashing_4=0x7f080952;
		public static final int light_green=0x7f080953;
		public static final int light_red=0x7f080954;
		public static final int light_wait_left_bottom=0x7f080955;
		public static final int light_wait_left_top=0x7f080956;
		public static final int light_wait_right_bottom=0x7f080957;
		public static final int light_wait_right_top=0x7f080958;
		public static final int light_yellow=0x7f080959;
		public static final int list_gradient_view_bg=0x7f08095a;
		public static final int loading=0x7f08095b;
		/**
		 * Eight big night loading frames, 0x7f08095c to 0x7f080963, followed right away by the eight
		 * small frames at 0x7f080964. Indexing past 7 from this base yields a small frame rather than
		 * an error.
		 */
		public static final int loading_big_night_0=0x7f08095c;
		public static final int loading_big_night_1=0x7f08095d;
		public static final int loading_big_night_2=0x7f08095e;
		public static final int loading_big_night_3=0x7f08095f;
		public static final int loading_big_night_4=0x7f080960;
		public static final int loading_big_night_5=0x7f080961;
		public static final int loading_big_night_6=0x7f080962;
		public static final int loading_big_night_7=0x7f080963;
		/**
		 * Small night frames run from 0x7f080964 to 0x7f08096b. As with the big frames, base plus i is
		 * valid only for i from 0 to 7.
		 */
		public static final int loading_small_night_0=0x7f080964;
		public static final int loading_small_night_1=0x7f080965;
		public static final int loading_small_night_2=0x7f080966;
		public static final int loading_small_night_3=0x7f080967;
		public static final int loading_small_night_4=0x7f080968;
		public static final int loading_small_night_5=0x7f080969;
		public static final int loading_small_night_6=0x7f08096a;
		public static final int loading_small_night_7=0x7f08096b;
		public static final int location_status_car=0x7f08096c;
		public static final int location_status_earth=0x7f08096d;
		public static final int location_status_signal_dot=0x7f08096e;
		public static final int logo=0x7f08096f;
		public static final int long_solid_bubble_common_left_bottom=0x7f080970;
		public static final int long_solid_bubble_common_left_top=0x7f080971;
		public static final int long_solid_bubble_common_right_bottom=0x7f080972;
		public static final int long_solid_bubble_common_right_top=0x7f080973;
		public static final int main_activity_user_login_strong_tips_campaign=0x7f080974;
		public static final int main_activity_user_login_strong_tips_data_sync=0x7f080975;
		public static final int main_activity_user_login_strong_tips_navi_link=0x7f080976;
		public static final int main_activity_user_login_strong_tips_non_inductive_connection=0x7f080977;
		public static final int main_map_end_point_day=0x7f080978;
		public static final int main_map_end_point_night=0x7f080979;
		public static final int map_bg_setting_multi_btn=0x7f08097a;
		public static final int map_ic_setting_multi_btn=0x7f08097b;
		public static final int map_marker_disaster=0x7f08097c;
		public static final int map_marker_mountain=0x7f08097d;
		public static final int map_marker_narrow=0x7f08097e;
		public static final int map_marker_rain=0x7f08097f;
		/**
		 * Traffic-event markers are ordered as strings, so suffix "12" comes before "2". Event 0 is
		 * 0x7f080980, 1 is 0x7f080981, 12 is 0x7f080982 and 2 is 0x7f080984. The id cannot be computed
		 * from the event number; map each number to its own field.
		 */
		public static final int map_marker_traffic_event_0=0x7f080980;
		public static final int map_marker_traffic_event_1=0x7f080981;
		/**
		 * Suffixes 12 and 13 sit between 1 and 2 in id order, which is why 2 lands at 0x7f080984 and
		 * not at 0x7f080982.
		 */
		public static final int map_marker_traffic_event_12=0x7f080982;
		public static final int map_marker_traffic_event_13=0x7f080983;
		public static final int map_marker_traffic_event_2=0x7f080984;
		public static final int map_marker_traffic_event_3=0x7f080985;
		public static final int map_marker_traffic_event_4=0x7f080986;
		public static final int map_marker_traffic_event_6=0x7f080987;
		public static final int map_marker_traffic_event_7=0x7f080988;
		public static final int map_marker_traffic_event_8=0x7f080989;
		public static final int map_marker_traffic_event_9=0x7f08098a;
		/**
		 * Lane icon names end in three suffix characters, and ids follow the lexicographic order of
		 * those suffixes, digits before letters. A lookup built from the suffix has to resolve through
		 * the field name, for example with Resources.getIdentifier, or through an explicit map, not by
		 * arithmetic on the id.
		 */
		public static final int map_route_guide_ic_lane_0_0_0=0x7f08098b;
		public static final int map_route_guide_ic_lane_0_0_1=0x7f08098c;
		public static final int map_route_guide_ic_lane_0_0_5=0x7f08098d;
		public static final int map_route_guide_ic_lane_0_0_c=0x7f08098e;
		public static final int map_route_guide_ic_lane_0_0_g=0x7f08098f;
		public static final int map_route_guide_ic_lane_0_0_z=0x7f080990;
		public static final int map_route_guide_ic_lane_0_a_0=0x7f080991;
		public static final int map_route_guide_ic_lane_0_a_1=0x7f080992;
		public static final int map_route_guide_ic_lane_0_a_5=0x7f080993;
		/**
		 * The highest entry here is 0x0994, which is 2452 in decimal. It stays within the 16-bit entry
		 * field, whose maximum is 0xFFFF.
		 */
		public static final int map_route_guide_ic_lane_0_a_c=0x7f080994;
	// This file is an excerpt of the larger R$drawable class. It declares a run of
	// drawable resource identifiers for route guidance lane icons. The other parts of
	// the class hold the remaining resource identifiers.
	    /**
	     * Each value follows the Android resource identifier layout 0xPPTTEEEE. 0x7f is the
	     * application package, 0x08 is the type slot that holds drawables in this build, and the low
	     * 16 bits are the entry index, so 0x0995 here is entry 2453. The resource build tool assigns
	     * the type slot and the index, and both can shift when drawables are added or removed. Code
	     * must therefore refer to the field, never to the literal number, and nothing such as a saved
	     * preference should store the number across builds.
	     */
	    public static final int map_route_guide_ic_lane_0_a_g = 0x7f080995;

	    /**
	     * The identifiers rise by exactly one in the same order as the names sort: 0_a_g takes 0x0995
	     * and 0_z_0 takes 0x0996. Adding a drawable whose name sorts inside this run therefore
	     * renumbers every later entry, which is another reason never to hard-code a value.
	     */
	    public static final int map_route_guide_ic_lane_0_z_0 = 0x7f080996;

	    public static final int map_route_guide_ic_lane_0_z_1 = 0x7f080997;

	    public static final int map_route_guide_ic_lane_0_z_5 = 0x7f080998;

	    public static final int map_route_guide_ic_lane_0_z_c = 0x7f080999;

	    public static final int map_route_guide_ic_lane_0_z_g = 0x7f08099a;

	    /**
	     * These fields are static final ints set from constants, so javac copies the number into every
	     * class that reads them. A class compiled against an older copy of this file keeps the old
	     * number and would show the wrong icon, so this file and every class that uses it must be
	     * rebuilt together. Being compile-time constants, the fields can also serve as case labels in
	     * a switch.
	     */
	    public static final int map_route_guide_ic_lane_1_0_0 = 0x7f08099b;

	    public static final int map_route_guide_ic_lane_1_0_1 = 0x7f08099c;

	    public static final int map_route_guide_ic_lane_1_0_5 = 0x7f08099d;

	    public static final int map_route_guide_ic_lane_1_0_c = 0x7f08099e;

	    public static final int map_route_guide_ic_lane_1_0_g = 0x7f08099f;

	    public static final int map_route_guide_ic_lane_1_0_z = 0x7f0809a0;

	    public static final int map_route_guide_ic_lane_1_d_0 = 0x7f0809a1;

	    public static final int map_route_guide_ic_lane_1_d_1 = 0x7f0809a2;

	    public static final int map_route_guide_ic_lane_1_d_5 = 0x7f0809a3;

	    public static final int map_route_guide_ic_lane_1_d_c = 0x7f0809a4;

	    public static final int map_route_guide_ic_lane_1_d_g = 0x7f0809a5;

	    public static final int map_route_guide_ic_lane_1_z_0 = 0x7f0809a6;

	    public static final int map_route_guide_ic_lane_1_z_1 = 0x7f0809a7;

	    public static final int map_route_guide_ic_lane_1_z_5 = 0x7f0809a8;

	    public static final int map_route_guide_ic_lane_1_z_c = 0x7f0809a9;

	    public static final int map_route_guide_ic_lane_1_z_g = 0x7f0809aa;

	    public static final int map_route_guide_ic_lane_2_0_0 = 0x7f0809ab;

	    public static final int map_route_guide_ic_lane_2_0_1 = 0x7f0809ac;

	    public static final int map_route_guide_ic_lane_2_0_5 = 0x7f0809ad;

	    public static final int map_route_guide_ic_lane_2_0_c = 0x7f0809ae;

	    public static final int map_route_guide_ic_lane_2_0_g = 0x7f0809af;

	    public static final int map_route_guide_ic_lane_2_0_z = 0x7f0809b0;

	    public static final int map_route_guide_ic_lane_2_a_0 = 0x7f0809b1;

	    public static final int map_route_guide_ic_lane_2_a_1 = 0x7f0809b2;

	    public static final int map_route_guide_ic_lane_2_a_5 = 0x7f0809b3;

	    public static final int map_route_guide_ic_lane_2_a_c = 0x7f0809b4;

	    public static final int map_route_guide_ic_lane_2_a_g = 0x7f0809b5;

	    public static final int map_route_guide_ic_lane_2_d_0 = 0x7f0809b6;

	    public static final int map_route_guide_ic_lane_2_d_1 = 0x7f0809b7;

	    public static final int map_route_guide_ic_lane_2_d_5 = 0x7f0809b8;

	    public static final int map_route_guide_ic_lane_2_d_c = 0x7f0809b9;

	    public static final int map_route_guide_ic_lane_2_d_g = 0x7f0809ba;

	    public static final int map_route_guide_ic_lane_2_z_0 = 0x7f0809bb;

	    public static final int map_route_guide_ic_lane_2_z_1 = 0x7f0809bc;

	    public static final int map_route_guide_ic_lane_2_z_5 = 0x7f0809bd;

	    public static final int map_route_guide_ic_lane_2_z_c = 0x7f0809be;

	    public static final int map_route_guide_ic_lane_2_z_g = 0x7f0809bf;

	    public static final int map_route_guide_ic_lane_3_0_0 = 0x7f0809c0;

	    public static final int map_route_guide_ic_lane_3_0_1 = 0x7f0809c1;

	    public static final int map_route_guide_ic_lane_3_0_5 = 0x7f0809c2;

	    public static final int map_route_guide_ic_lane_3_0_c = 0x7f0809c3;

	    public static final int map_route_guide_ic_lane_3_0_g = 0x7f0809c4;

	    public static final int map_route_guide_ic_lane_3_0_z = 0x7f0809c5;

	    public static final int map_route_guide_ic_lane_3_b_0 = 0x7f0809c6;

	    public static final int map_route_guide_ic_lane_3_b_1 = 0x7f0809c7;

	    public static final int map_route_guide_ic_lane_3_b_5 = 0x7f0809c8;

	    public static final int map_route_guide_ic_lane_3_b_c = 0x7f0809c9;

	    public static final int map_route_guide_ic_lane_3_b_g = 0x7f0809ca;

	    public static final int map_route_guide_ic_lane_3_z_0 = 0x7f0809cb;

	    public static final int map_route_guide_ic_lane_3_z_1 = 0x7f0809cc;

	    public static final int map_route_guide_ic_lane_3_z_5 = 0x7f0809cd;

	    public static final int map_route_guide_ic_lane_3_z_c = 0x7f0809ce;

	    public static final int map_route_guide_ic_lane_3_z_g = 0x7f0809cf;

	    /**
	     * Each leading group does not hold the same set of middle letters. The 4 group has a, b and z,
	     * while the 3 group has only b and z. Code that builds a field name from parts, or picks one
	     * through reflection, must cope with a combination for which no drawable exists here.
	     */
	    public static final int map_route_guide_ic_lane_4_0_0 = 0x7f0809d0;

	    public static final int map_route_guide_ic_lane_4_0_1 = 0x7f0809d1;

	    public static final int map_route_guide_ic_lane_4_0_5 = 0x7f0809d2;

	    public static final int map_route_guide_ic_lane_4_0_c = 0x7f0809d3;

	    public static final int map_route_guide_ic_lane_4_0_g = 0x7f0809d4;

	    public static final int map_route_guide_ic_lane_4_0_z = 0x7f0809d5;

	    public static final int map_route_guide_ic_lane_4_a_0 = 0x7f0809d6;

	    public static final int map_route_guide_ic_lane_4_a_1 = 0x7f0809d7;

	    public static final int map_route_guide_ic_lane_4_a_5 = 0x7f0809d8;

	    public static final int map_route_guide_ic_lane_4_a_c = 0x7f0809d9;

	    public static final int map_route_guide_ic_lane_4_a_g = 0x7f0809da;

	    public static final int map_route_guide_ic_lane_4_b_0 = 0x7f0809db;

	    public static final int map_route_guide_ic_lane_4_b_1 = 0x7f0809dc;

	    public static final int map_route_guide_ic_lane_4_b_5 = 0x7f0809dd;

	    public static final int map_route_guide_ic_lane_4_b_c = 0x7f0809de;

	    public static final int map_route_guide_ic_lane_4_b_g = 0x7f0809df;

	    public static final int map_route_guide_ic_lane_4_z_0 = 0x7f0809e0;

	    public static final int map_route_guide_ic_lane_4_z_1 = 0x7f0809e1;

	    public static final int map_route_guide_ic_lane_4_z_5 = 0x7f0809e2;

	    public static final int map_route_guide_ic_lane_4_z_c = 0x7f0809e3;

	    public static final int map_route_guide_ic_lane_4_z_g = 0x7f0809e4;

	    public static final int map_route_guide_ic_lane_5_0_0 = 0x7f0809e5;

	    public static final int map_route_guide_ic_lane_5_0_1 = 0x7f0809e6;

	    public static final int map_route_guide_ic_lane_5_0_5 = 0x7f0809e7;

	    public static final int map_route_guide_ic_lane_5_0_c = 0x7f0809e8;

	    public static final int map_route_guide_ic_lane_5_0_g = 0x7f0809e9;

	    public static final int map_route_guide_ic_lane_5_0_z = 0x7f0809ea;

	    public static final int map_route_guide_ic_lane_5_c_0 = 0x7f0809eb;

	    public static final int map_route_guide_ic_lane_5_c_1 = 0x7f0809ec;

	    public static final int map_route_guide_ic_lane_5_c_5 = 0x7f0809ed;

	    public static final int map_route_guide_ic_lane_5_c_c = 0x7f0809ee;

	    public static final int map_route_guide_ic_lane_5_c_g = 0x7f0809ef;

	    public static final int map_route_guide_ic_lane_5_z_0 = 0x7f0809f0;

	    public static final int map_route_guide_ic_lane_5_z_1 = 0x7f0809f1;

	    public static final int map_route_guide_ic_lane_5_z_5 = 0x7f0809f2;

	    public static final int map_route_guide_ic_lane_5_z_c = 0x7f0809f3;

	    public static final int map_route_guide_ic_lane_5_z_g = 0x7f0809f4;

	    public static final int map_route_guide_ic_lane_6_0_0 = 0x7f0809f5;

	    public static final int map_route_guide_ic_lane_6_0_1 = 0x7f0809f6;

	    public static final int map_route_guide_ic_lane_6_0_5 = 0x7f0809f7;

	    public static final int map_route_guide_ic_lane_6_0_c = 0x7f0809f8;

	    public static final int map_route_guide_ic_lane_6_0_g = 0x7f0809f9;

	    public static final int map_route_guide_ic_lane_6_0_z = 0x7f0809fa;

	    public static final int map_route_guide_ic_lane_6_b_0 = 0x7f0809fb;

	    public static final int map_route_guide_ic_lane_6_b_1 = 0x7f0809fc;

	    public static final int map_route_guide_ic_lane_6_b_5 = 0x7f0809fd;

	    public static final int map_route_guide_ic_lane_6_b_c = 0x7f0809fe;

	    public static final int map_route_guide_ic_lane_6_b_g = 0x7f0809ff;

	    /**
	     * The entry index carries from 0x09ff to 0x0a00 here without a gap, so the run is one unbroken
	     * block of consecutive entries. Still, look up an icon by its name rather than by adding an
	     * offset to a neighbouring field, since the spacing depends on which names exist at build
	     * time.
	     */
	    public static final int map_route_guide_ic_lane_6_d_0 = 0x7f080a00;

	    public static final int map_route_guide_ic_lane_6_d_1 = 0x7f080a01;

	    public static final int map_route_guide_ic_lane_6_d_5 = 0x7f080a02;

	    public static final int map_route_guide_ic_lane_6_d_c = 0x7f080a03;

	    public static final int map_route_guide_ic_lane_6_d_g = 0x7f080a04;

	    public static final int map_route_guide_ic_lane_6_z_0 = 0x7f080a05;

	    public static final int map_route_guide_ic_lane_6_z_1 = 0x7f080a06;

	    public static final int map_route_guide_ic_lane_6_z_5 = 0x7f080a07;

	    public static final int map_route_guide_ic_lane_6_z_c = 0x7f080a08;

	    public static final int map_route_guide_ic_lane_6_z_g = 0x7f080a09;

	    public static final int map_route_guide_ic_lane_7_0_0 = 0x7f080a0a;

	    public static final int map_route_guide_ic_lane_7_0_1 = 0x7f080a0b;

	    public static final int map_route_guide_ic_lane_7_0_5 = 0x7f080a0c;

	    public static final int map_route_guide_ic_lane_7_0_c = 0x7f080a0d;

	    public static final int map_route_guide_ic_lane_7_0_g = 0x7f080a0e;

	    public static final int map_route_guide_ic_lane_7_0_z = 0x7f080a0f;

	    public static final int map_route_guide_ic_lane_7_a_0 = 0x7f080a10;

	    public static final int map_route_guide_ic_lane_7_a_1 = 0x7f080a11;

	    public static final int map_route_guide_ic_lane_7_a_5 = 0x7f080a12;

	    public static final int map_route_guide_ic_lane_7_a_c = 0x7f080a13;

	    public static final int map_route_guide_ic_lane_7_a_g = 0x7f080a14;

	    public static final int map_route_guide_ic_lane_7_b_0 = 0x7f080a15;

	    public static final int map_route_guide_ic_lane_7_b_1 = 0x7f080a16;

	    public static final int map_route_guide_ic_lane_7_b_5 = 0x7f080a17;

	    public static final int map_route_guide_ic_lane_7_b_c = 0x7f080a18;

	    public static final int map_route_guide_ic_lane_7_b_g = 0x7f080a19;

	    public static final int map_route_guide_ic_lane_7_d_0 = 0x7f080a1a;

	    public static final int map_route_guide_ic_lane_7_d_1 = 0x7f080a1b;

	    public static final int map_route_guide_ic_lane_7_d_5 = 0x7f080a1c;

	    public static final int map_route_guide_ic_lane_7_d_c = 0x7f080a1d;

	    public static final int map_route_guide_ic_lane_7_d_g = 0x7f080a1e;

	    public static final int map_route_guide_ic_lane_7_z_0 = 0x7f080a1f;

	    public static final int map_route_guide_ic_lane_7_z_1 = 0x7f080a20;

	    public static final int map_route_guide_ic_lane_7_z_5 = 0x7f080a21;

	    public static final int map_route_guide_ic_lane_7_z_c = 0x7f080a22;

	    public static final int map_route_guide_ic_lane_7_z_g = 0x7f080a23;

	    public static final int map_route_guide_ic_lane_8_0_0 = 0x7f080a24;

	    public static final int map_route_guide_ic_lane_8_0_1 = 0x7f080a25;

	    public static final int map_route_guide_ic_lane_8_0_5 = 0x7f080a26;

	    public static final int map_route_guide_ic_lane_8_0_c = 0x7f080a27;

	    public static final int map_route_guide_ic_lane_8_0_g = 0x7f080a28;

	    public static final int map_route_guide_ic_lane_8_0_z = 0x7f080a29;

	    public static final int map_route_guide_ic_lane_8_e_0 = 0x7f080a2a;

	    public static final int map_route_guide_ic_lane_8_e_1 = 0x7f080a2b;

	    public static final int map_route_guide_ic_lane_8_e_5 = 0x7f080a2c;

	    public static final int map_route_guide_ic_lane_8_e_c = 0x7f080a2d;

	    public static final int map_route_guide_ic_lane_8_e_g = 0x7f080a2e;

	    public static final int map_route_guide_ic_lane_8_z_0 = 0x7f080a2f;

	    public static final int map_route_guide_ic_lane_8_z_1 = 0x7f080a30;

	    public static final int map_route_guide_ic_lane_8_z_5 = 0x7f080a31;

	    public static final int map_route_guide_ic_lane_8_z_c = 0x7f080a32;

	    public static final int map_route_guide_ic_lane_8_z_g = 0x7f080a33;

	    public static final int map_route_guide_ic_lane_9_0_0 = 0x7f080a34;

	    public static final int map_route_guide_ic_lane_9_0_1 = 0x7f080a35;

	    public static final int map_route_guide_ic_lane_9_0_5 = 0x7f080a36;

	    public static final int map_route_guide_ic_lane_9_0_c = 0x7f080a37;

	    public static final int map_route_guide_ic_lane_9_0_g = 0x7f080a38;

	    public static final int map_route_guide_ic_lane_9_0_z = 0x7f080a39;

	    public static final int map_route_guide_ic_lane_9_a_0 = 0x7f080a3a;

	    public static final int map_route_guide_ic_lane_9_a_1 = 0x7f080a3b;

	    public static final int map_route_guide_ic_lane_9_a_5 = 0x7f080a3c;

	    public static final int map_route_guide_ic_lane_9_a_c = 0x7f080a3d;

	    public static final int map_route_guide_ic_lane_9_a_g = 0x7f080a3e;

	    public static final int map_route_guide_ic_lane_9_c_0 = 0x7f080a3f;

	    public static final int map_route_guide_ic_lane_9_c_1 = 0x7f080a40;

	    public static final int map_route_guide_ic_lane_9_c_5 = 0x7f080a41;

	    public static final int map_route_guide_ic_lane_9_c_c = 0x7f080a42;

	    public static final int map_route_guide_ic_lane_9_c_g = 0x7f080a43;

	    public static final int map_route_guide_ic_lane_9_z_0 = 0x7f080a44;

	    public static final int map_route_guide_ic_lane_9_z_1 = 0x7f080a45;

	    public static final int map_route_guide_ic_lane_9_z_5 = 0x7f080a46;

	    public static final int map_route_guide_ic_lane_9_z_c = 0x7f080a47;

	    public static final int map_route_guide_ic_lane_9_z_g = 0x7f080a48;

	    /**
	     * After 9 the leading part continues with letters, because names sort character by character.
	     * Any lookup table keyed on these names has to follow the same order if it relies on position.
	     */
	    public static final int map_route_guide_ic_lane_a_0_0 = 0x7f080a49;

	    public static final int map_route_guide_ic_lane_a_0_1 = 0x7f080a4a;

	    public static final int map_route_guide_ic_lane_a_0_5 = 0x7f080a4b;

	    public static final int map_route_guide_ic_lane_a_0_c = 0x7f080a4c;

	    public static final int map_route_guide_ic_lane_a_0_g = 0x7f080a4d;

	    public static final int map_route_guide_ic_lane_a_0_z = 0x7f080a4e;

	    public static final int map_route_guide_ic_lane_a_a_0 = 0x7f080a4f;

	    public static final int map_route_guide_ic_lane_a_a_1 = 0x7f080a50;

	    public static final int map_route_guide_ic_lane_a_a_5 = 0x7f080a51;

	    public static final int map_route_guide_ic_lane_a_a_c = 0x7f080a52;

	    public static final int map_route_guide_ic_lane_a_a_g = 0x7f080a53;

	    public static final int map_route_guide_ic_lane_a_e_0 = 0x7f080a54;

	    public static final int map_route_guide_ic_lane_a_e_1 = 0x7f080a55;

	    public static final int map_route_guide_ic_lane_a_e_5 = 0x7f080a56;

	    public static final int map_route_guide_ic_lane_a_e_c = 0x7f080a57;

	    public static final int map_route_guide_ic_lane_a_e_g = 0x7f080a58;

	    public static final int map_route_guide_ic_lane_a_z_0 = 0x7f080a59;

	    public static final int map_route_guide_ic_lane_a_z_1 = 0x7f080a5a;

	    public static final int map_route_guide_ic_lane_a_z_5 = 0x7f080a5b;

	    public static final int map_route_guide_ic_lane_a_z_c = 0x7f080a5c;

	    public static final int map_route_guide_ic_lane_a_z_g = 0x7f080a5d;

	    public static final int map_route_guide_ic_lane_b_0_0 = 0x7f080a5e;

	    public static final int map_route_guide_ic_lane_b_0_1 = 0x7f080a5f;

	    public static final int map_route_guide_ic_lane_b_0_5 = 0x7f080a60;

	    public static final int map_route_guide_ic_lane_b_0_c = 0x7f080a61;

	    public static final int map_route_guide_ic_lane_b_0_g = 0x7f080a62;

	    public static final int map_route_guide_ic_lane_b_0_z = 0x7f080a63;

	    public static final int map_route_guide_ic_lane_b_c_0 = 0x7f080a64;

	    public static final int map_route_guide_ic_lane_b_c_1 = 0x7f080a65;

	    public static final int map_route_guide_ic_lane_b_c_5 = 0x7f080a66;

	    public static final int map_route_guide_ic_lane_b_c_c = 0x7f080a67;

	    public static final int map_route_guide_ic_lane_b_c_g = 0x7f080a68;

	    public static final int map_route_guide_ic_lane_b_d_0 = 0x7f080a69;

	    public static final int map_route_guide_ic_lane_b_d_1 = 0x7f080a6a;

	    public static final int map_route_guide_ic_lane_b_d_5 = 0x7f080a6b;

	    public static final int map_route_guide_ic_lane_b_d_c = 0x7f080a6c;

	    public static final int map_route_guide_ic_lane_b_d_g = 0x7f080a6d;

	    public static final int map_route_guide_ic_lane_b_z_0 = 0x7f080a6e;

	    public static final int map_route_guide_ic_lane_b_z_1 = 0x7f080a6f;

	    public static final int map_route_guide_ic_lane_b_z_5 = 0x7f080a70;

	    public static final int map_route_guide_ic_lane_b_z_c = 0x7f080a71;

	    public static final int map_route_guide_ic_lane_b_z_g = 0x7f080a72;

	    public static final int map_route_guide_ic_lane_c_0_0 = 0x7f080a73;

	    public static final int map_route_guide_ic_lane_c_0_1 = 0x7f080a74;

	    public static final int map_route_guide_ic_lane_c_0_5 = 0x7f080a75;

	    public static final int map_route_guide_ic_lane_c_0_c = 0x7f080a76;

	    public static final int map_route_guide_ic_lane_c_0_g = 0x7f080a77;

	    public static final int map_route_guide_ic_lane_c_0_z = 0x7f080a78;

	    public static final int map_route_guide_ic_lane_c_b_0 = 0x7f080a79;

	    public static final int map_route_guide_ic_lane_c_b_1 = 0x7f080a7a;

	    public static final int map_route_guide_ic_lane_c_b_5 = 0x7f080a7b;

	    public static final int map_route_guide_ic_lane_c_b_c = 0x7f080a7c;

	    public static final int map_route_guide_ic_lane_c_b_g = 0x7f080a7d;

	    public static final int map_route_guide_ic_lane_c_e_0 = 0x7f080a7e;

	    public static final int map_route_guide_ic_lane_c_e_1 = 0x7f080a7f;

	    public static final int map_route_guide_ic_lane_c_e_5 = 0x7f080a80;

	    public static final int map_route_guide_ic_lane_c_e_c = 0x7f080a81;

	    public static final int map_route_guide_ic_lane_c_e_g = 0x7f080a82;

	    public static final int map_route_guide_ic_lane_c_z_0 = 0x7f080a83;

	    public static final int map_route_guide_ic_lane_c_z_1 = 0x7f080a84;

	    public static final int map_route_guide_ic_lane_c_z_5 = 0x7f080a85;

	    public static final int map_route_guide_ic_lane_c_z_c = 0x7f080a86;

	    public static final int map_route_guide_ic_lane_c_z_g = 0x7f080a87;

	    /**
	     * The leading part goes straight from c to e. No drawable in this block starts with lane_d, so
	     * a name built with that leading part has no field here.
	     */
	    public static final int map_route_guide_ic_lane_e_0_0 = 0x7f080a88;

	    public static final int map_route_guide_ic_lane_e_0_1 = 0x7f080a89;

	    public static final int map_route_guide_ic_lane_e_0_5 = 0x7f080a8a;

	    public static final int map_route_guide_ic_lane_e_0_c = 0x7f080a8b;

	    public static final int map_route_guide_ic_lane_e_0_g = 0x7f080a8c;

	    public static final int map_route_guide_ic_lane_e_0_z = 0x7f080a8d;

	    public static final int map_route_guide_ic_lane_e_b_0 = 0x7f080a8e;

	    public static final int map_route_guide_ic_lane_e_b_1 = 0x7f080a8f;

	    public static final int map_route_guide_ic_lane_e_b_5 = 0x7f080a90;

	    public static final int map_route_guide_ic_lane_e_b_c = 0x7f080a91;

	    public static final int map_route_guide_ic_lane_e_b_g = 0x7f080a92;

	    public static final int map_route_guide_ic_lane_e_c_0 = 0x7f080a93;

	    public static final int map_route_guide_ic_lane_e_c_1 = 0x7f080a94;

	    public static final int map_route_guide_ic_lane_e_c_5 = 0x7f080a95;

	    public static final int map_route_guide_ic_lane_e_c_c = 0x7f080a96;

	    public static final int map_route_guide_ic_lane_e_c_g = 0x7f080a97;

	    public static final int map_route_guide_ic_lane_e_z_0 = 0x7f080a98;

	    public static final int map_route_guide_ic_lane_e_z_1 = 0x7f080a99;

	    public static final int map_route_guide_ic_lane_e_z_5 = 0x7f080a9a;

	    public static final int map_route_guide_ic_lane_e_z_c = 0x7f080a9b;

	    public static final int map_route_guide_ic_lane_e_z_g = 0x7f080a9c;

	    public static final int map_route_guide_ic_lane_f_0_0 = 0x7f080a9d;

	    public static final int map_route_guide_ic_lane_f_0_1 = 0x7f080a9e;

	    public static final int map_route_guide_ic_lane_f_0_5 = 0x7f080a9f;

	    public static final int map_route_guide_ic_lane_f_0_c = 0x7f080aa0;

	    public static final int map_route_guide_ic_lane_f_0_g = 0x7f080aa1;

	    public static final int map_route_guide_ic_lane_f_0_z = 0x7f080aa2;

	    public static final int map_route_guide_ic_lane_f_a_0 = 0x7f080aa3;

	    public static final int map_route_guide_ic_lane_f_a_1 = 0x7f080aa4;

	    public static final int map_route_guide_ic_lane_f_a_5 = 0x7f080aa5;

	    public static final int map_route_guide_ic_lane_f_a_c = 0x7f080aa6;

	    public static final int map_route_guide_ic_lane_f_a_g = 0x7f080aa7;

	    public static final int map_route_guide_ic_lane_f_c_0 = 0x7f080aa8;

	    public static final int map_route_guide_ic_lane_f_c_1 = 0x7f080aa9;

	    /**
	     * With 0x0995 = 2453 at the top and 0x0aaa = 2730 here, this block covers 2730 - 2453 + 1 =
	     * 278 consecutive entries, one per field. Every value carries the nonzero 0x7f package byte,
	     * so none can equal 0, which Android APIs treat as "no resource". A caller that uses 0 to mean
	     * "no lane icon" cannot collide with any of these.
	     */
	    public static final int map_route_guide_ic_lane_f_c_5 = 0x7f080aaa;
	/**
	 * Integer constants that map drawable resource names to their resource ids.
	 */

	    /**
	     * Each id follows the platform's 0xPPTTEEEE layout: package byte 0x7f, type byte 0x08 shared
	     * by every constant in this class, then a 16-bit entry index. For this first constant the
	     * entry is 0x0aab, which is 2731. The ids are produced by the resource compiler from the
	     * resource files, so a value edited by hand here no longer matches the compiled resource
	     * table, and lookups with it fail or return a different drawable. Because each field is a
	     * static final int set to a constant, javac copies the number into every class that reads it.
	     * Code compiled against an older copy of this class keeps the old number until it is rebuilt
	     * too.
	     */
	    public static final int map_route_guide_ic_lane_f_c_c = 0x7f080aab;

	    /**
	     * Entry indices rise by exactly one per constant, in the same order as the names. This one is
	     * 0x0aac, one above the previous 0x0aab. Adding or removing any drawable whose name sorts
	     * earlier shifts every later id. Ids are therefore not stable across builds and must not be
	     * stored or sent outside the app as raw numbers.
	     */
	    public static final int map_route_guide_ic_lane_f_c_g = 0x7f080aac;

	    public static final int map_route_guide_ic_lane_f_d_0 = 0x7f080aad;

	    public static final int map_route_guide_ic_lane_f_d_1 = 0x7f080aae;

	    /**
	     * The sort is by character code, and digits come before letters, so the "_5" entry follows
	     * "_1" and precedes "_c".
	     */
	    public static final int map_route_guide_ic_lane_f_d_5 = 0x7f080aaf;

	    public static final int map_route_guide_ic_lane_f_d_c = 0x7f080ab0;

	    public static final int map_route_guide_ic_lane_f_d_g = 0x7f080ab1;

	    public static final int map_route_guide_ic_lane_f_z_0 = 0x7f080ab2;

	    public static final int map_route_guide_ic_lane_f_z_1 = 0x7f080ab3;

	    public static final int map_route_guide_ic_lane_f_z_5 = 0x7f080ab4;

	    public static final int map_route_guide_ic_lane_f_z_c = 0x7f080ab5;

	    public static final int map_route_guide_ic_lane_f_z_g = 0x7f080ab6;

	    /**
	     * The step from 0x0ab6 to 0x0ab7 continues the run without a gap. No entry index is skipped
	     * anywhere in this class, so the count of constants equals the span of entries.
	     */
	    public static final int map_route_guide_ic_lane_g_0_0 = 0x7f080ab7;

	    public static final int map_route_guide_ic_lane_g_0_1 = 0x7f080ab8;

	    public static final int map_route_guide_ic_lane_g_0_c = 0x7f080ab9;

	    public static final int map_route_guide_ic_lane_g_0_g = 0x7f080aba;

	    public static final int map_route_guide_ic_lane_g_0_z = 0x7f080abb;

	    public static final int map_route_guide_ic_lane_g_c_0 = 0x7f080abc;

	    public static final int map_route_guide_ic_lane_g_c_1 = 0x7f080abd;

	    public static final int map_route_guide_ic_lane_g_c_c = 0x7f080abe;

	    public static final int map_route_guide_ic_lane_g_c_g = 0x7f080abf;

	    public static final int map_route_guide_ic_lane_g_e_0 = 0x7f080ac0;

	    public static final int map_route_guide_ic_lane_g_e_1 = 0x7f080ac1;

	    public static final int map_route_guide_ic_lane_g_e_c = 0x7f080ac2;

	    public static final int map_route_guide_ic_lane_g_e_g = 0x7f080ac3;

	    public static final int map_route_guide_ic_lane_g_z_0 = 0x7f080ac4;

	    public static final int map_route_guide_ic_lane_g_z_1 = 0x7f080ac5;

	    public static final int map_route_guide_ic_lane_g_z_c = 0x7f080ac6;

	    public static final int map_route_guide_ic_lane_g_z_g = 0x7f080ac7;

	    public static final int map_route_guide_ic_lane_h_0_0 = 0x7f080ac8;

	    public static final int map_route_guide_ic_lane_h_0_1 = 0x7f080ac9;

	    public static final int map_route_guide_ic_lane_h_0_c = 0x7f080aca;

	    public static final int map_route_guide_ic_lane_h_0_g = 0x7f080acb;

	    public static final int map_route_guide_ic_lane_h_0_z = 0x7f080acc;

	    public static final int map_route_guide_ic_lane_h_a_0 = 0x7f080acd;

	    public static final int map_route_guide_ic_lane_h_a_1 = 0x7f080ace;

	    public static final int map_route_guide_ic_lane_h_a_c = 0x7f080acf;

	    public static final int map_route_guide_ic_lane_h_a_g = 0x7f080ad0;

	    public static final int map_route_guide_ic_lane_h_b_0 = 0x7f080ad1;

	    public static final int map_route_guide_ic_lane_h_b_1 = 0x7f080ad2;

	    public static final int map_route_guide_ic_lane_h_b_c = 0x7f080ad3;

	    public static final int map_route_guide_ic_lane_h_b_g = 0x7f080ad4;

	    public static final int map_route_guide_ic_lane_h_c_0 = 0x7f080ad5;

	    public static final int map_route_guide_ic_lane_h_c_1 = 0x7f080ad6;

	    public static final int map_route_guide_ic_lane_h_c_c = 0x7f080ad7;

	    public static final int map_route_guide_ic_lane_h_c_g = 0x7f080ad8;

	    public static final int map_route_guide_ic_lane_h_z_0 = 0x7f080ad9;

	    public static final int map_route_guide_ic_lane_h_z_1 = 0x7f080ada;

	    public static final int map_route_guide_ic_lane_h_z_c = 0x7f080adb;

	    public static final int map_route_guide_ic_lane_h_z_g = 0x7f080adc;

	    public static final int map_route_guide_ic_lane_i_0_0 = 0x7f080add;

	    public static final int map_route_guide_ic_lane_i_0_1 = 0x7f080ade;

	    public static final int map_route_guide_ic_lane_i_0_c = 0x7f080adf;

	    public static final int map_route_guide_ic_lane_i_0_g = 0x7f080ae0;

	    public static final int map_route_guide_ic_lane_i_0_z = 0x7f080ae1;

	    public static final int map_route_guide_ic_lane_i_a_0 = 0x7f080ae2;

	    public static final int map_route_guide_ic_lane_i_a_1 = 0x7f080ae3;

	    public static final int map_route_guide_ic_lane_i_a_c = 0x7f080ae4;

	    public static final int map_route_guide_ic_lane_i_a_g = 0x7f080ae5;

	    public static final int map_route_guide_ic_lane_i_b_0 = 0x7f080ae6;

	    public static final int map_route_guide_ic_lane_i_b_1 = 0x7f080ae7;

	    public static final int map_route_guide_ic_lane_i_b_c = 0x7f080ae8;

	    public static final int map_route_guide_ic_lane_i_b_g = 0x7f080ae9;

	    public static final int map_route_guide_ic_lane_i_e_0 = 0x7f080aea;

	    public static final int map_route_guide_ic_lane_i_e_1 = 0x7f080aeb;

	    public static final int map_route_guide_ic_lane_i_e_c = 0x7f080aec;

	    public static final int map_route_guide_ic_lane_i_e_g = 0x7f080aed;

	    public static final int map_route_guide_ic_lane_i_z_0 = 0x7f080aee;

	    public static final int map_route_guide_ic_lane_i_z_1 = 0x7f080aef;

	    public static final int map_route_guide_ic_lane_i_z_c = 0x7f080af0;

	    public static final int map_route_guide_ic_lane_i_z_g = 0x7f080af1;

	    public static final int map_route_guide_ic_lane_j_0_0 = 0x7f080af2;

	    public static final int map_route_guide_ic_lane_j_0_1 = 0x7f080af3;

	    public static final int map_route_guide_ic_lane_j_0_c = 0x7f080af4;

	    public static final int map_route_guide_ic_lane_j_0_g = 0x7f080af5;

	    public static final int map_route_guide_ic_lane_j_0_z = 0x7f080af6;

	    public static final int map_route_guide_ic_lane_j_a_0 = 0x7f080af7;

	    public static final int map_route_guide_ic_lane_j_a_1 = 0x7f080af8;

	    public static final int map_route_guide_ic_lane_j_a_c = 0x7f080af9;

	    public static final int map_route_guide_ic_lane_j_a_g = 0x7f080afa;

	    public static final int map_route_guide_ic_lane_j_c_0 = 0x7f080afb;

	    public static final int map_route_guide_ic_lane_j_c_1 = 0x7f080afc;

	    public static final int map_route_guide_ic_lane_j_c_c = 0x7f080afd;

	    public static final int map_route_guide_ic_lane_j_c_g = 0x7f080afe;

	    public static final int map_route_guide_ic_lane_j_e_0 = 0x7f080aff;

	    public static final int map_route_guide_ic_lane_j_e_1 = 0x7f080b00;

	    public static final int map_route_guide_ic_lane_j_e_c = 0x7f080b01;

	    public static final int map_route_guide_ic_lane_j_e_g = 0x7f080b02;

	    public static final int map_route_guide_ic_lane_j_z_0 = 0x7f080b03;

	    public static final int map_route_guide_ic_lane_j_z_1 = 0x7f080b04;

	    public static final int map_route_guide_ic_lane_j_z_c = 0x7f080b05;

	    public static final int map_route_guide_ic_lane_j_z_g = 0x7f080b06;

	    public static final int map_route_guide_ic_lane_k_0_0 = 0x7f080b07;

	    public static final int map_route_guide_ic_lane_k_0_1 = 0x7f080b08;

	    public static final int map_route_guide_ic_lane_k_0_c = 0x7f080b09;

	    public static final int map_route_guide_ic_lane_k_0_g = 0x7f080b0a;

	    public static final int map_route_guide_ic_lane_k_0_z = 0x7f080b0b;

	    public static final int map_route_guide_ic_lane_k_a_0 = 0x7f080b0c;

	    public static final int map_route_guide_ic_lane_k_a_1 = 0x7f080b0d;

	    public static final int map_route_guide_ic_lane_k_a_c = 0x7f080b0e;

	    public static final int map_route_guide_ic_lane_k_a_g = 0x7f080b0f;

	    public static final int map_route_guide_ic_lane_k_d_0 = 0x7f080b10;

	    public static final int map_route_guide_ic_lane_k_d_1 = 0x7f080b11;

	    public static final int map_route_guide_ic_lane_k_d_c = 0x7f080b12;

	    public static final int map_route_guide_ic_lane_k_d_g = 0x7f080b13;

	    public static final int map_route_guide_ic_lane_k_e_0 = 0x7f080b14;

	    public static final int map_route_guide_ic_lane_k_e_1 = 0x7f080b15;

	    public static final int map_route_guide_ic_lane_k_e_c = 0x7f080b16;

	    public static final int map_route_guide_ic_lane_k_e_g = 0x7f080b17;

	    public static final int map_route_guide_ic_lane_k_z_0 = 0x7f080b18;

	    public static final int map_route_guide_ic_lane_k_z_1 = 0x7f080b19;

	    public static final int map_route_guide_ic_lane_k_z_c = 0x7f080b1a;

	    public static final int map_route_guide_ic_lane_k_z_g = 0x7f080b1b;

	    public static final int map_route_guide_ic_lane_l_0_0 = 0x7f080b1c;

	    public static final int map_route_guide_ic_lane_l_0_1 = 0x7f080b1d;

	    public static final int map_route_guide_ic_lane_l_0_c = 0x7f080b1e;

	    public static final int map_route_guide_ic_lane_l_0_g = 0x7f080b1f;

	    public static final int map_route_guide_ic_lane_l_0_z = 0x7f080b20;

	    public static final int map_route_guide_ic_lane_l_b_0 = 0x7f080b21;

	    public static final int map_route_guide_ic_lane_l_b_1 = 0x7f080b22;

	    public static final int map_route_guide_ic_lane_l_b_c = 0x7f080b23;

	    public static final int map_route_guide_ic_lane_l_b_g = 0x7f080b24;

	    public static final int map_route_guide_ic_lane_l_c_0 = 0x7f080b25;

	    public static final int map_route_guide_ic_lane_l_c_1 = 0x7f080b26;

	    public static final int map_route_guide_ic_lane_l_c_c = 0x7f080b27;

	    public static final int map_route_guide_ic_lane_l_c_g = 0x7f080b28;

	    public static final int map_route_guide_ic_lane_l_d_0 = 0x7f080b29;

	    public static final int map_route_guide_ic_lane_l_d_1 = 0x7f080b2a;

	    public static final int map_route_guide_ic_lane_l_d_c = 0x7f080b2b;

	    public static final int map_route_guide_ic_lane_l_d_g = 0x7f080b2c;

	    public static final int map_route_guide_ic_lane_l_z_0 = 0x7f080b2d;

	    public static final int map_route_guide_ic_lane_l_z_1 = 0x7f080b2e;

	    public static final int map_route_guide_ic_lane_l_z_c = 0x7f080b2f;

	    public static final int map_route_guide_ic_lane_l_z_g = 0x7f080b30;

	    public static final int map_route_guide_ic_lane_m_0_0 = 0x7f080b31;

	    public static final int map_route_guide_ic_lane_m_0_1 = 0x7f080b32;

	    public static final int map_route_guide_ic_lane_m_0_c = 0x7f080b33;

	    public static final int map_route_guide_ic_lane_m_0_g = 0x7f080b34;

	    public static final int map_route_guide_ic_lane_m_0_z = 0x7f080b35;

	    public static final int map_route_guide_ic_lane_m_b_0 = 0x7f080b36;

	    public static final int map_route_guide_ic_lane_m_b_1 = 0x7f080b37;

	    public static final int map_route_guide_ic_lane_m_b_c = 0x7f080b38;

	    public static final int map_route_guide_ic_lane_m_b_g = 0x7f080b39;

	    public static final int map_route_guide_ic_lane_m_c_0 = 0x7f080b3a;

	    public static final int map_route_guide_ic_lane_m_c_1 = 0x7f080b3b;

	    public static final int map_route_guide_ic_lane_m_c_c = 0x7f080b3c;

	    public static final int map_route_guide_ic_lane_m_c_g = 0x7f080b3d;

	    public static final int map_route_guide_ic_lane_m_e_0 = 0x7f080b3e;

	    public static final int map_route_guide_ic_lane_m_e_1 = 0x7f080b3f;

	    public static final int map_route_guide_ic_lane_m_e_c = 0x7f080b40;

	    public static final int map_route_guide_ic_lane_m_e_g = 0x7f080b41;

	    public static final int map_route_guide_ic_lane_m_z_0 = 0x7f080b42;

	    public static final int map_route_guide_ic_lane_m_z_1 = 0x7f080b43;

	    public static final int map_route_guide_ic_lane_m_z_c = 0x7f080b44;

	    public static final int map_route_guide_ic_lane_m_z_g = 0x7f080b45;

	    public static final int map_route_guide_ic_lane_n_0_0 = 0x7f080b46;

	    public static final int map_route_guide_ic_lane_n_0_1 = 0x7f080b47;

	    public static final int map_route_guide_ic_lane_n_0_c = 0x7f080b48;

	    public static final int map_route_guide_ic_lane_n_0_g = 0x7f080b49;

	    public static final int map_route_guide_ic_lane_n_0_z = 0x7f080b4a;

	    public static final int map_route_guide_ic_lane_n_b_0 = 0x7f080b4b;

	    public static final int map_route_guide_ic_lane_n_b_1 = 0x7f080b4c;

	    public static final int map_route_guide_ic_lane_n_b_c = 0x7f080b4d;

	    public static final int map_route_guide_ic_lane_n_b_g = 0x7f080b4e;

	    public static final int map_route_guide_ic_lane_n_d_0 = 0x7f080b4f;

	    public static final int map_route_guide_ic_lane_n_d_1 = 0x7f080b50;

	    public static final int map_route_guide_ic_lane_n_d_c = 0x7f080b51;

	    public static final int map_route_guide_ic_lane_n_d_g = 0x7f080b52;

	    public static final int map_route_guide_ic_lane_n_e_0 = 0x7f080b53;

	    public static final int map_route_guide_ic_lane_n_e_1 = 0x7f080b54;

	    public static final int map_route_guide_ic_lane_n_e_c = 0x7f080b55;

	    public static final int map_route_guide_ic_lane_n_e_g = 0x7f080b56;

	    public static final int map_route_guide_ic_lane_n_z_0 = 0x7f080b57;

	    public static final int map_route_guide_ic_lane_n_z_1 = 0x7f080b58;

	    public static final int map_route_guide_ic_lane_n_z_c = 0x7f080b59;

	    public static final int map_route_guide_ic_lane_n_z_g = 0x7f080b5a;

	    public static final int map_route_guide_ic_lane_o_0_0 = 0x7f080b5b;

	    public static final int map_route_guide_ic_lane_o_0_1 = 0x7f080b5c;

	    public static final int map_route_guide_ic_lane_o_0_c = 0x7f080b5d;

	    public static final int map_route_guide_ic_lane_o_0_g = 0x7f080b5e;

	    public static final int map_route_guide_ic_lane_o_0_z = 0x7f080b5f;

	    public static final int map_route_guide_ic_lane_o_c_0 = 0x7f080b60;

	    public static final int map_route_guide_ic_lane_o_c_1 = 0x7f080b61;

	    public static final int map_route_guide_ic_lane_o_c_c = 0x7f080b62;

	    public static final int map_route_guide_ic_lane_o_c_g = 0x7f080b63;

	    public static final int map_route_guide_ic_lane_o_d_0 = 0x7f080b64;

	    public static final int map_route_guide_ic_lane_o_d_1 = 0x7f080b65;

	    public static final int map_route_guide_ic_lane_o_d_c = 0x7f080b66;

	    public static final int map_route_guide_ic_lane_o_d_g = 0x7f080b67;

	    public static final int map_route_guide_ic_lane_o_e_0 = 0x7f080b68;

	    public static final int map_route_guide_ic_lane_o_e_1 = 0x7f080b69;

	    public static final int map_route_guide_ic_lane_o_e_c = 0x7f080b6a;

	    public static final int map_route_guide_ic_lane_o_e_g = 0x7f080b6b;

	    public static final int map_route_guide_ic_lane_o_z_0 = 0x7f080b6c;

	    public static final int map_route_guide_ic_lane_o_z_1 = 0x7f080b6d;

	    public static final int map_route_guide_ic_lane_o_z_c = 0x7f080b6e;

	    public static final int map_route_guide_ic_lane_o_z_g = 0x7f080b6f;

	    public static final int map_route_guide_ic_lane_p_0_0 = 0x7f080b70;

	    public static final int map_route_guide_ic_lane_p_0_1 = 0x7f080b71;

	    /**
	     * The "_5" variant is present in only some groups here. Code that builds these names from
	     * parts must not assume every group has the same set of suffixes.
	     */
	    public static final int map_route_guide_ic_lane_p_0_5 = 0x7f080b72;

	    public static final int map_route_guide_ic_lane_p_0_c = 0x7f080b73;

	    public static final int map_route_guide_ic_lane_p_0_g = 0x7f080b74;

	    public static final int map_route_guide_ic_lane_p_0_z = 0x7f080b75;

	    public static final int map_route_guide_ic_lane_p_d_0 = 0x7f080b76;

	    public static final int map_route_guide_ic_lane_p_d_1 = 0x7f080b77;

	    public static final int map_route_guide_ic_lane_p_d_5 = 0x7f080b78;

	    public static final int map_route_guide_ic_lane_p_d_c = 0x7f080b79;

	    public static final int map_route_guide_ic_lane_p_d_g = 0x7f080b7a;

	    public static final int map_route_guide_ic_lane_p_e_0 = 0x7f080b7b;

	    public static final int map_route_guide_ic_lane_p_e_1 = 0x7f080b7c;

	    public static final int map_route_guide_ic_lane_p_e_5 = 0x7f080b7d;

	    public static final int map_route_guide_ic_lane_p_e_c = 0x7f080b7e;

	    public static final int map_route_guide_ic_lane_p_e_g = 0x7f080b7f;

	    public static final int map_route_guide_ic_lane_p_z_0 = 0x7f080b80;

	    public static final int map_route_guide_ic_lane_p_z_1 = 0x7f080b81;

	    public static final int map_route_guide_ic_lane_p_z_5 = 0x7f080b82;

	    public static final int map_route_guide_ic_lane_p_z_c = 0x7f080b83;

	    public static final int map_route_guide_ic_lane_p_z_g = 0x7f080b84;

	    /**
	     * These three names end in "_f" instead of following the pattern of the neighbouring groups.
	     * They are still ordered by name, so they sit between the last "p_" entry (0x0b84) and the
	     * first "r_" entry (0x0b88).
	     */
	    public static final int map_route_guide_ic_lane_q_0_f = 0x7f080b85;

	    public static final int map_route_guide_ic_lane_q_1_f = 0x7f080b86;

	    public static final int map_route_guide_ic_lane_q_z_f = 0x7f080b87;

	    public static final int map_route_guide_ic_lane_r_1_0 = 0x7f080b88;

	    public static final int map_route_guide_ic_lane_r_1_1 = 0x7f080b89;

	    public static final int map_route_guide_ic_lane_r_3_0 = 0x7f080b8a;

	    public static final int map_route_guide_ic_lane_r_3_1 = 0x7f080b8b;

	    /**
	     * Placement follows character order, not naming pattern. Underscore (0x5f) sorts before 'e'
	     * (0x65), so "r_3_1" comes before "recommended_lane_bg". "recommended" in turn sorts before
	     * "text", which puts this entry at 0x0b8c, between the last "r_" id and the first "text_" id.
	     */
	    public static final int map_route_guide_ic_lane_recommended_lane_bg = 0x7f080b8c;

	    public static final int map_route_guide_ic_lane_text_0_1 = 0x7f080b8d;

	    public static final int map_route_guide_ic_lane_text_0_5 = 0x7f080b8e;

	    public static final int map_route_guide_ic_lane_text_0_c = 0x7f080b8f;

	    public static final int map_route_guide_ic_lane_text_0_g = 0x7f080b90;

	    public static final int map_route_guide_ic_lane_text_0_z = 0x7f080b91;

	    public static final int map_route_guide_ic_lane_text_1_1 = 0x7f080b92;

	    public static final int map_route_guide_ic_lane_text_1_5 = 0x7f080b93;

	    public static final int map_route_guide_ic_lane_text_1_c = 0x7f080b94;

	    public static final int map_route_guide_ic_lane_text_1_g = 0x7f080b95;

	    public static final int map_route_guide_ic_lane_text_z_1 = 0x7f080b96;

	    public static final int map_route_guide_ic_lane_text_z_5 = 0x7f080b97;

	    public static final int map_route_guide_ic_lane_text_z_c = 0x7f080b98;

	    public static final int map_route_guide_ic_lane_text_z_g = 0x7f080b99;

	    public static final int map_route_guide_ic_road_condition_pos = 0x7f080b9a;

	    public static final int map_route_guide_ic_toll_pay_type_etc = 0x7f080b9b;

	    public static final int map_route_guide_ic_toll_pay_type_manual = 0x7f080b9c;

	    public static final int map_route_guide_ic_toll_pay_type_manual_and_etc = 0x7f080b9d;

	    public static final int map_setting_carplate_char_item_selector = 0x7f080b9e;

	    public static final int map_setting_carplate_new_energy_bg = 0x7f080b9f;

	    /**
	     * "fendaren_" follows every "map_" name because underscore (0x5f) sorts before 'b' (0x62). The
	     * prefix is compared character by character, not as a word.
	     */
	    public static final int fendaren_guide_area = 0x7f080ba0;

	    public static final int fendaren_guide_area_stroke_default_day = 0x7f080ba1;

	    public static final int fendaren_guide_area_stroke_default_night = 0x7f080ba2;

	    public static final int fendaren_guide_area_stroke_highlight_day = 0x7f080ba3;

	    public static final int fendaren_guide_area_stroke_highlight_night = 0x7f080ba4;

	    /**
	     * Only the day variant of this arrow has a constant here. A day/night lookup that derives a
	     * "_night" name from this one will not find a matching id.
	     */
	    public static final int fendaren_guide_line_arrow_day = 0x7f080ba5;

	    public static final int fendaren_guide_line_default = 0x7f080ba6;

	    public static final int fendaren_guide_line_stroke_default = 0x7f080ba7;

	    public static final int fendaren_indoor_route_line_area_arrow = 0x7f080ba8;

	    public static final int fendaren_recommend_lane_arrow = 0x7f080ba9;

	    public static final int fendaren_recommend_lane_text = 0x7f080baa;

	    public static final int fendaren_recommend_lane_traffic = 0x7f080bab;

	    public static final int fendaren_route_line_area_arrow_day = 0x7f080bac;

	    public static final int fendaren_route_line_area_arrow_night = 0x7f080bad;

	    /**
	     * The "marker_" names start right after the last "fendaren_" entry. 'r' sorts after 'p', so the
	     * run continues at 0x0bae with no gap.
	     */
	    public static final int marker_activity = 0x7f080bae;

	    public static final int marker_anim_default = 0x7f080baf;

	    public static final int marker_no_straight = 0x7f080bb0;

	    public static final int marker_no_turn_left = 0x7f080bb1;

	    public static final int marker_no_turn_right = 0x7f080bb2;

	    public static final int marker_no_turn_round = 0x7f080bb3;

	    public static final int marker_truck = 0x7f080bb4;

	    /**
	     * "material_" sorts after "marker_" because 't' follows 'r' at the fourth character. The
	     * library-style icons are interleaved with app drawables purely by name.
	     */
	    public static final int material_cursor_drawable = 0x7f080bb5;

	    public static final int material_ic_calendar_black_24dp = 0x7f080bb6;

	    public static final int material_ic_clear_black_24dp = 0x7f080bb7;

	    public static final int material_ic_edit_black_24dp = 0x7f080bb8;

	    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080bb9;

	    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080bba;

	    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080bbb;

	    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080bbc;

	    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080bbd;

	    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080bbe;

	    /**
	     * 'e' sorts after 'a', so "men_avatar" follows the "material_" run. The same rule places
	     * "mini_" next at 0x0bc0, and then "mtrl_".
	     */
	    public static final int men_avatar = 0x7f080bbf;

	    public static final int mini_app_image_place_holder = 0x7f080bc0;

	    public static final int mtrl_dialog_background = 0x7f080bc1;

	    public static final int mtrl_dropdown_arrow = 0x7f080bc2;

	    public static final int mtrl_ic_arrow_drop_down = 0x7f080bc3;

	    public static final int mtrl_ic_arrow_drop_up = 0x7f080bc4;

	    public static final int mtrl_ic_cancel = 0x7f080bc5;

	    /**
	     * This is the highest entry shown: 0x0bc6. From 0x0aab to 0x0bc6 is 0x11b, which is 283 steps,
	     * so this class holds 284 consecutive ids. A new drawable whose name sorts after this one
	     * would take 0x0bc7 in the next build.
	     */
	    public static final int mtrl_ic_error = 0x7f080bc6;
	    public static final int battery = 0x7f080001;
	    public static final int common_bg_checkbox_selector = 0x7f080055;
	    public static final int commonres_progress_drawable = 0x7f08005a;
	    public static final int fuel = 0x7f080066;
	    public static final int icon_n_asr_page_blue_load = 0x7f0800fd;
	    public static final int icon_n_last_page = 0x7f0800fe;
	    public static final int n_common_ic_close_selector = 0x7f080138;
	    public static final int n_common_list_item_selector = 0x7f08013a;
	    public static final int n_drawable_progress_bar = 0x7f080147;
	    public static final int n_geely_logo = 0x7f08014c;
	    public static final int n_geely_wechat = 0x7f08014d;
	    public static final int n_geely_wechat_selector = 0x7f08014e;
	    public static final int n_gps_earth = 0x7f08014f;
	    public static final int n_maphome_favorite_selector = 0x7f0802fe;
	    public static final int n_maphome_feedback_selector = 0x7f0802ff;
	    public static final int n_maphome_navidata_selector = 0x7f080300;
	    public static final int n_maphome_setting_selector = 0x7f080301;
	    public static final int n_maphome_team_trip_selector = 0x7f080302;
	    public static final int n_maphome_text_color = 0x7f080303;
	    public static final int n_maphome_traffic_map_selector = 0x7f080304;
	    public static final int n_maphome_voice_selector = 0x7f080305;
	    public static final int n_maphome_wechat_loc_selector = 0x7f080306;
	    public static final int n_maphome_wechat_selector = 0x7f080307;
	    public static final int n_network_status_2g_0 = 0x7f08030e;
	    public static final int n_network_status_2g_1 = 0x7f080310;
	    public static final int n_network_status_2g_2 = 0x7f080311;
	    public static final int n_network_status_2g_3 = 0x7f080312;
	    public static final int n_network_status_3g_0 = 0x7f080314;
	    public static final int n_network_status_3g_1 = 0x7f080316;
	    public static final int n_network_status_3g_2 = 0x7f080318;
	    public static final int n_network_status_3g_3 = 0x7f080319;
	    public static final int n_network_status_4g_0 = 0x7f08031a;
	    public static final int n_network_status_4g_1 = 0x7f08031b;
	    public static final int n_network_status_4g_2 = 0x7f08031c;
	    public static final int n_network_status_4g_3 = 0x7f08031d;
	    public static final int n_network_status_wifi_0 = 0x7f08031e;
	    public static final int n_network_status_wifi_1 = 0x7f08031f;
	    public static final int n_network_status_wifi_2 = 0x7f080320;
	    public static final int n_network_status_wifi_3 = 0x7f080321;
	    public static final int n_network_status_wifi_disable = 0x7f080322;
	    public static final int n_offlinedata_ic_arrow_expand = 0x7f080325;
	    public static final int n_offlinedata_ic_arrow_fold = 0x7f080326;
	    public static final int n_offlinedata_task_selector = 0x7f080327;
	    public static final int n_setting_icon_jump = 0x7f080331;
	    public static final int n_setting_language_ic_daji = 0x7f080338;
	    public static final int n_setting_language_ic_libai = 0x7f080339;
	    public static final int n_setting_language_ic_normal = 0x7f08033a;
	    public static final int n_status_bar_ic_selector = 0x7f08033d;
	    public static final int offlinedata_bg_progress = 0x7f08034f;
	    public static final int sdk_bg_dialog_first_btn_selector = 0x7f080388;
	    public static final int sdk_bg_dialog_second_btn_selector = 0x7f080389;
	    public static final int sdk_bg_dialog_up = 0x7f08038a;
	    public static final int sdk_common_button_bg_disable = 0x7f080395;
	    public static final int sdk_common_button_bg_selector = 0x7f08039c;
	    public static final int sdk_common_button_text_color_selector = 0x7f08039d;
	    public static final int sdk_ic_arrow_right = 0x7f0803b2;
	    public static final int sdk_locationimageview_ic_loccar = 0x7f0803c6;
	    public static final int sdk_pushpoi_ic_new = 0x7f08063e;
	    public static final int sdk_setting_checkbox_selector = 0x7f080647;
	}

	/**
	 * Holds only compile-time int constants, one per string entry. The compiler copies each value into
	 * every class that reads it, so a value changed here and not rebuilt everywhere leaves those
	 * classes with the old number.
	 */
	public static final class string {
	    /**
	     * This field sits out of place but is numbered in order. It follows dk_kit_crash, because
	     * "data" sorts after "crash", so it gets 2131820915 + 1 = 2131820916, the highest value in the
	     * class.
	     */
	    public static final int dk_kit_data_clean = 2131820916;

	    /**
	     * Its value 2131820560 comes right after NoaTTsMode (2131820559). "PAL" sorts after "Noa" and
	     * before "Prompt", so the order in the source does not show where it falls in the numbering.
	     */
	    public static final int PAL_BOOT_COMPLETE = 2131820560;
	    /**
	     * The Prompt_ names run from 2131820561 to 2131820583 in character order. Any name that begins
	     * with a capital letter sorts before every lower-case name, so all of this group comes before
	     * the lower-case entries.
	     */
	    public static final int Prompt_Checking_Package = 2131820561;
	    public static final int Prompt_Detect_Updates = 2131820562;
	    public static final int Prompt_Detecting_Updat = 2131820563;
	    public static final int Prompt_Download_error_please_check_the_network = 2131820564;
	    public static final int Prompt_Downloading = 2131820565;
	    public static final int Prompt_File_exception_automatic_retry_downloading = 2131820566;
	    public static final int Prompt_File_verification_failed = 2131820567;
	    public static final int Prompt_Initializing_please_wait = 2131820568;
	    public static final int Prompt_Installation_Succeeded = 2131820569;
	    public static final int Prompt_Installing_Packages = 2131820570;
	    public static final int Prompt_Insufficient_space_left_in_SDcard = 2131820571;
	    public static final int Prompt_Network_Anomaly = 2131820572;
	    public static final int Prompt_New_EditionUpdate = 2131820573;
	    public static final int Prompt_New_Update = 2131820574;
	    public static final int Prompt_New_Version_Installation = 2131820575;
	    public static final int Prompt_No_Updates = 2131820576;
	    public static final int Prompt_Retry_Download = 2131820577;
	    public static final int Prompt_Retry_Installation = 2131820578;
	    public static final int Prompt_Synthesis_Failed = 2131820579;
	    public static final int Prompt_Synthesis_Failed_Download_the_whole_package = 2131820580;
	    public static final int Prompt_Synthesizing_Package = 2131820581;
	    public static final int Prompt_The_network_is_abnormal_Please_check_the_network = 2131820582;
	    /**
	     * This lower-case "d" after "Prompt_" still sorts within the capital-P group, because
	     * "Prompt_" comes first in the name. Its value 2131820583 is the last of that group.
	     */
	    public static final int Prompt_download_success_will_auto_install = 2131820583;
	    /**
	     * Its value 2131820587 comes right after TurnLight (2131820586), the last name that starts
	     * with a capital. It also comes before a_asr_close (2131820588), since a shorter name sorts
	     * before a longer one that begins the same way.
	     */
	    public static final int a = 2131820587;
	    /**
	     * This is the lowest value in the class. The capital-letter names from here through NoaTTsMode
	     * take 2131820544 to 2131820559, which puts them before PAL_BOOT_COMPLETE.
	     */
	    public static final int ACCStatus = 2131820544;
	    public static final int AvoidCartDirection = 2131820545;
	    public static final int AvoidCartStatus = 2131820546;
	    public static final int BrakeLight = 2131820547;
	    public static final int CurveDeceleration = 2131820548;
	    public static final int CutInStatus = 2131820549;
	    public static final int EyeFreeWarningLevel = 2131820550;
	    public static final int HandFreeWarningLevel = 2131820551;
	    public static final int LCCStatus = 2131820552;
	    public static final int LaneChangeDirection = 2131820553;
	    public static final int LaneChangeIntent = 2131820554;
	    public static final int LaneChangeStatus = 2131820555;
	    public static final int NOAStatus = 2131820556;
	    public static final int NoaExitReason = 2131820557;
	    public static final int NoaExitWarningLevel = 2131820558;
	    public static final int NoaTTsMode = 2131820559;
	    /**
	     * These three continue the capital-letter run after the Prompt_ group: 2131820584, 2131820585
	     * and 2131820586, because "R" and "T" sort after "P".
	     */
	    public static final int RadarDirection = 2131820584;
	    public static final int RadarStatus = 2131820585;
	    public static final int TurnLight = 2131820586;
	    /**
	     * This is the first name after the one-letter field. From here on the lower-case names are
	     * listed in the same order as their values, one number apart.
	     */
	    public static final int a_asr_close = 2131820588;
	    /**
	     * Names are tied to the string entries they stand for. A field renamed only here, without the
	     * matching entry, no longer refers to any text, so spellings stand as they are.
	     */
	    public static final int abc_action_bar_home_description = 2131820589;
	    public static final int abc_action_bar_up_description = 2131820590;
	    public static final int abc_action_menu_overflow_description = 2131820591;
	    public static final int abc_action_mode_done = 2131820592;
	    public static final int abc_activity_chooser_view_see_all = 2131820593;
	    public static final int abc_activitychooserview_choose_application = 2131820594;
	    public static final int abc_capital_off = 2131820595;
	    public static final int abc_capital_on = 2131820596;
	    public static final int abc_menu_alt_shortcut_label = 2131820597;
	    public static final int abc_menu_ctrl_shortcut_label = 2131820598;
	    public static final int abc_menu_delete_shortcut_label = 2131820599;
	    public static final int abc_menu_enter_shortcut_label = 2131820600;
	    public static final int abc_menu_function_shortcut_label = 2131820601;
	    public static final int abc_menu_meta_shortcut_label = 2131820602;
	    public static final int abc_menu_shift_shortcut_label = 2131820603;
	    public static final int abc_menu_space_shortcut_label = 2131820604;
	    public static final int abc_menu_sym_shortcut_label = 2131820605;
	    public static final int abc_prepend_shortcut_label = 2131820606;
	    public static final int abc_search_hint = 2131820607;
	    public static final int abc_searchview_description_clear = 2131820608;
	    public static final int abc_searchview_description_query = 2131820609;
	    public static final int abc_searchview_description_search = 2131820610;
	    public static final int abc_searchview_description_submit = 2131820611;
	    public static final int abc_searchview_description_voice = 2131820612;
	    public static final int abc_shareactionprovider_share_with = 2131820613;
	    public static final int abc_shareactionprovider_share_with_application = 2131820614;
	    public static final int abc_toolbar_collapse_description = 2131820615;
	    public static final int account_delete = 2131820616;
	    public static final int account_delete_phone_auth = 2131820617;
	    public static final int account_disclaimers_agree = 2131820618;
	    public static final int account_disclaimers_statement_0 = 2131820619;
	    public static final int account_disclaimers_statement_1 = 2131820620;
	    public static final int account_disclaimers_statement_2 = 2131820621;
	    public static final int account_disclaimers_tips = 2131820622;
	    public static final int account_loading = 2131820623;
	    public static final int account_lock_tips = 2131820624;
	    public static final int account_login_fail = 2131820625;
	    public static final int account_login_qrcore = 2131820626;
	    public static final int account_login_success = 2131820627;
	    public static final int account_logout = 2131820628;
	    public static final int account_logout_fail = 2131820629;
	    public static final int account_logout_success = 2131820630;
	    public static final int account_name_fail = 2131820631;
	    public static final int account_phone_auth = 2131820632;
	    public static final int account_renewal_success = 2131820633;
	    public static final int account_scan_qrcore_success = 2131820634;
	    public static final int account_switch = 2131820635;
	    public static final int action_tips_go_charging = 2131820636;
	    public static final int action_tips_go_parking = 2131820637;
	    public static final int action_tips_go_pickup_or_deliver = 2131820638;
	    public static final int adapter_tts_audio_deng = 2131820639;
	    public static final int adapter_tts_audio_ding = 2131820640;
	    public static final int adapter_tts_audio_dong = 2131820641;
	    public static final int adapter_tts_audio_light_deng = 2131820642;
	    public static final int adapter_tts_audio_ling = 2131820643;
	    public static final int adapter_tts_audio_weng = 2131820644;
	    public static final int add_via = 2131820645;
	    public static final int address_has_been_collected = 2131820646;
	    public static final int agent_app_navi_front = 2131820647;
	    public static final int agent_app_navi_not_ready = 2131820648;
	    public static final int agent_camera_warning_not_support = 2131820649;
	    public static final int agent_result_ok = 2131820650;
	    public static final int agent_search_route_fail_2 = 2131820651;
	    public static final int agent_set_route_pref_already_set = 2131820652;
	    public static final int agent_set_route_pref_fail = 2131820653;
	    public static final int agent_set_route_pref_not_support = 2131820654;
	    public static final int agent_view_mode_not_support_switch = 2131820655;
	    public static final int agent_view_mode_not_support_team_trip = 2131820656;
	    public static final int ai_chat_end_conversation = 2131820657;
	    public static final int ai_chat_group_asr_default_tips = 2131820658;
	    public static final int ai_chat_group_at_pelvelix_prepare_tips = 2131820659;
	    public static final int ai_chat_group_at_normal_member_prepare_tips = 2131820660;
	    public static final int ai_chat_group_travel_plan_card_foot_save_tips = 2131820661;
	    public static final int ai_chat_route_direct_navigation = 2131820662;
	    public static final int ai_chat_route_go_to_detail = 2131820663;
	    public static final int ai_chat_whether_to_end_conversation = 2131820664;
	    public static final int ai_group_member_overview = 2131820665;
	    public static final int ai_group_tips_item_1 = 2131820666;
	    public static final int ai_group_tips_item_2 = 2131820667;
	    public static final int ai_group_tips_item_3 = 2131820668;
	    public static final int ai_group_tips_title = 2131820669;
	    public static final int ai_locating = 2131820670;
	    public static final int all = 2131820671;
	    public static final int along_the_way = 2131820672;
	    public static final int already_set_end_point = 2131820673;
	    public static final int androidx_startup = 2131820674;
	    public static final int app_name = 2131820675;
	    public static final int app_record_number = 2131820676;
	    public static final int app_shentu_des = 2131820677;
	    public static final int app_shentu_number = 2131820678;
	    public static final int appbar_scrolling_view_behavior = 2131820679;
	    public static final int audition = 2131820680;
	    public static final int bank = 2131820681;
	    public static final int behavior_entry_card = 2131820682;
	    public static final int bottom_sheet_behavior = 2131820683;
	    public static final int bottomsheet_action_expand_halfway = 2131820684;
	    /**
	     * Several names here refer to colours, speeds or widths. They are still string entries, and
	     * callers that need a number must parse the text they get back.
	     */
	    public static final int building_blur_color = 2131820685;
	    public static final int building_night_blur_color = 2131820686;
	    public static final int caesura_sign = 2131820687;
	    public static final int camera_permission_type1_tips = 2131820688;
	    public static final int camera_permission_type2_tips = 2131820689;
	    public static final int can_select_num_via = 2131820690;
	    public static final int car_repair = 2131820691;
	    public static final int center_flow_arrow_speed = 2131820692;
	    public static final int center_flow_arrow_width = 2131820693;
	    public static final int change_route = 2131820694;
	    public static final int change_route_end_point = 2131820695;
	    public static final int change_route_restore = 2131820696;
	    public static final int change_to_end_point = 2131820697;
	    public static final int changed_route_flow_arrow_speed = 2131820698;
	    public static final int changed_route_flow_arrow_width = 2131820699;
	    public static final int character_counter_content_description = 2131820700;
	    public static final int character_counter_overflowed_content_description = 2131820701;
	    public static final int character_counter_pattern = 2131820702;
	    public static final int charge_station = 2131820703;
	    public static final int charging_along_the_way = 2131820704;
	    public static final int charging_time = 2131820705;
	    public static final int charging_times_index = 2131820706;
	    public static final int chip_text = 2131820707;
	    public static final int clear_text_end_icon_content_description = 2131820708;
	    public static final int click_to_set_company = 2131820709;
	    public static final int click_to_set_home = 2131820710;
	    public static final int closure_route_unavailable = 2131820711;
	    public static final int cloud_log_apply = 2131820712;
	    public static final int cloud_log_config_check_interval_label = 2131820713;
	    public static final int cloud_log_config_title = 2131820714;
	    public static final int cloud_log_test_environment_label = 2131820715;
	    public static final int cloud_log_use_test_environment_label = 2131820716;
	    public static final int collect_fragment_tab_dest_text = 2131820717;
	    public static final int collect_fragment_tab_travel_text = 2131820718;
	    public static final int collect_fragment_travel_page_no_available_net_work_page_tips = 2131820719;
	    public static final int collect_fragment_travel_page_qr_code_tips = 2131820720;
	    public static final int collect_fragment_travel_page_qr_code_title = 2131820721;
	    public static final int collect_fragment_travel_page_step_1_tips = 2131820722;
	    public static final int collect_fragment_travel_page_step_1_title = 2131820723;
	    public static final int collect_fragment_travel_page_step_2_tips = 2131820724;
	    public static final int collect_fragment_travel_page_step_2_title = 2131820725;
	    public static final int collect_fragment_travel_page_step_3_tips = 2131820726;
	    public static final int collect_fragment_travel_page_step_3_title = 2131820727;
	    public static final int common_journey_ave_speed = 2131820728;
	    public static final int common_journey_ave_speed_km_per_hour_unit = 2131820729;
	    public static final int common_journey_distance = 2131820730;
	    public static final int common_journey_distance_km_unit = 2131820731;
	    public static final int common_journey_max_speed = 2131820732;
	    public static final int common_journey_time = 2131820733;
	    public static final int common_journey_time_hour_unit = 2131820734;
	    public static final int common_journey_time_minute_unit = 2131820735;
	    public static final int common_tip_loading = 2131820736;
	    public static final int common_tip_position = 2131820737;
	    public static final int common_tip_route_calc = 2131820738;
	    public static final int common_tip_search = 2131820739;
	    public static final int commuting_mode_is_not_supported_offline = 2131820740;
	    public static final int company = 2131820741;
	    public static final int concise = 2131820742;
	    public static final int continue_navi = 2131820743;
	    public static final int continue_navi_port = 2131820744;
	    public static final int convenience_store = 2131820745;
	    public static final int cruise_tts_broadcast = 2131820746;
	    public static final int cruise_tts_silence = 2131820747;
	    public static final int custom_navi_element_car_anim = 2131820748;
	    public static final int custom_navi_element_compass = 2131820749;
	    public static final int custom_navi_element_road_sign = 2131820750;
	    public static final int custom_navi_element_route_arrow = 2131820751;
	    public static final int custom_navi_element_speed_meter = 2131820752;
	    public static final int custom_navi_element_turn_arrow = 2131820753;
	    public static final int custom_navi_setting_entry_summary = 2131820754;
	    public static final int custom_navi_setting_title = 2131820755;
	    public static final int data_sync_title_text = 2131820756;
	    public static final int delete = 2131820757;
	    public static final int delete_via = 2131820758;
	    public static final int delicacy = 2131820759;
	    public static final int destination_recommend_poi_btn = 2131820760;
	    public static final int dialog_authorization_travel_route_content_text_1 = 2131820761;
	    public static final int dialog_authorization_travel_route_content_text_2 = 2131820762;
	    public static final int dialog_authorization_travel_route_content_text_3 = 2131820763;
	    public static final int dialog_authorization_travel_route_content_text_4 = 2131820764;
	    public static final int dialog_authorization_travel_route_content_text_5 = 2131820765;
	    public static final int dialog_authorization_travel_route_content_text_6 = 2131820766;
	    public static final int dialog_authorization_travel_route_content_text_7 = 2131820767;
	    public static final int dialog_authorization_travel_route_title_text = 2131820768;
	    public static final int dialog_btn_cancel = 2131820769;
	    public static final int dialog_btn_go_setting = 2131820770;
	    public static final int dialog_btn_open = 2131820771;
	    public static final int dialog_button_argree_authorization_text = 2131820772;
	    public static final int dialog_button_argree_sync_text = 2131820773;
	    public static final int dialog_button_disargree_authorization_text = 2131820774;
	    public static final int dialog_button_disargree_sync_text = 2131820775;
	    public static final int dialog_cancel = 2131820776;
	    public static final int dialog_check_synchronous_travel_text = 2131820777;
	    public static final int dialog_comfirm = 2131820778;
	    public static final int dialog_go_setting = 2131820779;
	    public static final int dialog_permission_content_audio = 2131820780;
	    public static final int dialog_permission_content_camera = 2131820781;
	    public static final int dialog_permission_content_gps = 2131820782;
	    public static final int dialog_permission_title_audio = 2131820783;
	    public static final int dialog_permission_title_camera = 2131820784;
	    public static final int dialog_permission_title_gps = 2131820785;
	    public static final int dialog_synchronous_travel_route_context_text_1 = 2131820786;
	    public static final int dialog_synchronous_travel_route_context_text_2 = 2131820787;
	    public static final int dialog_synchronous_travel_route_context_text_3 = 2131820788;
	    public static final int dialog_synchronous_travel_route_context_text_4 = 2131820789;
	    public static final int dialog_synchronous_travel_route_title_text = 2131820790;
	    public static final int dialog_title = 2131820791;
	    public static final int distance_hd_accident_scene_appearing = 2131820792;
	    public static final int distance_hd_accident_scene_disappearing = 2131820793;
	    public static final int distance_hd_accident_scene_explain_bubble_appearing = 2131820794;
	    public static final int distance_to_hd_end = 2131820795;
	    /**
	     * The dk_ names run without gaps from 2131820796 up to dk_kit_crash. dk_kit_data_clean, listed
	     * at the top, carries on this run.
	     */
	    public static final int dk_align_info_include_status_bar = 2131820796;
	    public static final int dk_align_info_text = 2131820797;
	    public static final int dk_app_data_clean = 2131820798;
	    public static final int dk_app_name = 2131820799;
	    public static final int dk_back = 2131820800;
	    public static final int dk_block_class_has_blocked = 2131820801;
	    public static final int dk_block_notification_message = 2131820802;
	    public static final int dk_brvah_load_complete = 2131820803;
	    public static final int dk_brvah_load_end = 2131820804;
	    public static final int dk_brvah_load_failed = 2131820805;
	    public static final int dk_brvah_loading = 2131820806;
	    public static final int dk_cancel = 2131820807;
	    public static final int dk_category_biz = 2131820808;
	    public static final int dk_category_comms = 2131820809;
	    public static final int dk_category_exit = 2131820810;
	    public static final int dk_category_large_image = 2131820811;
	    public static final int dk_category_lbs = 2131820812;
	    public static final int dk_category_mode = 2131820813;
	    public static final int dk_category_performance = 2131820814;
	    public static final int dk_category_platform = 2131820815;
	    public static final int dk_category_ui = 2131820816;
	    public static final int dk_category_version = 2131820817;
	    public static final int dk_category_weex = 2131820818;
	    public static final int dk_complete = 2131820819;
	    public static final int dk_confirm = 2131820820;
	    public static final int dk_cpu_detection_switch = 2131820821;
	    public static final int dk_cpu_memory_remind_user = 2131820822;
	    public static final int dk_cpu_title_cache_log = 2131820823;
	    public static final int dk_crash_capture_clean_data = 2131820824;
	    public static final int dk_crash_capture_look = 2131820825;
	    public static final int dk_crash_capture_no_record = 2131820826;
	    public static final int dk_crash_capture_screenshot = 2131820827;
	    public static final int dk_crash_capture_summary_title = 2131820828;
	    public static final int dk_crash_capture_switch = 2131820829;
	    public static final int dk_crash_capture_tips = 2131820830;
	    public static final int dk_crash_need_permission = 2131820831;
	    public static final int dk_data_clean_toast = 2131820832;
	    public static final int dk_data_mock_bottom_table_mock = 2131820833;
	    public static final int dk_data_mock_bottom_table_template = 2131820834;
	    public static final int dk_data_mock_et_hint = 2131820835;
	    public static final int dk_data_mock_group = 2131820836;
	    public static final int dk_data_mock_plugin_toast = 2131820837;
	    public static final int dk_data_mock_switch_all = 2131820838;
	    public static final int dk_data_mock_switch_closed = 2131820839;
	    public static final int dk_data_mock_switch_opened = 2131820840;
	    public static final int dk_data_mock_switch_status = 2131820841;
	    public static final int dk_data_mock_template_tip = 2131820842;
	    public static final int dk_data_mock_template_upload = 2131820843;
	    public static final int dk_db_tips_insert = 2131820844;
	    public static final int dk_delete = 2131820845;
	    public static final int dk_discard = 2131820846;
	    public static final int dk_edit = 2131820847;
	    public static final int dk_error_tips_permissions_less = 2131820848;
	    public static final int dk_export = 2131820849;
	    public static final int dk_fail = 2131820850;
	    public static final int dk_file_manager_sd_permission_tip = 2131820851;
	    public static final int dk_file_manager_tip_bottom = 2131820852;
	    public static final int dk_file_manager_tip_top = 2131820853;
	    public static final int dk_float_permission_toast = 2131820854;
	    public static final int dk_frameinfo_avg_value = 2131820855;
	    public static final int dk_frameinfo_big_img = 2131820856;
	    public static final int dk_frameinfo_cpu = 2131820857;
	    public static final int dk_frameinfo_custom = 2131820858;
	    public static final int dk_frameinfo_detection_switch = 2131820859;
	    public static final int dk_frameinfo_downstream = 2131820860;
	    public static final int dk_frameinfo_fps = 2131820861;
	    public static final int dk_frameinfo_leakcanary = 2131820862;
	    public static final int dk_frameinfo_ram = 2131820863;
	    public static final int dk_frameinfo_upstream = 2131820864;
	    public static final int dk_gps_location_change_toast = 2131820865;
	    public static final int dk_gpsmock_hint_longlat = 2131820866;
	    public static final int dk_gpsmock_open = 2131820867;
	    public static final int dk_gpsmock_tv_location = 2131820868;
	    public static final int dk_header_completed = 2131820869;
	    public static final int dk_header_pull = 2131820870;
	    public static final int dk_header_pull_over = 2131820871;
	    public static final int dk_header_refreshing = 2131820872;
	    public static final int dk_header_reset = 2131820873;
	    public static final int dk_health_back_top = 2131820874;
	    public static final int dk_health_dialog_test_name = 2131820875;
	    public static final int dk_health_dialog_test_name_hint = 2131820876;
	    public static final int dk_health_dialog_test_person = 2131820877;
	    public static final int dk_health_dialog_test_person_hint = 2131820878;
	    public static final int dk_health_dialog_title = 2131820879;
	    public static final int dk_health_funcation_running = 2131820880;
	    public static final int dk_health_funcation_start = 2131820881;
	    public static final int dk_health_step1 = 2131820882;
	    public static final int dk_health_step2 = 2131820883;
	    public static final int dk_health_step3 = 2131820884;
	    public static final int dk_health_step4 = 2131820885;
	    public static final int dk_health_step_index = 2131820886;
	    public static final int dk_health_title_step1 = 2131820887;
	    public static final int dk_health_title_step2 = 2131820888;
	    public static final int dk_health_title_step3 = 2131820889;
	    public static final int dk_health_title_step4 = 2131820890;
	    public static final int dk_health_upload_droped = 2131820891;
	    public static final int dk_health_upload_failed = 2131820892;
	    public static final int dk_health_upload_message = 2131820893;
	    public static final int dk_health_upload_successed = 2131820894;
	    public static final int dk_health_upload_title = 2131820895;
	    public static final int dk_hint = 2131820896;
	    public static final int dk_item_block_goto_list = 2131820897;
	    public static final int dk_item_block_mock = 2131820898;
	    public static final int dk_item_block_switch = 2131820899;
	    public static final int dk_item_cache_log = 2131820900;
	    public static final int dk_item_time_counter_switch = 2131820901;
	    public static final int dk_item_time_goto_list = 2131820902;
	    public static final int dk_jsonViewer_icon_minus = 2131820903;
	    public static final int dk_jsonViewer_icon_plus = 2131820904;
	    public static final int dk_kit_align_ruler = 2131820905;
	    public static final int dk_kit_block_monitor = 2131820906;
	    public static final int dk_kit_block_monitor_detail = 2131820907;
	    public static final int dk_kit_block_monitor_list = 2131820908;
	    public static final int dk_kit_block_time_app_start_info = 2131820909;
	    public static final int dk_kit_block_time_counter_list = 2131820910;
	    public static final int dk_kit_cache_check_all = 2131820911;
	    public static final int dk_kit_class_name = 2131820912;
	    public static final int dk_kit_color_picker = 2131820913;
	    public static final int dk_kit_comm_webview = 2131820914;
	    /**
	     * This is the last field in source order but not the highest value. dk_kit_data_clean at the
	     * top follows it with 2131820916.
	     */
	    public static final int dk_kit_crash = 2131820915;
	/**
	 * Holds the int IDs that Android code passes to resource lookups such as getString(int) to fetch
	 * string resources. Every field is a compile-time constant, so javac copies the number straight
	 * into each class that reads it. Changing a value here therefore does not reach classes already
	 * compiled against the old number. This file and its callers have to be rebuilt together. An ID
	 * with no matching resource makes the platform lookup throw Resources.NotFoundException instead of
	 * returning null.
	 */
	    /**
	     * This field is declared out of place, but its value still fits the name ordering. 2131823220
	     * sits between user_wx_login_btn_text (2131823219) and usercenter_group_data_err (2131823221).
	     * The numbers follow the sorted names, not the order of the declarations. Moving this line
	     * changes nothing, but giving it a different number would collide with a neighbour or leave a
	     * gap.
	     */
	    public static final int user_wx_login_policy_text = 2131823220;

	    /**
	     * The sh_ run is numbered in character-by-character order of the names, not by the numeric
	     * suffix. For example, sh_689 = 2131822875, sh_69 = 2131822876 and sh_690 = 2131822877. Adding
	     * or removing any name shifts every later value by one. Such a shift is why a stale caller
	     * holding an inlined number would fetch a neighbouring string rather than fail.
	     */
	    public static final int sh_680 = 2131822866;
	    public static final int sh_681 = 2131822867;
	    public static final int sh_682 = 2131822868;
	    public static final int sh_683 = 2131822869;
	    public static final int sh_684 = 2131822870;
	    public static final int sh_685 = 2131822871;
	    public static final int sh_686 = 2131822872;
	    public static final int sh_687 = 2131822873;
	    public static final int sh_688 = 2131822874;
	    public static final int sh_689 = 2131822875;
	    /**
	     * sh_69 lands between sh_689 and sh_690 because "69" is a prefix of "690", and a shorter
	     * prefix sorts first.
	     */
	    public static final int sh_69 = 2131822876;
	    public static final int sh_690 = 2131822877;
	    public static final int sh_691 = 2131822878;
	    public static final int sh_692 = 2131822879;
	    public static final int sh_693 = 2131822880;
	    public static final int sh_694 = 2131822881;
	    public static final int sh_695 = 2131822882;
	    public static final int sh_696 = 2131822883;
	    public static final int sh_697 = 2131822884;
	    public static final int sh_698 = 2131822885;
	    public static final int sh_699 = 2131822886;
	    /**
	     * sh_7 = 2131822887 comes right after sh_699 = 2131822886, since the character '7' sorts after
	     * "699". It is not placed near sh_6 or sh_8.
	     */
	    public static final int sh_7 = 2131822887;
	    public static final int sh_70 = 2131822888;
	    public static final int sh_700 = 2131822889;
	    public static final int sh_701 = 2131822890;
	    public static final int sh_702 = 2131822891;
	    public static final int sh_703 = 2131822892;
	    public static final int sh_704 = 2131822893;
	    public static final int sh_705 = 2131822894;
	    public static final int sh_706 = 2131822895;
	    public static final int sh_707 = 2131822896;
	    public static final int sh_708 = 2131822897;
	    public static final int sh_709 = 2131822898;
	    /**
	     * sh_71 = 2131822899 follows the whole sh_70x block rather than sh_70, for the same reason.
	     * Names from sh_700 to sh_709 sort between sh_70 and sh_71.
	     */
	    public static final int sh_71 = 2131822899;
	    public static final int sh_710 = 2131822900;
	    public static final int sh_711 = 2131822901;
	    public static final int sh_712 = 2131822902;
	    public static final int sh_713 = 2131822903;
	    public static final int sh_714 = 2131822904;
	    public static final int sh_715 = 2131822905;
	    public static final int sh_716 = 2131822906;
	    public static final int sh_717 = 2131822907;
	    public static final int sh_718 = 2131822908;
	    public static final int sh_719 = 2131822909;
	    /**
	     * sh_72 = 2131822910 follows sh_719 = 2131822909, and sh_720 = 2131822911 follows it in turn.
	     * The suffix is never read as a number.
	     */
	    public static final int sh_72 = 2131822910;
	    public static final int sh_720 = 2131822911;
	    public static final int sh_73 = 2131822912;
	    public static final int sh_74 = 2131822913;
	    public static final int sh_75 = 2131822914;
	    public static final int sh_76 = 2131822915;
	    public static final int sh_77 = 2131822916;
	    public static final int sh_78 = 2131822917;
	    public static final int sh_79 = 2131822918;
	    /**
	     * sh_8 = 2131822919 follows sh_79 = 2131822918, the same pattern as sh_7 after sh_699.
	     */
	    public static final int sh_8 = 2131822919;
	    public static final int sh_80 = 2131822920;
	    public static final int sh_81 = 2131822921;
	    public static final int sh_82 = 2131822922;
	    public static final int sh_83 = 2131822923;
	    public static final int sh_84 = 2131822924;
	    public static final int sh_85 = 2131822925;
	    public static final int sh_86 = 2131822926;
	    public static final int sh_87 = 2131822927;
	    public static final int sh_88 = 2131822928;
	    public static final int sh_89 = 2131822929;
	    /**
	     * sh_9 = 2131822930 follows sh_89 = 2131822929.
	     */
	    public static final int sh_9 = 2131822930;
	    public static final int sh_90 = 2131822931;
	    public static final int sh_91 = 2131822932;
	    public static final int sh_92 = 2131822933;
	    public static final int sh_93 = 2131822934;
	    public static final int sh_94 = 2131822935;
	    public static final int sh_95 = 2131822936;
	    public static final int sh_96 = 2131822937;
	    public static final int sh_97 = 2131822938;
	    public static final int sh_98 = 2131822939;
	    public static final int sh_99 = 2131822940;
	    /**
	     * The sequence runs on without a break from the sh_ names into the rest of the alphabet. sh_99
	     * = 2131822940 and slow_charge = 2131822941, so each field is exactly one more than the field
	     * sorted before it.
	     */
	    public static final int slow_charge = 2131822941;
	    public static final int speed_average = 2131822942;
	    public static final int speed_suggestion = 2131822943;
	    public static final int start_navigation = 2131822944;
	    public static final int station_distance = 2131822945;
	    public static final int station_distance_gap = 2131822946;
	    /**
	     * Only the ID is stored here. Whether the string it names takes format arguments, or has
	     * plural forms, cannot be seen from this class.
	     */
	    public static final int status_bar_notification_info_overflow = 2131822947;
	    public static final int stop_leave_immediately_label = 2131822948;
	    public static final int str_long_trip_charging_route_unavailable = 2131822949;
	    public static final int str_long_trip_charging_station = 2131822950;
	    public static final int str_long_trip_extreme_weather_tip = 2131822951;
	    public static final int str_long_trip_gas_station = 2131822952;
	    public static final int str_long_trip_search_empty = 2131822953;
	    public static final int str_long_trip_service_area = 2131822954;
	    public static final int str_long_trip_weather = 2131822955;
	    public static final int str_long_trip_weather_city_default = 2131822956;
	    public static final int str_long_trip_weather_desc = 2131822957;
	    public static final int str_long_trip_weather_desc_default = 2131822958;
	    public static final int str_long_trip_weather_empty = 2131822959;
	    public static final int str_long_trip_weather_range_desc = 2131822960;
	    public static final int str_long_trip_weather_temp_default = 2131822961;
	    public static final int summary_auto_cruise = 2131822962;
	    public static final int summary_avoid_limit_area = 2131822963;
	    public static final int summary_avoid_limit_area_max = 2131822964;
	    public static final int summary_cruise_backstage_speak = 2131822965;
	    public static final int summary_cruise_backstage_speak_max = 2131822966;
	    public static final int summary_cruise_speak = 2131822967;
	    public static final int summary_float_window = 2131822968;
	    public static final int summary_float_window_max = 2131822969;
	    public static final int summary_hd_mode = 2131822970;
	    public static final int summary_hd_mode_max = 2131822971;
	    public static final int summary_hd_mode_navi_direction = 2131822972;
	    public static final int summary_hd_mode_setting_car_logo = 2131822973;
	    public static final int summary_location_mode_cod = 2131822974;
	    public static final int summary_location_mode_config = 2131822975;
	    public static final int summary_location_mode_drback_palyback = 2131822976;
	    public static final int summary_location_mode_gps = 2131822977;
	    public static final int summary_location_mode_gps_speed = 2131822978;
	    public static final int summary_location_mode_ins = 2131822979;
	    public static final int summary_location_mode_nio_drback = 2131822980;
	    public static final int summary_location_mode_nio_drback_playback = 2131822981;
	    public static final int summary_location_mode_third_vision = 2131822982;
	    public static final int summary_location_mode_vps = 2131822983;
	    public static final int summary_navi_direction_normal = 2131822984;
	    public static final int summary_realtime_traffic = 2131822985;
	    public static final int summary_realtime_traffic_max = 2131822986;
	    public static final int summary_route_detail_speak = 2131822987;
	    public static final int summary_route_favor = 2131822988;
	    public static final int summary_route_mute_speak = 2131822989;
	    public static final int summary_route_simple_speak = 2131822990;
	    public static final int summary_route_smart_speak = 2131822991;
	    public static final int summary_skin_mode_auto = 2131822992;
	    public static final int summary_skin_mode_day = 2131822993;
	    public static final int summary_skin_mode_night = 2131822994;
	    public static final int summary_zoom_map = 2131822995;
	    public static final int super_charge = 2131822996;
	    public static final int switch_auxiliary_road = 2131822997;
	    public static final int switch_main_road = 2131822998;
	    public static final int switch_navi = 2131822999;
	    public static final int switch_navi_port = 2131823000;
	    public static final int switch_on_bridge = 2131823001;
	    public static final int switch_opposite = 2131823002;
	    public static final int switch_to_offline_route = 2131823003;
	    public static final int switch_under_bridge = 2131823004;
	    public static final int sys_space_no_enough_tips = 2131823005;
	    public static final int taes_dialog_channel_error_message = 2131823006;
	    public static final int taes_dialog_channel_error_title = 2131823007;
	    public static final int taes_dialog_channel_update_restart_app = 2131823008;
	    public static final int taes_dialog_config_update_restart_app = 2131823009;
	    public static final int taes_dialog_confirm = 2131823010;
	    public static final int taes_dialog_immediately_restart = 2131823011;
	    public static final int taes_dialog_later = 2131823012;
	    public static final int taes_dialog_restart_app = 2131823013;
	    public static final int tencent_sign = 2131823014;
	    public static final int test_xx = 2131823015;
	    public static final int timeliness_dialog_left_btn_text = 2131823016;
	    public static final int timeliness_dialog_right_btn_text = 2131823017;
	    public static final int timeliness_dialog_title_background_permission = 2131823018;
	    public static final int timeliness_dialog_title_voice_permission_timeliness = 2131823019;
	    public static final int toilet = 2131823020;
	    public static final int toll_gate = 2131823021;
	    public static final int traceport_app_name = 2131823022;
	    public static final int trip_sync_title_text = 2131823023;
	    public static final int tts_engine_classic_subtitle = 2131823024;
	    public static final int tts_engine_classic_title = 2131823025;
	    public static final int tts_engine_hd_subtitle = 2131823026;
	    public static final int tts_engine_hd_title = 2131823027;
	    public static final int tts_engine_in_use = 2131823028;
	    public static final int tts_engine_switch_btn = 2131823029;
	    public static final int tts_engine_switch_dialog_title = 2131823030;
	    public static final int tts_engine_switch_to_classic = 2131823031;
	    public static final int tts_engine_switch_to_hd = 2131823032;
	    public static final int tts_square_current = 2131823033;
	    public static final int tts_square_del_download_task_tips = 2131823034;
	    public static final int tts_square_del_item_success = 2131823035;
	    public static final int tts_square_dialog_cancel = 2131823036;
	    public static final int tts_square_dialog_confirm = 2131823037;
	    public static final int tts_square_main_title = 2131823038;
	    public static final int tts_square_more_btn = 2131823039;
	    public static final int tts_square_no_data = 2131823040;
	    public static final int tts_square_record_btn = 2131823041;
	    public static final int tts_square_tab_basic = 2131823042;
	    public static final int tts_square_tab_celebrity = 2131823043;
	    public static final int tts_square_tab_dialect = 2131823044;
	    public static final int tts_square_tab_game = 2131823045;
	    public static final int tts_square_tab_mine = 2131823046;
	    public static final int tts_type_basic = 2131823047;
	    public static final int un_choose_user_agree_notice_toast_text = 2131823048;
	    public static final int unit_hour = 2131823049;
	    public static final int unit_kilometre = 2131823050;
	    public static final int unit_meter = 2131823051;
	    public static final int unit_minute = 2131823052;
	    public static final int unit_second = 2131823053;
	    public static final int upload_failed_tips = 2131823054;
	    public static final int upload_park_info_no = 2131823055;
	    public static final int upload_park_info_parking_area_keyword = 2131823056;
	    public static final int upload_park_info_tips = 2131823057;
	    public static final int upload_park_info_title_default = 2131823058;
	    public static final int upload_park_info_title_suffix = 2131823059;
	    public static final int upload_park_info_yes = 2131823060;
	    public static final int user_campaign_detail_error_load_failed = 2131823061;
	    public static final int user_campaign_detail_error_no_network = 2131823062;
	    public static final int user_campaign_detail_retry = 2131823063;
	    public static final int user_campaign_detail_title_default = 2131823064;
	    public static final int user_campaign_login_tips_dialog_title = 2131823065;
	    public static final int user_center_off_road_map_title = 2131823066;
	    public static final int user_common_network_unavailable = 2131823067;
	    public static final int user_common_qrcode_invalid = 2131823068;
	    public static final int user_common_qrcode_loading = 2131823069;
	    public static final int user_common_qrcode_retry = 2131823070;
	    public static final int user_data_sync_intro_text = 2131823071;
	    public static final int user_data_sync_title_text = 2131823072;
	    public static final int user_fb_already_in_feedback = 2131823073;
	    public static final int user_fb_audio_check_tips = 2131823074;
	    public static final int user_fb_category_btn = 2131823075;
	    public static final int user_fb_category_refresh = 2131823076;
	    public static final int user_fb_content_about_limit = 2131823077;
	    public static final int user_fb_del_audio_file_cancel = 2131823078;
	    public static final int user_fb_del_audio_file_confirm = 2131823079;
	    public static final int user_fb_del_audio_file_tips = 2131823080;
	    public static final int user_fb_del_btn_tips = 2131823081;
	    public static final int user_fb_img_tips = 2131823082;
	    public static final int user_fb_issue_audio_input = 2131823083;
	    public static final int user_fb_issue_detail = 2131823084;
	    public static final int user_fb_issue_lane_chose = 2131823085;
	    public static final int user_fb_issue_loc_time_str = 2131823086;
	    public static final int user_fb_issue_loc_title = 2131823087;
	    public static final int user_fb_issue_phone_remember = 2131823088;
	    public static final int user_fb_issue_pic_title = 2131823089;
	    public static final int user_fb_issue_road_name_hint = 2131823090;
	    public static final int user_fb_issue_road_name_title = 2131823091;
	    public static final int user_fb_issue_start_symbol = 2131823092;
	    public static final int user_fb_issue_type_title = 2131823093;
	    public static final int user_fb_item_detail_desc_title = 2131823094;
	    public static final int user_fb_item_detail_issue_time_title = 2131823095;
	    public static final int user_fb_item_detail_last_reply = 2131823096;
	    public static final int user_fb_item_detail_loc_detail_title = 2131823097;
	    public static final int user_fb_item_detail_loc_title = 2131823098;
	    public static final int user_fb_item_detail_title = 2131823099;
	    public static final int user_fb_load_img_failed = 2131823100;
	    public static final int user_fb_record_cancel = 2131823101;
	    public static final int user_fb_record_finish = 2131823102;
	    public static final int user_fb_recorder_title = 2131823103;
	    public static final int user_fb_recording = 2131823104;
	    public static final int user_fb_screenshot_not_complete = 2131823105;
	    public static final int user_fb_supplement_notice_action = 2131823106;
	    public static final int user_fb_supplement_notice_content = 2131823107;
	    public static final int user_fb_supplement_notice_tips = 2131823108;
	    public static final int user_fb_to_list_page = 2131823109;
	    public static final int user_feedback_commit = 2131823110;
	    public static final int user_feedback_commit_notice_btn = 2131823111;
	    public static final int user_feedback_contract = 2131823112;
	    public static final int user_feedback_cover_tips = 2131823113;
	    public static final int user_feedback_et_hint = 2131823114;
	    public static final int user_feedback_et_phone_hint = 2131823115;
	    public static final int user_feedback_img_review = 2131823116;
	    public static final int user_feedback_issue_desc = 2131823117;
	    public static final int user_feedback_issue_fetch_list = 2131823118;
	    public static final int user_feedback_issue_issue_loc_hint = 2131823119;
	    public static final int user_feedback_issue_set_issue_loc = 2131823120;
	    public static final int user_feedback_issue_status_accepted = 2131823121;
	    public static final int user_feedback_issue_status_processed = 2131823122;
	    public static final int user_feedback_issue_status_processing = 2131823123;
	    public static final int user_feedback_issue_status_tips_accepted = 2131823124;
	    public static final int user_feedback_issue_status_tips_processed = 2131823125;
	    public static final int user_feedback_issue_status_tips_processing = 2131823126;
	    public static final int user_feedback_issue_status_tips_to_be_improve = 2131823127;
	    public static final int user_feedback_issue_status_to_be_improve = 2131823128;
	    public static final int user_feedback_list_title = 2131823129;
	    public static final int user_feedback_main_title = 2131823130;
	    public static final int user_feedback_no_data_list = 2131823131;
	    public static final int user_feedback_no_data_to_improved_list = 2131823132;
	    public static final int user_feedback_notice_after_navi_hint = 2131823133;
	    public static final int user_feedback_notice_btn = 2131823134;
	    public static final int user_feedback_notice_hint = 2131823135;
	    public static final int user_feedback_open_list = 2131823136;
	    public static final int user_feedback_screen_shot_failed = 2131823137;
	    public static final int user_fragment_center_hand_car_card_tips = 2131823138;
	    public static final int user_fragment_hand_car_link_detail_page_guide_sync_tips = 2131823139;
	    public static final int user_fragment_hand_car_link_detail_page_guide_sync_title = 2131823140;
	    public static final int user_fragment_hand_car_link_detail_title_text = 2131823141;
	    public static final int user_fragment_hand_car_link_detail_travel_sync_step_1_text = 2131823142;
	    public static final int user_fragment_hand_car_link_detail_travel_sync_step_2_text = 2131823143;
	    public static final int user_fragment_hand_car_link_detail_travel_sync_step_3_text = 2131823144;
	    public static final int user_group_meet_loading = 2131823145;
	    public static final int user_group_meet_network_err_tips = 2131823146;
	    public static final int user_group_meet_update_success = 2131823147;
	    public static final int user_guide_travel_intro_text = 2131823148;
	    public static final int user_guide_travel_title_text = 2131823149;
	    public static final int user_journey_detail_backtrack = 2131823150;
	    public static final int user_journey_detail_follow_track = 2131823151;
	    public static final int user_journey_detail_go_to_start = 2131823152;
	    public static final int user_journey_history_type_free = 2131823153;
	    public static final int user_journey_history_type_navi = 2131823154;
	    public static final int user_journey_track_deviate_max_label = 2131823155;
	    public static final int user_journey_track_deviate_min_label = 2131823156;
	    public static final int user_journey_track_deviate_subtitle_format = 2131823157;
	    public static final int user_journey_track_deviate_title = 2131823158;
	    public static final int user_list_item_detail = 2131823159;
	    public static final int user_login_btn_text = 2131823160;
	    public static final int user_login_policy_split_effect = 2131823161;
	    public static final int user_login_policy_text = 2131823162;
	    public static final int user_login_policy_text_split_effect = 2131823163;
	    public static final int user_navi_link_intro_text = 2131823164;
	    public static final int user_navi_link_title_text = 2131823165;
	    public static final int user_non_inductive_connection_intro_text = 2131823166;
	    public static final int user_non_inductive_connection_title_text = 2131823167;
	    public static final int user_record_track_btn_continue_record = 2131823168;
	    public static final int user_record_track_btn_map_2d_head = 2131823169;
	    public static final int user_record_track_btn_map_2d_north = 2131823170;
	    public static final int user_record_track_btn_mark_location = 2131823171;
	    public static final int user_record_track_btn_pause_record = 2131823172;
	    public static final int user_record_track_btn_satellite_map = 2131823173;
	    public static final int user_record_track_btn_standard_map = 2131823174;
	    public static final int user_record_track_btn_start_record = 2131823175;
	    public static final int user_record_track_btn_stop_record = 2131823176;
	    public static final int user_record_track_deviation_tts = 2131823177;
	    public static final int user_record_track_entry_title = 2131823178;
	    public static final int user_record_track_gps_weak_tts = 2131823179;
	    public static final int user_record_track_mark_location_full = 2131823180;
	    public static final int user_record_track_state_deviation = 2131823181;
	    public static final int user_record_track_state_gps_weak = 2131823182;
	    public static final int user_record_track_state_recording = 2131823183;
	    public static final int user_record_track_state_stopped = 2131823184;
	    public static final int user_record_track_title = 2131823185;
	    public static final int user_stop_record_track_dialog_confirm = 2131823186;
	    public static final int user_stop_record_track_dialog_invalid_content = 2131823187;
	    public static final int user_stop_record_track_dialog_title = 2131823188;
	    public static final int user_track_follow_enter_tts = 2131823189;
	    public static final int user_track_follow_quit_btn_cancel = 2131823190;
	    public static final int user_track_follow_quit_btn_quit = 2131823191;
	    public static final int user_track_follow_quit_title = 2131823192;
	    public static final int user_track_follow_start_record_tts = 2131823193;
	    public static final int user_track_follow_state_following = 2131823194;
	    public static final int user_trajectory_tab_imported = 2131823195;
	    public static final int user_trajectory_tab_navi = 2131823196;
	    public static final int user_trajectory_tab_off_road = 2131823197;
	    public static final int user_travel_detail_plan_route = 2131823198;
	    public static final int user_travel_detail_poi_avg_price = 2131823199;
	    public static final int user_travel_detail_poi_desc_collapse = 2131823200;
	    public static final int user_travel_detail_poi_desc_expand = 2131823201;
	    public static final int user_travel_detail_poi_star_level = 2131823202;
	    public static final int user_travel_detail_replan_route = 2131823203;
	    public static final int user_travel_detail_weather_title = 2131823204;
	    public static final int user_travel_detail_weather_title_suffix = 2131823205;
	    public static final int user_travel_edit_qrcode_tips_major = 2131823206;
	    public static final int user_travel_edit_qrcode_tips_minor = 2131823207;
	    public static final int user_travel_guide_edit_title = 2131823208;
	    public static final int user_travel_list_guide_step_1_tips = 2131823209;
	    public static final int user_travel_list_guide_step_1_title = 2131823210;
	    public static final int user_travel_list_guide_step_2_tips = 2131823211;
	    public static final int user_travel_list_guide_step_2_title = 2131823212;
	    public static final int user_travel_list_guide_step_3_tips = 2131823213;
	    public static final int user_travel_list_guide_step_3_title = 2131823214;
	    public static final int user_welfare_campaign_step_1_title_text = 2131823215;
	    public static final int user_welfare_campaign_step_2_title_text = 2131823216;
	    public static final int user_welfare_campaign_step_3_title_text = 2131823217;
	    public static final int user_welfare_campaign_title_text = 2131823218;
	    public static final int user_wx_login_btn_text = 2131823219;
	    /**
	     * The value before this one, 2131823220, is held by user_wx_login_policy_text at the top of
	     * the class. The sequence has no hole here, even though one appears to be skipped.
	     */
	    public static final int usercenter_group_data_err = 2131823221;
	    public static final int via_bubble_content_str = 2131823222;
	    public static final int view_closure_section = 2131823223;
	    public static final int vote_btn_text = 2131823224;
	    public static final int vote_btn_text_with_time = 2131823225;
	    public static final int vote_pinned_creator_format = 2131823226;
	    public static final int vote_pinned_go_vote = 2131823227;
	    public static final int vote_pinned_view_result = 2131823228;
	    public static final int vote_select_hint = 2131823229;
	    public static final int vote_status_expired = 2131823230;
	    public static final int vote_status_voted = 2131823231;
	    public static final int vote_status_voted_with_time = 2131823232;
	    public static final int vote_title_format = 2131823233;
	    public static final int weather = 2131823234;
	    public static final int webview_load_error = 2131823235;
	    public static final int wecarid_activate_fail_toast = 2131823236;
	    public static final int wecarid_get_fail_toast = 2131823237;
	    public static final int wechar_pay_success = 2131823238;
	    public static final int wechat_pay = 2131823239;
	    public static final int wechat_pay_error = 2131823240;
	    public static final int wechat_paying = 2131823241;
	    public static final int width_ratio = 2131823242;
	    public static final int your_dest_is_not_in_search_range = 2131823243;
	    public static final int yuan = 2131823244;
	    /**
	     * This is the highest value in the class. The IDs run from 2131822866 to 2131823245, which is
	     * 380 consecutive ints for the 380 fields, each used once. A duplicate value would make two
	     * names resolve to the same string. A new name has to take its place in sorted order, which
	     * renumbers everything after it.
	     */
	    public static final int zone = 2131823245;

	    /**
	     * The class only carries constants. Together with final on the class, this private constructor
	     * means it is never instantiated or subclassed.
	     */
	    public static final int aLink1 = 0x7f110ac3;
	    public static final int aLink2 = 0x7f110ac4;
	    public static final int agent_selection_asr_tip = 0x7f110b00;
	    public static final int guide_poi_availble = 0x7f110b35;
	    public static final int guide_poi_freespaces = 0x7f110b36;
	    public static final int guide_poi_notavailble = 0x7f110b37;
	    public static final int guide_poi_quickcharge = 0x7f110b38;
	    public static final int guide_poi_slowcharge = 0x7f110b39;
	    public static final int n_alert_disclaimer_content = 0x7f110b43;
	    public static final int n_alert_disclaimer_content_end = 0x7f110b44;
	    public static final int n_alert_disclaimer_content_pref = 0x7f110b45;
	    public static final int n_asr_first_screen_toast = 0x7f110b46;
	    public static final int n_asr_last_screen_toast = 0x7f110b47;
	    public static final int n_asr_loading_tip = 0x7f110b4b;
	    public static final int n_asr_map_2d = 0x7f1103db;
	    public static final int n_asr_map_3d = 0x7f1103dc;
	    public static final int n_asr_map_car_2d = 0x7f1103dd;
	    public static final int n_asr_one_screen_toast = 0x7f110b4c;
	    public static final int n_asr_search_last_page = 0x7f110b4d;
	    public static final int n_continue_navi_no = 0x7f110b54;
	    public static final int n_continue_navi_ok = 0x7f110b55;
	    public static final int n_continue_navi_tip = 0x7f110b56;
	    public static final int n_geely_home_pop_bind_wechat = 0x7f110b57;
	    public static final int n_gps_direction_speed = 0x7f110b58;
	    public static final int n_gps_signal = 0x7f110b59;
	    public static final int n_gps_signal_count_beidou = 0x7f110b5a;
	    public static final int n_gps_signal_count_glonass = 0x7f110b5b;
	    public static final int n_gps_signal_count_gps = 0x7f110b5c;
	    public static final int n_gps_signal_count_other = 0x7f110b5d;
	    public static final int n_gps_signal_level1 = 0x7f110b5e;
	    public static final int n_gps_signal_level2 = 0x7f110b5f;
	    public static final int n_gps_signal_level3 = 0x7f110b60;
	    public static final int n_gps_signal_level4 = 0x7f110b61;
	    public static final int n_gps_signal_level5 = 0x7f110b62;
	    public static final int n_gps_title_sat_all = 0x7f110b63;
	    public static final int n_gps_title_sat_use = 0x7f110b64;
	    public static final int n_maphome_go_company = 0x7f110b6d;
	    public static final int n_maphome_go_home = 0x7f110b6e;
	    public static final int n_offlinedata_download_all = 0x7f110b79;
	    public static final int n_offlinedata_no_wifi = 0x7f110b7a;
	    public static final int n_offlinedata_pause_all = 0x7f110b7b;
	    public static final int n_offlinedata_task_downloading = 0x7f110b7c;
	    public static final int n_offlinedata_task_name = 0x7f110b7d;
	    public static final int n_offlinedata_task_update = 0x7f110b7e;
	    public static final int n_offlinedata_unconnect = 0x7f110b7f;
	    public static final int n_offlinedata_update_all = 0x7f110b80;
	    public static final int n_push_asr_push_poi = 0x7f110406;
	    public static final int n_push_tts_tip2 = 0x7f110b83;
	    public static final int n_push_tts_tip4 = 0x7f110b84;
	    public static final int n_push_tts_tip5 = 0x7f110b85;
	    public static final int n_team_trip_new_target_cancel = 0x7f110b9d;
	    public static final int n_text_cancel = 0x7f110ba8;
	    public static final int n_text_sure = 0x7f110baa;
	    public static final int n_tip_battery_alarm = 0x7f110bad;
	    public static final int n_tip_battery_unreachable_multiroute = 0x7f110bae;
	    public static final int n_tip_charge = 0x7f110baf;
	    public static final int n_tip_fuel_alarm = 0x7f110bb0;
	    public static final int n_tip_fuel_unreachable_multiroute = 0x7f110bb1;
	    public static final int n_tip_mileage_alarm = 0x7f110bb2;
	    public static final int n_tip_refuel = 0x7f110bb3;
	    public static final int n_upan_change_dir = 0x7f110bb4;
	    public static final int n_usb_find_new_apk = 0x7f110bb5;
	    public static final int sdk_cancel = 0x7f110bce;
	    public static final int sdk_confirm = 0x7f110bcf;
	    public static final int sdk_ok = 0x7f110be1;
	    public static final int sdk_preference_gas_station_petrochina = 0x7f110be3;
	    public static final int sdk_preference_gas_station_sinopec = 0x7f110be4;
	    public static final int sdk_road_search_atm_name = 0x7f110be9;
	    public static final int sdk_road_search_car_repair = 0x7f110beb;
	    public static final int sdk_road_search_charging_station_name = 0x7f110bec;
	    public static final int sdk_road_search_gas_station_name = 0x7f110bef;
	    public static final int sdk_road_search_pass_point_max_tip = 0x7f110bf9;
	    public static final int sdk_road_search_repair_station_name = 0x7f110bfc;
	    public static final int sdk_road_search_select = 0x7f110549;
	    public static final int sdk_road_search_select_best = 0x7f11054a;
	    public static final int sdk_road_search_select_best_fast = 0x7f11054b;
	    public static final int sdk_road_search_select_fast = 0x7f11054e;
	    public static final int sdk_road_search_washroom_name = 0x7f110bff;
	    public static final int sdk_search_battery_no_result = 0x7f110c03;
	    public static final int sdk_search_fuel_no_result = 0x7f110c04;
	    public static final int search_result_empty_hit_tips1 = 0x7f110c08;
	    public static final int search_result_empty_hit_tips2 = 0x7f110c09;
	    public static final int setting_cruise_voice_content_camera = 0x7f110c0d;
	    public static final int setting_cruise_voice_content_safe_tip = 0x7f110c0e;
	    public static final int setting_cruise_voice_content_traffic = 0x7f110c0f;
	    public static final int setting_cruise_voice_content_traffic_light = 0x7f110c10;
	    public static final int setting_language_guo = 0x7f110c12;
	    public static final int setting_language_yue = 0x7f110c13;
	    public static final int setting_limit_car_plate_reg_suc = 0x7f110c14;
	    public static final int setting_limit_delete_cancel = 0x7f110c15;
	    public static final int setting_limit_delete_car_plate_warn = 0x7f110c16;
	    public static final int setting_limit_delete_confirm = 0x7f110c17;
	    public static final int setting_my_plate_add = 0x7f110c18;
	    public static final int setting_my_plate_add_tip = 0x7f110c19;
	    public static final int setting_my_plate_edit = 0x7f110c1a;
	    public static final int setting_open_trace_dialog_cancel = 0x7f110c1c;
	    public static final int setting_open_trace_dialog_msg = 0x7f110c1d;
	    public static final int setting_open_trace_dialog_ok = 0x7f110c1e;
	    public static final int setting_open_trace_tip = 0x7f110c1f;
	    public static final int setting_open_trace_tip_2 = 0x7f110c20;
	    public static final int setting_search_offline_first_tip = 0x7f110c21;
	    public static final int setting_voice_data_download_failed = 0x7f110c23;
	}

	public static final class anim {
		public static final int a = 0x7f030000;
		public static final int b = 0x7f030014;
	}

	public static final class array {
		public static final int g = 0x7f100007;
		public static final int r = 0x7f100011;
	}

	public static final class color {
		public static final int common_black = 0x7f0601c9;
		public static final int common_text_main_color = 0x7f0601d5;
		public static final int common_text_sub_color = 0x7f0601d6;
		public static final int common_transparent_color = 0x7f0601d8;
		public static final int guide_poi_detail_activity_text_color = 0x7f060227;
		public static final int guide_poi_park_bg_color = 0x7f06022b;
		public static final int guide_poi_park_title_color = 0x7f060230;
		public static final int n_asr_color_disable_text_blue = 0x7f060248;
		public static final int n_asr_font_main = 0x7f060249;
		public static final int n_common_float_content_color = 0x7f06024e;
		public static final int n_common_list_item_divider_color = 0x7f060251;
		public static final int n_common_main_text_color = 0x7f060252;
		public static final int n_common_main_text_color_night = 0x7f060254;
		public static final int n_common_normal_color = 0x7f060255;
		public static final int n_disclaim_policy_view_checkbox_text_color = 0x7f060258;
		public static final int n_geely_home_pop_bg = 0x7f06025b;
		public static final int n_gps_earth_bg = 0x7f06025c;
		public static final int n_gps_sat_beidou = 0x7f06025d;
		public static final int n_gps_sat_glonass = 0x7f06025e;
		public static final int n_gps_sat_gps = 0x7f06025f;
		public static final int n_gps_sat_other = 0x7f060260;
		public static final int n_gps_strength_high = 0x7f060261;
		public static final int n_gps_strength_low = 0x7f060262;
		public static final int n_gps_strength_middle = 0x7f060263;
		public static final int n_maphome_light_navi_traffic_color_crimson = 0x7f060268;
		public static final int n_maphome_light_navi_traffic_color_green = 0x7f060269;
		public static final int n_maphome_light_navi_traffic_color_redness = 0x7f06026a;
		public static final int n_maphome_light_navi_traffic_color_yellow = 0x7f06026b;
		public static final int n_offline_item_downloading_text_color = 0x7f060271;
		public static final int n_offlinedata_item_bg_pressed = 0x7f060272;
		public static final int n_poisearch_search_line_one_color = 0x7f060279;
		public static final int n_white_15 = 0x7f060285;
		public static final int n_white_50 = 0x7f060286;
		public static final int sdk_common_btn_text_color_disable = 0x7f06029b;
		public static final int sdk_dia_btn_text = 0x7f06029d;
		public static final int sdk_dia_title_text = 0x7f06029e;
		public static final int sdk_setting_text_color_main = 0x7f0602c4;
		public static final int sdk_setting_text_color_sub = 0x7f0602c5;
		public static final int sdk_setting_tip_bg = 0x7f0602c6;
		public static final int sdk_setting_tip_text = 0x7f0602c7;
		public static final int seachbox_messagetip_bg_color = 0x7f0602c8;
	}

	public static final class dimen {
		public static final int ayz = 0x7f0702ea;
		public static final int az0 = 0x7f0702eb;
		public static final int az1 = 0x7f0702ec;
		public static final int azl = 0x7f0702ed;
		public static final int base_item_asr_try_height = 0x7f0702ee;
		public static final int base_item_asr_try_toptop = 0x7f0702ef;
		public static final int base_item_asr_try_width = 0x7f0702f0;
		public static final int base_item_zoom_streetview_righttop = 0x7f0702f1;
		public static final int bg5 = 0x7f0702f2;
		public static final int bg6 = 0x7f0702f3;
		public static final int commonres_imagetextbtn_margin_start_default = 0x7f0702fa;
		public static final int commonres_imagetextbtn_text_size_default = 0x7f0702fb;
		public static final int commonres_imagetxotbtn_icon_height_default = 0x7f0702fc;
		public static final int v0 = 0x7f070367;
	}

	public static final class id {
		public static final int asr_try_view = 0x7f0a0093;
		public static final int auto_lightnavi_layout = 0x7f0a0098;
		public static final int auto_lightnavi_tip_tv = 0x7f0a0099;
		public static final int auto_lightnavi_tv = 0x7f0a009a;
		public static final int base_asr_try = 0x7f0a00a1;
		public static final int base_view_scalelevel = 0x7f0a00a2;
		public static final int base_view_zoom = 0x7f0a00a3;
		public static final int blurred = 0x7f0a00af;
		public static final int btn_bind_wechat = 0x7f0a00c5;
		public static final int btn_close = 0x7f0a00f0;
		public static final int btn_one_layout = 0x7f0a0101;
		public static final int btn_one_tv = 0x7f0a0103;
		public static final int btn_second_layout = 0x7f0a0122;
		public static final int btn_second_tv = 0x7f0a0126;
		public static final int btn_send_msg = 0x7f0a0128;
		public static final int content_left_gesture = 0x7f0a01b2;
		public static final int content_right_gesture = 0x7f0a01b3;
		public static final int detail_webview = 0x7f0a01c1;
		public static final int divider1 = 0x7f0a0357;
		public static final int divider2 = 0x7f0a035a;
		public static final int divider3 = 0x7f0a035b;
		public static final int divider4 = 0x7f0a035c;
		public static final int divider5 = 0x7f0a03ae;
		public static final int divider6 = 0x7f0a03b4;
		public static final int divider7 = 0x7f0a03b5;
		public static final int divider8 = 0x7f0a03b6;
		public static final int gesture_left_g_iv = 0x7f0a04c7;
		public static final int gesture_left_iv = 0x7f0a04c8;
		public static final int gesture_right_g_iv = 0x7f0a04c9;
		public static final int gesture_right_iv = 0x7f0a04ca;
		public static final int layout_list_detail = 0x7f0a06d8;
		public static final int message = 0x7f0a0971;
		public static final int message_layout = 0x7f0a0974;
		public static final int my_car_plate_delete = 0x7f0a080c;
		public static final int my_car_plate_desc_tv = 0x7f0a0810;
		public static final int my_car_plate_divider = 0x7f0a0811;
		public static final int my_car_plate_register = 0x7f0a0813;
		public static final int my_car_plate_tv = 0x7f0a0814;
		public static final int n_about_layout = 0x7f0a0817;
		public static final int n_about_tv = 0x7f0a0818;
		public static final int n_asr_sub_grid_container = 0x7f0a0819;
		public static final int n_asr_sub_grid_loading_icon = 0x7f0a081a;
		public static final int n_asr_sub_grid_tip_text = 0x7f0a081b;
		public static final int n_asr_sub_grid_view_pager = 0x7f0a081c;
		public static final int n_autoupdate_divider = 0x7f0a0822;
		public static final int n_autoupdate_layout = 0x7f0a0823;
		public static final int n_autoupdate_switch = 0x7f0a0824;
		public static final int n_back_iv = 0x7f0a0827;
		public static final int n_cruise_tv = 0x7f0a082d;
		public static final int n_cruise_voice_camera_cb = 0x7f0a082e;
		public static final int n_cruise_voice_safe_tip_cb = 0x7f0a0830;
		public static final int n_cruise_voice_traffic_cb = 0x7f0a0831;
		public static final int n_cruise_voice_traffic_light_cb = 0x7f0a0832;
		public static final int n_disclaimer_content = 0x7f0a0838;
		public static final int n_disclaimer_title_iv = 0x7f0a0839;
		public static final int n_geely_content_team_trip = 0x7f0a083a;
		public static final int n_geely_home_pop_content = 0x7f0a083c;
		public static final int n_geely_home_pop_pay_parking = 0x7f0a083d;
		public static final int n_geely_home_pop_pay_parking_tv = 0x7f0a083e;
		public static final int n_geely_home_pop_send_location = 0x7f0a083f;
		public static final int n_geely_home_pop_team_trip_iv = 0x7f0a0840;
		public static final int n_geely_home_pop_team_trip_tv = 0x7f0a0841;
		public static final int n_geely_home_pop_trip_tracker = 0x7f0a0842;
		public static final int n_geely_home_pop_wechat = 0x7f0a0843;
		public static final int n_geely_home_pop_wechat_layout = 0x7f0a0844;
		public static final int n_geely_home_pop_wechat_nickName = 0x7f0a0845;
		public static final int n_geely_log_iv = 0x7f0a0846;
		public static final int n_geely_maphome_more_content_pay_parking = 0x7f0a0847;
		public static final int n_geely_maphome_more_content_send_location = 0x7f0a0848;
		public static final int n_geely_maphome_more_content_trip_tracker = 0x7f0a0849;
		public static final int n_geely_oem_guide_donot_show_again = 0x7f0a084b;
		public static final int n_geely_setting_iv = 0x7f0a084c;
		public static final int n_geely_setting_layout = 0x7f0a084d;
		public static final int n_geely_setting_tv = 0x7f0a084e;
		public static final int n_geely_voice_iv = 0x7f0a084f;
		public static final int n_geely_voice_layout = 0x7f0a0851;
		public static final int n_geely_voice_tv = 0x7f0a0854;
		public static final int n_gps_banner_back_iv = 0x7f0a085a;
		public static final int n_gps_banner_back_tv = 0x7f0a085b;
		public static final int n_gps_banner_layout = 0x7f0a085c;
		public static final int n_gps_content = 0x7f0a085d;
		public static final int n_gps_gnss_layout = 0x7f0a085e;
		public static final int n_gps_main_layout = 0x7f0a085f;
		public static final int n_gps_signal_level = 0x7f0a0860;
		public static final int n_gps_signal_sys_beidou_ic = 0x7f0a0866;
		public static final int n_gps_signal_sys_beidou_tv = 0x7f0a0867;
		public static final int n_gps_signal_sys_glonass_ic = 0x7f0a086b;
		public static final int n_gps_signal_sys_glonass_tv = 0x7f0a086c;
		public static final int n_gps_signal_sys_gps_ic = 0x7f0a086d;
		public static final int n_gps_signal_sys_gps_tv = 0x7f0a0870;
		public static final int n_gps_signal_sys_other_ic = 0x7f0a0872;
		public static final int n_gps_signal_sys_other_tv = 0x7f0a0873;
		public static final int n_gps_sinal_strength_view = 0x7f0a0876;
		public static final int n_gps_sinal_view = 0x7f0a0877;
		public static final int n_gps_sky_view = 0x7f0a0878;
		public static final int n_home_pop_favorite = 0x7f0a0879;
		public static final int n_home_pop_favorite_tv = 0x7f0a087b;
		public static final int n_home_pop_feedback_iv = 0x7f0a087c;
		public static final int n_home_pop_feedback_tv = 0x7f0a087d;
		public static final int n_home_pop_location_tv = 0x7f0a087e;
		public static final int n_home_pop_navidata = 0x7f0a087f;
		public static final int n_home_pop_navidata_tv = 0x7f0a0880;
		public static final int n_home_pop_navidata_tv_new = 0x7f0a0881;
		public static final int n_home_pop_send_location_tv = 0x7f0a0882;
		public static final int n_home_pop_setting = 0x7f0a0883;
		public static final int n_home_pop_setting_tv = 0x7f0a0884;
		public static final int n_home_pop_team_trip_iv = 0x7f0a0885;
		public static final int n_home_pop_traffic = 0x7f0a0886;
		public static final int n_home_pop_traffic_tv = 0x7f0a0887;
		public static final int n_home_pop_trip_tracker_tv = 0x7f0a0888;
		public static final int n_home_pop_voice = 0x7f0a0889;
		public static final int n_home_pop_voice_tv = 0x7f0a088a;
		public static final int n_home_pop_wechat_tv = 0x7f0a088b;
		public static final int n_home_pop_weixin = 0x7f0a088e;
		public static final int n_home_pop_weixin_loc = 0x7f0a088f;
		public static final int n_home_pop_wexin_loc = 0x7f0a0890;
		public static final int n_icon_new = 0x7f0a0891;
		public static final int n_language_arrow_right_iv = 0x7f0a0897;
		public static final int n_language_layout = 0x7f0a0898;
		public static final int n_language_select_tv = 0x7f0a0899;
		public static final int n_language_title_tv = 0x7f0a089a;
		public static final int n_limit_layout = 0x7f0a089c;
		public static final int n_limit_tv = 0x7f0a089d;
		public static final int n_main_more_layout = 0x7f0a089f;
		public static final int n_maphome_content_gesture = 0x7f0a08a0;
		public static final int n_maphome_content_view_container = 0x7f0a08a1;
		public static final int n_maphome_disclaim_policy_container = 0x7f0a08a2;
		public static final int n_maphome_logo_iv = 0x7f0a08a3;
		public static final int n_maphome_main_back_iv = 0x7f0a08a4;
		public static final int n_maphome_more_content_favorite = 0x7f0a08a5;
		public static final int n_maphome_more_content_feedback = 0x7f0a08a6;
		public static final int n_maphome_more_content_navidata = 0x7f0a08a7;
		public static final int n_maphome_more_content_setting = 0x7f0a08a8;
		public static final int n_maphome_more_content_team_trip = 0x7f0a08a9;
		public static final int n_maphome_more_content_traffic = 0x7f0a08aa;
		public static final int n_maphome_more_content_voice = 0x7f0a08ab;
		public static final int n_maphome_more_content_wechat = 0x7f0a08ac;
		public static final int n_maphome_more_content_wexin_loc = 0x7f0a08ad;
		public static final int n_maphome_more_new_pushpoi = 0x7f0a08ae;
		public static final int n_maphome_oem_guide_container = 0x7f0a08af;
		public static final int n_maphome_updating_data = 0x7f0a08b0;
		public static final int n_offline_download_normal_bg = 0x7f0a08b7;
		public static final int n_offlinedata_item_icon_new = 0x7f0a08ba;
		public static final int n_offlinedata_item_local_left = 0x7f0a08bb;
		public static final int n_offlinedata_item_local_right = 0x7f0a08bc;
		public static final int n_offlinedata_item_progressBar = 0x7f0a08bd;
		public static final int n_offlinedata_item_province_arrow = 0x7f0a08be;
		public static final int n_offlinedata_item_province_local = 0x7f0a08bf;
		public static final int n_offlinedata_item_province_name = 0x7f0a08c0;
		public static final int n_offlinedata_item_space = 0x7f0a08c1;
		public static final int n_offlinedata_item_task_arrow = 0x7f0a08c3;
		public static final int n_offlinedata_item_task_content = 0x7f0a08c4;
		public static final int n_offlinedata_item_tv_download = 0x7f0a08c5;
		public static final int n_offlinedata_item_tv_left_btn = 0x7f0a08c6;
		public static final int n_offlinedata_item_tv_name = 0x7f0a08c7;
		public static final int n_offlinedata_item_tv_nowifi = 0x7f0a08c8;
		public static final int n_offlinedata_item_tv_repair_tip = 0x7f0a08c9;
		public static final int n_offlinedata_item_tv_size = 0x7f0a08ca;
		public static final int n_ok = 0x7f0a08cb;
		public static final int n_route_preference_table = 0x7f0a08d5;
		public static final int n_route_preference_tv = 0x7f0a08d6;
		public static final int n_routeplan_and_search_offline_cb = 0x7f0a08d7;
		public static final int n_routeplan_and_search_online_cb = 0x7f0a08d8;
		public static final int n_routeplan_and_search_tv = 0x7f0a08d9;
		public static final int n_setting_about_right_icon = 0x7f0a08da;
		public static final int n_setting_cruise_tip_tv = 0x7f0a08db;
		public static final int n_setting_language_list = 0x7f0a08dc;
		public static final int n_setting_language_loading = 0x7f0a08dd;
		public static final int n_setting_language_loading_tv = 0x7f0a08de;
		public static final int n_setting_language_loading_view = 0x7f0a08df;
		public static final int n_setting_limit_right_icon = 0x7f0a08e0;
		public static final int n_setting_mode_auto = 0x7f0a08e1;
		public static final int n_setting_mode_day = 0x7f0a08e2;
		public static final int n_setting_mode_night = 0x7f0a08e7;
		public static final int n_setting_network_tips = 0x7f0a08e8;
		public static final int n_style_mode_tips_tv = 0x7f0a0900;
		public static final int n_view_checkBox = 0x7f0a091e;
		public static final int n_voice_detail_tv = 0x7f0a091f;
		public static final int n_voice_easy_tv = 0x7f0a0920;
		public static final int n_voice_setting_tv = 0x7f0a0921;
		public static final int nomore_cb = 0x7f0a0949;
		public static final int open_trace_layout = 0x7f0a0979;
		public static final int open_trace_switch = 0x7f0a097a;
		public static final int open_trace_tip_tv = 0x7f0a097b;
		public static final int open_trace_tv = 0x7f0a097c;
		public static final int recordOkIv = 0x7f0a0a61;
		public static final int recordOkTv = 0x7f0a0a62;
		public static final int recordingText = 0x7f0a0a63;
		public static final int recordtimer_tips = 0x7f0a0a65;
		public static final int sendParent = 0x7f0a0c0a;
		public static final int show_fuel_tip_switch = 0x7f0a0cc8;
		public static final int show_fuel_tip_tv = 0x7f0a0cc9;
		public static final int show_lightnavi_entrance_switch = 0x7f0a0ccb;
		public static final int timeTextView = 0x7f0a0dd8;
		public static final int titleTextView = 0x7f0a0ddb;
		public static final int title_left_tip_tv = 0x7f0a0de4;
		public static final int title_right_tip_tv = 0x7f0a0de5;
		public static final int tv_direction_speed = 0x7f0a0ed6;
		public static final int tv_sat_all = 0x7f0a1064;
		public static final int tv_sat_use = 0x7f0a1065;
		public static final int view_list_detail = 0x7f0a1112;
		public static final int view_scale_level = 0x7f0a1117;
		public static final int waveform_view = 0x7f0a1119;
		public static final int zoom_view = 0x7f0a1125;
	}

	public static final class integer {
		public static final int d_309 = 0x7f0b0043;
		public static final int d_39 = 0x7f0b0044;
		public static final int d_60 = 0x7f0b0045;
		public static final int d_65 = 0x7f0b0046;
	}

	public static final class layout {
		public static final int a1 = 0x7f0d0000;
		public static final int af = 0x7f0d002b;
		public static final int ag = 0x7f0d002c;
		public static final int ah = 0x7f0d002d;
		public static final int am = 0x7f0d005f;
		public static final int as = 0x7f0d0060;
		public static final int b1 = 0x7f0d0061;
		public static final int b2 = 0x7f0d0062;
		public static final int bf = 0x7f0d0064;
		public static final int bg = 0x7f0d0065;
		public static final int ca = 0x7f0d006e;
		public static final int cf = 0x7f0d0073;
		public static final int cj = 0x7f0d0075;
		public static final int cy = 0x7f0d007f;
		public static final int cz = 0x7f0d0080;
		public static final int fragment_poi_list_detail = 0x7f0d0116;
		public static final int layout_list_detail = 0x7f0d01e5;
		public static final int n = 0x7f0d0293;
		public static final int n_asr_sub_grid_view = 0x7f0d0294;
	}

	public static final class styleable {
		public static final int[] CountdownView = {  };
		public static final int[] FormatDistanceTextView = { 0x7f0105ea, 0x7f0105ef, 0x7f0105f0, 0x7f0105f1, 0x7f0105f2, 0x7f0105f3, 0x7f010601 };
		public static final int FormatDistanceTextView_blank = 0;
		public static final int FormatDistanceTextView_dist = 1;
		public static final int FormatDistanceTextView_dist_text_color = 2;
		public static final int FormatDistanceTextView_dist_text_size = 3;
		public static final int FormatDistanceTextView_dist_unit_color = 4;
		public static final int FormatDistanceTextView_dist_unit_size = 5;
		public static final int FormatDistanceTextView_unit_lang = 6;
		public static final int[] ImageTextButton = {  };
		public static final int[] SubGridView = {  };
		public static final int[] WavesView = { 0x7f01041e, 0x7f01041f, 0x7f010420, 0x7f010421, 0x7f010422, 0x7f010423, 0x7f0105eb, 0x7f0105ec, 0x7f0105ee, 0x7f0105f4, 0x7f0105f9, 0x7f0105ff };
		public static final int WavesView_centerColor = 6;
		public static final int WavesView_centerRadius = 7;
		public static final int WavesView_delayMilliseconds = 8;
		public static final int WavesView_distance = 9;
		public static final int WavesView_maxRadius = 10;
		public static final int WavesView_spreadColor = 11;
	}
}
