package com.OblaRa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrowupicon=0x7f020000;
        public static final int backicon=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int bookmarks_bg=0x7f020003;
        public static final int bookmarksheader=0x7f020004;
        public static final int buttonfolder=0x7f020005;
        public static final int dir_data=0x7f020006;
        public static final int file_txt=0x7f020007;
        public static final int forwardicon=0x7f020008;
        public static final int gold=0x7f020009;
        public static final int gray=0x7f02000a;
        public static final int green=0x7f02000b;
        public static final int haadeth=0x7f02000c;
        public static final int headertop=0x7f02000d;
        public static final int homeicon=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int indexbg=0x7f020010;
        public static final int iquran_about_top=0x7f020011;
        public static final int mydoc=0x7f020012;
        public static final int mydocclicked=0x7f020013;
        public static final int red=0x7f020014;
        public static final int surabg=0x7f020015;
        public static final int toolbar_root=0x7f020016;
        public static final int toolstripbg=0x7f020017;
    }
    public static final class id {
        public static final int AbsoluteLayout01=0x7f080000;
        public static final int FontColor=0x7f08001c;
        public static final int ImageView01=0x7f08000b;
        public static final int LinearLayout01=0x7f080007;
        public static final int LinearLayout02=0x7f08000c;
        public static final int LinearLayout03=0x7f080015;
        public static final int ListItemImg=0x7f08000f;
        public static final int ListItemText=0x7f080010;
        public static final int ListVol=0x7f080016;
        public static final int ScrollView01=0x7f08000e;
        public static final int TextView01=0x7f080008;
        public static final int about=0x7f080005;
        public static final int aboutImagView=0x7f080001;
        public static final int bookmarkHeader=0x7f080003;
        public static final int btnback=0x7f080014;
        public static final int btnforward=0x7f080013;
        public static final int btnok=0x7f08001e;
        public static final int btnup=0x7f080012;
        public static final int companyTextView=0x7f080002;
        public static final int fontface=0x7f08001a;
        public static final int fontsize=0x7f080018;
        public static final int icon_image=0x7f08000a;
        public static final int icon_text=0x7f080009;
        public static final int quit=0x7f080006;
        public static final int setting=0x7f080004;
        public static final int settingTitleText=0x7f080017;
        public static final int spinnerfontcolor=0x7f08001d;
        public static final int spinnerfontsize=0x7f08001b;
        public static final int spinnerfontstyle=0x7f080019;
        public static final int txtHeaderTop=0x7f08000d;
        public static final int widget44=0x7f080011;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int bookmarks=0x7f030001;
        public static final int bookmenu=0x7f030002;
        public static final int browseritem=0x7f030003;
        public static final int buttonfolder=0x7f030004;
        public static final int contents=0x7f030005;
        public static final int imgtextlistitem=0x7f030006;
        public static final int item=0x7f030007;
        public static final int main=0x7f030008;
        public static final int settings=0x7f030009;
    }
    public static final class raw {
        public static final int assets=0x7f040000;
        public static final int assets1=0x7f040001;
        public static final int assets2=0x7f040002;
        public static final int assets3=0x7f040003;
        public static final int assets4=0x7f040004;
        public static final int assets5=0x7f040005;
        public static final int assets6=0x7f040006;
        public static final int assets7=0x7f040007;
        public static final int assets8=0x7f040008;
        public static final int assets9=0x7f040009;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
