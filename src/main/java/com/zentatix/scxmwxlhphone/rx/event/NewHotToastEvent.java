/*
 * Has no fields, so an instance carries no data beyond its type.
 */
package com.zentatix.scxmwxlhphone.rx.event;

public class NewHotToastEvent {

    public NewHotToastEvent() {
    }
}
