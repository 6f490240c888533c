// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushCommandMessage): the answer to a command such as register.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
    private String command;

    public MiPushCommandMessage(String command) {
        this.command = command;
    }

    public String getCommand() {
        return command;
    }
}
