package com.me.data.api.aqicn.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked exception that carries only a message and never a cause.
 */
public final class AqicnException extends Exception {

    public AqicnException(String message) {
        super(message);
        // Runs after super(), so the message is already stored when it is checked for null.
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
