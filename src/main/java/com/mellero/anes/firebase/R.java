package com.mellero.anes.firebase;

public final class R
{
    private R() {}

    public static final class string {

        private string() {}

        public static final int default_web_client_id = 0x7f0c003e;

        public static final int firebase_database_url = 0x7f0c0043;

        public static final int gcm_defaultSenderId = 0x7f0c0044;

        public static final int google_api_key = 0x7f0c0045;

        public static final int google_app_id = 0x7f0c0046;

        public static final int google_crash_reporting_api_key = 0x7f0c0047;

        public static final int google_storage_bucket = 0x7f0c0048;

        public static final int project_id = 0x7f0c0051;
    }
}
