/*
 * Resolves a string resource into text when the event is built and pairs it with Toast.LENGTH_LONG
 * for whichever code displays it.
 */
package com.telvalin.app.loc.a;

import android.content.Context;
import android.widget.Toast;

public class ToastEvent {

    public final String message;
    public final int duration;

    public ToastEvent(Context context, int messageId){
        message = context.getResources().getString(messageId);
        duration = Toast.LENGTH_LONG;
    }
}
