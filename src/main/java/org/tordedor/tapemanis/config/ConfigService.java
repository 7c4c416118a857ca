/*
 * Holds only public static final String constants, with no state or methods: two plain names,
 * endpoint URLs grouped by the banner comments, and key strings. Most URLs share one host and
 * services path. URLs ending in = carry an open query parameter that needs a value appended, while
 * the rest are complete as written. Every value is a literal and so a compile-time constant
 * inlined by javac into the classes that read it, which means callers must be recompiled after an
 * edit.
 */
package org.tordedor.tapemanis.config;

public class ConfigService {

    /**
     * These two values are not URLs, and SHARED_PREF_NAME differs from ConfigFirebase.SHARED_PREF,
     * so code that uses both works with two separate names.
     */
    public static final String SHARED_PREF_NAME = "myloginapp";
    public static final String LOGGEDIN_SHARED_PREF = "loggedin";

    /************************************* AUTHENTIFICATION ( login, register, edit profile and edit password ) ***********************************/
    public static final String LOGIN_URL = "http://services.example/bws/services/loginuser.php";
    public static final String REGISTER_MANUAL_URL = "http://services.example/bws/services/registrasi.php";
    public static final String CEK_USERNAME = "http://services.example/bws/services/cek_user.php";
    public static final String EDIT_PENGGUNA = "http://services.example/bws/services/edit_pengguna.php";
    public static final String EDIT_PASS = "http://services.example/bws/services/edit_password_pengguna.php";

    /************************************* KEY AUTHENTIFICATION *************************************/
    public static final String KEY_USERNAME = "username";
    /**
     * KEY_FOTO, KEY_FOTO_PENGGUNA and KEY_FOTO_PETUGAS are three distinct strings, so a value
     * stored under one is not found under another.
     */
    public static final String KEY_FOTO = "foto";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NAMA = "nama";
    public static final String KEY_KATEGORI = "kategori";
    /**
     * KEY_OLD and KEY_NEW hold oldpassword and newpassword, both distinct from the plain password
     * text in KEY_PASSWORD.
     */
    public static final String KEY_OLD = "oldpassword";
    public static final String KEY_NEW = "newpassword";
    public static final String KEY_HP = "hp";
    public static final String KEY_ALAMAT = "alamat";
    public static final String KEY_TGLLAHIR = "tanggal_lahir";
    public static final String KEY_FOTO_PENGGUNA = "foto_pengguna";
    public static final String KEY_FOTO_PETUGAS = "foto_petugas";
    public static final String ID_POLRES = "idpolres";

    /************************************* SAPA POLISI ( get all data, get detail data and add tanggapan ) ***********************************/
    public static final String POST_GET_SAPAPOLISI = "http://services.example/bws/services/all_sapa_polisi.php?page=";
    /**
     * The open parameter here, id_sapa_polisi, has the same text as KEY_ID_SAPAPOLISI; for
     * example, appending 7 gives a URL ending in ?id_sapa_polisi=7.
     */
    public static final String GET_TANGGAPAN_SAPAPOLISI = "http://services.example/bws/services/tanggapan_by_sapa_polisi.php?id_sapa_polisi=";
    public static final String ADD_TANGGAPAN_SAPAPOLISI = "http://services.example/bws/services/add_tanggapan_sapa_polisi.php";

    /************************************* SAPA WARGA ( add data, get all data, get detail data and add tanggapan ) ***********************************/
    public static final String POST_ADD_SAPAWARGA = "http://services.example/bws/services/add_sapa_warga.php";
    /**
     * Both paged URLs end in page=, so the page value goes straight after it; appending 2 gives a
     * URL ending in all_sapa_warga.php?page=2.
     */
    public static final String POST_GET_SAPAWARGA = "http://services.example/bws/services/all_sapa_warga.php?page=";
    public static final String POST_GET_SAPAWARGA_BY_USER = "http://services.example/bws/services/sapa_warga_by_user.php?page=";
    /**
     * Its parameter name matches KEY_ID_SAPAWARGA, mirroring the sapa polisi pair above.
     */
    public static final String GET_TANGGAPAN_SAPAWARGA = "http://services.example/bws/services/tanggapan_by_sapa_warga.php?id_sapa_warga=";
    public static final String ADD_TANGGAPAN_SAPAWARGA = "http://services.example/bws/services/add_tanggapan_sapa_warga.php";

    /************************************* PENGADUAN ( get data by user ) ***********************************/
    public static final String GET_DATA_URL = "http://admin.example/wonogiri/services/pengaduan_by_user.php?user=";

    /************************************* DIKYASA ( get all data ) ***********************************/
    public static final String POST_GET_DIKYASA = "http://services.example/bws/services/all_dikyasa.php?page=";

    /************************************* LAKALANTAS ( get all data, get detail lakalantas ) ***********************************/
    public static final String POST_GET_LAKALANTAS = "http://services.example/bws/services/all_laka_lantas.php?page=";
    /**
     * Takes id_laka_lantas as its open parameter, a name that no key constant in this class holds.
     */
    public static final String POST_GET_LAKALANTAS_DETAIL = "http://services.example/bws/services/perkembangan_perkara.php?id_laka_lantas=";

    /************************************* SAPACEPAT ***********************************/
    public static final String POST_SAPACEPAT = "http://services.example/bws/services/add_sapa_cepat.php";

    /************************************* INFO POLRES ( get all info ) ***********************************/
    public static final String POST_GET_INFO_POLRES = "http://services.example/bws/services/all_info.php?page=";

    /************************************* BPKB ( add data, get data by user ) ***********************************/
    public static final String URL_ADD_BPKB = "http://services.example/bws/services/add_bpkb.php";
    /**
     * The by-user URLs do not share one parameter name: the BPKB, SIM, STNK and TURJAWALI ones end
     * in username=, while SPKT, like ConfigSKCK.URL_GET_SKCK, ends in user=. Check which name an
     * endpoint takes before appending a value.
     */
    public static final String URL_GET_BPKB_BY_USER = "http://services.example/bws/services/bpkb_by_user.php?username=";

    /************************************* SIM ( add data, get all data ) ***********************************/
    public static final String URL_ADD_SIM = "http://services.example/bws/services/add_antrian_sim.php";
    public static final String URL_GET_SIM = "http://services.example/bws/services/antrian_sim_by_user.php?username=";
    /**
     * The only URL in the SIM group with no query parameter, so it is complete as written.
     */
    public static final String URL_GET_SIM_ALL = "http://services.example/bws/services/all_antrian_sim.php";
    /**
     * Ends in antrian=, a name that differs from KEY_NOMOR_ANTRIAN, whose value is nomor_antrian.
     */
    public static final String URL_GET_SIM_CARI = "http://services.example/bws/services/antrian_sim_cari.php?antrian=";

    /************************************* STNK ( add data, get data by user ) and SKCK ( get tanggapan and add tanggapan ) ***********************************/
    public static final String URL_ADD_STNK = "http://services.example/bws/services/add_stnk.php";
    public static final String GET_TANGGAPAN_SKCK = "http://services.example/bws/services/tanggapan_by_skck.php?id_skck=";
    public static final String ADD_TANGGAPAN_SKCK = "http://services.example/bws/services/add_tanggapan_skck.php";
    public static final String URL_GET_STNK_BY_USER = "http://services.example/bws/services/stnk_by_user.php?username=";

    /************************************* SPKT ( add data, get data by user ) ***********************************/
    public static final String URL_ADD_SPKT = "http://services.example/bws/services/add_spkt.php";
    /**
     * Ends in user=, not the username= used by the other by-user URLs in this class.
     */
    public static final String URL_GET_SPKT = "http://services.example/bws/services/spktbyuser.php?user=";

    /************************************* TURJAWALI ( add data, get data by user ) ***********************************/
    public static final String URL_ADD_TURJAWALI = "http://services.example/bws/services/add_turjawali.php";
    public static final String URL_GET_TURJAWALI_BY_USER = " http://services.example/bws/services/turjawali_by_user.php?username=";

    /************************************* PANIC ( add data ) ***********************************/
    public static final String POST_PANIC = "http://services.example/bws/services/add_panic.php";

    /************************************* KEGIATAN ( add data ) ***********************************/
    public static final String URL_ADD_KEGIATAN = "http://services.example/bws/services/addkegiatan.php";

    /************************************* KEY ***********************************/
    public static final String KEY_ID_POS = "id_news";
    public static final String KEYKONTEN_SAPA = "konten";
    /**
     * Same datecreated text as ConfigSKCK.key_datecreated.
     */
    public static final String KEY_DATE = "datecreated";
    public static final String KEY_TANGGAL = "tanggal";
    public static final String KEY_ID = "id";
    /**
     * Same user text as key_user near the end of this class and ConfigSKCK.key_user.
     */
    public static final String KEY_USER = "user";
    /**
     * KEY_KTP is ktp, not the nomor_ktp held by ConfigSKCK.KEY_NO_KTP, so the two keys do not
     * match.
     */
    public static final String KEY_NRP = "nrp";
    public static final String KEY_KTP = "ktp";

    public static final String KEY_ID_SAPAPOLISI = "id_sapa_polisi";
    public static final String KEY_VERIFIKASI = "verifikasi";
    public static final String KEY_KETERANGAN = "keterangan";
    /**
     * KEY_TIPE holds the English text type, not tipe.
     */
    public static final String KEY_TIPE = "type";
    public static final String KEY_LOKASI = "lokasi";
    public static final String KEY_JUDUL = "judul";
    public static final String KEY_TANGGAPAN = "tanggapan";
    /**
     * Same status text as key_status at the end of this class.
     */
    public static final String KEY_STATUS = "status";

    public static final String KEY_ID_SAPAWARGA = "id_sapa_warga";
    /**
     * KEY_LAT and KEY_LONGI hold the full words latitude and longitude, not the shortened forms in
     * their names.
     */
    public static final String KEY_LAT = "latitude";
    public static final String KEY_LONGI = "longitude";

    public static final String KEY_ID_STNK = "id_skck";
    public static final String KEY_INSTANSI = "instansi";
    /**
     * Same kejadian text as key_kejadian below.
     */
    public static final String KEY_KEJADIAN = "kejadian";
    public static final String KEY_TUJUAN = "tujuan";

    public static final String KEY_NOPOL = "nopol";

    public static final String KEY_NOMOR_ANTRIAN = "nomor_antrian";

    public static final String KEY_PERKARA = "perkara";
    public static final String KEY_JUMLAH_KENDARAAN = "jumlah_kendaraan";

    public static final String KEY_KEGIATAN = "kegiatan";

    public static final String KEY_PENGADUAN ="pengaduan";

    public static final String KEY_PERKEMBANGAN_PERKARA = "perkembangan_perkara";
    public static final String KEY_NOMORLP = "nomor_lp";

    /**
     * From here on the keys use lowercase names, and several repeat text already held above:
     * key_nama matches KEY_NAMA, key_alamat matches KEY_ALAMAT and key_tgl_lahir matches
     * KEY_TGLLAHIR. Editing one of a pair leaves the other unchanged.
     */
    public static final String key_nama = "nama";
    public static final String key_tempat_lahir = "tempat_lahir";
    public static final String key_tgl_lahir = "tanggal_lahir" ;
    /**
     * Holds kelamin, unlike ConfigSKCK.key_jenis_kelamin, so these two keys differ.
     */
    public static final String key_jenis_kelamin = "kelamin" ;
    public static final String key_pekerjaan = "pekerjaan" ;
    public static final String key_agama = "agama" ;
    /**
     * key_notelp holds telp, a different string from the hp in KEY_HP.
     */
    public static final String key_notelp = "telp" ;
    public static final String key_alamat = "alamat" ;
    public static final String key_tempat_kejadian = "tempat_kejadian";
    public static final String key_waktu_kejadian = "waktu_kejadian" ;
    public static final String key_korban = "korban" ;
    public static final String key_kejadian = "kejadian" ;
    public static final String key_terlapor = "terlapor" ;
    public static final String key_bagaimana_terjadi = "bagaimana_terjadi" ;
    public static final String key_user = "user" ;
    public static final String key_uraian_kejadian = "uraian_kejadian" ;
    /**
     * The value is dilaporkan_kepada, which differs from the constant's name, so code matching on
     * the text must use kepada.
     */
    public static final String key_dilaporkan_pada = "dilaporkan_kepada" ;
    /**
     * Same status text as KEY_STATUS above and as ConfigSKCK.key_status.
     */
    public static final String key_status = "status" ;
}
