/*
 * Checks that favourites stored through one FavrouiteStorage are read back by another on the same
 * context, in the order they were stored.
 */
package briretia.HorseWallpapers.sharedpref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import briretia.HorseWallpapers.models.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class FavrouiteStorageTest {

    @Test
    public void storedFavouritesComeBackInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // Before anything is stored, loading gives null rather than an empty list.
        assertNull(new FavrouiteStorage(context).loadFavorites());
        // Separate instances show the list is kept outside the storing object.
        new FavrouiteStorage(context).storeFavorites(new ArrayList<>(List.of(new WallpaperItem("b"), new WallpaperItem("a"))));
        List<WallpaperItem> loaded = new FavrouiteStorage(context).loadFavorites();
        assertEquals(2, loaded.size());
        assertEquals("b", loaded.get(0).getImages());
        assertEquals("a", loaded.get(1).getImages());
    }
}
