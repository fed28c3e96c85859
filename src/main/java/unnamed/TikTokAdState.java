package unnamed;

import java.util.ArrayList;

/**
 * TikTok downloads saved and waiting for their interstitial to close (file names), and whether
 * one has closed.
 */
public class TikTokAdState {
    public static ArrayList<String> items = new ArrayList<>();
    public static boolean adFinished;
}
