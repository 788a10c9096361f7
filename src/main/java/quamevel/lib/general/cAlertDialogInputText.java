/*
 * Builds an AlertDialog holding one text field, prefilled and fully selected. When Ok is pressed,
 * it passes the entered text and the cObjectBound it was made for to an onResultListener. Every
 * constructor funnels into _constructor, which assembles the builder; setTitle can change the
 * title before show displays it. Both buttons restore full-screen mode through cUtil.hideActions,
 * and Cancel sends no result.
 */
package quamevel.lib.general;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import quamevel.lib.opengl.cObjectBound;

public class cAlertDialogInputText {

    /**
     * Not read here, only handed back to the listener so it can tell which object the text belongs
     * to.
     */
    private cObjectBound _parent;
    private EditText _input;
    private AlertDialog.Builder _alert;
    private Activity _activity;
    private onResultListener _i;

    public cAlertDialogInputText(Activity activity, cObjectBound parent, String title, String message, onResultListener i) {
        // Without a default value the field starts empty.
        _constructor(activity,parent,title,message,"",i);
    }

    public cAlertDialogInputText(Context context, cObjectBound parent, String title, String message, onResultListener i) {
        // The Context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        _constructor((Activity)context,parent,title,message,"",i);
    }

    public cAlertDialogInputText(Activity activity, cObjectBound parent, String title, String message,String default_value, onResultListener i) {
        _constructor(activity,parent,title,message,default_value,i);
    }

    public cAlertDialogInputText(Context context, cObjectBound parent, String title, String message,String default_value, onResultListener i) {
        _constructor((Activity)context,parent,title,message,default_value,i);
    }

    private void _constructor(Activity activity, cObjectBound parent, String title, String message,String default_value, onResultListener i) {
        _activity = activity;
        _parent = parent;
        _i = i;
        _alert = new AlertDialog.Builder(activity);
        _alert.setTitle(title);
        _alert.setMessage(message);
        // Set an EditText view to get user input
        _input = new EditText(activity);
        _input.setText(default_value);
        // Selecting the whole default text lets the first keystroke replace it.
        _input.selectAll();
        _alert.setView(_input);
        _alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Hides the system bars before delivering the text, so the listener runs with
                // full-screen mode already restored.
                cUtil.hideActions(_activity);
                _i.onResult(_parent,_input.getText().toString());
            }
        });
        _alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                cUtil.hideActions(_activity);
            }
        });
    }

    public void setTitle(String title){
        // Changes only the builder, so it affects a dialog created by a later show, not one
        // already on screen.
        _alert.setTitle(title);
    }

    public void show(){
        _alert.show();
    }

    public static String getVersion(){
        return "cAlertDialogInputText version: 0.0.1.1 of the 2017.07.04";
    }

    public interface onResultListener{
        void onResult(cObjectBound parent,String result);
    }

}
