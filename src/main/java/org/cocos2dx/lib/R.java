package org.cocos2dx.lib;

public final class R {
    public static final class drawable {
        public static final int bkgnd=0x7f0200e3;
        public static final int btn=0x7f0200e4;
        public static final int ic_launcher=0x7f0202fd;
    }
    public static final class id {
        public static final int NowPlaying=0x7f0a04d9;
        public static final int PlayerLayout=0x7f0a04d8;
        public static final int VideoView=0x7f0a04da;
        public static final int approveCellular=0x7f0a0043;
        public static final int buttonRow=0x7f0a0046;
        public static final int cancelButton=0x7f0a0042;
        public static final int close=0x7f0a017c;
        public static final int crashHandlerLayout=0x7f0a0179;
        public static final int crashText=0x7f0a017a;
        public static final int downloaderDashboard=0x7f0a003a;
        public static final int downloaderDashboard1=0x7f0a0040;
        public static final int pauseButton=0x7f0a0041;
        public static final int progressAsFraction=0x7f0a003b;
        public static final int progressAsPercentage=0x7f0a003c;
        public static final int progressAverageSpeed=0x7f0a003e;
        public static final int progressBar=0x7f0a003d;
        public static final int progressTimeRemaining=0x7f0a003f;
        public static final int report=0x7f0a017b;
        public static final int resumeOverCellular=0x7f0a0047;
        public static final int statusText=0x7f0a0039;
        public static final int textPausedParagraph1=0x7f0a0044;
        public static final int textPausedParagraph2=0x7f0a0045;
        public static final int webviewbackbutton=0x7f0a04dc;
        public static final int webviewlinear=0x7f0a04db;
        public static final int webviewobject=0x7f0a04dd;
        public static final int wifiSettingsButton=0x7f0a0048;
    }
    public static final class layout {
        public static final int apkxdownloader=0x7f030000;
        public static final int crashhandler=0x7f030068;
        public static final int videoplayer=0x7f03011a;
        public static final int webview=0x7f03011b;
    }
    public static final class string {
        public static final int app_name=0x7f060430;
        public static final int author_email=0x7f0605e4;
        public static final int close=0x7f0604db;
        public static final int crash_preamble=0x7f0605ed;
        public static final int crash_subject=0x7f0605e9;
        public static final int crash_title=0x7f0605ec;
        public static final int crashed=0x7f0605ea;
        public static final int get_log_failed=0x7f0605e6;
        public static final int getting_log=0x7f0605e5;
        public static final int kilobytes_per_second=0x7f0605f9;
        public static final int report=0x7f0605eb;
        public static final int starting_email=0x7f0605e8;
        public static final int text_button_cancel=0x7f0605f7;
        public static final int text_button_cancel_verify=0x7f0605f8;
        public static final int text_button_pause=0x7f0605f5;
        public static final int text_button_resume=0x7f0605f6;
        public static final int text_button_resume_cellular=0x7f0605f0;
        public static final int text_button_wifi_settings=0x7f0605f1;
        public static final int text_paused_cellular=0x7f0605ee;
        public static final int text_paused_cellular_2=0x7f0605ef;
        public static final int text_validation_complete=0x7f0605f3;
        public static final int text_validation_failed=0x7f0605f4;
        public static final int text_verifying_download=0x7f0605f2;
        public static final int time_remaining=0x7f0605fa;
        public static final int unknown_version=0x7f0605e7;
    }
    public static final class style {
        public static final int VideoFullScreen=0x7f090053;
    }
}
