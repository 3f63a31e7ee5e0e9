/*
 * Checks CrearXml and Rss against table empnoticias and the files they write under
 * /contenidos-nfs/contenidos_empresas. Before each test the folders are created, both output files
 * are deleted and the table is emptied. The tests show that the coverflow XML keeps the five
 * newest active items and that building it also rebuilds the RSS. The RSS lists active items
 * newest date first, at most twenty. A failure while reading the rows leaves the earlier RSS file
 * as it was.
 */
package empresas.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Before;
import org.junit.Test;

public class NoticiasTest {

    private static final File COVERFLOW = new File("/contenidos-nfs/contenidos_empresas/coverflow/albuminfo.xml");
    private static final File RSS = new File("/contenidos-nfs/contenidos_empresas/rss/rssNoticias.xml");
    /**
     * Each RSS link is this prefix followed by the item code.
     */
    private static final String DETALLE = "http://web.portal.example/WebEmpresas/detalle_noticia.jsp?intnotcodigo=";

    @Before
    public void prepararTablaYCarpetas() throws SQLException {
        // The folders are created so the writers can open their files, and the old files are
        // deleted so a stale file can't satisfy an assertion.
        COVERFLOW.getParentFile().mkdirs();
        RSS.getParentFile().mkdirs();
        COVERFLOW.delete();
        RSS.delete();
        try (Connection base = new Conexion().conectarse()) {
            base.createStatement().executeUpdate("DELETE FROM empnoticias");
        }
    }

    /**
     * A null fecha stores a SQL NULL date; the failure test relies on this. Titles carry "ó" so
     * the checks also cover non-ASCII text.
     */
    private void insertar(int codigo, String fecha, int estado) throws SQLException {
        try (Connection base = new Conexion().conectarse();
             PreparedStatement comando = base.prepareStatement("INSERT INTO empnoticias (intnotcodigo,"
                     + " vchnottitulo, vchnotresumen, vchnotfoto, vchnotfotoformato1, datnotfecha,"
                     + " intestcodigo) VALUES (?, ?, ?, ?, ?, ?, ?)")) {
            comando.setInt(1, codigo);
            comando.setString(2, "Información " + codigo);
            comando.setString(3, "Resumen " + codigo);
            comando.setString(4, "foto" + codigo);
            comando.setString(5, "jpg");
            comando.setDate(6, fecha == null ? null : Date.valueOf(fecha));
            comando.setInt(7, estado);
            comando.executeUpdate();
        }
    }

    /**
     * Collects entry links in feed order, so one comparison checks both membership and ordering.
     */
    private static List<String> enlaces(SyndFeed feed) {
        List<String> enlaces = new ArrayList<>();
        for (Object entrada : feed.getEntries()) {
            enlaces.add(((SyndEntry) entrada).getLink());
        }
        return enlaces;
    }

    @Test
    public void coverflowHoldsFiveNewestActiveItemsThenRssIsRebuilt() throws Exception {
        for (int codigo = 1; codigo <= 6; codigo++) {
            // "0" + codigo makes a valid date only for days 1 to 9; here it gives 2026-12-01 to
            // 2026-12-06.
            insertar(codigo, "2026-12-0" + codigo, 1);
        }
        // Item 7 is the newest but has state 0. The expected links 6, 5, 4, 3, 2 show that it is
        // skipped, that the newest active item comes first, and that item 1 falls outside the
        // five.
        insertar(7, "2026-12-07", 0);

        new CrearXml().crearXmlNotcias();

        List noticias = new SAXBuilder().build(COVERFLOW).getRootElement().getChildren("news");
        List<String> enlaces = new ArrayList<>();
        for (Object noticia : noticias) {
            enlaces.add(((Element) noticia).getChildText("link"));
        }
        assertEquals(List.of("detalle_noticia.jsp?intnotcodigo=6", "detalle_noticia.jsp?intnotcodigo=5",
                "detalle_noticia.jsp?intnotcodigo=4", "detalle_noticia.jsp?intnotcodigo=3",
                "detalle_noticia.jsp?intnotcodigo=2"), enlaces);
        Element primera = (Element) noticias.get(0);
        // The image is the photo name, a dot and the format, while the path is a fixed host folder
        // kept apart from it.
        assertEquals("foto6.jpg", primera.getChildText("imagen"));
        assertEquals("Información 6", primera.getChildText("title"));
        assertEquals("Resumen 6", primera.getChildText("description"));
        assertEquals("2026-12-06", primera.getChildText("date"));
        assertEquals("media.portal.example/contenidos/fotosNoticias/", primera.getChildText("path"));
        // Only CrearXml ran, yet the RSS holds all six active items, so building the coverflow
        // also rebuilds the RSS, and the RSS is not limited to five.
        assertEquals(6, new SyndFeedInput().build(RSS).getEntries().size());
    }

    @Test
    public void rssHoldsActiveItemsNewestDateFirst() throws Exception {
        // Code order and date order differ here, so the expected order 1, 3, 2 shows the feed
        // sorts by date; item 4 is the newest but has state 0, and it is left out.
        insertar(1, "2026-12-03", 1);
        insertar(2, "2026-12-01", 1);
        insertar(3, "2026-12-02", 1);
        insertar(4, "2026-12-05", 0);

        new Rss().crearRssNoticias();

        SyndFeed feed = new SyndFeedInput().build(new XmlReader(RSS));
        assertEquals(List.of(DETALLE + 1, DETALLE + 3, DETALLE + 2), enlaces(feed));
        SyndEntry primera = (SyndEntry) feed.getEntries().get(0);
        assertEquals("Información 1", primera.getTitle());
        // The published date is midnight, in the default time zone, of the stored date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2026-12-03"), primera.getPublishedDate());
        // The description is the summary, two line breaks and an image whose file name gets
        // "Small" before the extension, so foto1 and jpg become foto1Small.jpg on the web host.
        assertEquals("Resumen 1<br /><br /><img border='0' src='"
                + "http://web.portal.example/contenidos/fotosNoticias/foto1Small.jpg' alt='' />",
                primera.getDescription().getValue());
    }

    @Test
    public void rssKeepsOnlyTheTwentyNewest() throws Exception {
        for (int codigo = 1; codigo <= 21; codigo++) {
            // %02d pads the day, so the dates run from 2026-11-01 to 2026-11-21 and sort by day.
            insertar(codigo, String.format("2026-11-%02d", codigo), 1);
        }

        new Rss().crearRssNoticias();

        List<String> enlaces = enlaces(new SyndFeedInput().build(RSS));
        // Twenty of the twenty-one items remain, running from 21 down to 2, so only the oldest,
        // item 1, is dropped.
        assertEquals(20, enlaces.size());
        assertEquals(DETALLE + 21, enlaces.get(0));
        assertEquals(DETALLE + 2, enlaces.get(19));
    }

    @Test
    public void rssFailureWhileReadingLeavesThePreviousFeed() throws Exception {
        // Writes a previous feed, then adds a row with a null date that is meant to break the
        // read. The unchanged file shows that the failure happens before the old feed is
        // overwritten.
        Files.writeString(RSS.toPath(), "anterior");
        insertar(1, "2026-12-01", 1);
        insertar(2, null, 1);

        new Rss().crearRssNoticias();

        assertEquals("anterior", Files.readString(RSS.toPath()));
    }
}
