// Stand-in for the Getui push SDK: result of a push command.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
