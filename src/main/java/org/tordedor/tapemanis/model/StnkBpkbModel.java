/*
 * Holds one record as fifteen text fields, each with a plain getter and setter and no checks. Any
 * field is null until it is set, and nothing ties one field to another. Values such as the date,
 * the status and the vehicle count stay Strings, so parsing them is left to whoever reads them.
 */
package org.tordedor.tapemanis.model;

public class StnkBpkbModel {

    private String id;
    private String ktp;
    private String alamat;
    private String nopol;
    private String foto;
    private String username;
    private String status;
    /**
     * Kept exactly as the text it was set with; this class imposes no date format.
     */
    private String tanggal;
    private String verifikasi;
    private String nama;
    private String instansi;
    private String tujuan;
    private String kegiatan;
    private String hp;
    /**
     * A count stored as text, so a caller that needs the number must parse it and cope with null
     * or non-numeric values.
     */
    private String jumlah_kendaraan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKtp() {
        return ktp;
    }

    public void setKtp(String ktp) {
        this.ktp = ktp;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getNopol() {
        return nopol;
    }

    public void setNopol(String nopol) {
        this.nopol = nopol;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getVerifikasi() {
        return verifikasi;
    }

    public void setVerifikasi(String verifikasi) {
        this.verifikasi = verifikasi;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getInstansi() {
        return instansi;
    }

    public void setInstansi(String instansi) {
        this.instansi = instansi;
    }

    public String getTujuan() {
        return tujuan;
    }

    public void setTujuan(String tujuan) {
        this.tujuan = tujuan;
    }

    public String getKegiatan() {
        return kegiatan;
    }

    public void setKegiatan(String kegiatan) {
        this.kegiatan = kegiatan;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    /**
     * The accessor names carry the field's underscore, so renaming the field must keep
     * getJumlah_kendaraan and setJumlah_kendaraan as callers use them.
     */
    public String getJumlah_kendaraan() {
        return jumlah_kendaraan;
    }

    public void setJumlah_kendaraan(String jumlah_kendaraan) {
        this.jumlah_kendaraan = jumlah_kendaraan;
    }
}
