/*
 * Empty public class whose only member is a no-argument constructor that does nothing.
 */
package com.drarero.tukawallpaper;

public class DataBindingInfo {

    public DataBindingInfo() {

    }
}
