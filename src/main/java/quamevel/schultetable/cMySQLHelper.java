package quamevel.schultetable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import quamevel.lib.sql.cMySQL;

/**
 * The game's calls to the server, their values bound as parameters.
 */
public class cMySQLHelper extends cMySQL {

    private cMySQLHelper() {}

    /**
     * Signs up a nickname. The event reads the new user's id in the first column.
     */
    public static void addUser(String nickname, iEvent event) {
        _startExecute("call add_user(?)", event, nickname);
    }

    public static void addGame(int id_user, int game_option, long duration, int errors) {
        _startExecute("call add_game(?, ?, ?, ?)", null, id_user, game_option, duration, errors);
    }

    /**
     * Runs the call on a new thread, as cMySQL.startExecute does, with the values bound in order.
     */
    private static void _startExecute(final String sql, final iEvent event, final Object... values) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Connection connection = getConnection();
                     PreparedStatement statement = connection.prepareStatement(sql)) {
                    for (int i = 0; i < values.length; i++)
                        statement.setObject(i + 1, values[i]);
                    ResultSet resultSet = statement.executeQuery();
                    if (event != null)
                        event.onExecute(resultSet);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
