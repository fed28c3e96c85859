package unnamed;

import java.util.ArrayList;

/**
 * The promoted apps of the last more-apps answer, shown on the exit screen.
 */
public class AppList {
    public static ArrayList<AppInfo> apps = new ArrayList<>();
}
