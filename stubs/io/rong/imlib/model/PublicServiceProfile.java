// Stand-in for the RongCloud IM SDK: a public service account (only passed through by the app).
package io.rong.imlib.model;

public class PublicServiceProfile {
}
