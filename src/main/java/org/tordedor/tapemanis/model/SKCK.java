/*
 * Holds seven text values for one SKCK record: tanggal, status, nama, alamat, keperluan, kode and
 * keternangan, each reached through a getter and a setter named after it. There is no id field and
 * no constructor with arguments.
 */
package org.tordedor.tapemanis.model;

public class SKCK {

    private String tanggal;
    private String status;
    private String nama;
    private String alamat;
    private String keperluan;
    private String kode;
    /**
     * The field and its accessors share this spelling, so callers must use getKeternangan and
     * setKeternangan.
     */
    private String keternangan;

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getKeperluan() {
        return keperluan;
    }

    public void setKeperluan(String keperluan) {
        this.keperluan = keperluan;
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getKeternangan() {
        return keternangan;
    }

    public void setKeternangan(String keternangan) {
        this.keternangan = keternangan;
    }
}
