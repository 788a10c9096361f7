/*
 * Keeps a local SQLite news table in step with a remote MySQL source and reads it back. update
 * calls the remote procedure get_news with the latest local created value, then writes each
 * returned row into SQLite, replacing any row with the same id. get_news walks the stored rows
 * oldest first through an iNews callback. initialize must have created the table before either of
 * them runs.
 */
package quamevel.lib.news;

import android.database.Cursor;

import java.sql.ResultSet;
import java.sql.SQLException;

import quamevel.lib.sql.cMySQL;
import quamevel.lib.sql.cSQLite;

public class cNews {

    private cNews(){}

    /**
     * Веб обновление таблицы новостей
     */
    public static void update(){
        // Runs on a remote result whose columns are taken in the order id, name, description,
        // created, matching the insert below.
        cMySQL.iEvent event = new cMySQL.iEvent() {
            @Override
            public void onExecute(ResultSet result) {
                try {
                    while(result.next()){
                        // Deleting by id first turns the insert into a replace, so a row fetched
                        // again is not stored twice.
                        String query = "delete from news where id = " + _literal(result.getString(1));
                        cSQLite.executeQuery(query);
                        query = "insert into news(id, name, description, created) values(" +
                                _literal(result.getString(1)) + ",\"" + _escape(result.getString(2)) + "\",\"" +
                                _escape(result.getString(3)) + "\"," + _literal(result.getString(4)) + ")";
                        cSQLite.executeQuery(query);
                    }
                } catch (SQLException e) {
                    // A failing row read ends the loop, and rows already written stay.
                    e.printStackTrace();
                }
            }
        };
        // The argument is the largest local created value, or 0 while the query finds no row.
        cMySQL.startExecute("call get_news(" + _getTime() + ")", event);
    }

    /**
     * Экранирование двойных кавычек для строкового литерала SQL
     */
    private static String _escape(String value){
        // Doubles each double quote so the value fits inside the double-quoted literal built in
        // update. For example, a"b becomes a""b.
        return value == null ? null : value.replace("\"", "\"\"");
    }

    /**
     * Строковый литерал SQL в одинарных кавычках (null остаётся NULL)
     */
    private static String _literal(String value){
        // For example, it's becomes 'it''s'. A null value becomes the bare keyword null with no
        // quotes, so it is stored as SQL NULL.
        return value == null ? "null" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Временная последняя метка таблицы новостей
     */
    private static long _getTime(){
        cSQLite db = cSQLite.connect();
        // Stays 0 when the query yields no row.
        long lastTime = 0;
        Cursor result =  db.execute("select max(created) from news");
        if(result.moveToFirst()){
            lastTime = result.getLong(0);
        }
        result.close();
        db.close();
        return lastTime;
    }

    /**
     * Инициализация таблицы новостей
     */
    public static void initialize(){
        // Running it again leaves an existing table and its rows as they are.
        cSQLite.executeQuery("create table if not exists news(id integer, name varchar(30), description varchar(300), created long)");
    }

    /**
     * Отобразить все новости
     */
    public static void get_news(iNews callback){
        cSQLite db = cSQLite.connect();
        Cursor cursor = db.execute("select id, name, description, created from news order by created");
        boolean result = true;
        if(cursor.moveToFirst()) {
            do{
                // A false from onNext stops the walk early and is reported as false to
                // onCompleted. An empty table reports true.
                if(!callback.onNext(cursor)){
                    result = false;
                    break;
                }
            }while(cursor.moveToNext());
        }
        // The cursor and connection are closed before onCompleted, so the callback may read the
        // cursor only inside onNext.
        cursor.close();
        db.close();
        callback.onCompleted(result);
    }

    //Версия
    public static String getVersion(){
        return "cNews version: 0.0.1.4 of the 2017.07.22";
    }
}
