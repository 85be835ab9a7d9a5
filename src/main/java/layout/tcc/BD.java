/*
 * Opens and closes one JDBC connection kept in the field con, which callers such as the tests use
 * directly once getconexao has returned true. Each getconexao call reads the bd.url, bd.usuario
 * and bd.senha properties again, so a property changed between calls applies to the next
 * connection.
 */
package layout.tcc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection to the clinic's MariaDB database, set by the system properties bd.url, bd.usuario
 * and bd.senha.
 */
public class BD {

    /**
     * Null until a getconexao call succeeds, so callers must check that call's result before using
     * it.
     */
    Connection con;

    public boolean getconexao() {
        String url = System.getProperty("bd.url", "jdbc:mariadb://localhost:3306/tcc");
        String usuario = System.getProperty("bd.usuario", "root");
        String senha = System.getProperty("bd.senha", "");
        try {
            con = DriverManager.getConnection(url, usuario, senha);
            return true;
        } catch (SQLException erro) {
            System.out.println(erro.toString());
            return false;
        }
    }

    public void fechar() {
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException erro) {
            System.out.println(erro.toString());
        }
    }
}
