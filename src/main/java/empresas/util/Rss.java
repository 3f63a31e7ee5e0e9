/*
 * Builds an RSS 2.0 feed with the syndication library from the 20 active news rows with the latest
 * datnotfecha and writes it as UTF-8 to a fixed file. Each entry carries the title, a detail link,
 * the publication date and a plain-text description made of the summary plus an image tag. Any
 * exception is caught and printed, so no feed file is written when a step fails. The finally block
 * closes the connection on every path.
 */
package empresas.util;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.io.SyndFeedOutput;

import java.io.FileWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Rss {

    Conexion objConexion=new Conexion();
    Connection base;
    PreparedStatement comando;
    ResultSet resultado;
    
    public void crearRssNoticias() {   
        
        String rutaRss="/contenidos-nfs/contenidos_empresas/rss/rssNoticias.xml";
        // parse reads only the leading yyyy-MM-dd part, so a value like "2020-05-01 10:00" still
        // parses. A value that does not start that way throws ParseException, which aborts the
        // whole feed.
        DateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd");
        
        try{
            
            SyndFeed feed = new SyndFeedImpl();
                              
            feed.setEncoding("utf-8");
            feed.setFeedType("rss_2.0");      
            feed.setTitle("Noticias del Portal Callao Empresas");
            feed.setLink("http://web.portal.example/WebEmpresas/listado_noticias.jsp"); 
            feed.setDescription("Estas son las  Noticias del Portal Callao Empresas");
            
            List entries = new ArrayList();            
            SyndEntry entry;
            SyndContent description;
          
            // Ordered by publication date, unlike the coverflow, which orders by news code.
            String query="select * from empnoticias where intestcodigo=1 order by datnotFecha desc limit(20) offset 0;" ;
            
            base=objConexion.conectarse();
            
            comando=base.prepareStatement(query);
            resultado=comando.executeQuery();
            
            while(resultado.next()){
                               
                entry = new SyndEntryImpl();
                entry.setTitle(resultado.getString("vchnottitulo"));   //Titulo
                entry.setLink("http://web.portal.example/WebEmpresas/detalle_noticia.jsp?intnotcodigo="+resultado.getInt("intnotcodigo")); //Link al detalle de la noticia
                entry.setPublishedDate(dateParser.parse(resultado.getString("datnotfecha")));
                
                description = new SyndContentImpl();
                description.setType("text/plain");
                // The image points at the small variant: photo "abc" with format "jpg" gives
                // "abcSmall.jpg".
                description.setValue(resultado.getString("vchnotresumen") +               
                        "<br /><br /><img border='0' src='"+
                        "http://web.portal.example/contenidos/fotosNoticias/" +                         
                        resultado.getString("vchnotfoto")+
                        "Small"+"."+resultado.getString("vchnotfotoformato1")+ "' alt='' />");                                                    
                
                entry.setDescription(description);                
                entries.add(entry);                                   
            }
            resultado.close();
            comando.close();
            base.close();
                        
            
            // Entries are kept in query order, newest date first.
            feed.setEntries(entries);
            
            // The writer encodes as UTF-8 to match the encoding declared on the feed, and the
            // try-with-resources closes it.
            try (Writer writer = new FileWriter(rutaRss, StandardCharsets.UTF_8)) {
                SyndFeedOutput output = new SyndFeedOutput();
                output.output(feed,writer);
            }
            
            System.out.println("Actualización RSS... OK");
            
          } catch (Exception ex) {
              System.out.println("ERROR: "+ex.getMessage());
          } finally {
              // This covers error paths that skip the close above. On success the connection is
              // already closed, and closing it again is a no-op under JDBC; the empty catch keeps
              // a close failure from hiding the printed error.
              try { if (base != null) base.close(); } catch (Exception ex) { }
          }                        
    }

}
