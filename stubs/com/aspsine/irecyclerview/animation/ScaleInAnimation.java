// Stand-in for IRecyclerView: a scale-in item animation type; the app only declares a field of it.
package com.aspsine.irecyclerview.animation;

public class ScaleInAnimation {
}
