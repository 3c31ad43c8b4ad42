/*
 * Holds a single wallpaper image string; the no-argument constructor and the setter allow it to be
 * filled afterwards.
 */
package briretia.HorseWallpapers.models;

public class WallpaperItem {
    public String images;

    public WallpaperItem(String images) {
        this.images= images;
    }

    public WallpaperItem()
    { }


    public String getImages(){
        return images;
    }
    public void setImages(String images){
        this.images =images;
    }
}
