// Stand-in for the RongCloud IM SDK: customer-service visitor info (only passed through by the app).
package io.rong.imlib.model;

public class CSCustomServiceInfo {
}
