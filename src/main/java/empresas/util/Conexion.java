package empresas.util;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

/**
 * Opens connections to the portal's PostgreSQL database with the url, usuario and clave of the
 * settings file conexion.properties on the class path. The caller closes the connection.
 */
public class Conexion {

    /**
     * Returns an open connection, or null after printing the error when the settings can't be
     * read or the database refuses it.
     */
    public Connection conectarse() {
        Connection base = null;
        try (InputStream entrada = Conexion.class.getResourceAsStream("/conexion.properties")) {
            Properties datos = new Properties();
            datos.load(entrada);
            base = DriverManager.getConnection(datos.getProperty("url"),
                    datos.getProperty("usuario"), datos.getProperty("clave"));
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
        return base;
    }
}
