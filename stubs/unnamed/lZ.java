// Stand-in for the push service: its start-up (nothing to start without a server).
package unnamed;

import android.content.Context;

public class lZ {

    public static void a(Context context) {
    }
}
