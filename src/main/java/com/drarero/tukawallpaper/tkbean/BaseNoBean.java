/*
 * Holds a response's numeric code, message text and an untyped result payload.
 */
package com.drarero.tukawallpaper.tkbean;

public class BaseNoBean {

    public int code;
    public String message;
    public Object result;

}
