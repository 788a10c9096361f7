/*
 * Static helpers for activity navigation, number rounding, time formatting and immersive
 * full-screen mode.
 */
package quamevel.lib.general;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class cUtil {

    public static void GotoLayout(Activity a, Class c){
        a.startActivity(new Intent(a, c));
        // Finishing the current activity after starting the next one means Back does not return to
        // it.
        a.finish();
    }

    public static float RoundBit2(float value){
        // Rounds to two decimals; for example, 3.14159 becomes 314.159, rounds to 314 and returns
        // 3.14.
        return Math.round(value*100) / 100f;
    }

    public static void GotoUri(Activity a, String uri){
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static String IntToTime(int time){
        // Takes a count of seconds and always includes the hours field.
        return IntToTime(time,true);
    }

    public static String IntToTime(int time, boolean showHours){
        String text = "";
        // For example, 3725 seconds gives hours 1, minutes 2 and seconds 5, writes 01:, then
        // reduces time to 125, for 01:02:05.
        if(showHours){
            int hours = time / (60 * 60);
            int minutes = (time - (hours * 60 * 60)) / 60;
            int seconds = time - (hours * 60 * 60) - (minutes * 60);
            text += String.format("%02d:",hours);
            time = minutes * 60 + seconds;
        }
        // Without hours, the minutes can exceed 59; for example, 3725 formats as 62:05.
        int minutes = time / 60;
        int seconds = time - (minutes * 60);
        return text + String.format("%02d:%02d",minutes,seconds);
    }

    @Deprecated
    public static String intToTime(long time){
        return toTime(time);
    }

    public static String toTime(long time){
        // Takes milliseconds; for example, 3723456 gives 456 ms, 3723 s, 1 hour and a remainder of
        // 123 s, formatted as 01:02:03.456.
        int milliseconds = (int) (time % 1000L);
        int seconds = (int) (time / 1000L);
        int hours = seconds / 3600;
        long rest = seconds % 3600;
        return String.format("%02d:%02d:%02d.%03d", hours, rest / 60L, rest % 60L, milliseconds);
    }

    public static void hideActions(Activity a){
        try{
            // Below Jelly Bean, including Honeycomb itself, nothing is changed.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                Window window = a.getWindow();
                View v = window.getDecorView();
                // From KitKat, IMMERSIVE_STICKY lets a swipe show the bars briefly before they
                // hide again; Jelly Bean to KitKat uses the same flags without it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }catch (RuntimeException e){}
    }

    public static String getVersion(){
        return "cUtil version: 0.0.1.3 of the 2017.07.22";
    }

}
