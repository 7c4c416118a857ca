/*
 * Plain holder of five text values, id, tanggal, foto, tujuan and kegiatan, each with a getter and
 * a setter. There is no constructor with arguments, so an instance starts with every field null
 * until its setters run.
 */
package org.tordedor.tapemanis.model;

public class DikyasaModel {

    private String id;
    private String tanggal;
    private String foto;
    private String tujuan;
    private String kegiatan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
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
}
