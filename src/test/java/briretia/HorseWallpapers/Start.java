package briretia.HorseWallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import briretia.HorseWallpapers.activity.WallpaperViewActivity;

/**
 * Starts the app on Robolectric, its host here, as a launcher would: opens WallpaperViewActivity
 * with the "name" extra from -Dcategory, prints the title and the number of grid cells and writes
 * target/screen.png. Not a test: run only by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Does the device's part that Robolectric does not: creates the manifest's PicassoProvider. */
    public static WallpaperViewActivity open(String name) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperViewActivity.class)
                .putExtra("name", name);
        return Robolectric.buildActivity(WallpaperViewActivity.class, intent).setup().get();
    }

    /** Lets the main looper and the app's threads run until done, for at most about five seconds. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of a real 20 ms sleep give about five seconds; each round also moves the
        // paused main looper 100 ms, so posted and delayed work runs.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Asked once more so that a condition met in the last round still counts; false means the
        // time ran out.
        return done.getAsBoolean();
    }

    /** True once the grid has cells and each cell's image has been answered. */
    public static boolean filled(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A cell whose spinner is still visible has had no answer for its image yet.
            if (grid.getChildAt(i).findViewById(R.id.progressbarView).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        // An empty grid is never filled, so a category that never answers waits the whole limit.
        return grid.getChildCount() > 0;
    }

    @Test
    public void start() throws Exception {
        // Without -Dcategory the "name" extra is null.
        WallpaperViewActivity activity = open(System.getProperty("category"));
        RecyclerView grid = activity.findViewById(R.id.recyclerviewlove);
        // The result is ignored: after the limit the screen is drawn anyway, full or not.
        runUntil(() -> filled(grid));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // Picasso's fade-in
        System.out.println(activity.getSupportActionBar().getTitle() + ": " + grid.getAdapter().getItemCount() + " cells");
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Throws if no target folder exists under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
