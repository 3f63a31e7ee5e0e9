/*
 * Holds one gallery photo as plain fields with getters and setters; GaleriaFotosDetalleDAO fills
 * it, and the tests read the stored column values back through it.
 */
package empresas.entity;

/**
 * One photo of a gallery: a row of table empgaleriafotosdetalle, as GaleriaFotosDetalleDAO reads it.
 */
public class GaleriaFotosDetalle {

    /**
     * Photo code; the DAO lists a whole gallery in ascending order of this value and pages it in
     * descending order.
     */
    private int intgalefotosdetallecodigo;
    /**
     * Code of the owning gallery; every DAO query filters on it, so photos of other galleries
     * never appear.
     */
    private int intgalefotoscodigo;
    private String vchgalefotosdetalletitulo;
    /**
     * File name without extension; Ejemplo joins it to the format with a dot, so "foto1" and "jpg"
     * print as foto1.jpg.
     */
    private String vchgalefotosdetallefoto;
    private String vchgalefotosdetalleformatofoto;
    private int intusecodigo;
    /**
     * Kept as text: a row stored with the SQL date 2026-12-16 comes back as "2026-12-16".
     */
    private String datusefecha;
    /**
     * State code: the paged and count queries keep only rows with 1 and skip rows with 0, while
     * consultarImagen2 returns both.
     */
    private int intestcodigo;

    public int getIntgalefotosdetallecodigo() {
        return intgalefotosdetallecodigo;
    }

    public void setIntgalefotosdetallecodigo(int intgalefotosdetallecodigo) {
        this.intgalefotosdetallecodigo = intgalefotosdetallecodigo;
    }

    public int getIntgalefotoscodigo() {
        return intgalefotoscodigo;
    }

    public void setIntgalefotoscodigo(int intgalefotoscodigo) {
        this.intgalefotoscodigo = intgalefotoscodigo;
    }

    public String getVchgalefotosdetalletitulo() {
        return vchgalefotosdetalletitulo;
    }

    public void setVchgalefotosdetalletitulo(String vchgalefotosdetalletitulo) {
        this.vchgalefotosdetalletitulo = vchgalefotosdetalletitulo;
    }

    public String getVchgalefotosdetallefoto() {
        return vchgalefotosdetallefoto;
    }

    public void setVchgalefotosdetallefoto(String vchgalefotosdetallefoto) {
        this.vchgalefotosdetallefoto = vchgalefotosdetallefoto;
    }

    public String getVchgalefotosdetalleformatofoto() {
        return vchgalefotosdetalleformatofoto;
    }

    public void setVchgalefotosdetalleformatofoto(String vchgalefotosdetalleformatofoto) {
        this.vchgalefotosdetalleformatofoto = vchgalefotosdetalleformatofoto;
    }

    public int getIntusecodigo() {
        return intusecodigo;
    }

    public void setIntusecodigo(int intusecodigo) {
        this.intusecodigo = intusecodigo;
    }

    public String getDatusefecha() {
        return datusefecha;
    }

    public void setDatusefecha(String datusefecha) {
        this.datusefecha = datusefecha;
    }

    public int getIntestcodigo() {
        return intestcodigo;
    }

    public void setIntestcodigo(int intestcodigo) {
        this.intestcodigo = intestcodigo;
    }
}
