/*
 * Drives WallpaperViewActivity on Robolectric: each test writes a JSON database into a temporary
 * file, points the "firebase.database" property at it and opens the screen through Start.open,
 * whose query answer is posted to the main looper. Start.runUntil then lets the looper and
 * Picasso's threads run until the grid is filled or a view changes. The checks cover which
 * category's images appear and in what order, unreadable input, an answer arriving after
 * destruction, pull to refresh, the navigation button, taps and failed loads.
 */
package briretia.HorseWallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import briretia.HorseWallpapers.R;
import briretia.HorseWallpapers.Start;

/**
 * Native graphics keeps real pixels in bitmaps, which is what pixel() reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperViewActivityTest {
    /**
     * Gives each test fresh files that are removed when it ends, so images and databases never
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes a one-colour PNG and gives its file:// address. */
    private String image(int color) throws IOException {
        File file = folder.newFile();
        // Four by four is enough, since pixel() reads only the centre.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** Opens the grid on a database file that holds the given JSON (Gson reads single quotes). */
    private WallpaperViewActivity open(String name, String database) throws IOException {
        File file = folder.newFile();
        Files.writeString(file.toPath(), database);
        // DatabaseReference reads this property at every query, so it must be set before
        // Start.open to decide what this screen sees.
        System.setProperty("firebase.database", file.getPath());
        return Start.open(name);
    }

    private static int pixel(ImageView view) {
        // The cast holds only once Picasso has set a decoded bitmap; for the 4 by 4 images the
        // centre is pixel (2, 2).
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static ImageView cell(RecyclerView grid, int position) {
        // Null for a position not laid out yet, so call this only after the grid is filled.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.Imageviewcustom);
    }

    @Test
    public void showsTheCategorysImagesLastFirst() throws Exception {
        String red = image(Color.RED), blue = image(Color.BLUE);
        // Foals comes first and must be skipped: only the entry whose name matches the extra
        // counts.
        WallpaperViewActivity activity = open("Horses", "{Category: [{name: 'Foals', image: ['" + image(Color.GREEN)
                + "']}, {name: 'Horses', image: ['" + red + "', '" + blue + "']}]}");
        RecyclerView grid = activity.findViewById(R.id.recyclerviewlove);
        assertTrue(Start.runUntil(() -> Start.filled(grid)));
        assertEquals("Horses", activity.getSupportActionBar().getTitle());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_circle_love).getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
        // The last listed image, blue, takes position 0 and the first, red, position 1.
        assertEquals(Color.BLUE, pixel(cell(grid, 0)));
        assertEquals(Color.RED, pixel(cell(grid, 1)));
    }

    @Test
    public void unknownNameOrUnreadableDatabaseShowsNoImages() throws Exception {
        RecyclerView grid = open("Zebras", "{Category: [{name: 'Horses', image: ['x']}]}")
                .findViewById(R.id.recyclerviewlove);
        // No entry is named Zebras, so the count must stay zero for the whole five seconds
        // runUntil waits, making it return false.
        assertFalse(Start.runUntil(() -> grid.getAdapter().getItemCount() > 0));

        // Reading the missing file throws inside DatabaseReference, which then posts onCancelled;
        // the spinner must still end up hidden.
        System.setProperty("firebase.database", folder.getRoot() + "/missing.json");
        View progress = Start.open("Horses").findViewById(R.id.progress_circle_love);
        assertTrue(Start.runUntil(() -> progress.getVisibility() == View.INVISIBLE));
    }

    @Test
    public void answerAfterTheScreenIsGoneIsIgnored() throws Exception {
        System.setProperty("firebase.database", "stubs/database.json");
        List<Runnable> tasks = new ArrayList<>();
        // Work handed to AsyncTask is queued in tasks instead of run, so it can be released only
        // after destroy.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        ActivityController<WallpaperViewActivity> screen = Robolectric.buildActivity(WallpaperViewActivity.class);
        screen.setup().destroy();
        // The queued work now runs against an activity that is already destroyed.
        tasks.forEach(Runnable::run);
        WeakReference<WallpaperViewActivity> gone = new WeakReference<>(screen.get());
        screen = null;
        // The loop ends only once nothing strongly holds the activity, so whatever the queued work
        // left waiting must not keep it alive.
        while (gone.get() != null) {
            System.gc();
        }
        // Delivers any answer posted to the main looper after the activity is gone; the test
        // passes if that raises nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullToRefreshHidesTheGridForTwoSeconds() throws Exception {
        WallpaperViewActivity activity = open("Horses", "{}");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refeshwallview);
        View grid = activity.findViewById(R.id.recyclerviewlove);
        long start = System.currentTimeMillis();
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertEquals(View.INVISIBLE, grid.getVisibility());
        assertTrue(Start.runUntil(() -> grid.getVisibility() == View.VISIBLE));
        // The grid must have stayed hidden for at least 2000 ms of real time, and the spinner must
        // be stopped afterwards.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void navigationButtonClosesTheScreen() throws Exception {
        WallpaperViewActivity activity = open("Horses", "{}");
        ((View) ReflectionHelpers.getField(activity.findViewById(R.id.toolbar), "mNavButtonView")).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensTheCellsOwnImage() throws Exception {
        String red = image(Color.RED);
        WallpaperViewActivity activity = open("Horses", "{Category: [{name: 'Horses', image: ['" + red + "', '"
                + image(Color.BLUE) + "']}]}");
        RecyclerView grid = activity.findViewById(R.id.recyclerviewlove);
        assertTrue(Start.runUntil(() -> Start.filled(grid)));
        // Position 1 holds red, the first listed image, because the grid shows the list last
        // first.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(red, intent.getStringExtra("images"));
        // Starts ViewActivity with the very intent the tap produced, to check that the extra's
        // address loads.
        ImageView image = Robolectric.buildActivity(ViewActivity.class, intent).setup().get().findViewById(R.id.image);
        assertTrue(Start.runUntil(() -> pixel(image) == Color.RED));
    }

    @Test
    public void cellThatCannotLoadShowsThePlaceholder() throws Exception {
        // The missing file is listed last, so it lands at position 0.
        WallpaperViewActivity activity = open("Horses", "{Category: [{name: 'Horses', image: ['"
                + image(Color.RED) + "', 'file:///missing.png']}]}");
        RecyclerView grid = activity.findViewById(R.id.recyclerviewlove);
        assertTrue(Start.runUntil(() -> Start.filled(grid)));
        // The centre colour of the placeholder shown when a load fails.
        assertEquals(0xFF9E9E9E, pixel(cell(grid, 0)));
        assertEquals(Color.RED, pixel(cell(grid, 1)));
    }
}
