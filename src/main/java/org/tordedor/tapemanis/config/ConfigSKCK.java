/*
 * Holds only public static final String constants, with no state or methods: four endpoint URLs on
 * one host, then key strings grouped by the section comments below. Each value is a literal, so it
 * is a compile-time constant that javac copies into every class that reads it; after changing one,
 * recompile those classes or they keep the old text.
 */
package org.tordedor.tapemanis.config;

public class ConfigSKCK {
    public static final String URL_ADD_SKCK = "http://services.example/bws/services/add_skck_perpanjangan.php";
    /**
     * Ends with an open user= query parameter, so it is a complete URL only once a value is
     * appended right after it; for example, appending abc gives a URL ending in ?user=abc.
     */
    public static final String URL_GET_SKCK = "http://services.example/bws/services/skckbyuser.php?user=";
    public static final String URL_CEK_KRIMINAL = "http://services.example/bws/services/cek_kriminal.php";
    public static final String URL_CEK_KTPJAKARTA = "http://services.example/bws/services/cek_ktp.php";
    /**
     * Holds the same text as key_nomor_ktp below, so either constant gives an identical key;
     * editing one without the other makes them diverge.
     */
    public static final String KEY_NO_KTP = "nomor_ktp";
    public static final String KEY_NO_IDENTITAS = "no_identitas";

// KTP

    public static final String key_user = "user";
    /**
     * Same user text as ConfigService.key_user and ConfigService.KEY_USER.
     */
    public static final String key_noskck = "noskck";
    public static final String key_nomor_ktp = "nomor_ktp";
    public static final String key_nomor_paspor = "nomor_paspor";
    public static final String key_nomor_kitap = "nomor_kitap";
    public static final String key_nama = "nama";
    public static final String key_tempat_lahir = "tempat_lahir";
    public static final String key_tanggal_lahir = "tanggal_lahir";
    /**
     * Its value differs from ConfigService.key_jenis_kelamin, which is kelamin, so the two
     * constants are not interchangeable.
     */
    public static final String key_jenis_kelamin = "jenis_kelamin";
    public static final String key_alamat = "alamat";
    public static final String key_nomor_telepon = "nomor_telepon";
    /**
     * The numbered pendidikan keys, like the later sponsor, saudara, perkara_pidana, pelanggaran
     * and informasi_lain series, differ only in a trailing index, and each series has a fixed
     * count set here: four, four, four, five, three and three.
     */
    public static final String key_pendidikan1= "pendidikan1";
    public static final String key_pendidikan2= "pendidikan2";
    public static final String key_pendidikan3= "pendidikan3";
    public static final String key_pendidikan4 = "pendidikan4";
    public static final String key_keterangan = "keterangan";
    public static final String key_status = "status";
    public static final String key_pekerjaan = "pekerjaan";
    public static final String key_kebangsaan = "kebangsaan";
    public static final String key_status_hubungan = "status_hubungan";

// paspor, kitas
    public static final String key_kebangsaan_istri_suami = "kebangsaan_istri_suami";
    public static final String key_agama_istri_suami = "agama_istri_suami";
    /**
     * Same agama text as ConfigService.key_agama.
     */
    public static final String key_agama = "agama";
    public static final String key_keperluan = "keperluan";
    public static final String key_jenis_permohonan = "jenis_permohonan";

// Orang tua
    public static final String key_nama_bapak = "nama_bapak";
    public static final String key_alamat_bapak = "alamat_bapak";
    public static final String key_umur_bapak = "umur_bapak";
    public static final String key_nama_ibu = "nama_ibu";
    public static final String key_alamat_ibu = "alamat_ibu";
    public static final String key_umur_ibu = "umur_ibu";
    public static final String key_sponsor_1 = "sponsor_1";
    public static final String key_sponsor_2 = "sponsor_2";
    public static final String key_sponsor_3 = "sponsor_3";
    public static final String key_sponsor_4 = "sponsor_4";
    public static final String key_saudara_1 = "saudara_1";
    public static final String key_saudara_2 = "saudara_2";
    public static final String key_saudara_3 = "saudara_3";
    public static final String key_saudara_4 = "saudara_4";
    public static final String key_pekerjaan_bapak = "pekerjaan_bapak";
    public static final String key_pekerjaan_ibu = "pekerjaan_ibu";
    public static final String key_kebangsaan_bapak = "kebangsaan_bapak";
    public static final String key_kebangsaan_ibu = "kebangsaan_ibu";

// Istri/suami

    public static final String key_nama_istri_suami = "nama_istri_suami";
    public static final String key_alamat_istri_suami = "alamat_istri_suami";
    public static final String key_umur_istri_suami = "umur_istri_suami";
    /**
     * key_agama_bapak and key_agama_ibu sit under the spouse heading, but their values end in
     * _bapak and _ibu, so rely on the string value rather than the heading.
     */
    public static final String key_agama_bapak = "agama_bapak";
    public static final String key_agama_ibu = "agama_ibu";
    public static final String key_pekerjaan_istri_suami = "pekerjaan_istri_suami";

// Perkara pidana, pelanggaran, informasi lain

    public static final String key_perkara_pidana_1 = "perkara_pidana_1";
    public static final String key_perkara_pidana_2 = "perkara_pidana_2";
    public static final String key_perkara_pidana_3 = "perkara_pidana_3";
    public static final String key_perkara_pidana_4 = "perkara_pidana_4";
    public static final String key_perkara_pidana_5 = "perkara_pidana_5";
    public static final String key_pelanggaran_1 = "pelanggaran_1";
    public static final String key_pelanggaran_2 = "pelanggaran_2";
    public static final String key_pelanggaran_3 = "pelanggaran_3";
    public static final String key_informasi_lain_1 = "informasi_lain_1";
    public static final String key_informasi_lain_2 = "informasi_lain_2";
    public static final String key_informasi_lain_3 = "informasi_lain_3";

// Lain-lain
    public static final String key_sidikjari1 = "sidik_jari_1";
    public static final String key_sidikjari2 = "sidik_jari_2";
    /**
     * Same datecreated text as ConfigService.KEY_DATE.
     */
    public static final String key_datecreated = "datecreated";
    /**
     * Same idpolres text as ConfigService.ID_POLRES and ConfigFirebase.TAG_IDPOLRES.
     */
    public static final String key_idpolres = "idpolres";
    public static final String key_kodeverifikasi = "kodeverifikasi";
}
