// Stand-in for the JPush Android SDK TagAliasCallback: the result of JPushInterface.setAlias
// (code 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
