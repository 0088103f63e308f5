/*
 * Mutable width and height pair; the no-argument constructor leaves both zero.
 */
package com.obraren.tool.utils;

public class Size2 {


    public Size2() {
    }


    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width;
    public int height;

}
