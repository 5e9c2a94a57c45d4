/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.zentatix.scxmwxlhphone.receiver;

public class MessageReceiver {

}
