/*
 * ListPopupWindow subclass that remembers its spinner and the last adapter passed to setAdapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.widget.ListAdapter;
import android.widget.Spinner;

public class SpinnerPopup {

    /**
     * The drop-down list of a spinner; it keeps the adapter it shows.
     */
    public static class DropDownPopup extends ListPopupWindow {
        public final Spinner spinner;
        public ListAdapter adapter;

        public DropDownPopup(Context context, Spinner spinner) {
            super(context);
            this.spinner = spinner;
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            // The super call comes first so the popup shows the adapter; the field then mirrors
            // it, null included.
            super.setAdapter(adapter);
            this.adapter = adapter;
        }
    }
}
