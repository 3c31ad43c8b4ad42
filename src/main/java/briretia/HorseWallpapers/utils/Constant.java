/*
 * Holds app-wide string constants: the ad unit and app identifiers, the app name, the privacy
 * policy address and the share message text.
 */
package briretia.HorseWallpapers.utils;

public class Constant {
    public static final String InterstitialAdUnit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String admobAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static final String appName = "Horse Wallpapers";

    public static final String privacyPolicyUrl = "https://privacy-policy.example/";
    public static final String ShareText = "Install the Horse wallpapers app now!";

}
