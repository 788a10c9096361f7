/*
 * Static JDBC helper for a MySQL server. The static block loads the driver class when cMySQL is
 * first used. A failure there is only printed, and it surfaces only later, when connecting.
 * initialize must run before any query, because each call opens a new connection from the stored
 * url, user and password.
 */
package quamevel.lib.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class cMySQL {
    private static String _url;
    private static String _user;
    private static String _password;

    static {
        try {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            System.out.println("Where is your MySQL JDBC Driver?");
            e.printStackTrace();
        }
    }

    protected cMySQL() {}

    public static void initialize(String url, String user, String password) {
        _url = url;
        _user = user;
        _password = password;
    }

    /**
     * A new connection to the server given to initialize, for subclasses with calls of their own.
     */
    protected static Connection getConnection() throws SQLException {
        return DriverManager.getConnection(_url, _user, _password);
    }

    public interface iEvent {
        void onExecute(ResultSet resultSet);
    }

    /**
     * The connection and statement close when the try block ends, which also closes the result
     * set, so the callback must read it before it returns. SQL errors are printed and swallowed,
     * and the caller gets no signal.
     */
    public static void execute(String sql, iEvent event) {
        try (Connection connection = DriverManager.getConnection(_url, _user, _password);
             Statement statement = connection.createStatement()) {
            ResultSet resultSet = statement.executeQuery(sql);
            if (event != null)
                event.onExecute(resultSet);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void execute(String sql) {
        execute(sql, null);
    }

    /**
     * Each call starts its own thread, so the callback runs off the caller's thread and separate
     * calls may finish in any order.
     */
    public static void startExecute(final String sql, final iEvent event) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(sql, event);
            }
        }).start();
    }

    public static void startExecute(final String sql) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(sql, null);
            }
        }).start();
    }
}
