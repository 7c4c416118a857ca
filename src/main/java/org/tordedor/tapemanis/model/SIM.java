/*
 * Holds ten text values for one SIM record, including nomor_antrian, status, verifikasi and
 * username, each with a getter and a setter. Instances start empty and are filled field by field,
 * and getters return null for anything not yet set.
 */
package org.tordedor.tapemanis.model;

public class SIM {

    /**
     * All fields are Strings, so nomor_antrian and tanggal are kept as text; compared as Strings,
     * "10" comes before "9".
     */
    private String id;
    private String nomor_antrian;
    private String ktp;
    private String tanggal;
    private String hp;
    private String nama;
    private String alamat;
    private String status;
    private String verifikasi;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNomor_antrian() {
        return nomor_antrian;
    }

    public void setNomor_antrian(String nomor_antrian) {
        this.nomor_antrian = nomor_antrian;
    }

    public String getKtp() {
        return ktp;
    }

    public void setKtp(String ktp) {
        this.ktp = ktp;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVerifikasi() {
        return verifikasi;
    }

    public void setVerifikasi(String verifikasi) {
        this.verifikasi = verifikasi;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
