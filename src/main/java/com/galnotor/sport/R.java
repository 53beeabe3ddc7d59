package com.galnotor.sport;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int ic_menu_add=0x7f020001;
        public static final int ic_menu_info_details=0x7f020002;
        public static final int ic_menu_preferences=0x7f020003;
        public static final int ic_menu_search=0x7f020004;
        public static final int ic_menu_upload=0x7f020005;
        public static final int ic_menu_view=0x7f020006;
    }
    public static final class id {
        public static final int menu_search=0x7f060001;
        public static final int webview=0x7f060000;
    }
    public static final class layout {
        public static final int browser=0x7f030000;
    }
    public static final class menu {
        public static final int menu=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
