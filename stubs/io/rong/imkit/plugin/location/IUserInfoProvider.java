// Stand-in for the RongCloud IM kit: user lookup for location sharing.
package io.rong.imkit.plugin.location;

public interface IUserInfoProvider {
}
