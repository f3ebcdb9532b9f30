// Stand-in for the OPPO push SDK: result of a push command.
package com.coloros.mcssdk.mode;

public class CommandMessage {
}
