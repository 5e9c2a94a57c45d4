// Stand-in for the JPush Android SDK CustomMessage: a custom (pass-through) push message as handed to
// JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String title;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', message='" + message + "', title='" + title
                + "', extra='" + extra + "'}";
    }
}
