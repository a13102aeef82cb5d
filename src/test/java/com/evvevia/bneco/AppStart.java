package com.evvevia.bneco;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evvevia.bneco.app.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: MainActivity, the launcher, against the backend stand-in on its seed data.
 * Prints the texts on the screen and writes it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // A location already set for the run is kept; otherwise the location stub gets this one.
        System.setProperty("stub.location", System.getProperty("stub.location", "23.1291,113.2644,广州市"));
        MainActivity activity = start(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        // More than 20 texts is taken as the sign that the screen has loaded.
        waitFor(() -> texts(root).size() > 20);
        System.out.println(String.join("\n", texts(root)));
        // Measuring and laying out at exactly 480 by 800 makes the view match the bitmap drawn
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
