/*
 * Event that takes no arguments; its value field is always 20.
 */
package com.telvalin.app.loc.a;

public class ShutdownEvent {

    public final int value;

    public ShutdownEvent(){
        value = 20;
    }
}
