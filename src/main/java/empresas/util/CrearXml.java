/*
 * Regenerates the coverflow XML from the five newest active news rows, ordered by news code, and
 * writes it to a fixed file on the shared content mount. Each row becomes a news element with
 * image file name, title, summary, date, image folder and detail link. After the file is written
 * it rebuilds the RSS feed. Any exception propagates to the caller, and then the RSS step is not
 * reached.
 */
package empresas.util;

import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class CrearXml {

    public void crearXmlNotcias() throws Exception {
    

        String sql = "";
        Conexion objConexion=new Conexion();
        Connection conn = objConexion.conectarse();
        Statement stm = conn.createStatement();
        sql = "SELECT * FROM empnoticias where intestcodigo=1 order by intnotcodigo desc limit 5";
        ResultSet rst = stm.executeQuery(sql);
        Element root = new Element("coverflow");
        while (rst.next()) {
            Element news;
            Element imagen;
            Element title;
            Element description;
            Element date;
            Element path;
            Element link;
            news = new Element("news");
            // The file name joins the photo and its format with a dot, e.g. "abc" and "jpg" give
            // "abc.jpg".
            imagen = new Element("imagen").setText(rst.getString("vchnotfoto") + "." + rst.getString("vchnotfotoformato1"));
            title = new Element("title").setText(rst.getString("vchnottitulo"));
            description = new Element("description").setText(rst.getString("vchnotresumen"));
            date = new Element("date").setText(rst.getString("datnotfecha"));
            path = new Element("path").setText("media.portal.example/contenidos/fotosNoticias/");
            // The link is relative, so it resolves against the page that reads the XML.
            link = new Element("link").setText("detalle_noticia.jsp?intnotcodigo=" + rst.getString("intnotcodigo"));
            news.addContent(imagen);
            news.addContent(title);
            news.addContent(description);
            news.addContent(date);
            news.addContent(path);
            news.addContent(link);
            root.addContent(news);
        }
        rst.close();
        stm.close();
        conn.close();

        Document doc = new Document(root);
        // Pretty format indents the output; the content is the same either way.
        XMLOutputter out = new XMLOutputter(Format.getPrettyFormat());
        // The stream is closed by the try-with-resources even if output fails.
        try (FileOutputStream file = new FileOutputStream("/contenidos-nfs/contenidos_empresas/coverflow/albuminfo.xml")) {
            out.output(doc, file);
            file.flush();
        }
        System.out.println("Actualización de coverflow... OK");
        // Rss catches and prints its own errors, so a feed failure does not propagate out of this
        // method.
        new Rss().crearRssNoticias();
    }

}
