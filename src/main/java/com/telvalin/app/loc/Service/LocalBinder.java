package com.telvalin.app.loc.Service;

import android.os.Binder;

/**
 * Binder that gives clients access to the PlayerService.
 */
public class LocalBinder extends Binder {

    /**
     * Holds the service itself, so clients in the same process call it directly.
     */
    final PlayerService service;

    public LocalBinder(PlayerService service){
        super();
        this.service = service;
    }
    public PlayerService getService() {
        // Return the service so clients can call its public methods
        return service;
    }
}
