package com.zalvovan.mana.resources;

public final class R {
    private R() {}

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f0e0000;
        public static final int nmconfiguration = 0x7f0e0001;
        public static final int nmplugin = 0x7f0e0002;
    }

    public static final class style {
        private style() {}

        public static final int UnityThemeSelector = 0x7f0c011d;
    }

    public static final class string {
        private string() {}

        public static final int GOOGLE_CLIENT_ID = 0x7f0b0000;
        public static final int GOOGLE_CLIENT_SECRET = 0x7f0b0001;
        public static final int app_name = 0x7f0b0022;
        public static final int default_web_client_id = 0x7f0b005e;
        public static final int emailauth_client_id = 0x7f0b005f;
        public static final int facebook_app_id = 0x7f0b0060;
        public static final int fb_login_protocol_scheme = 0x7f0b0061;
        public static final int firebase_database_url = 0x7f0b0063;
        public static final int gcm_defaultSenderId = 0x7f0b0065;
        public static final int gms_app_id = 0x7f0b0066;
        public static final int google_api_key = 0x7f0b0067;
        public static final int google_app_id = 0x7f0b0068;
        public static final int google_crash_reporting_api_key = 0x7f0b0069;
        public static final int google_storage_bucket = 0x7f0b006a;
        public static final int io_fabric_apikey = 0x7f0b006b;
        public static final int project_id = 0x7f0b00c4;
        public static final int twitter_consumer_key = 0x7f0b00c9;
        public static final int twitter_consumer_secret = 0x7f0b00ca;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int app_icon = 0x7f0a0000;
    }

    public static final class drawable {
        private drawable() {}

        public static final int push_icon = 0x7f0601f4;
    }
}
