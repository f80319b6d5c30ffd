/*
 * Launches the app's launcher screen against the stub server, prints its class and texts, then
 * lays it out at a fixed 1080 by 1920 pixels and saves a PNG of it. Because of
 * @GraphicsMode(NATIVE), the drawn bitmap holds real pixels.
 */
package com.zalvolin.cdh.qianbeile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): the stand-in backend, the launcher activity as a new user sees it, its texts
 * printed and its screenshot saved as target/start-screen.png. Run on its own with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        System.out.println("Stand-in backend at " + server.host());
        Activity activity = launch();
        settle();
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows: " + visibleTexts(activity));
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out with exact sizes here makes the drawing independent of
        // Robolectric's default display size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file goes into the target folder of the working directory,
        // and that folder has to exist.
        FileOutputStream out = new FileOutputStream("target/start-screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/start-screen.png");
    }
}
