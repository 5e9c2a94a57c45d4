/*
 * Runs the app from its launch screen to the login screen, and, when an account is given as a
 * system property, through login to the main screen. At each screen it prints every visible
 * non-empty text and saves a PNG of the window under target/screens, named after the activity
 * class. Server, waiting and the hand-off from one activity to the next come from AppTest.
 */
package com.zentatix.scxmwxlhphone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentatix.scxmwxlhphone.view.activity.LoginActivity;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the app as a user would (README, "Start the app"): the stand-in server is up, LaunchActivity
 * opens, and with -Daccount and -Dpassword the login screen logs in and the main screen opens.
 * Each screen's texts are printed and its picture is saved in target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws IOException {
        LoginActivity login = next(launch(), LoginActivity.class);
        show(login);
        String account = System.getProperty("account");
        if (account != null) {
            // The password defaults to an empty string, so a run that gives only an account still
            // submits the form.
            submitLogin(login, account, System.getProperty("password", ""));
            MainActivity main = next(login, MainActivity.class);
            // The main screen counts as ready once its tab bar exists and the first tab's text is
            // no longer exactly 全部; capturing before that would show an earlier state.
            waitUntil(() -> main.findViewById(R.id.tablayout) != null && !String.valueOf(
                    ((android.support.design.widget.TabLayout) main.findViewById(R.id.tablayout)).getTabAt(0).getText()).equals("全部"));
            show(main);
        }
    }

    private static void show(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==" + texts);
        // The bitmap takes the decor view's laid-out size, and with the native graphics mode set
        // on the class, draw paints real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named by the simple class name, so a later run overwrites the earlier
        // picture of the same screen.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts of its children
        // are left out even when they are marked visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        // Children are visited in order, so texts come out depth first in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
