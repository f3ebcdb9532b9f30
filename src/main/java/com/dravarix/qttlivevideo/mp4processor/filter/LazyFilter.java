/*
 * Supplies the simplest fragment shader for BaseFilter: it samples uTexture at vTexCoord and
 * writes the colour unchanged, so a draw copies the input into the filter's own texture.
 */
package com.dravarix.qttlivevideo.mp4processor.filter;

/**
 * Pass-through filter: copies the input texture unchanged.
 */
public class LazyFilter extends BaseFilter {
    @Override
    protected String fragmentShader() {
        return "precision mediump float;\n"
                + "varying vec2 vTexCoord;\n"
                + "uniform sampler2D uTexture;\n"
                + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }\n";
    }
}
