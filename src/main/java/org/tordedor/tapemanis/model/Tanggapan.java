/*
 * Holds one reply as six text fields with plain getters and setters and no checks. Every field
 * stays null until it is set.
 */
package org.tordedor.tapemanis.model;

public class Tanggapan {

    private String user;
    private String nama;
    private String tanggal;
    private String tanggapan;
    /**
     * foto and fotoPengguna are independent fields; setting one leaves the other unchanged.
     */
    private String foto;
    private String fotoPengguna;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getTanggapan() {
        return tanggapan;
    }

    public void setTanggapan(String tanggapan) {
        this.tanggapan = tanggapan;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getFotoPengguna() {
        return fotoPengguna;
    }

    public void setFotoPengguna(String fotoPengguna) {
        this.fotoPengguna = fotoPengguna;
    }
}
