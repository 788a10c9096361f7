/*
 * Runs SQL against a MySQL server over JDBC on an AsyncTask background thread, using a URL, user
 * and password stored once by initialize. execute runs a statement and discards any result.
 * executeQuery hands the ResultSet to the listener on the background thread while the connection
 * is still open, then calls onPostExecute on the main thread. Each call opens and closes its own
 * connection.
 */
package quamevel.lib.general;

import android.os.AsyncTask;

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
            // Loading the driver class registers it with DriverManager; if the class is missing,
            // only a message is printed and later connections fail.
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            System.out.println("Where is your MySQL JDBC Driver?");
            e.printStackTrace();
        }
    }

    private cMySQL() {
    }

    public static void initialize(String url, String user, String password) {
        cMySQL._url = url;
        cMySQL._user = user;
        cMySQL._password = password;
    }

    public static void execute(final String sql) {
        _cAsyncTask._doInBackgroundListener background = new _cAsyncTask._doInBackgroundListener() {
            @Override
            public void doInBackground(_cAsyncTask task) {
                cMySQL._execute(sql);
            }
        };
        _cAsyncTask task = new _cAsyncTask(background);
        // A new task is built for every call, because an AsyncTask instance can be executed only
        // once.
        task.execute();
    }

    private static void _execute(String sql) {
        // Try-with-resources closes the statement and then the connection even on error; an
        // SQLException is only printed, and no listener hears of it.
        try (Connection conn = DriverManager.getConnection(_url, _user, _password);
             Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void executeQuery(final String sql, onPostExecuteListener i) {
        _cAsyncTask._doInBackgroundListener background = new _cAsyncTask._doInBackgroundListener() {
            @Override
            public void doInBackground(_cAsyncTask task) {
                cMySQL._executeQuery(task, sql);
            }
        };
        _cAsyncTask task = new _cAsyncTask(background, i);
        task.execute();
    }

    private static void _executeQuery(_cAsyncTask task, String sql) {
        try (Connection conn = DriverManager.getConnection(_url, _user, _password);
             Statement stmt = conn.createStatement()) {
            ResultSet result = stmt.executeQuery(sql);
            // The ResultSet closes together with its statement when this block ends, so the
            // listener must read every row before onExecuteQuery returns.
            task._onExecuteQuery(result);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static String getVersion() {
        return "cMySQL version: 0.0.1.1 of the 2017.07.04";
    }

    /**
     * All three type parameters are Void; the work is done by the listener rather than through
     * parameters or a return value.
     */
    private static class _cAsyncTask extends AsyncTask<Void, Void, Void> {

        private _doInBackgroundListener _iBackground;
        private onPostExecuteListener _iPostExecute;

        private _cAsyncTask(_doInBackgroundListener i) {
            _iBackground = i;
        }

        private _cAsyncTask(_doInBackgroundListener iBackground, onPostExecuteListener iPostExecute) {
            _iBackground = iBackground;
            _iPostExecute = iPostExecute;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Passes itself so that _executeQuery can reach _onExecuteQuery on this task.
            _iBackground.doInBackground(this);
            return null;
        }

        @Override
        protected void onPostExecute( final Void voids ) {
            super.onPostExecute(voids);
            // execute uses the one-argument constructor, so no post-execute listener exists and
            // the null check is needed.
            if(_iPostExecute != null)
                _iPostExecute.onPostExecute();
        }

        private void _onExecuteQuery(ResultSet result){
            if(_iPostExecute != null)
                _iPostExecute.onExecuteQuery(result);
        }

        private interface _doInBackgroundListener{
            void doInBackground(_cAsyncTask task);
        }

    }

    public interface onPostExecuteListener{
        void onExecuteQuery(ResultSet result);

        void onPostExecute();
    }

}
