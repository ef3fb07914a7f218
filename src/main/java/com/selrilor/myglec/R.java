package com.selrilor.myglec;

public final class R {
    private R(){}
    public static final class anim {
        private anim() {}
        public static int fade_in = 2130771996;
        public static int fade_out = 2130771997;
    }
    public static final class color {
        private color() {}
        public static int black = 2131034145;
        public static int colorAccent = 2131034158;
        public static int dark_gray = 2131034159;
        public static int gray = 2131034206;
        public static int green = 2131034207;
        public static int ic_launcher_background = 2131034210;
        public static int ngn_blue = 2131034862;
        public static int purple_200 = 2131034873;
        public static int purple_500 = 2131034874;
        public static int purple_700 = 2131034875;
        public static int teal_200 = 2131034888;
        public static int teal_700 = 2131034889;
        public static int white = 2131034894;
    }
    public static final class drawable {
        private drawable() {}
        public static int ic_baseline_arrow_back_24 = 2131165324;
        public static int ic_baseline_arrow_back_ios_24 = 2131165325;
        public static int ic_baseline_book_24 = 2131165326;
        public static int ic_baseline_delete_forever_24 = 2131165327;
        public static int ic_baseline_find_in_page_24 = 2131165328;
        public static int ic_baseline_first_page_24 = 2131165329;
        public static int ic_baseline_help_24 = 2131165330;
        public static int ic_baseline_last_page_24 = 2131165331;
        public static int ic_baseline_navigate_before_24 = 2131165332;
        public static int ic_baseline_navigate_next_24 = 2131165333;
        public static int ic_baseline_offline_bolt_24 = 2131165334;
        public static int ic_baseline_refresh_24 = 2131165335;
        public static int ic_book = 2131165336;
        public static int ic_downloaded = 2131165339;
        public static int ic_email = 2131165340;
        public static int ic_launcher_background = 2131165342;
        public static int ic_launcher_foreground = 2131165343;
        public static int ic_logout = 2131165344;
        public static int ic_name = 2131165352;
        public static int ic_password = 2131165353;
        public static int ic_user = 2131165355;
        public static int icon_ngn = 2131165356;
        public static int logo_gulliver_1024x289 = 2131165357;
        public static int logo_lec = 2131165358;
        public static int ngn_nero = 2131165418;
        public static int splash_background = 2131165431;
    }
    public static final class font {
        private font() {}
        public static int poppinsbold = 2131230720;
        public static int poppinsmedium = 2131230721;
    }
    public static final class id {
        private id() {}
        public static int Toolbar = 2131296270;
        public static int abtnlogout = 2131296271;
        public static int bottomNavigationView = 2131296354;
        public static int bottomPdfBar = 2131296355;
        public static int btnBack04 = 2131296360;
        public static int btnFirst = 2131296361;
        public static int btnLast = 2131296362;
        public static int btnNext = 2131296363;
        public static int btnOpenEbook = 2131296364;
        public static int btnPrev = 2131296365;
        public static int btnPrint04 = 2131296366;
        public static int buttonDismissPgDialog = 2131296367;
        public static int buttonGotopage = 2131296368;
        public static int buttonLogin = 2131296369;
        public static int cardView = 2131296374;
        public static int dlRecyclerView = 2131296432;
        public static int dl_btnOpenEbook = 2131296433;
        public static int dl_deleteEbook = 2131296434;
        public static int dl_ebookCoverPic = 2131296435;
        public static int dl_txtTitle = 2131296436;
        public static int downloadedFragment = 2131296437;
        public static int ebookCoverPic = 2131296451;
        public static int ebookFragment = 2131296452;
        public static int firsttimeebook = 2131296469;
        public static int fragmentContainerView = 2131296479;
        public static int frameLayout = 2131296481;
        public static int loginLogoContainer = 2131296529;
        public static int loginText = 2131296530;
        public static int midFrame = 2131296559;
        public static int nav_bar = 2131296593;
        public static int noConnection = 2131296606;
        public static int nodownloads = 2131296609;
        public static int password = 2131296642;
        public static int pdfBookTitle = 2131296646;
        public static int pdfContainer = 2131296647;
        public static int pdfView = 2131296648;
        public static int progress = 2131296656;
        public static int recyclerView = 2131296662;
        public static int textInputLayoutDialogPgNum = 2131296752;
        public static int textInputLayoutPassword = 2131296753;
        public static int textInputLayoutUsername = 2131296754;
        public static int topPdfBar = 2131296775;
        public static int txtAlreadyDL = 2131296785;
        public static int txtDialogPgNum = 2131296786;
        public static int txtPageNumber = 2131296787;
        public static int txtTitle = 2131296788;
        public static int username = 2131296794;
    }
    public static final class layout {
        private layout() {}
        public static int activity_login = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_pdf = 2131492894;
        public static int appbar = 2131492895;
        public static int book_item = 2131492896;
        public static int dl_book_item = 2131492913;
        public static int fragment_downloaded = 2131492914;
        public static int fragment_ebook = 2131492915;
        public static int page_dialog = 2131492973;
    }
    public static final class menu {
        private menu() {}
        public static int bottom_menu = 2131623936;
        public static int menu = 2131623937;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
    }
    public static final class navigation {
        private navigation() {}
        public static int nav_bar = 2131755008;
    }
    public static final class string {
        private string() {}
        public static int app_name = 2131886108;
        public static int btnRead = 2131886120;
        public static int buttonLogin = 2131886121;
        public static int ebook = 2131886165;
        public static int elimina = 2131886166;
        public static int email = 2131886167;
        public static int explore = 2131886171;
        public static int firstboot = 2131886175;
        public static int firstboot_title = 2131886176;
        public static int fullname = 2131886177;
        public static int future_guide = 2131886178;
        public static int hai_gi_scaricato_questo_ebook = 2131886179;
        public static int helloing = 2131886180;
        public static int help = 2131886181;
        public static int imgebook = 2131886184;
        public static int later = 2131886188;
        public static int login = 2131886189;
        public static int loginhere = 2131886190;
        public static int logo_edizioni_didattiche_gulliver = 2131886191;
        public static int logo_mygulliver_libri_e_co = 2131886192;
        public static int logout = 2131886193;
        public static int noebooks = 2131886298;
        public static int offlinemodeDescription = 2131886301;
        public static int offlinemodeTitle = 2131886302;
        public static int password = 2131886304;
        public static int riscarica = 2131886312;
        public static int scarica = 2131886313;
        public static int scaricati = 2131886314;
        public static int signUpText = 2131886323;
        public static int signup = 2131886324;
        public static int signuphere = 2131886325;
        public static int torna_indietro = 2131886346;
        public static int txtDownload = 2131886347;
        public static int txtOpen = 2131886348;
        public static int txtTitle = 2131886349;
        public static int update = 2131886350;
        public static int update_message = 2131886351;
        public static int username = 2131886352;
    }
    public static final class style {
        private style() {}
        public static int Splash = 2131952022;
        public static int Theme_MyGulliverLibriECo = 2131952245;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }
}
