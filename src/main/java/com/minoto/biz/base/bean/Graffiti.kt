/*
 * Bundles one graffiti placement with an Int canvas width and height.
 */
package com.minoto.biz.base.bean

data class Graffiti(val graffitiInfo: GraffitiInfo, val canvasWidth: Int, val canvasHeight: Int)
