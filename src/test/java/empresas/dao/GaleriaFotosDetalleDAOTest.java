/*
 * Checks GaleriaFotosDetalleDAO against the database named in conexion.properties. Before each
 * test every row of empgaleriafotosdetalle is deleted. Each test then inserts rows with a chosen
 * code, gallery and state, and checks which codes a query returns and in what order. The tests
 * cover the full gallery listing in ascending order, ten-row pages in descending order starting
 * from page 0, the count of state-1 rows, and the NumberFormatException raised by a code that is
 * not a number.
 */
package empresas.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import empresas.entity.GaleriaFotosDetalle;
import empresas.util.Conexion;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GaleriaFotosDetalleDAOTest {

    /**
     * JUnit builds a new test instance for each test, so each test also gets its own DAO.
     */
    private final GaleriaFotosDetalleDAO dao = new GaleriaFotosDetalleDAO();

    @Before
    public void vaciarTabla() throws SQLException {
        try (Connection base = new Conexion().conectarse()) {
            // Because the table starts empty, the inserted codes are the only rows, and the
            // expected lists can be exact.
            base.createStatement().executeUpdate("DELETE FROM empgaleriafotosdetalle");
        }
    }

    /**
     * The other columns are derived from codigo: codigo 1 gives title "Foto 1", file "foto1",
     * format "jpg", user 41 and date 2026-12-16, which is what the first test asserts.
     */
    private void insertar(int codigo, int galeria, int estado) throws SQLException {
        // Each row uses its own connection; try-with-resources closes the statement and the
        // connection even when the insert fails.
        try (Connection base = new Conexion().conectarse();
             PreparedStatement comando = base.prepareStatement("INSERT INTO empgaleriafotosdetalle"
                     + " (intgalefotosdetallecodigo, intgalefotoscodigo, vchgalefotosdetalletitulo,"
                     + " vchgalefotosdetallefoto, vchgalefotosdetalleformatofoto, intusecodigo,"
                     + " datusefecha, intestcodigo) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
            comando.setInt(1, codigo);
            comando.setInt(2, galeria);
            comando.setString(3, "Foto " + codigo);
            comando.setString(4, "foto" + codigo);
            comando.setString(5, "jpg");
            comando.setInt(6, 40 + codigo);
            comando.setDate(7, Date.valueOf("2026-12-16"));
            comando.setInt(8, estado);
            comando.executeUpdate();
        }
    }

    /**
     * Takes the photo codes in list order, so a test can compare both which rows came back and in
     * what order.
     */
    private static List<Integer> codigos(ArrayList filas) {
        List<Integer> codigos = new ArrayList<>();
        for (Object fila : filas) {
            codigos.add(((GaleriaFotosDetalle) fila).getIntgalefotosdetallecodigo());
        }
        return codigos;
    }

    @Test
    public void consultarImagen2ReturnsEveryRowOfTheGalleryInAscendingOrder() throws SQLException {
        // The rows are inserted out of order, with one row in state 0 and one in gallery 8, so the
        // result 1, 2, 3 shows that the query sorts, ignores state and filters by gallery.
        insertar(3, 7, 1);
        insertar(1, 7, 0);
        insertar(2, 7, 1);
        insertar(4, 8, 1);

        ArrayList filas = dao.consultarImagen2("7");

        assertEquals(List.of(1, 2, 3), codigos(filas));
        GaleriaFotosDetalle foto = (GaleriaFotosDetalle) filas.get(0);
        assertEquals(7, foto.getIntgalefotoscodigo());
        assertEquals("Foto 1", foto.getVchgalefotosdetalletitulo());
        assertEquals("foto1", foto.getVchgalefotosdetallefoto());
        assertEquals("jpg", foto.getVchgalefotosdetalleformatofoto());
        assertEquals(41, foto.getIntusecodigo());
        assertEquals("2026-12-16", foto.getDatusefecha());
        assertEquals(0, foto.getIntestcodigo());
    }

    @Test
    public void pagedQueryReturnsTenActiveRowsNewestFirst() throws SQLException {
        // Twelve active rows plus an inactive code 13 and a gallery-8 code 14: page 0 gives 12
        // down to 3, which shows that both extras are dropped and that a page holds ten rows.
        for (int codigo = 1; codigo <= 12; codigo++) {
            insertar(codigo, 7, 1);
        }
        insertar(13, 7, 0);
        insertar(14, 8, 1);

        assertEquals(List.of(12, 11, 10, 9, 8, 7, 6, 5, 4, 3),
                codigos(dao.consultarImagenesGaleriaFotosDetallePaginado("7", "0")));
    }

    @Test
    public void countSeesOnlyTheGallerysActiveRows() throws SQLException {
        insertar(1, 7, 1);
        insertar(2, 7, 1);
        insertar(3, 7, 0);
        insertar(4, 8, 1);

        assertEquals(2, dao.consultarCantidadImagenesGaleriaFotosDetallePaginado("7"));
    }

    @Test
    public void pagesCoverExactlyTheCountedRows() throws SQLException {
        // With 23 rows, page 0 holds 23 to 14 and page 1 holds 13 to 4. Page 2 holds the remaining
        // 3, 2, 1, and page 3 is an empty list rather than an error, so page n starts at offset
        // 10·n.
        for (int codigo = 1; codigo <= 23; codigo++) {
            insertar(codigo, 7, 1);
        }

        assertEquals(23, dao.consultarCantidadImagenesGaleriaFotosDetallePaginado("7"));
        assertEquals(10, dao.consultarImagenesGaleriaFotosDetallePaginado("7", "1").size());
        assertEquals(List.of(3, 2, 1), codigos(dao.consultarImagenesGaleriaFotosDetallePaginado("7", "2")));
        assertEquals(0, dao.consultarImagenesGaleriaFotosDetallePaginado("7", "3").size());
    }

    @Test
    public void codeThatIsNotANumberThrows() {
        // A code that is not a number reaches the caller as NumberFormatException from each of the
        // three queries.
        assertThrows(NumberFormatException.class, () -> dao.consultarImagen2("siete"));
        assertThrows(NumberFormatException.class,
                () -> dao.consultarImagenesGaleriaFotosDetallePaginado("siete", "0"));
        assertThrows(NumberFormatException.class,
                () -> dao.consultarCantidadImagenesGaleriaFotosDetallePaginado("siete"));
    }
}
