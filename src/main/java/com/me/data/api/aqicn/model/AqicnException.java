package com.me.data.api.aqicn.model;

import c3.o_2;

/**
 * Checked exception that carries only a message and never a cause.
 */
public final class AqicnException extends Exception {

    public AqicnException(String message) {
        super(message);
        // Runs after super(), so the message is already stored when o_2.g is passed it.
        o_2.g(message, "message");
    }
}
