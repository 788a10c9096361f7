/*
 * Loads a raw Android resource as text one line at a time and re-joins the lines with CRLF
 * endings. A read or lookup failure is printed, and the method returns the text read so far, which
 * is empty if the resource is missing.
 */
package quamevel.lib.opengl;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class FileUtils {
    public static String readTextFromRaw(Context context, int resourceId)
    {
        StringBuilder body = new StringBuilder();
        BufferedReader bufferedReader = null;

        try
        {
            try
            {
                InputStream inputStream = context.getResources().openRawResource(resourceId);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String nextLine;

                // readLine strips \n, \r or \r\n, so every line, including the last, ends in \r\n.
                // For example, a\nb comes back as a\r\nb\r\n.
                while ((nextLine = bufferedReader.readLine()) != null)
                {
                    body.append(nextLine);
                    body.append("\r\n");
                }
            }
            finally
            {
                // Null when openRawResource threw, because nothing was opened yet.
                if (bufferedReader != null)
                {
                    bufferedReader.close();
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Resources.NotFoundException nfe)
        {
            nfe.printStackTrace();
        }

        return body.toString();
    }

    //Версия
    public static String getVersion(){
        return "FileUtils version: 0.0.1.1 of the 2017.07.04";
    }
}
