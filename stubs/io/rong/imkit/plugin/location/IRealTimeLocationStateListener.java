// Stand-in for the RongCloud IM kit: listener for location-sharing participants.
package io.rong.imkit.plugin.location;

public interface IRealTimeLocationStateListener {
}
