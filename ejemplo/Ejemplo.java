/*
 * Prints every photo of the gallery whose code is the first argument, then the page named by the
 * second argument, then the count of active photos, and finally rebuilds the news coverflow XML
 * and RSS files.
 */
import empresas.dao.GaleriaFotosDetalleDAO;
import empresas.entity.GaleriaFotosDetalle;
import empresas.util.CrearXml;
import empresas.util.Rss;

/**
 * Calls the library's five jobs as the portal's pages do: java Ejemplo.java GALERIA PAGINA
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        GaleriaFotosDetalleDAO dao = new GaleriaFotosDetalleDAO();
        System.out.println("Fotos de la galeria " + args[0] + ":");
        imprimir(dao.consultarImagen2(args[0]));
        System.out.println("Pagina " + args[1] + ":");
        // Pages are numbered from 0 and hold ten photos each, newest code first.
        imprimir(dao.consultarImagenesGaleriaFotosDetallePaginado(args[0], args[1]));
        System.out.println("Fotos activas: " + dao.consultarCantidadImagenesGaleriaFotosDetallePaginado(args[0]));
        new CrearXml().crearXmlNotcias();
        new Rss().crearRssNoticias();
    }

    /**
     * The list is raw, so each element is cast, and anything other than GaleriaFotosDetalle throws
     * ClassCastException.
     */
    private static void imprimir(java.util.List fotos) {
        for (Object fila : fotos) {
            GaleriaFotosDetalle foto = (GaleriaFotosDetalle) fila;
            System.out.println("  " + foto.getIntgalefotosdetallecodigo() + " " + foto.getVchgalefotosdetalletitulo()
                    + " " + foto.getVchgalefotosdetallefoto() + "." + foto.getVchgalefotosdetalleformatofoto()
                    + " " + foto.getDatusefecha() + " estado " + foto.getIntestcodigo());
        }
    }
}
