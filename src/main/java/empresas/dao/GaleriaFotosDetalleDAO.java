/*
 * Reads the photo detail rows of one gallery from empgaleriafotosdetalle and maps each row onto a
 * GaleriaFotosDetalle. Each method gets its own connection from Conexion and keeps it, the
 * statement and the result set in the shared instance fields, so calls on one instance overwrite
 * each other's handles. The paged list and the count use the same filter (gallery code and
 * intestcodigo=1), so a caller can turn the count into a number of pages and then request pages by
 * index. A SQLException is printed and the method returns what it had so far: a partial or empty
 * list, or zero.
 */
package empresas.dao;

import empresas.entity.GaleriaFotosDetalle;
import empresas.util.Conexion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class GaleriaFotosDetalleDAO {

    /**
     * Handles from the latest call, reassigned by every method and not meant to be read between
     * calls.
     */
    Connection base;
    Statement operacion;
    ResultSet resultado;
    PreparedStatement comando;

    Conexion objConexion=new Conexion();
    
     /**
      * Page sizes; the paged query below uses the home size of 10.
      */
     public static final int CANTIDAD_REGISTROS_X_PAGINA_PANEL = 15;
    public static final int CANTIDAD_REGISTROS_X_PAGINA_HOME  = 10;      
    
    /**
     * Returns every detail row of the gallery in any state, in ascending detail-code order. The
     * code must parse as an int, or Integer.parseInt throws NumberFormatException, which is not
     * caught here because only SQLException is.
     */
    public ArrayList consultarImagen2(String intgalefotoscodigo) {

    base=objConexion.conectarse();
    ArrayList listGaleriaFotosDetalle = new ArrayList();   
    String query="SELECT * FROM empgaleriafotosdetalle WHERE intgalefotoscodigo=?"
                + " ORDER BY intgalefotosdetallecodigo" ;

        // The try-with-resources closes the connection on leaving the block even when the query
        // throws; the explicit closes at the end run only on the success path.
        try (Connection conexion = base) {
            comando = base.prepareStatement(query);
            comando.setInt(1, Integer.parseInt(intgalefotoscodigo));
            resultado = comando.executeQuery();

            while (resultado.next()) {
                GaleriaFotosDetalle ObjGaleriaFotosDetalle = new GaleriaFotosDetalle();
                // Column names must match the table exactly, or getInt/getString throw
                // SQLException and the list built so far is returned.
                ObjGaleriaFotosDetalle.setIntgalefotosdetallecodigo(resultado.getInt("intgalefotosdetallecodigo"));
                ObjGaleriaFotosDetalle.setIntgalefotoscodigo(resultado.getInt("intgalefotoscodigo"));                
                ObjGaleriaFotosDetalle.setVchgalefotosdetalletitulo(resultado.getString("vchgalefotosdetalletitulo"));
                ObjGaleriaFotosDetalle.setVchgalefotosdetallefoto(resultado.getString("vchgalefotosdetallefoto"));
                ObjGaleriaFotosDetalle.setVchgalefotosdetalleformatofoto(resultado.getString("vchgalefotosdetalleformatofoto"));
                ObjGaleriaFotosDetalle.setIntusecodigo(resultado.getInt("intusecodigo"));
                ObjGaleriaFotosDetalle.setDatusefecha(resultado.getString("datusefecha"));
                ObjGaleriaFotosDetalle.setIntestcodigo(resultado.getInt("intestcodigo"));                

                listGaleriaFotosDetalle.add(ObjGaleriaFotosDetalle);
            }
            resultado.close();
            comando.close();
            base.close();
        } catch (SQLException e) {
            System.out.println("Error: " + e);
        }
    return listGaleriaFotosDetalle;
    } 
         
    /**
     * Returns one page of active details, newest detail code first, where pagina is zero-based.
     */
    public ArrayList consultarImagenesGaleriaFotosDetallePaginado(
            String intgalefotoscodigo,String pagina) {
        
        int cantidad = CANTIDAD_REGISTROS_X_PAGINA_HOME;
        // Example: pagina "2" gives inicio 2 × 10 = 20, so LIMIT 10 OFFSET 20 returns the 21st to
        // 30th rows.
        int inicio = Integer.parseInt(pagina) * cantidad;
        base=objConexion.conectarse();        
        
        ArrayList listGaleriaFotosDetalle = new ArrayList();   
        String query = "SELECT * FROM empgaleriafotosdetalle"
                +" WHERE intgalefotoscodigo=? and intestcodigo=1"
                +" ORDER BY intgalefotosdetallecodigo desc"
                + " LIMIT ? OFFSET ?" ;

        try (Connection conexion = base) {                         
            comando = base.prepareStatement(query);

            comando.setInt(1, Integer.parseInt(intgalefotoscodigo));
            comando.setInt(2, cantidad);
            comando.setInt(3, inicio);

            resultado = comando.executeQuery();

            while (resultado.next()) {
                GaleriaFotosDetalle ObjGaleriaFotosDetalle = new GaleriaFotosDetalle();
                ObjGaleriaFotosDetalle.setIntgalefotosdetallecodigo(resultado.getInt("intgalefotosdetallecodigo"));
                ObjGaleriaFotosDetalle.setIntgalefotoscodigo(resultado.getInt("intgalefotoscodigo"));                
                ObjGaleriaFotosDetalle.setVchgalefotosdetalletitulo(resultado.getString("vchgalefotosdetalletitulo"));
                ObjGaleriaFotosDetalle.setVchgalefotosdetallefoto(resultado.getString("vchgalefotosdetallefoto"));
                ObjGaleriaFotosDetalle.setVchgalefotosdetalleformatofoto(resultado.getString("vchgalefotosdetalleformatofoto"));
                ObjGaleriaFotosDetalle.setIntusecodigo(resultado.getInt("intusecodigo"));
                ObjGaleriaFotosDetalle.setDatusefecha(resultado.getString("datusefecha"));
                ObjGaleriaFotosDetalle.setIntestcodigo(resultado.getInt("intestcodigo"));

                listGaleriaFotosDetalle.add(ObjGaleriaFotosDetalle);
            }

            resultado.close();
            comando.close();
            base.close();
            
        } catch (SQLException e) {
            System.out.println("Error: " + e);
        }
        
        return listGaleriaFotosDetalle;
    }         
    
    /**
     * Counts the active details of the gallery with the same WHERE clause as the paged query. With
     * 23 rows and 10 per page the caller has pages 0, 1 and 2.
     */
    public int consultarCantidadImagenesGaleriaFotosDetallePaginado(String intgalefotoscodigo) {

    base=objConexion.conectarse();            
    int rows = 0;
    String query = "SELECT count(*) as rows FROM empgaleriafotosdetalle"
                +" WHERE intgalefotoscodigo=? and intestcodigo=1";

        try (Connection conexion = base) {            
            comando = base.prepareStatement(query);
            comando.setInt(1, Integer.parseInt(intgalefotoscodigo));
            
            resultado = comando.executeQuery();

            // count(*) yields exactly one row, so a single next() is enough; rows stays 0 if the
            // query fails.
            if (resultado.next()) {
                rows = resultado.getInt("rows");
            }

            resultado.close();
            comando.close();
            base.close();
              
        } catch (SQLException e) {
            System.out.println("Error: " + e);
        }
        return rows;
    } 
   
}
