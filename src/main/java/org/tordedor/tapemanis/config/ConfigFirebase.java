package org.tordedor.tapemanis.config;

public class ConfigFirebase {

    public static final String TAG_NAMA = "nama";
    public static final String TAG_USERNAME = "username";
    public static final String TAG_TOKEN = "token";
    public static final String TAG_IDPOLRES = "idpolres";
    public static final String URL_ADDTOKEN = "http://services.example/bws/services/add_token_pengguna.php";
    public static final String URL_DELETETOKEN = "http://services.example/bws/services/delete_token_pengguna.php";
    public static final String SHARED_PREF = "ah_firebase";

    public static final String TOPIC_GLOBAL = "global";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    // id untuk notification ketika notification dengan gambar di tampilkan
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    // id untuk notification ketika notification biasa di push atau di tampilkan
    public static final int NOTIFICATION_ID = 100;
}
