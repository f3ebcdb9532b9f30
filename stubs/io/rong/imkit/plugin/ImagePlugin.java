// Stand-in for the RongCloud IM kit: the image-sending plugin.
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
