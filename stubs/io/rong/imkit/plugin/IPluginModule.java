// Stand-in for the RongCloud IM kit: one input-bar plugin.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
