/*
 * Builds a call to the add_feed stored procedure from a user id and feedback text, and hands it to
 * cMySQL.startExecute, with or without an event callback.
 */
package quamevel.lib;

import quamevel.lib.sql.cMySQL;

public class cFeedback {

    public static void send(int id_user,String text){
        cMySQL.startExecute(_getSqlQuery(id_user,text));
    }
    public static void send(int id_user,String text,cMySQL.iEvent event){
        cMySQL.startExecute(_getSqlQuery(id_user,text),event);
    }

    private static String _getSqlQuery(int id_user,String text){
        // The id is written as a bare number and the text inside double quotes; for example, id 7
        // and text say "hi" give call add_feed(7,"say \"hi\"").
        return "call add_feed("+id_user+",\""+_escape(text)+"\")";
    }

    // Escapes backslashes and double quotes so the text stays inside the string literal
    private static String _escape(String text){
        if(text == null) return null;
        // Backslashes are doubled before quotes are escaped, so the backslashes added in front of
        // quotes are not doubled a second time.
        return text.replace("\\","\\\\").replace("\"","\\\"");
    }

    public static String getVersion(){
        return "cFeedback version: 0.0.0.1 of the 2017.07.22";
    }

}
